package sc.nokiadev.ui;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Generic Canvas with background, render targeted buffer.
 * 
 */
public abstract class BaseCanvas extends FullCanvas 
{
  public Point  position = new Point(0,0); 
  public Size   size = new Size(0,0);
  public String name = "";
  
  /**
   * Starts true so the first paint renders; paint clears it after drawing. ContainerCanvas reads
   * it to redraw its children with itself.
   */
  boolean dirty = true;

  /**
   * Kept within min..max by setValue; adjust also goes through setValue.
   */
  private int value=0;
  
  public int max=0;
  public int min=0;
  public boolean cyclic=false;
  
  private Color background=null;
  
  protected Image buffer  = null;
  protected Graphics bufferGraphics = null;
   
  KeyHandler  keyHandler = null;

    
  
  public BaseCanvas(String _name)
  {
    name=_name;
  }

  /**
   * @param _name
   * @param _position
   */
  public BaseCanvas(String _name, Point _position)
  {
    this(_name);
    position=_position; 

  }
  
  public BaseCanvas(String _name, Size _size)
  {
    this(_name);
    size= _size;

  }
  
  public BaseCanvas(String _name, Point _position, Size _size)
  {
    this(_name);
    position=_position;
    size=_size;
    
  }
  
  /**
   * Marks the canvas to be rendered again on the next paint.
   */
  public void markDirty()
  {
    dirty=true;
  }
  
  /**
   * A canvas shown again, e.g. after an alert, has lost its screen and draws itself whole.
   */
  protected void showNotify()
  {
    markDirty();
  }

  /**
   * Handles painting and double buffering.
   */
  public void paint(Graphics g)
  {

    // Only a dirty canvas draws. A paint while clean leaves g untouched, so markDirty must come
    // before a repaint.
    if (dirty)
    {
      if (buffer == null)
      {
        // The buffer is created once from size at the first dirty paint; later size changes do not
        // resize it.
        buffer = Image.createImage(size.width, size.height);
        bufferGraphics = buffer.getGraphics(); 
      }
      if (background!=null)
      {
        bufferGraphics.setColor(background.red,background.green,background.blue);
        // Subtracting the current translation fills from buffer pixel (0,0) even after
        // ScrollCanvas has translated bufferGraphics; e.g. translate (-16,0) gives x=16.
        bufferGraphics.fillRect(0 - bufferGraphics.getTranslateX(), 0 - bufferGraphics.getTranslateY(), size.width, size.height);
      }
      render(bufferGraphics);
      g.drawImage(buffer, position.x, position.y, Graphics.TOP | Graphics.LEFT);
      dirty=false;
    }    
  }
  

  
  /**
   * Paint method that is overridden in successive classes.
   * Parent bg color is already painted in buffer.
   * @param bg Graphics over the buffer
   */
  public abstract void render(Graphics bg);
 
  /**
   * key events are delegated to the property KeyHandler
   */
  public void keyPressed(int keyCode)
  { 
    if (keyHandler!=null)
    {
      keyHandler.onKey(keyCode);
    }    
  }
  
  public KeyHandler getKeyHandler()
  {
    return keyHandler;
  }

  /**
   * @param _keyHandler
   */
  public void setKeyHandler(KeyHandler _keyHandler)
  {
    keyHandler=_keyHandler;
  }

  public void setValue(int _value)
  {
    value=_value;
    // Out-of-range values clamp to the nearer bound, or wrap to the opposite bound when cyclic;
    // e.g. min 0, max 5, cyclic: 6 or 7 becomes 0, and -1 becomes 5.
    if (value>max)
    {
      if (cyclic)
      {
        value=min;
      }
      else
      {
        value=max;
      }
    }
    
    if (value<min)
    {
      if (cyclic)
      {
        value=max;
      }
      else
      {
        value=min;
      }
    }
    
    // Marks dirty even when the value is unchanged.
    markDirty();
  }


  public int getValue()
  {
    return value;
  }


  public void adjust(int _increment)
  {
    setValue(value+_increment);
  }

  /**
   * @return Returns the bg.
   */
  public Color getBackground()
  {
    return background;
  }

  /**
   * @param _bg The bg to set.
   */
  public void setBackground(Color _bg)
  {
    background=_bg;
    markDirty();
  }


  
}
