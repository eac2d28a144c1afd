/*
 * next returns the successor for an input, or null to refuse it.
 */
package sc.nokiadev.yatchgame.gameengine.statemachine;

public interface State {

    public abstract State next(Input input);
    public abstract void enter();
}
