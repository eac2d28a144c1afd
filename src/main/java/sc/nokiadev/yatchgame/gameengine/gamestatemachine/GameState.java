/*
 * Base for the game states, which share one machine and the roll and selected counts through
 * static fields. Subclasses choose transitions in next by matching the end of an input's class
 * name, and adjust the counts in enter. getActionText asks the machine whether an input would be
 * accepted, and picks a label or an empty string from that answer.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;
import sc.nokiadev.yatchgame.gameengine.statemachine.State;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

public abstract class GameState implements State {

    /**
     * Read by getActionText and by states that look at the previous state, so it must be set
     * before any of them runs.
     */
    public static GameStateMachine machine = null;
    /**
     * The counts are static, so all state instances share them, and restoreState restores them.
     */
    private static int rollCount = 0;
    protected static int selectedCount = 0;

    public static int getRollCount() {
        return rollCount;
    }

    public static void setRollCount(int count) {
        rollCount = count;
    }

    public static void resetRollCount()
    {
        setRollCount(0);
    }

    public static void resetSelectedCount()
    {
        selectedCount = 0;
    }

    public abstract State next(Input input);
    public abstract void enter();

    /**
     * ScoredPoint overrides this to return true.
     */
    public boolean isScoringState()
    {
        return false;
    }

    public String getActionText(int actionId)
    {
        switch(actionId)
        {
            case -7:
                    if (machine.canTransition(new ScorePoint()))
                    {
                        return
                            Localization.getLabel(LookupTable.labelScore);
                    }
                break;

            case -6:
                if (machine.canTransition(new RollDices()))
                {
                    // The roll label is followed by the rolls so far, e.g. " #2" after two rolls.
                    return
                        Localization.getLabel(LookupTable.labelRoll) +
                                " #" + Integer.toString(GameState.getRollCount());
                }
                break;
        }
        // Any other id, or an input the machine would refuse, gives an empty label.
        return "";
    }

    /**
     * Inputs and states are matched by the end of this fully qualified name.
     */
    public String toString()
    {
        return this.getClass().getName();
    }
}
