/*
 * Text and horizontal anchor of one TextScreen label; Graphics.RIGHT labels are drawn at width
 * minus one, others at x=1.
 */
package sc.nokiadev.ui;

import javax.microedition.lcdui.Graphics;

public class TextLabel
{
  /**
   * Content text.
   */
  public String text="";
  
  /**
   * Text alignment.
   */
  public int type=Graphics.LEFT;

  public TextLabel()
  {
    super();
  }

  public TextLabel(int _type)
  {
    type=_type;
  }

  public TextLabel(String _text, int _type)
  {
    text=_text;
    type=_type;
  }

}
