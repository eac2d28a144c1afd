/*
 * Mutable width/height pair; BaseCanvas sizes its off-screen buffer from it.
 */
package sc.nokiadev.ui;

public class Size
{
  public int width=0;
  public int height=0;
  
  public Size(int _w, int _h)
  {
    width=_w;
    height=_h;
  }
}
