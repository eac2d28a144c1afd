package sc.nokiadev.ui;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextScreen extends BaseCanvas
{
  /**
   * Values must be TextLabel; any other value stops render at that entry.
   */
  public Hashtable labels=new Hashtable();
  
  /**
   * @param _name
   * @param _position
   * @param _size
   */
  public TextScreen(String _name, Point _position, Size _size)
  {
    super(_name, _position, _size);
  } 

  /**
   * Image of the screen; none is provided here.
   * @return
   */
  public Image getImage()
  {
    return null;
  }
  
  /**
   * Draws the labels in white, right-aligned ones at the right edge.
   */
  public void render(Graphics g)
  {
    g.setColor(255,255,255);
    try
    {  
      for (Enumeration i=labels.elements(); i.hasMoreElements(); )
      {
        TextLabel label  = (TextLabel)i.nextElement();
        // Every type except RIGHT anchors at x=1; RIGHT anchors one pixel inside the right edge.
        // All labels draw on row 0.
        int x=1;
        if (label.type==Graphics.RIGHT)
        {
          x=size.width-1;
        }
        g.drawString(label.text, x, 0, Graphics.TOP | label.type);        
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

}
