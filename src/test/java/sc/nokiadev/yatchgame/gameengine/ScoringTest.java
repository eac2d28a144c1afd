/*
 * Checks Scoring.scoreCategory for each category on five fixed dice, and Scoring.computeScore's
 * bonus and total for a whole card. Dice are passed as a byte array of faces 1 to 6, and a card is
 * fifteen ints with -1 for an empty row.
 */
package sc.nokiadev.yatchgame.gameengine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoringTest
{
  private static int score(int category, int a, int b, int c, int d, int e)
  {
    return Scoring.scoreCategory(new byte[] {(byte) a, (byte) b, (byte) c, (byte) d, (byte) e}, category);
  }

  @Test
  public void upperCategoriesCountTheirFaceOnly()
  {
    // Indexed by category: for 6, 3, 1, 5, 3 the Ones through Sixes scores are 1, 0, 3+3, 0, 5 and
    // 6.
    int[] expected = {1, 0, 6, 0, 5, 6};
    for (int category = Scoring.categoryOnes; category <= Scoring.categorySixes; category++)
    {
      assertEquals(expected[category], score(category, 6, 3, 1, 5, 3));
    }
  }

  @Test
  public void ofAKindSumsAllDiceWhateverTheOrder()
  {
    byte[] dice = {4, 6, 4, 2, 4};
    assertEquals(20, Scoring.scoreCategory(dice, Scoring.categoryThreeOfAKind));
    // Scoring must not reorder the caller's dice.
    assertArrayEquals(new byte[] {4, 6, 4, 2, 4}, dice);
    assertEquals(0, score(Scoring.categoryFourOfAKind, 4, 6, 4, 2, 4));
    assertEquals(18, score(Scoring.categoryThreeOfAKind, 5, 1, 5, 2, 5));   // the run is the last one
    assertEquals(25, score(Scoring.categoryFourOfAKind, 6, 6, 1, 6, 6));
    assertEquals(0, score(Scoring.categoryThreeOfAKind, 1, 2, 2, 5, 5));
    assertEquals(50, score(Scoring.categoryYahtzee, 3, 3, 3, 3, 3));
    assertEquals(0, score(Scoring.categoryYahtzee, 3, 3, 3, 3, 4));
  }

  @Test
  public void fullHouseNeedsTwoRuns()
  {
    assertEquals(25, score(Scoring.categoryFullHouse, 5, 2, 5, 2, 5));
    // Five of a kind also counts as a full house.
    assertEquals(25, score(Scoring.categoryFullHouse, 4, 4, 4, 4, 4));
    assertEquals(0, score(Scoring.categoryFullHouse, 5, 2, 5, 2, 6));
    assertEquals(0, score(Scoring.categoryFullHouse, 5, 5, 5, 5, 2));
  }

  @Test
  public void straightsAllowARepeatedFace()
  {
    // 1, 2, 3, 4 with a second 2 still makes a small straight.
    assertEquals(30, score(Scoring.categorySmallStraight, 3, 2, 4, 2, 1));
    assertEquals(30, score(Scoring.categorySmallStraight, 6, 4, 3, 5, 1));
    // 1, 2, 4, 5, 6 has no run of four because 3 is missing.
    assertEquals(0, score(Scoring.categorySmallStraight, 1, 2, 4, 5, 6));
    assertEquals(40, score(Scoring.categoryLargeStraight, 6, 2, 4, 3, 5));
    assertEquals(0, score(Scoring.categoryLargeStraight, 1, 2, 3, 4, 6));
  }

  @Test
  public void chanceSumsAndComputedRowsScoreNothing()
  {
    assertEquals(19, score(Scoring.categoryChance, 6, 3, 1, 5, 4));
    assertEquals(0, score(Scoring.categoryBonus, 6, 6, 6, 6, 6));
    assertEquals(0, score(Scoring.categoryTotal, 6, 6, 6, 6, 6));
  }

  @Test
  public void bonusOnceTheUpperRowsReach63()
  {
    // Rows 6 and 14 hold values that computeScore must ignore, and -1 rows add nothing: upper
    // 3+6+9+12+15+17 = 62, lower 20+25 = 45.
    int[] card = {3, 6, 9, 12, 15, 17, 99, 20, -1, 25, -1, -1, -1, -1, 999};
    ScoreResult below = Scoring.computeScore(card);
    assertEquals(0, below.bonus);
    assertEquals(62 + 45, below.total);
    // Raising Sixes to 18 brings the upper sum to 63, which earns the 35 bonus, for 63 + 45 + 35.
    card[5] = 18;
    ScoreResult at = Scoring.computeScore(card);
    assertEquals(35, at.bonus);
    assertEquals(63 + 45 + 35, at.total);
  }
}
