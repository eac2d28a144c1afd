package sc.nokiadev.yatchgame.gameengine.statemachine;

/**
 * States match inputs by the suffix of their class name.
 */
public interface Input {
    // Marker Interface
}
