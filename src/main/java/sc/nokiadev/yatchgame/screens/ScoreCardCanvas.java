/*
 * Scrolling score card of fifteen rows, each with a label, a state and a score; the inherited
 * value is the cursor row. assignScore lets one row at a time hold a tentative score, tracked by
 * anchor, and recomputes bonus and total after every change. lockScored then commits tentative
 * rows. saveState and restoreState turn the states, anchor and scores into bytes and back.
 */
package sc.nokiadev.yatchgame.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sc.nokiadev.ui.Direction;
import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.ScrollCanvas;
import sc.nokiadev.ui.Size;
import sc.nokiadev.ui.util.TokenVector;
import sc.nokiadev.yatchgame.gameengine.Scoring;
import sc.nokiadev.yatchgame.gameengine.ScoreResult;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

public class ScoreCardCanvas extends ScrollCanvas {
    
    public class ItemState {
	public static final byte LOCKED = 0;
	public static final byte OPEN   = 1;
	public static final byte SCORED = 2;
    }
    
    private byte anchor = -1;
    private int scores[] = {-1,1,1,1,1,1,1,1,1,1,1,1,1,1,1};
    private byte[] states=null;
    
    public Point cursorPos = new Point(0,0);
    
    /**
     * splitCount and splitRow bound the rows in view: reaching splitRow scrolls the view down a
     * row, and returning to splitCount scrolls it back.
     */
    private int splitCount = 0;
    private int splitRow = 4;
    
    public ScoreCardCanvas(String name, Point position,Size size, Size itemSize) {
	super(name,position, size,itemSize);
	max = scores.length - 1;
	reset();
    }
    
    public void adjust(int amount) {
	setValue(getValue() + amount);
	//scrolling logic
	if(getValue() == splitRow ) {
	    splitRow +=1;
	    splitCount += 1;
	    move(-1,Direction.VERTICAL);
	} else if(getValue() !=0 && getValue() == splitCount){
	    splitRow -=1;
	    splitCount -=1;
	    move(+1,Direction.VERTICAL);
	}	
    }
    
    public void render(Graphics buffer) {
	Point pos = new Point(5,0);
	for(int i=0;i<scores.length;i++) {
	    buffer.setColor(0,0,255);
	    if(i == getValue()) {			
		buffer.fillRect(pos.x,pos.y,size.width-1,buffer.getFont().getHeight());
		buffer.setColor(0xffffff);
	    }
	    // A LOCKED or SCORED state overrides the text colour, including the white used on the
	    // cursor row.
	    switch (states[i]) {
	    case ItemState.LOCKED:
		buffer.setColor(0xff0000);
		break;
	    case ItemState.SCORED:
		buffer.setColor(0xffff00);
		break;
	    default:
		//keep this color
	    }	
	    // Row headers are the labels from Ones to Total.
	    buffer.drawString(Localization.getLabel(LookupTable.labelOnes+i),pos.x+1,pos.y,Graphics.LEFT | Graphics.TOP);//draw row header
	    if(scores[i] != Scoring.noCategory) //draw the assigned score
		buffer.drawString(Integer.toString(scores[i]),size.width-5,pos.y,Graphics.RIGHT|Graphics.TOP);
	    pos.y += buffer.getFont().getHeight()+1;
	}
    }
    
    public Image getItemImage() {
	return null;
    }
    
    public void assignScore(int score) { 
	//check to see if we're toggling the anchor state
	if(scores[getValue()] == Scoring.noCategory) {
	    //we're setting the card
	    scores[getValue()] = score;
	    //check to see if we have a previous value assigned and of which we're not committing
	    if(anchor !=-1 && getValue() != anchor)
		scores[anchor] = Scoring.noCategory;
	} else {
	    scores[getValue()] = Scoring.noCategory;
	}
	//look for an anchor	
	if(getValue() != anchor)
	    anchor = (byte) getValue();	
	else
	    anchor = -1;
	
	//update bonus and totals
	ScoreResult result = Scoring.computeScore(scores);
	// Bonus and total are rewritten on every call, so once assignScore has run they never hold
	// noCategory.
	scores[Scoring.categoryBonus] = result.bonus;
	scores[Scoring.categoryTotal] = result.total;
	markDirty();
    }
    
    public int getState() {
	return states[getValue()];
    }
    
    public boolean canSelect() {
	// True when there is no tentative score or the cursor is on it.
	return (getValue() == anchor | anchor == -1);
    }
    
    //call this to lock all selected scoring cards
    public void lockScored() {
	// Clearing anchor first means the next assignScore will not erase a row that was just
	// committed.
	anchor = -1;
	for(int i=0;i<states.length;i++) {
	    if(states[i] == ItemState.OPEN && scores[i] != Scoring.noCategory) {
		states[i] = ItemState.SCORED;
		markDirty();
	    }
	}	
    }
    
    public boolean hasEmpty() {
	for(int i=0;i<=scores.length-1;i++) {
	    if(scores[i] == Scoring.noCategory)
		return true;
	}
	return false;
    }
    
    public ScoreResult computeScore() {
	return Scoring.computeScore(scores);
    }
    
    public void reset() {
	// Rows 6 and 14 start LOCKED, and no method here opens them.
	states = new byte[] {ItemState.OPEN,ItemState.OPEN,ItemState.OPEN,ItemState.OPEN,
	ItemState.OPEN,ItemState.OPEN,ItemState.LOCKED,
	ItemState.OPEN,ItemState.OPEN,ItemState.OPEN,
	ItemState.OPEN,ItemState.OPEN,ItemState.OPEN,ItemState.OPEN,ItemState.LOCKED};
	for(int i=0;i<scores.length;i++)
	    scores[i] =Scoring.noCategory;
	splitCount = 0;
	splitRow = 4;
	cursorPos = new Point(0,0);
	anchor = -1;
	resetOffset();
	setValue(0);
    }
    
    //layout: states, anchor, then the scores as zero-terminated strings
    public byte[] saveState() {
	StringBuffer buffer = new StringBuffer();
	for(int i=0;i<scores.length;i++) {
	    buffer.append(Integer.toString(scores[i]));
	    buffer.append((char)0);
	}
	// Each score is written as decimal text plus a zero byte, and the extra 1 holds anchor.
	// Example: a score of 12 adds the bytes '1', '2', 0.
	byte[] scr = new byte[states.length+buffer.length()+1];
	System.arraycopy(states,0,scr,0,states.length);
	scr[states.length] = anchor;
	for(int i=0;i<buffer.length();i++)
	    scr[i + states.length+1] = (byte)buffer.charAt(i);
	return scr;
    }
    
    public void restoreState(byte[] data) {
	// reset runs first so the scroll bounds, offset and cursor return to their start before the
	// saved states, anchor and scores are copied in.
	reset();
	System.arraycopy(data,0,states,0,states.length);
	anchor = data[states.length];
	TokenVector tk = new TokenVector(data,states.length + 1,data.length - 1 - states.length,(char)0);
	for(int i=0;i<scores.length;i++)
	    scores[i] = Integer.parseInt(tk.getToken(i));
    }    
}
