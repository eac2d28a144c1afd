/*
 * Shows the final bonus and total of a game and, while being built, records the player's score in
 * the high-score table when it qualifies. The constructor loads the stored table, adds an entry
 * with the player's text, the current date and the total, then saves. render reads the scoreSaved
 * flag to decide whether to show the new-high-score line. The bottom status bar holds the soft-key
 * labels, and the -6 code returns to the menu.
 */
package sc.nokiadev.yatchgame.screens;

import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sc.nokiadev.ui.Color;
import sc.nokiadev.ui.ContainerCanvas;
import sc.nokiadev.ui.KeyHandler;
import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;
import sc.nokiadev.ui.TextLabel;
import sc.nokiadev.ui.TextScreen;
import sc.nokiadev.yatchgame.YatchGame;
import sc.nokiadev.yatchgame.gameengine.HighScoreEntry;
import sc.nokiadev.yatchgame.gameengine.HighScoreTable;
import sc.nokiadev.yatchgame.gameengine.ScoreResult;
import sc.nokiadev.yatchgame.gameengine.TextRecord;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

public class EndGameCanvas extends ContainerCanvas implements KeyHandler {
    
    private TextScreen statusBar=null;
    private ScoreResult result=null;
    private boolean scoreSaved=false;
    
    public EndGameCanvas(TextRecord player,ScoreResult res) {
	super("EndGameCanvas");
	position = new Point(0,0);
	size = new Size(getWidth(),getHeight());
	setBackground(new Color(0,0,0));
	setKeyHandler(this);
	// Status bar is a 15-pixel strip along the bottom edge; its labels are keyed by the codes -6
	// and -7, aligned left and right, and onKey reacts to -6.
	statusBar = new TextScreen("StatusBar",new Point(0,getHeight()-15),new Size(getWidth(), 15));
	statusBar.setBackground(new Color(0,0,0xff));
	statusBar.labels.put(new Integer(-6),new TextLabel(Graphics.LEFT));
	statusBar.labels.put(new Integer(-7),new TextLabel(Graphics.RIGHT));
	addChild(statusBar);
	result = res;
	HighScoreTable table = new HighScoreTable();	
	// A failed load is ignored, so the qualification check runs against whatever entries the table
	// holds.
	try{ table.loadEntries(); } catch(Exception e1) { }
	if(table.qualifiesForEntry(res.total)) {
	    table.addEntry(new HighScoreEntry(player.getText(),new Date(),res.total));
	    // scoreSaved is set only when saveEntries succeeds.
	    try{ table.saveEntries(); scoreSaved=true; } catch(Exception e) { e.printStackTrace(); }
	}
	table = null;	
    }	
    
    public Image getIcon() {
	return null;
    }
    
    public void render(Graphics buffer) {
	buffer.setColor(0,0,0xff);
	buffer.fillRect(0,0,size.width-1,buffer.getFont().getHeight());
	buffer.setColor(0xffffff);
	buffer.drawString(Localization.getLabel(LookupTable.labelGameOver),size.width/2,0,Graphics.TOP|Graphics.HCENTER);
	// Bonus sits on a baseline one font height above the vertical middle and total starts at the
	// middle, so the two lines stack without overlap; the high-score line starts two font heights
	// lower.
	buffer.drawString(Localization.getLabel(LookupTable.labelBonus)+": "+Integer.toString(result.bonus),
			  size.width/2,size.height/2-buffer.getFont().getHeight(),Graphics.BASELINE | Graphics.HCENTER);
	buffer.drawString(Localization.getLabel(LookupTable.labelTotal)+": "+Integer.toString(result.total),
			  size.width/2,size.height/2,Graphics.TOP|Graphics.HCENTER);
	((TextLabel)statusBar.labels.get(new Integer(-6))).text = Localization.getLabel(LookupTable.labelMenu);
	if(scoreSaved)
	    buffer.drawString(Localization.getLabel(LookupTable.labelNewHighScore),size.width/2,size.height/2 + buffer.getFont().getHeight()*2,Graphics.TOP|Graphics.HCENTER);
	buffer.setColor(0xffffff);
	buffer.drawRect(0,0,size.width-1,size.height-1);
    }
    
    /**
     * Only -6 reacts, by returning to the menu. Other codes are ignored.
     */
    public void onKey(int key) {	
	switch (key) {
	case -6:
	    YatchGame.leaveGame();
	    break;
	default:	    
	    break;
	}	
    }    
}
