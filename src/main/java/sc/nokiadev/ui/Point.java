/*
 * Mutable x/y pair for canvas positions and ScrollCanvas scroll offsets.
 */
package sc.nokiadev.ui;

/**
 * Geometric point.
 */
public class Point
{
  public int x=0;
  public int y=0;
  
  public Point(int _x,int _y)
  {
    x=_x;
    y=_y;
  }

}
