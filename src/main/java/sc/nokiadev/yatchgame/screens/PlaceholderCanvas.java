/*
 * Empty full-screen container with a black background and a red frame, sized to the display when
 * built, with no icon and nothing drawn in its overlay.
 */
package sc.nokiadev.yatchgame.screens;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sc.nokiadev.ui.Color;
import sc.nokiadev.ui.ContainerCanvas;
import sc.nokiadev.ui.KeyHandler;
import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;

public class PlaceholderCanvas extends ContainerCanvas    {
    
    KeyHandler listener = null;
    
    public PlaceholderCanvas(String name) {
	super(name);
	setBackground(new Color(0,0,0));
	position = new Point(0,0);
	size=new Size(getWidth(),getHeight());
    }
    
    /**
     * Frame runs along the screen's edges.
     */
    public void render(Graphics buffer) {
	buffer.setColor(0xff0000);
	buffer.drawRect(0,0,getWidth()-1,getHeight()-1);
    }
    
    public Image getIcon() {
	return null;
    }
    
    public void paintOverlay(Graphics buffer) {
	
    }
}
