/*
 * Input that states recognise by the class name its toString returns.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;

public class DeSelectDice implements Input {
    public String toString()
    {
        return this.getClass().getName();
    }
}
