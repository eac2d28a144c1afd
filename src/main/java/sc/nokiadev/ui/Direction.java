package sc.nokiadev.ui;

/**
 * Values accepted by ScrollCanvas.move; any other value moves nothing.
 */
public class Direction
{
  /**
   * Horizontal direction.
   */
  public static final int HORIZONTAL=1;  
  /**
   * Vertical direction.
   */
  public static final int VERTICAL=2;
}
