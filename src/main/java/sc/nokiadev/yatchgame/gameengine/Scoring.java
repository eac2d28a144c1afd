/*
 * Scores five dice for each score card category and totals a filled score card. scoreCategory
 * picks a rule by category number and sorts a copy of the dice for the rules that look at runs of
 * equal or consecutive faces. It returns zero for the bonus and total categories and for unknown
 * ones. computeScore adds every filled slot, skips the bonus and total slots, and adds the bonus
 * when the first six slots reach the threshold.
 */
package sc.nokiadev.yatchgame.gameengine;

public class Scoring {
	/**
	 * Both -1 values share one number: as a face passed to sumDiceFace it means sum every die, and
	 * in a score array it marks an unfilled slot.
	 */
	public static final int sumAllValues = -1;
	public static final int noCategory = -1;
	/**
	 * Category numbers double as indexes into the scores array given to computeScore.
	 */
	public static final int categoryOnes = 0;
	public static final int categoryTwos = 1;
	public static final int categoryThrees = 2;
	public static final int categoryFours = 3;
	public static final int categoryFives = 4;
	public static final int categorySixes = 5;
	public static final int categoryBonus = 6;
	public static final int categoryThreeOfAKind = 7;
	public static final int categoryFourOfAKind = 8;
	public static final int categoryFullHouse = 9;
	public static final int categorySmallStraight = 10;
	public static final int categoryLargeStraight = 11;
	public static final int categoryChance = 12;
	public static final int categoryYahtzee = 13;
	public static final int categoryTotal = 14;

	private static int bonusThreshold = 63;
	private static int bonusPoints = 35;

	private static int fullHouseScore = 25;
	private static int smallStraightScore = 30;
	private static int largeStraightScore = 40;
	private static int yahtzeeScore = 50;

	private static int threeOfAKindCount = 3;
	private static int fourOfAKindCount = 4;
	private static int yahtzeeCount = 5;
	private static int smallStraightLength = 4;
	private static int largeStraightLength = 5;

	private static byte[] sortDice(byte[] dices) {
		// Works on a five-slot copy, so the caller's array keeps its order.
		byte[] theDices = { 0, 0, 0, 0, 0 };
		boolean ordered = false;

		for (int i = 0; i < dices.length; i++) {
			theDices[i] = dices[i];
		}

		// Bubble sort: passes repeat until one of them makes no swap.
		while (!ordered) {
			ordered = true;
			for (int i = 0; i < theDices.length - 1; i++) {
				if (theDices[i] > theDices[i + 1]) {
					byte temp = theDices[i + 1];
					theDices[i + 1] = theDices[i];
					theDices[i] = temp;

					ordered = false;
				}
			}
		}

		return theDices;
	}

	private static int sumDiceFace(byte[] dices, int face) {
		int result = 0;

		for (int i = 0; i < dices.length; i++) {
			// face is a category number from 0 to 5, matched against the die value face + 1; for
			// dice 1,3,3,5,6 and categoryThrees (2) the result is 3 + 3 = 6.
			if (dices[i] == face + 1 || face == sumAllValues)
				result += dices[i];
		}

		return result;
	}

	/**
	 * Needs sorted dice. Returns the sum of all five dice when some run of equal faces reaches
	 * kindCount, else 0; for 2,4,4,4,6 and a count of 3 that is 20.
	 */
	private static int sumOfKind(byte[] dices, int kindCount) {
		int kindResult = 0;
		int currentSeriesCount = 1;
		int seriesCount = 0;
		byte currentDie = dices[0];
		int totalSum = dices[0];

		for (int i = 1; i < dices.length; i++) {
			totalSum += dices[i];

			if (currentDie == dices[i]) {
				currentSeriesCount += 1;
			}
			else {
				if (currentSeriesCount > seriesCount)
					seriesCount = currentSeriesCount;
				currentSeriesCount = 1;
				currentDie = dices[i];
			}
		}

		// A run is recorded in seriesCount only when a different face ends it, so the last run is
		// checked through currentSeriesCount; for 3,3,5,5,5 the run of three fives is found that
		// way.
		kindResult = (seriesCount >= kindCount
			| currentSeriesCount >= kindCount ? totalSum : 0);

		return kindResult;
	}

