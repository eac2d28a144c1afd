package sc.nokiadev.ui;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A ScrollCanvas that holds child canvases and paints them after itself.
 */
public abstract class ContainerCanvas extends ScrollCanvas
{  
  /**
   * Keyed by child name, so adding a second child with the same name replaces the first. Paint
   * order follows Hashtable enumeration.
   */
  private Hashtable children = new Hashtable();
  
 
  /**
   * @param _name
   */
  public ContainerCanvas(String _name)
  {
    super(_name);
    
  }
  
  /**
   * @param _name
   * @param _position
   */
  public ContainerCanvas(String _name, Point _position)
  {
    super(_name, _position);
  }
  
  /**
   * @param _name
   * @param _size
   */
  public ContainerCanvas(String _name, Size _size)
  {
    super(_name, _size);
  }
  
  /**
   * @param _name
   * @param _position
   * @param _size
   */
  public ContainerCanvas(String _name, Point _position, Size _size)
  {
    super(_name, _position, _size);
  }
  
  
  /**
   * Adds a child canvas, keyed by its name.
   * @param _child
   */
  public void addChild(BaseCanvas _child)
  {
    children.put(_child.name, _child);
  }
  
  
 /**
  * Renders itself, then delegates rendering to children.
  */
  public void paint(Graphics g)
  { 
    // Own content is drawn first so children paint over it; it covers them, so they redraw too.
    boolean redraw=dirty;
    super.paint(g);

    try
    {
      // Each child draws only if dirty, at its own position in screen coordinates, not relative to
      // this container.
      for (Enumeration i=children.elements(); i.hasMoreElements(); )
      {
        BaseCanvas child=(BaseCanvas)i.nextElement();
        if (redraw)
        {
          child.markDirty();
        }
        child.paint(g);
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * 
   * @return The cover image of the container.
   */
  public abstract Image getIcon();
  


}
