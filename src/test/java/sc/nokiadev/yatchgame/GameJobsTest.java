/*
 * Drives the game screen with key presses on the emulated phone and checks the results in what the
 * game saves to YGSave.dat and shows. Each test gets a fresh MIDlet with memory record stores and
 * a new game from Phone.newGame. press forwards key codes straight to the canvas, and Phone.save
 * presses '0' to write the records before reading one back. Record 3 is read as five die faces
 * followed by five held flags. Record 4 is read as the score card parsed by Phone.card, where row
 * 6 is the bonus and row 14 the total.
 */
package sc.nokiadev.yatchgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Display;

import org.junit.Before;
import org.junit.Test;

import sc.nokiadev.ui.BaseCanvas;
import sc.nokiadev.yatchgame.gameengine.HighScoreEntry;
import sc.nokiadev.yatchgame.gameengine.HighScoreTable;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.GameState;
import sc.nokiadev.yatchgame.screens.EndGameCanvas;

/**
 * Jobs on the game screen: play a turn, game end, end early, save, state trace.
 */
public class GameJobsTest
{
  /**
   * The game screen shown after the name is entered; each press goes to its keyPressed directly
   * rather than through the emulator's key events.
   */
  private BaseCanvas game;

  @Before
  public void newGame()
  {
    Phone.start();
    game = Phone.newGame("Ann");
  }

  private void press(int... codes)
  {
    Phone.keys(game, codes);
  }

  /**
   * Counts how many of the first five bytes show the face, which predicts an upper-row score from
   * the saved faces; the held flags after them are not looked at.
   */
  private static int count(byte[] dice, int face)
  {
    int n = 0;
    for (int i = 0; i < 5; i++)
    {
      n += dice[i] == face ? 1 : 0;
    }
    return n;
  }

  @Test
  public void playATurn() throws Exception
  {
    // A new game has already made its first roll, and with nothing held the left soft key offers
    // no action.
    assertEquals(1, GameState.getRollCount());
    assertEquals("", Phone.status(-6));
    assertEquals("Score", Phone.status(-7));

    press(50, -3, 50, 50);                      // hold die 0; the cursor wraps to die 4, held and released
    // The held flags are read back from bytes 5 to 9 of record 3.
    byte[] held = Phone.save(game, 3);
    assertArrayEquals(new byte[] {1, 0, 0, 0, 0}, java.util.Arrays.copyOfRange(held, 5, 10));
    assertEquals("Roll #1", Phone.status(-6));

    press(-4, -6);                              // roll: only the held die is rolled again
    byte[] rolled = Phone.save(game, 3);
    assertEquals(2, GameState.getRollCount());
    // Faces 1 to 4 were not held and must come back unchanged, while every flag is cleared after
    // the roll.
    assertArrayEquals(java.util.Arrays.copyOfRange(held, 1, 5), java.util.Arrays.copyOfRange(rolled, 1, 5));
    assertArrayEquals(new byte[5], java.util.Arrays.copyOfRange(rolled, 5, 10));
    press(-6);                                  // no selected die: no roll
    assertEquals(2, GameState.getRollCount());
    press(50, -6, 50, -6);                      // third roll, then no more selecting or rolling
    assertEquals(3, GameState.getRollCount());
    byte[] dice = Phone.save(game, 3);
    // After the third roll key 2 no longer holds a die, so the first flag stays 0.
    assertEquals(0, dice[5]);

    press(-7);                                  // Ones
    int[] card = Phone.card(Phone.save(game, 4));
    // A tentative score already counts: Ones equals the number of ones, the bonus stays 0 and the
    // total equals that single row.
    assertEquals(count(dice, 1), card[0]);
    assertEquals(0, card[6]);
    assertEquals(card[0], card[14]);
    // Once a tentative score is placed, the left soft key becomes Ok, which ends the turn.
    assertEquals("Ok", Phone.status(-6));
    press(-7);                                  // taken back
    assertEquals(-1, Phone.card(Phone.save(game, 4))[0]);

    press(-2, -2, -7, -6);                      // Threes, then Ok ends the turn
    byte[] saved = Phone.save(game, 4);
    assertEquals(3 * count(dice, 3), Phone.card(saved)[2]);
    assertEquals(2, saved[2]);                  // the row is scored
    // Ending the turn starts the next one with its first roll already made, so the count is back
    // to 1.
    assertEquals(1, GameState.getRollCount());
    assertEquals("", Phone.status(-6));
  }

  @Test
  public void theScreenIsDrawnWholeAgainAfterTheSaveAlert()
  {
    int x = game.getWidth() / 2, y = game.getHeight() - 8;   // the middle of the blue status bar
    assertEquals(0x0000ff, Phone.pixel(x, y));
    // Key 0 saves and shows an alert over the game; the pixel is read again once the game is back,
    // to see that the status bar was repainted.
    press(48);
    Phone.waitFor(Alert.class);
    Display.getDisplay(YatchGame.instance).setCurrent(game);  // the alert dismissed
    Phone.waitFor(game.getClass());
    assertEquals(0x0000ff, Phone.pixel(x, y));
  }

