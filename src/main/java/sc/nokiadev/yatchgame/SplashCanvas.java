/*
 * Draws the splash image resource at the top-left corner, loading it again on each paint; if
 * loading fails, nothing is drawn.
 */
package sc.nokiadev.yatchgame;

import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Splash canvas for main screen.
 *
 */
public class SplashCanvas extends FullCanvas
{
  public void paint(Graphics g)
  {
    try
    {
      Image img = Image.createImage("/res/YatchSplash.PNG");
      g.drawImage(img, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    catch (Exception ex)
    {
      //do nothing
    }
  }
}
