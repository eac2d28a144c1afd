/*
 * Checks that DicesCanvas reports back the faces set on it, in the order given, once the emulated
 * device is started.
 */
package sc.nokiadev.yatchgame.screens;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;
import sc.nokiadev.yatchgame.Phone;

public class DicesCanvasTest
{
  @Test
  public void setDiceValuesShowsTheGivenFaces()
  {
    Phone.start();
    DicesCanvas dice = new DicesCanvas(new Point(0, 0), new Size(176, 35));
    dice.setDiceValues(new byte[] {6, 5, 4, 3, 2});
    assertArrayEquals(new byte[] {6, 5, 4, 3, 2}, dice.getValues());
  }
}
