/*
 * Carries the upper-section bonus and the grand total that already includes it.
 */
package sc.nokiadev.yatchgame.gameengine;

public class ScoreResult {
    public int bonus = 0;
    public int total = 0;   
}
