/*
 * Holds the five dice of a turn, which of them are held and a roll counter, and draws them as a
 * row with a cursor bar under each die. The inherited value is the cursor, bounded 0 to 4 and
 * cycling at either end. applyRoll and the hold methods change state and mark the canvas dirty for
 * redraw. getBytes and restoreState turn the whole state into eleven bytes and back.
 */
package sc.nokiadev.yatchgame.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sc.nokiadev.ui.BaseCanvas;
import sc.nokiadev.ui.BytesProvider;
import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;

public class DicesCanvas extends BaseCanvas implements BytesProvider {
    
    private byte[] values = {1,1,1,1,1};
    private boolean[] holds = {false,false,false,false,false};
    private byte rollCount = 0;
    
    public void setDiceValues(byte[] bytes) {
	System.arraycopy(bytes,0,values,0,values.length);
	markDirty();
    }
    
    /**
     * Each call steps rollCount through 1, 2, 1, 2: from 2 it reaches 3 and wraps to 1. val must
     * hold at least five entries.
     */
    public void applyRoll(byte[] val,boolean force) {
	//only marked dice take the new values unless forced
	for(int i=0;i<5;i++)
	    if(holds[i] || force)
		values[i]=val[i];
	rollCount++;
	if(rollCount > 2)
	    rollCount = 1;
	markDirty();
    }
    
    public DicesCanvas(Point pos,Size size) {
	super("DicesCanvas",pos,size);
	min=0;max=4;	//set bounds	
	cyclic = true; //enable cyclic navigation
    }
    
    public void clearHolds() {
	for(int i=0;i<5;i++)
	    holds[i] = false;
	markDirty();	
    }
    
    public void setHold(int pos,boolean val) {
	holds[pos] = val;
	markDirty();
    }
    
    public boolean isHeld(int pos) {
	return holds[pos];
    }
    
    public void toggleHold(int pos) {
	holds[pos] = !holds[pos];
	markDirty();
    }
    
    public void render(Graphics buffer) {
	buffer.setClip(0,0,size.width,size.height);
	//clear contents
	buffer.setColor(0);
	buffer.fillRect(0,0,size.width,size.height);
	Image die;
	int x= 2;
	buffer.setColor(0,0,0xff);
	for(int i=0;i<5;i++) {
	    die = (new Die(values[i],holds[i])).buildImage();
	    buffer.drawImage(die,x,2,Graphics.LEFT | Graphics.TOP);
	    // The die under the cursor gets a filled bar below it; the others get an outline of the
	    // same 5-pixel height.
	    if(getValue() != i) 
		buffer.drawRect(x,2+die.getHeight() + 1,die.getWidth(),5);
	    else
		buffer.fillRect(x,2+die.getHeight() + 1,die.getWidth(),5);
	    x += die.getWidth() + 3;
	}	
	buffer.drawLine(0,size.height-1,size.width,size.height-1);
    }
    
    public Image getImage() {
	return null;
    }
    
    public void animate() {
	for(int i=1;i<50;i++) {
	    setDiceValues(getValues());
	    serviceRepaints();
	}	
    }
    
    public byte[] getValues() {
	return values;
    }
    
    public byte getRollCount() {
	return rollCount;
    }
    
    //BytesProvider interface methods
    public byte[] getBytes() {
	// Layout is values[0..4], then one byte per hold (1 or 0), then rollCount last, so eleven
	// bytes in all.
	byte[] data = new byte[values.length+holds.length+1];
	System.arraycopy(values,0,data,0,values.length);	
	for(int i=0;i<holds.length;i++)
	    data[i + values.length] = (holds[i])?(byte)1:(byte)0;	    
	data[data.length-1] = rollCount;	    
	return data;
    }
    
    public void restoreState(byte[] data) {
	System.arraycopy(data,0,values,0,values.length);	
	// Any hold byte other than exactly 1 restores as not held, and rollCount comes from the final
	// byte whatever the array length.
	for(int i=0;i<holds.length;i++)
	    holds[i] = data[i + values.length] == 1;	    
	rollCount = data[data.length - 1];
    }
}
