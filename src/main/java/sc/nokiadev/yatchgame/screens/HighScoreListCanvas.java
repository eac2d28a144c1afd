/*
 * Draws a ranked list of high-score entries, highest first, with the name on the left and the
 * score on the right. The inherited value is the scroll position, from 0 to the entry count minus
 * one.
 */
package sc.nokiadev.yatchgame.screens;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import sc.nokiadev.ui.BaseCanvas;
import sc.nokiadev.ui.Color;
import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;
import sc.nokiadev.yatchgame.gameengine.HighScoreEntry;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

public class HighScoreListCanvas extends BaseCanvas {
    
    private Vector scores = null;   
    private int scrollOffset = 0;
    private int selectedRow = 0;
    
    public HighScoreListCanvas(Vector entries,Point listPos,Size listSize)  {                 
	super("HSListCanvas",listPos,listSize);
	scores=entries; 
	max = scores.size() - 1;
	setBackground(new Color(0,0,0));	
    }
    
    public void render(Graphics buffer) { 
	buffer.setColor(0xffffff);
	if(scores.size() > 0) {
	    // entries are stored lowest first, so walk the vector backwards
	    int y = 0,i=getValue() + 1,j;
	    // Drawing starts at the entry ranked value+1 and runs to the lowest-ranked one: with 5
	    // entries and value 2, j starts at 2 and the rows are numbered 3, 4, 5.
	    j=scores.size()-1-getValue();	    
	    for(;j>=0;j--,i++) {	
		buffer.drawString(Integer.toString(i)+". "+ ((HighScoreEntry)scores.elementAt(j)).playerName,1,y,Graphics.LEFT| Graphics.TOP);
		buffer.drawString(Integer.toString(((HighScoreEntry)scores.elementAt(j)).score),size.width-2,y,Graphics.RIGHT | Graphics.TOP);
		y += buffer.getFont().getHeight()+1;
	    }	
	} else {
	    buffer.drawString(Localization.getLabel(LookupTable.labelNoHighScores),size.width/2,size.height/2,Graphics.BASELINE | Graphics.HCENTER);
	}
    }
}