	/**
	 * Needs sorted dice. A full house leaves exactly two runs, of two and three dice. Five equal
	 * dice also give 5 + 0 and score 25; four and one do not.
	 */
	private static int scoreFullHouse(byte[] dices) {
		int fullHouseResult = 0;
		// Five slots are enough because five dice make at most five runs, so seriesNumber stays
		// below 5.
		int[] seriesCount = { 1, 0, 0, 0, 0 };

		int seriesNumber = 0;
		byte currentDie = dices[0];
		for (int i = 1; i < dices.length; i++) {
			if (currentDie == dices[i]) {
				seriesCount[seriesNumber] += 1;
			}
			else {
				currentDie = dices[i];
				seriesNumber += 1;
				seriesCount[seriesNumber] = 1;
			}
		}

		// Example: 2,2,5,5,5 gives runs of 2 and 3, which sum to 5 with neither run equal to 1, so
		// 25 is scored.
		if (seriesCount[0] + seriesCount[1] == 5 && seriesCount[0] != 1 && seriesCount[1] != 1) {
			fullHouseResult = fullHouseScore;
		}

		return fullHouseResult;
	}

	/**
	 * Needs sorted dice. Finds the longest run of consecutive faces, in which a repeated face
	 * neither extends nor breaks the run, and returns straightScore if that run is at least
	 * straightLength long. For 1,2,3,3,4 the run grows to 2, to 3, stays at 3, then reaches 4,
	 * which makes a small straight.
	 */
	private static int scoreStraight(byte[] dices, int straightLength,
		int straightScore) {
		int straightResult = 0;

		int currStraightLength = 1;
		int longestStraight = 1;
		byte currentDie = dices[0];

		for (int i = 1; i < dices.length; i++) {
			if (currentDie + 1 == dices[i]) {
				currStraightLength += 1;
			}
			else if (currentDie != dices[i]) {
				// a gap breaks the run, a repeated face does not
				currStraightLength = 1;
			}

			if (currStraightLength > longestStraight)
				longestStraight = currStraightLength;

			currentDie = dices[i];
		}

		if (longestStraight >= straightLength)
			straightResult = straightScore;

		return straightResult;
	}

	public static int scoreCategory(byte[] dices, int category) {
		int result = 0;

		if (category >= categoryOnes && category <= categorySixes) {
			dices = sortDice(dices);
			result = sumDiceFace(dices, category);
		}
		else {
			if (category == categoryThreeOfAKind) {
				dices = sortDice(dices);
				result = sumOfKind(dices, threeOfAKindCount);
			}
			else {
				if (category == categoryFourOfAKind) {
					dices = sortDice(dices);
					result = sumOfKind(dices, fourOfAKindCount);
				}
				else {
					if (category == categoryFullHouse) {
						dices = sortDice(dices);
						result = scoreFullHouse(dices);
					}
					else {
						if (category == categoryYahtzee) {
							dices = sortDice(dices);
							result = sumOfKind(dices, yahtzeeCount);

							// Five equal dice make sumOfKind non-zero, and that sum is replaced by
							// the fixed 50 points.
							if (result != 0)
								result = yahtzeeScore;
						}
						else {
							if (category == categorySmallStraight) {
								dices = sortDice(dices);
								result = scoreStraight(dices,
									smallStraightLength,
									smallStraightScore);
							}
							else {
								if (category == categoryLargeStraight) {
									dices = sortDice(dices);
									result = scoreStraight(dices,
										largeStraightLength,
										largeStraightScore);
								}
								else {
									if (category == categoryChance) {
										// Chance needs no sorting, since it is the sum of all the
										// dice.
										result = sumDiceFace(dices,
											sumAllValues);
									}
								}
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Expects one score per category slot, with noCategory in slots not yet filled. Example: upper
	 * scores 3, 8, 12, 16, 15 and 18 sum to 72, which is at least 63, so a bonus of 35 is added to
	 * the total.
	 */
	public static ScoreResult computeScore(int[] scores) {
		ScoreResult result = new ScoreResult();
		int upperSum = 0;

		for (int scoreIdx = 0; scoreIdx < scores.length; scoreIdx++) {
			if (scoreIdx != categoryBonus && scoreIdx != categoryTotal) {
				if (scores[scoreIdx] != noCategory) {
					result.total += scores[scoreIdx];

					if (scoreIdx <= categorySixes) {
						upperSum += scores[scoreIdx];
					}
				}
			}
		}

		if (upperSum >= bonusThreshold) {
			result.bonus = bonusPoints;
			result.total += result.bonus;
		}

		return result;
	}
}
