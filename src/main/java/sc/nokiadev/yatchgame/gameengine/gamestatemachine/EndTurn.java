/*
 * Input object whose toString gives its fully qualified class name.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;

public class EndTurn implements Input {
    public String toString()
    {
        return this.getClass().getName();
    }
}
