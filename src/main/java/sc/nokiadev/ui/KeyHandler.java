package sc.nokiadev.ui;

/**
 * The KeyHandler interface is the standard interface to translate midlet-side 
 * key events to upper level actions/method calls.
 */
public interface KeyHandler
{  

  /**
   * keyCode is the value BaseCanvas.keyPressed receives, passed through unchanged.
   */
  public void onKey(int keyCode);
}
