/*
 * Full-screen high-score view with a title strip on top, a scrollable list of stored entries in
 * the middle and a status bar with the menu label at the bottom. Entries are loaded once in the
 * constructor and handed to the list. The codes -1 and -2 scroll the list up and down, and -6
 * returns to the menu.
 */
package sc.nokiadev.yatchgame.screens;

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
import sc.nokiadev.yatchgame.gameengine.HighScoreTable;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

public class HighScoreCanvas extends ContainerCanvas implements KeyHandler{
    
    private TextScreen statusBar=null;
    private HighScoreListCanvas scoreList=null;
    
    public HighScoreCanvas() {
	super("HSCanvas");
	position = new Point(0,0);
	size = new Size(getWidth(),getHeight());
	setBackground(new Color(0,0,0));
	setKeyHandler(this);
	statusBar = new TextScreen("StatusBar",new Point(0,getHeight()-15),new Size(getWidth(), 15));
	statusBar.setBackground(new Color(0,0,0xff));
	statusBar.labels.put(new Integer(-6),new TextLabel(Graphics.LEFT));
	addChild(statusBar);
	((TextLabel)statusBar.labels.get(new Integer(-6))).text = Localization.getLabel(LookupTable.labelMenu);
	HighScoreTable table = new HighScoreTable();
	try { table.loadEntries(); } catch(Exception e1) { }
	// The list leaves room above and below for two strips of the status bar's height plus margins:
	// on a 200-pixel-high screen it starts at y 17 and is 200-(30+4)=166 pixels tall.
	scoreList = new HighScoreListCanvas(table.getEntries(),new Point(3,statusBar.size.height + 2),new Size(size.width-6,size.height-(statusBar.size.height*2+4)));
	addChild(scoreList); 	
	table = null;	
    }	
    
    public Image getIcon() {
	return null;
    }
    
    public void render(Graphics buffer) {
	buffer.setColor(0,0,0xff);
	buffer.fillRect(0,0,size.width-1,buffer.getFont().getHeight());
	buffer.setColor(0xffffff);
	buffer.drawString(Localization.getLabel(LookupTable.labelHighScores),size.width/2,0,Graphics.TOP|Graphics.HCENTER);
	buffer.drawRect(0,0,size.width-1,size.height-1);
    }
    
    public void onKey(int key) {	
	switch (key) {
	case -6:
	    YatchGame.leaveGame();
	    break;
	case -2:
	    scoreList.adjust(1);
	    break;    
	case -1:
	    scoreList.adjust(-1);
	    break;
	default:	    
	    break;
	}
	// A repaint follows every key, including ignored ones.
	repaint();
    }
}
