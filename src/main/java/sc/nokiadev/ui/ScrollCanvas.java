package sc.nokiadev.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ScrollCanvas extends BaseCanvas
{

  /**
   * Pixels per move step in each direction; the 1x1 default makes each step one pixel.
   */
  public Size   cellSize = new Size(1,1);
  /**
   * Total translation applied to bufferGraphics by move, reset by resetOffset.
   */
  private Point offset=new Point(0,0);
  
  /**
   * @param _name
   */
  public ScrollCanvas(String _name)
  {
    super(_name);
  }
  
  /**
   * @param _name
   * @param _position
   */
  public ScrollCanvas(String _name, Point _position)
  {
    super(_name, _position);
  }
  
  /**
   * @param _name
   * @param _size
   */
  public ScrollCanvas(String _name, Size _size)
  {
    super(_name, _size);
  }
  
  /**
   * @param _name
   * @param _position
   * @param _size
   */
  public ScrollCanvas(String _name, Point _position, Size _size)
  {
    super(_name, _position, _size);
  }
  
  /**
   * @param _name
   * @param _position
   * @param _size
   * @param _cellSize
   */
  public ScrollCanvas(String _name, Point _position, Size _size, Size _cellSize)
  {
    super(_name, _position, _size);
    cellSize=_cellSize;
  }
  
  public void setOffset(Point _offset)
  {
    offset=_offset;
    markDirty();
  }
  
  public Point getOffset()
  {
    return offset;
  }
  
  /**
   * Used to navigate. (cols,lines has to be defined!).
   * @param steps
   * @param direction
   */
  public void move(int steps, int direction)
  {
    // Needs bufferGraphics, which exists only after the first paint. Negative steps move the other
    // way, and any other direction only marks dirty.
    if (direction == Direction.HORIZONTAL)
    {

      // e.g. cellSize.width 16 and steps -2 shift all later drawing 32 pixels left.
      bufferGraphics.translate(cellSize.width*steps,0);
      offset=new Point(offset.x+cellSize.width*steps,offset.y);
    }
    if (direction == Direction.VERTICAL)
    {
      bufferGraphics.translate(0,cellSize.height*steps);
      offset=new Point(offset.x,offset.y+cellSize.height*steps);
    }
    markDirty();
  }
  

  protected void resetOffset()
  {
    if (bufferGraphics != null)
    {
      // Undoes the accumulated translation so the buffer origin is back at (0,0).
      super.bufferGraphics.translate(0- super.bufferGraphics.getTranslateX(), 0-super.bufferGraphics.getTranslateY());
    }
    offset=new Point(0,0);
    markDirty();      
  }

  /**
   * Creates the buffer before painting.  
   */
  public void paint(Graphics g)
  {
    // Ensures bufferGraphics exists after any paint, whether or not the canvas is dirty.
    if (super.buffer == null)
    {
      super.buffer = Image.createImage(size.width, size.height);
      super.bufferGraphics = super.buffer.getGraphics(); 
    }
    super.paint(g);
  }
}
