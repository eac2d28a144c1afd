/*
 * Input that states match by the end of its class name.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;

public class SelectDice implements Input {
    public String toString()
    {
        return this.getClass().getName();
    }
}
