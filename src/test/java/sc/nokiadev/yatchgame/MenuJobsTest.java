/*
 * Starts the MIDlet in MicroEmulator's windowless host and walks each main menu entry, checking
 * the screens that Display shows. Phone.start brings up a fresh MIDlet with memory record stores
 * and waits past the splash. Phone.choose and Phone.command then act as a list selection and a
 * soft key command would. High score lists are checked by drawing the list canvas off screen and
 * collecting the strings it draws.
 */
package sc.nokiadev.yatchgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.app.Headless;

import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;
import sc.nokiadev.yatchgame.gameengine.HighScoreEntry;
import sc.nokiadev.yatchgame.gameengine.HighScoreTable;
import sc.nokiadev.yatchgame.screens.HighScoreCanvas;
import sc.nokiadev.yatchgame.screens.HighScoreListCanvas;
import sc.nokiadev.yatchgame.screens.PlaceholderCanvas;

/**
 * Jobs reached from the menu: start, new game, high scores, rules, about, language.
 */
public class MenuJobsTest
{
  @Test
  public void startShowsTheSplashThenTheMenu()
  {
    long started = System.currentTimeMillis();
    // Started directly rather than through Phone.start, so the time on the splash can be measured
    // from before the launch.
    Headless.main(new String[] {"--appclassloader", "system", YatchGame.class.getName()});
    Phone.waitFor(SplashCanvas.class);
    MainMenu menu = (MainMenu) Phone.waitFor(MainMenu.class);
    // The menu must not appear until at least 1900 ms after launch, so the splash holds at least
    // that long.
    assertTrue(System.currentTimeMillis() - started >= 1900);
    assertEquals(Arrays.asList(new String[] {"New Game", "High Scores", "Rules", "About", "Quit"}), Phone.items(menu));
  }

  @Test
  public void newGameAsksForTheName()
  {
    Phone.start();
    Phone.choose("New Game");
    PlayerInfoBox box = (PlayerInfoBox) Phone.waitFor(PlayerInfoBox.class);
    assertEquals("Player Name", box.getTitle());
    Phone.command("Ok", Command.OK);                   // empty: the box stays
    // A short wait gives any screen change time to happen before checking that the box is still
    // the one shown.
    Phone.pause(200);
    assertSame(box, Phone.current());
    Phone.command("Cancel", Command.BACK);
    Phone.waitFor(MainMenu.class);
    Phone.choose("New Game");
    Phone.waitFor(PlayerInfoBox.class);
    box.setString("Ann");
    Phone.command("Ok", Command.OK);
    // A non-empty name leads on to the game screen.
    Phone.waitFor(PlaceholderCanvas.class);
  }

  /** The list that HighScoreCanvas builds from the table, at its place on a 176x208 screen. */
  private static HighScoreListCanvas listOf(HighScoreTable table)
  {
    return new HighScoreListCanvas(table.getEntries(), new Point(3, 17), new Size(170, 174));
  }

  @Test
  public void highScoresBestFirst() throws Exception
  {
    Phone.start();
    HighScoreTable table = new HighScoreTable();
    table.addEntry(new HighScoreEntry("Ann", new Date(), 10));
    table.addEntry(new HighScoreEntry("Bob", new Date(), 30));
    // Saved before the screen opens, so the high score screen has entries to load.
    table.saveEntries();
    Phone.choose("High Scores");
    HighScoreCanvas screen = (HighScoreCanvas) Phone.waitFor(HighScoreCanvas.class);
    // The screen itself draws only its title; the entries are drawn by a separate list canvas,
    // rebuilt below from the reloaded table.
    assertEquals(Arrays.asList(new String[] {"High Scores"}), Phone.text(screen));

    table.loadEntries();
    HighScoreListCanvas list = listOf(table);
    // Each entry draws its rank and name, then its score, best first, although the table keeps its
    // entries lowest first.
    assertEquals(Arrays.asList(new String[] {"1. Bob", "30", "2. Ann", "10"}), Phone.text(list));
    // Scrolling by one drops the top entry out of view.
    list.adjust(1);
    assertEquals(Arrays.asList(new String[] {"2. Ann", "10"}), Phone.text(list));
  }

  @Test
  public void highScoresWhenEmptyAndBackToTheMenu() throws Exception
  {
    Phone.start();
    Phone.choose("High Scores");
    HighScoreCanvas screen = (HighScoreCanvas) Phone.waitFor(HighScoreCanvas.class);
    HighScoreTable table = new HighScoreTable();
    // A table that was never loaded has no entries, so the list draws only the empty message.
    assertEquals(Arrays.asList(new String[] {"No High Scores"}), Phone.text(listOf(table)));
    // The scroll keys must not fail on an empty list; the left soft key then returns to the menu.
    screen.keyPressed(-2);
    screen.keyPressed(-1);
    screen.keyPressed(-6);
    Phone.waitFor(MainMenu.class);
  }

  @Test
  public void rulesFormAndItsQuitCommand()
  {
    Phone.start();
    Phone.choose("Rules");
    InfoForm form = (InfoForm) Phone.waitFor(InfoForm.class);
    assertEquals("Rules", form.getTitle());
    assertTrue(((StringItem) form.get(0)).getText().startsWith("The Game\n\nThe game consists of 13 rounds."));
    // The form's Quit command goes back to the menu rather than closing the MIDlet.
    Phone.command("Quit", Command.EXIT);
    Phone.waitFor(MainMenu.class);
  }

  @Test
  public void aboutShowsTheVersionAndContact()
  {
    Phone.start();
    Phone.choose("About");
    Alert alert = (Alert) Phone.waitFor(Alert.class);
    assertEquals("About", alert.getTitle());
    assertTrue(alert.getString(), alert.getString().indexOf("v1.01") > 0);
    assertTrue(alert.getString(), alert.getString().endsWith("Send any comment to contact@studio.example"));
  }

  /**
   * With the system class loader MicroEmulator does not answer microedition.locale itself, so the
   * test sets the locale that the device reports.
   */
  @Test
  public void italianLocaleGivesItalianLabels()
  {
    try
    {
      // The property is set before each start, and each start picks its labels from it.
      System.setProperty("microedition.locale", "it");
      MainMenu menu = Phone.start();
      assertEquals(Arrays.asList(new String[] {"Nuova partita", "Record", "Istruzioni", "Informazioni", "Esci"}),
          Phone.items(menu));
      Phone.choose("Istruzioni");
      InfoForm form = (InfoForm) Phone.waitFor(InfoForm.class);
      assertTrue(((StringItem) form.get(0)).getText().startsWith("Gioco\n\n"));

      // A locale with no labels of its own falls back to English.
      System.setProperty("microedition.locale", "de");
      assertEquals("New Game", Phone.start().getString(0));
    }
    finally
    {
      // Cleared in finally so later tests start in English even when an assertion fails.
      System.clearProperty("microedition.locale");
    }
  }
}
