/*
 * RGB triple that BaseCanvas.paint uses to fill a canvas background.
 */
package sc.nokiadev.ui;

public class Color
{
  public int red=0;
  public int green=0;
  public int blue=0;
  
  public Color(int _red, int _green, int _blue)
  {
    red=_red;
    green=_green;
    blue=_blue;
  }
  
}
