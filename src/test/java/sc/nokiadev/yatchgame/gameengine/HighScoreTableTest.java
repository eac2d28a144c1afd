/*
 * Checks HighScoreTable's ordering, its fifteen-entry cap, which scores qualify, and a save and
 * reload through the record store. The table keeps its entries in ascending score order, so index
 * 0 holds the lowest score.
 */
package sc.nokiadev.yatchgame.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import sc.nokiadev.yatchgame.Phone;

public class HighScoreTableTest
{
  @BeforeClass
  public static void recordStores()
  {
    // Saving and loading go through the MIDP record store, so the emulated device is started once
    // for the class.
    Phone.start();
  }

  private static HighScoreTable table(int[] scores)
  {
    HighScoreTable table = new HighScoreTable();
    for (int i = 0; i < scores.length; i++)
    {
      table.addEntry(new HighScoreEntry("P" + scores[i], new Date(1000L * i), scores[i]));
    }
    return table;
  }

  private static int score(HighScoreTable table, int index)
  {
    return ((HighScoreEntry) table.getEntries().elementAt(index)).score;
  }

  @Test
  public void qualifyingAndTheFifteenEntryCap()
  {
    assertTrue(new HighScoreTable().qualifiesForEntry(0));
    HighScoreTable table = table(new int[] {40, 12, 90, 33, 12, 70, 55, 21, 64, 18, 99, 47, 25, 80});
    // Fourteen entries leave room, so even 0 qualifies.
    assertTrue(table.qualifiesForEntry(0));
    table.addEntry(new HighScoreEntry("Low", new Date(), 10));
    assertEquals(15, table.getEntries().size());
    // With fifteen entries a score must beat the lowest one, 10; an equal score is not enough.
    assertFalse(table.qualifiesForEntry(10));
    assertTrue(table.qualifiesForEntry(11));

    table.addEntry(new HighScoreEntry("New", new Date(), 50));
    assertEquals(15, table.getEntries().size());
    // Adding 50 to a full table drops the lowest entry, 10, so one of the two 12s is now first.
    assertEquals(12, score(table, 0));
    for (int i = 1; i < 15; i++)
    {
      assertTrue(score(table, i - 1) <= score(table, i));
    }
    assertEquals(99, score(table, 14));
  }

  @Test
  public void saveAndLoadRoundTrip() throws Exception
  {
    HighScoreTable saved = table(new int[] {30, 10, 20});
    saved.addEntry(new HighScoreEntry("Ann Lee", new Date(1234567890123L), 15));
    saved.saveEntries();
    HighScoreTable loaded = new HighScoreTable();
    loaded.loadEntries();
    assertEquals(4, loaded.getEntries().size());
    for (int i = 0; i < 4; i++)
    {
      HighScoreEntry a = (HighScoreEntry) saved.getEntries().elementAt(i);
      HighScoreEntry b = (HighScoreEntry) loaded.getEntries().elementAt(i);
      assertEquals(a.playerName, b.playerName);
      assertEquals(a.date, b.date);
      assertEquals(a.score, b.score);
    }
    // Sorted as 10, 15, 20, 30, the entry with 15 sits at index 1; a name containing a space
    // survives the round trip.
    assertEquals("Ann Lee", ((HighScoreEntry) loaded.getEntries().elementAt(1)).playerName);
  }
}
