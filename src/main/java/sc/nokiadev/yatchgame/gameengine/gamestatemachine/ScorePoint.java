/*
 * Input identified by the class name returned from toString.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;

public class ScorePoint implements Input {
    public String toString()
    {
        return this.getClass().getName();
    }
}
