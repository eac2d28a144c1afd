/*
 * Holds one high-score row (player name, date and score) and converts it to and from text. The
 * text is the name, the date in milliseconds and the score, each followed by a NUL character; a
 * name P with score 180 becomes P, NUL, the milliseconds, NUL, 180, NUL.
 */
package sc.nokiadev.yatchgame.gameengine;

import java.util.Date;

import sc.nokiadev.ui.BufferAccessor;
import sc.nokiadev.ui.Ranker;
import sc.nokiadev.ui.util.TokenVector;

public class HighScoreEntry implements BufferAccessor, Ranker {
    public String playerName = null;
    public Date date = null;
    public int score = 0;

    public HighScoreEntry(String playerName, Date date, int score) {
        this.playerName = playerName;
        this.date = date;
        this.score = score;
    }
    
    public HighScoreEntry(String entryText) {
        setText(new StringBuffer(entryText));
    }

    /**
     * Positive when this entry scores higher than the other, negative when lower, and zero on a
     * tie.
     */
    public int rank(Object obj) {
        HighScoreEntry compareTo = (HighScoreEntry) obj;
        
        return score - compareTo.score;
    }

    public StringBuffer getText() {
        StringBuffer sb = new StringBuffer();
        
        sb.append(playerName);
        sb.append('\0');
        sb.append(date.getTime());
        sb.append('\0');
        sb.append(score);
        sb.append('\0');
        
        return sb;
    }

    public void setText(StringBuffer entryText) {
        String text = entryText.toString();
        TokenVector tv = new TokenVector(text, '\0');

        playerName = tv.getToken(0);
        // Throws NumberFormatException if the date or score token is not a number.
        date = new Date(Long.parseLong(tv.getToken(1)));
        score = Integer.parseInt(tv.getToken(2));
    }
}
