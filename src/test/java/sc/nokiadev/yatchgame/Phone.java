package sc.nokiadev.yatchgame;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

import sc.nokiadev.ui.BaseCanvas;
import sc.nokiadev.ui.util.TokenVector;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.GameState;
import sc.nokiadev.yatchgame.screens.PlaceholderCanvas;

/**
 * Test helper: starts the MIDlet the way MicroEmulator's windowless host does, then drives the
 * screens that Display shows with the player's commands and key codes.
 */
public class Phone
{
  /** Starts the MIDlet with its record stores in memory, fresh for each start. */
  public static MainMenu start()
  {
    return start("memory");
  }

  /** Starts the MIDlet ("file" keeps the record stores under user.home) and waits for its menu. */
  public static MainMenu start(String rms)
  {
    Headless.main(new String[] {"--rms", rms, "--appclassloader", "system", YatchGame.class.getName()});
    waitFor(SplashCanvas.class);
    return (MainMenu) waitFor(MainMenu.class);
  }

  public static Displayable current()
  {
    YatchGame midlet = YatchGame.instance;
    return midlet == null ? null : Display.getDisplay(midlet).getCurrent();
  }

  /** Waits up to 10 s for a screen of the given class. */
  public static Displayable waitFor(Class type)
  {
    for (int i = 0; i < 200; i++)
    {
      if (type.isInstance(current()))
      {
        return current();
      }
      pause(50);
    }
    throw new AssertionError(type.getName() + " not shown, shown: " + current());
  }

  public static List items(MainMenu menu)
  {
    List result = new ArrayList();
    for (int i = 0; i < menu.size(); i++)
    {
      result.add(menu.getString(i));
    }
    return result;
  }

  /** Selects the menu item with this label, as the implicit list does. */
  public static void choose(String label)
  {
    MainMenu menu = (MainMenu) waitFor(MainMenu.class);
    int index = items(menu).indexOf(label);
    if (index < 0)
    {
      throw new AssertionError("no menu item " + label + " in " + items(menu));
    }
    menu.setSelectedIndex(index, true);
    menu.commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, menu);
  }

  /** Sends the shown screen a command like the one it added. */
  public static void command(String label, int type)
  {
    Displayable shown = current();
    ((CommandListener) shown).commandAction(new Command(label, type, 1), shown);
  }

  /** Menu New Game, the name typed, Ok: returns the game screen. */
  public static BaseCanvas newGame(String name)
  {
    choose("New Game");
    ((PlayerInfoBox) waitFor(PlayerInfoBox.class)).setString(name);
    command("Ok", Command.OK);
    return (BaseCanvas) waitFor(PlaceholderCanvas.class);
  }

  public static void keys(BaseCanvas canvas, int[] codes)
  {
    for (int i = 0; i < codes.length; i++)
    {
      canvas.keyPressed(codes[i]);
    }
  }

  /** The text the game screen's status bar shows for a soft key (-6 left, -7 right). */
  public static String status(int key)
  {
    return ((GameState) GameState.machine.getCurrent()).getActionText(key);
  }

  /** Presses '0' and returns record id of YGSave.dat. */
  public static byte[] save(BaseCanvas game, int id) throws Exception
  {
    keys(game, new int[] {48});
    return record("YGSave.dat", id);
  }

  /** The saved score card's fifteen rows (-1 for an empty one); record 4 of YGSave.dat. */
  public static int[] card(byte[] record)
  {
    TokenVector tokens = new TokenVector(record, 16, record.length - 16, (char) 0);
    int[] rows = new int[15];
    for (int i = 0; i < rows.length; i++)
    {
      rows[i] = Integer.parseInt(tokens.getToken(i));
    }
    return rows;
  }

  public static byte[] record(String store, int id) throws Exception
  {
    RecordStore rs = RecordStore.openRecordStore(store, false);
    try
    {
      return rs.getRecord(id);
    }
    finally
    {
      rs.closeRecordStore();
    }
  }

  /** Renders a canvas's own drawing and returns the strings it draws. */
  public static List text(BaseCanvas canvas)
  {
    final List drawn = new ArrayList();
    J2SEMutableImage image = new J2SEMutableImage(canvas.getWidth(), canvas.getHeight());
    canvas.render(new J2SEDisplayGraphics((Graphics2D) image.getImage().getGraphics(), image)
    {
      public void drawString(String text, int x, int y, int anchor)
      {
        drawn.add(text);
      }
    });
    return drawn;
  }

  /** The colour that the phone's screen shows at x, y, once the pending paints are done. */
  public static int pixel(int x, int y)
  {
    pause(300);
    J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
    return ((BufferedImage) ((J2SEMutableImage) display.getDisplayImage()).getImage()).getRGB(x, y) & 0xffffff;
  }

  public static void pause(long ms)
  {
    try
    {
      Thread.sleep(ms);
    }
    catch (InterruptedException e)
    {
      throw new RuntimeException(e);
    }
  }
}
