/*
 * Builds the bitmap for one die face from images cached in two shared static arrays, one plain set
 * and one held set, indexed by face value minus one. loadImages must run before any buildImage
 * call. A face that fails to load is reported and its slot stays null.
 */
package sc.nokiadev.yatchgame.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sc.nokiadev.ui.BaseCanvas;

public class Die extends BaseCanvas {    
    private int value=1;
    private boolean selected = false;
    private static Image[] diceImages = new Image[6];
    private static Image[] selectedDiceImages = new Image[6];
    
    public static void loadImages() {
	for(int i=1;i<=6;i++) {
	    try {
		diceImages[i-1] = Image.createImage("/res/Dice"+Integer.toString(i)+".PNG");
		selectedDiceImages[i-1] = Image.createImage("/res/SelDice" + Integer.toString(i)+".PNG");
	    }
	    catch(Exception e) {
		e.printStackTrace();
	    }
	}    
    }
    
    public Die(int val,boolean selected) {
	super("Dice"+Integer.toString(val));
	value = val;
	this.selected = selected;
    }
    
    public void render(Graphics buffer) {	
    }
    
    public Image buildImage() {
	Image die = null,backDie = null;
	if(!selected)
	    backDie = diceImages [value-1];
	else
	    backDie =  selectedDiceImages[value-1];
	// Copying the face onto a new mutable image of the same size lets the black rounded border be
	// drawn over it.
	die = Image.createImage(backDie.getWidth(),backDie.getHeight());
	Graphics g = die.getGraphics();
	g.setColor(0);
	g.drawImage(backDie,0,0,Graphics.LEFT | Graphics.TOP);
	g.drawRoundRect(0,0,die.getWidth()-1,die.getHeight()-1,10,10);
	return die;
    }    
}