  @Test
  public void aResumeAfterAPauseKeepsTheGame() throws Exception
  {
    // A tentative Ones score gives the card something a freshly started game would not have.
    press(-7);
    YatchGame.instance.pauseApp();
    YatchGame.instance.startApp();
    Phone.pause(2500);                          // past the splash's delay
    assertSame(game, Phone.current());
    // Row 0 still holds a score, so the pause and restart kept the same card instead of starting
    // over.
    assertTrue(Phone.card(Phone.save(game, 4))[0] >= 0);
  }

  @Test
  public void gameEndsWhenAllCategoriesAreScored() throws Exception
  {
    // The thirteen scorable rows; rows 6 and 14 are the computed bonus and total and are never
    // chosen.
    int[] rows = {0, 1, 2, 3, 4, 5, 7, 8, 9, 10, 11, 12, 13};
    int cursor = 0;
    int[] card = null;
    for (int i = 0; i < rows.length; i++)
    {
      // The card cursor stays on the row last scored, so only the difference in row numbers is
      // pressed; going from Sixes to Three of a Kind takes two presses because the cursor also
      // stops on the bonus row.
      for (; cursor < rows[i]; cursor++)
      {
        press(-2);
      }
      press(-7);
      // The card is read while the last tentative score is in place, before Ok, so it holds the
      // final bonus and total.
      card = Phone.card(Phone.save(game, 4));
      press(-6);
    }
    EndGameCanvas end = (EndGameCanvas) Phone.waitFor(EndGameCanvas.class);
    List text = Phone.text(end);
    assertTrue(text.toString(), text.contains("Bonus: " + card[6]));
    assertTrue(text.toString(), text.contains("Total: " + card[14]));
    // The memory record stores start empty, so a finished game always qualifies for the high score
    // table here.
    assertTrue(text.toString(), text.contains("New High Score!"));

    HighScoreTable table = new HighScoreTable();
    table.loadEntries();
    HighScoreEntry entry = (HighScoreEntry) table.getEntries().elementAt(0);
    assertEquals("Ann", entry.playerName);
    assertEquals(card[14], entry.score);

    // Although Phone.save stored the game on every turn, the finished game is not offered to
    // continue: the menu starts with New Game.
    end.keyPressed(-6);
    assertEquals("New Game", ((MainMenu) Phone.waitFor(MainMenu.class)).getString(0));
  }

  @Test
  public void poundEndsTheGameWithTheCardAsItStands() throws Exception
  {
    press(-7);
    int ones = Phone.card(Phone.save(game, 4))[0];
    press(35);
    List text = Phone.text((EndGameCanvas) Phone.waitFor(EndGameCanvas.class));
    // The end screen's total is the tentative Ones score, so an unconfirmed score still counts
    // when '#' ends the game.
    assertTrue(text.toString(), text.contains("Total: " + ones));
  }

  @Test
  public void zeroSavesTheGame() throws Exception
  {
    press(50, -7, 48);                          // a held die and a tentative Ones score, saved
    Alert alert = (Alert) Phone.waitFor(Alert.class);
    // The save confirmation alert is titled Ok.
    assertEquals("Ok", alert.getTitle());
    // Record 1 is the turn state as NUL-separated text, with the full class name of the current
    // state first; here its last two fields are both 1 after a single roll with a single held die.
    String state = new String(Phone.record("YGSave.dat", 1));
    assertTrue(state, state.startsWith(GameState.class.getPackage().getName() + ".ScoredPoint\0"));
    assertTrue(state, state.endsWith("\0" + "1\0" + "1"));
    // Record 2 holds the player name, record 3 the dice with die 0 held, and record 4 the card
    // with the tentative Ones score.
    assertEquals("Ann", new String(Phone.record("YGSave.dat", 2)));
    assertEquals(1, Phone.record("YGSave.dat", 3)[5]);
    assertTrue(Phone.card(Phone.record("YGSave.dat", 4))[0] >= 0);
  }

  @Test
  public void eightPrintsTheStateAndRollCount()
  {
    // System.out is swapped for a buffer only around the key press and restored in finally, so a
    // failure cannot leave later tests writing into the buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try
    {
      press(56);
    }
    finally
    {
      System.setOut(out);
    }
    // Line separators are normalised so the expected text holds on any platform; the state is
    // printed with its full class name.
    assertEquals("Stato: " + GameState.class.getPackage().getName() + ".DiceRolled\nRoll 1\n",
        printed.toString().replace(System.lineSeparator(), "\n"));
  }
}
