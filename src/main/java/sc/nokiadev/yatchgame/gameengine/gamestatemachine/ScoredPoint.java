package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;
import sc.nokiadev.yatchgame.gameengine.statemachine.State;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

public class ScoredPoint extends GameState {

    public boolean isScoringState() {
        return true;
    }

    /**
     * Action -6 shows the Ok label instead of the roll label, because RollDices from here ends the
     * turn.
     */
    public String getActionText(int source) {
        switch (source) {
            case -6:
                return Localization.getLabel(LookupTable.labelOk);
            default:
                return super.getActionText(source);
        }
    }

    /**
     * Nothing is reset on entry, so leaving again keeps the roll and selection counts as they
     * were.
     */
    public void enter()
    {
        // do nothing
    }

    public State next(Input input) {
        if (input.toString().endsWith("ScorePoint")) {
              // A simple transition to the previous state.
              // Basically neutralises effects of previous state if any
              return machine.getPrevious();
        }
        if (input.toString().endsWith("RollDices")) {
            // The action of rolling dices implies end of this turn
            return new TurnEnded();
        }
        return null;
    }

}
