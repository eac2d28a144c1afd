/*
 * State after a die is deselected; entering lowers the shared selected count by one, and the next
 * input chooses the following state.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;
import sc.nokiadev.yatchgame.gameengine.statemachine.State;

public class DiceDeSelected extends GameState {

    public void enter() {
        selectedCount--;
    }

    public State next(Input input) {
        if (input.toString().endsWith("DeSelectDice")) {
            return this;
        }
        // DeSelectDice also ends in SelectDice, so the check above must come first for the two to
        // be told apart.
        if (input.toString().endsWith("SelectDice")) {
            return new DiceSelected();
        }
        if (input.toString().endsWith("ScorePoint")) {
            return new ScoredPoint();
        }
        // A roll needs fewer than three rolls so far and at least one selected die.
        if (input.toString().endsWith("RollDices") && (getRollCount() < 3) && (selectedCount > 0)) {
            return new DiceRolled();
        }

        return null;
    }
}
