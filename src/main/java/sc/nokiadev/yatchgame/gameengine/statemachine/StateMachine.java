/*
 * Holds the initial, previous and current states, and moves between them by asking the current
 * state's next for a successor. transition and feed both throw when next returns null. transition
 * records the old state as previous, while feed calls enter on each new state instead. reset goes
 * back to the initial state and runs its enter.
 */
package sc.nokiadev.yatchgame.gameengine.statemachine;

import java.util.Enumeration;

public abstract class StateMachine {

    protected State previous = null, initial = null, current;

    /**
     * Runs reset, so the initial state's enter is called during construction.
     */
    public StateMachine(State initial)
    {
        this.initial = initial;
        reset();
    }

    /**
     * Takes the three states as given and calls no enter.
     */
    public StateMachine(State initial, State previous, State current) {
        this.initial = initial;
        this.previous = previous;
        this.current = current;
    }

    public final State getCurrent() {
        return current;
    }

    public final State getPrevious() {
        return previous;
    }

    public final State getInitial() {
        return initial;
    }

    public final void reset() {
        current = initial;
        previous = null;
        current.enter();
    }

    /**
     * No enter call is made here, so the counting done in the states' enter methods does not run
     * on this path.
     */
    public final void transition(Input input) throws Exception {
        State next = current.next(input);
        if (next == null) {
            throw new Exception("No available next state for input supplied");
        }
        previous = current;
        current = next;
        System.out.println("Prev: " + previous.toString());
        System.out.println("Curr: " + current.toString());
    }

    public final boolean canTransition(Input input)
    {
        return (current.next(input) != null);
    }

    public final void feed(Enumeration in)
    {
        while(in.hasMoreElements())
        {
            Input input = (Input)in.nextElement();
            System.out.println(input);
            // Unlike transition, feed runs enter() on each new state and leaves previous
            // unchanged. An input the current state refuses stops the feed there.
            State next = current.next(input);
            if (next == null) {
                throw new IllegalArgumentException("No available next state for input supplied");
            }
            current = next;
            current.enter();
        }
    }
}
