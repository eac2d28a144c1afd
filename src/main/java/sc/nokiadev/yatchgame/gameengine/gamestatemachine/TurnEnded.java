/*
 * State after a turn ends: entering clears both counts, and a RollDices input starts the next turn
 * at DiceRolled.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;
import sc.nokiadev.yatchgame.gameengine.statemachine.State;

public class TurnEnded extends GameState {

    public void enter() {
        resetRollCount();
        resetSelectedCount();
    }

    public State next(Input input) {
        if (input.toString().endsWith("RollDices")) {
            return new DiceRolled();
        }
        return null;
    }
}
