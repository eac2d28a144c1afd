/*
 * Starting state: entering clears the roll count, and only a RollDices input leads on, to
 * DiceRolled.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;
import sc.nokiadev.yatchgame.gameengine.statemachine.State;

public class InitalState extends GameState {

    public void enter() {
        resetRollCount();
    }

    public State next(Input input) {
        if (input.toString().endsWith("RollDices")) {
            return new DiceRolled();
        }
        return null;
    }
}
