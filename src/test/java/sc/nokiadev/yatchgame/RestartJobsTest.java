/*
 * Checks what survives a second start of the MIDlet when record stores are kept as files: a saved
 * game offered as Continue, a game left with '*', and the stored player name. All tests in the
 * class share one temporary home, so stores written by one test are still present in the next.
 */
package sc.nokiadev.yatchgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

import sc.nokiadev.ui.BaseCanvas;
import sc.nokiadev.yatchgame.screens.PlaceholderCanvas;

/**
 * Jobs that span two starts of the MIDlet, with file record stores under a temporary home.
 */
public class RestartJobsTest
{
  @BeforeClass
  public static void temporaryHome() throws Exception
  {
    // Phone.start("file") keeps the stores under user.home, so pointing it at a fresh directory
    // keeps them out of the real home folder.
    System.setProperty("user.home", Files.createTempDirectory("yatchgame").toString());
  }

  /** Plays and saves a game, then starts the MIDlet again: returns the saved score card record. */
  private static byte[] saveAndRestart(BaseCanvas game) throws Exception
  {
    // Holds a die and places a tentative Ones score, so the saved card differs from a blank one.
    Phone.keys(game, new int[] {50, -7});
    byte[] card = Phone.save(game, 4);
    Phone.start("file");
    return card;
  }

  @Test
  public void continueASavedGame() throws Exception
  {
    Phone.start("file");
    BaseCanvas game = Phone.newGame("Ann");
    byte[] dice = Phone.save(game, 3);
    byte[] card = saveAndRestart(game);

    assertEquals("Continue", ((MainMenu) Phone.current()).getString(0));
    Phone.choose("Continue");
    game = (BaseCanvas) Phone.waitFor(PlaceholderCanvas.class);
    assertArrayEquals(card, Phone.save(game, 4));
    // Only the five faces are compared, because the held flags changed after the dice record was
    // first read.
    assertArrayEquals(java.util.Arrays.copyOf(dice, 5), java.util.Arrays.copyOf(Phone.save(game, 3), 5));
    assertEquals("Ann", new String(Phone.record("YGSave.dat", 2)));
    // The turn resumes in its scored state, so the left soft key is Ok.
    assertEquals("Ok", Phone.status(-6));

    Phone.keys(game, new int[] {-6});                   // playable on: Ok ends the turn
    // Byte 0 of the card record becomes 2 once the Ones row is scored.
    assertEquals(2, Phone.save(game, 4)[0]);
  }

  @Test
  public void starLeavesTheGameForTheMenuWithoutContinue() throws Exception
  {
    Phone.start("file");
    saveAndRestart(Phone.newGame("Ann"));
    Phone.choose("Continue");
    // Key '*' (42) leaves a continued game, and the menu then no longer offers Continue.
    Phone.keys((BaseCanvas) Phone.waitFor(PlaceholderCanvas.class), new int[] {42});
    assertEquals("New Game", ((MainMenu) Phone.waitFor(MainMenu.class)).getString(0));
  }

  @Test
  public void quitStoresThePlayerName() throws Exception
  {
    Phone.start("file");
    Phone.keys(Phone.newGame("Bea"), new int[] {42});
    Phone.choose("Quit");
    // Quit destroys the MIDlet, leaving no instance.
    assertNull(YatchGame.instance);

    Phone.start("file");
    // The name typed last is kept in PInfo.dat and fills the name box for the next game.
    assertEquals("Bea", new String(Phone.record("PInfo.dat", 1)));
    Phone.choose("New Game");
    assertEquals("Bea", ((PlayerInfoBox) Phone.waitFor(PlayerInfoBox.class)).getString());
    Phone.command("Ok", Command.OK);
  }
}
