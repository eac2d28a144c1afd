package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves. It is a plain
 * MIDP 2.0 Canvas that takes the whole screen; the game uses only Canvas members.
 */
public abstract class FullCanvas extends Canvas
{
  protected FullCanvas()
  {
    setFullScreenMode(true);
  }
}
