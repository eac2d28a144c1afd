/*
 * State after a roll: entering counts the roll and clears the selection, and from here the player
 * may select dice or score.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;
import sc.nokiadev.yatchgame.gameengine.statemachine.State;

public class DiceRolled extends GameState {

    public void enter() {
        GameState prev = (GameState) machine.getPrevious();
        // Coming back from ScoredPoint is not a new roll, so the counts stay; otherwise, for
        // example, a roll count of 1 becomes 2 and the selected count becomes 0.
        if ((prev == null) || !prev.toString().endsWith("ScoredPoint")) {
            setRollCount(getRollCount() + 1);
            resetSelectedCount();
        }
    }

    public State next(Input input) {
        if (input.toString().endsWith("SelectDice") && getRollCount() < 3) {
            return new DiceSelected();
        }
        if (input.toString().endsWith("ScorePoint")) {
            return new ScoredPoint();
        }
        return null;
    }
}
