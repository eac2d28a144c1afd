/*
 * Exercises ScoreCardCanvas directly: placing, moving and taking back a tentative score, locking
 * it, the computed bonus and total, and saving and restoring the card. setValue moves the cursor
 * to a row and assignScore places the score there. The saved bytes are read back as rows through
 * Phone.card.
 */
package sc.nokiadev.yatchgame.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;
import sc.nokiadev.yatchgame.Phone;

public class ScoreCardCanvasTest
{
  private ScoreCardCanvas card;

  @BeforeClass
  public static void device()
  {
    Phone.start();
  }

  @Before
  public void newCard()
  {
    card = new ScoreCardCanvas("ScoreCanvas", new Point(0, 40), new Size(176, 153), new Size(0, 17));
  }

  private void score(int row, int points)
  {
    card.setValue(row);
    card.assignScore(points);
  }

  private int[] rows()
  {
    return Phone.card(card.saveState());
  }

  @Test
  public void bonusAndTotalFollowEveryChange()
  {
    score(0, 3);
    score(1, 10);                                // moves the tentative score to Twos
    assertEquals(-1, rows()[0]);
    assertEquals(10, rows()[14]);
    // Locking makes the Twos score permanent before the other upper rows are filled.
    card.lockScored();
    int[] upper = {3, 10, 9, 12, 15, 18};
    for (int row = 0; row < 6; row++)
    {
      if (row != 1)
      {
        score(row, upper[row]);
        card.lockScored();
      }
    }
    assertEquals(35, rows()[6]);
    // 3+10+9+12+15+18 = 67 reaches the 63 needed for the bonus, so the total is 67 + 35.
    assertEquals(67 + 35, rows()[14]);
    score(7, 20);
    score(7, 20);                                // taken back
    assertEquals(-1, rows()[7]);
    assertEquals(67 + 35, rows()[14]);
    // The lower rows are still empty.
    assertTrue(card.hasEmpty());
  }

  @Test
  public void savedStateRoundTrip()
  {
    score(2, 9);
    card.lockScored();
    score(13, 50);
    ScoreCardCanvas restored = new ScoreCardCanvas("ScoreCanvas", new Point(0, 40), new Size(176, 153), new Size(0, 17));
    restored.restoreState(card.saveState());
    assertArrayEquals(card.saveState(), restored.saveState());
    restored.setValue(2);
    // A locked score restores as SCORED, while the computed bonus row is LOCKED.
    assertEquals(ScoreCardCanvas.ItemState.SCORED, restored.getState());
    restored.setValue(6);
    assertEquals(ScoreCardCanvas.ItemState.LOCKED, restored.getState());
    restored.setValue(5);
    assertFalse(restored.canSelect());              // Yahtzee is still this turn's anchor
    restored.setValue(13);
    // The row holding the tentative score can be selected again, so that the score can be taken
    // back.
    assertTrue(restored.canSelect());
  }
}
