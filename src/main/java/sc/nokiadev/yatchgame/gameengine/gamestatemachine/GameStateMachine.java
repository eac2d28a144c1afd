package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import sc.nokiadev.ui.BytesProvider;
import sc.nokiadev.ui.util.TokenVector;
import sc.nokiadev.yatchgame.gameengine.statemachine.State;
import sc.nokiadev.yatchgame.gameengine.statemachine.StateMachine;

public class GameStateMachine extends StateMachine implements BytesProvider {

    public GameStateMachine(GameState initial) {
        super(initial);
    }

    /**
     * Writes five NUL-separated fields: the current, previous and initial class names, then the
     * roll count and the selected count. With 2 rolls and 1 selected die, the last two fields are
     * "2" and "1". Before the first transition there is no previous state, and its field is empty.
     */
    public byte[] getBytes() {
        StringBuffer buffer = new StringBuffer();
        buffer.append(this.getCurrent().getClass().getName());
        buffer.append('\0');
        buffer.append(this.getPrevious() == null ? "" : this.getPrevious().getClass().getName());
        buffer.append('\0');
        buffer.append(this.getInitial().getClass().getName());
        buffer.append('\0');
        buffer.append(Integer.toString(GameState.getRollCount()));
        buffer.append('\0');
        buffer.append(Integer.toString(GameState.selectedCount));
        return buffer.toString().getBytes();
    }

    /**
     * Expects exactly five fields. States are rebuilt through their no-argument constructors, and
     * enter() is not called; an empty previous field restores no previous state.
     */
    public void restoreState(byte[] data) throws Exception, IllegalArgumentException {
        TokenVector vector = new TokenVector(data, '\0');
        if (vector.size() != 5) {
            throw new IllegalArgumentException("data");
        }

        try {
            this.current = (State) Class.forName(vector.getToken(0)).newInstance();
            this.previous = vector.getToken(1).length() == 0 ? null
                : (State) Class.forName(vector.getToken(1)).newInstance();
            this.initial = (State) Class.forName(vector.getToken(2)).newInstance();
            GameState.setRollCount(Integer.parseInt(vector.getToken(3)));
            GameState.selectedCount = Integer.parseInt(vector.getToken(4));
        } catch (Exception ex) {
            // Any parse or instantiation failure is reported against the first token.
            throw new Exception(vector.getToken(0) + " not a valid Game State");
        }
    }

}
