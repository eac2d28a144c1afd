package sc.nokiadev.yatchgame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import sc.nokiadev.ui.SelectionListener;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

/**
 * Implements the game main menu.
 *
 */
public class MainMenu extends List implements CommandListener
{
  /**
   * Triggered when item is selected and at command activation.
   */
  private SelectionListener listener = null;
  
  /**
   * Tells if a game has been started, to resume later.
   */
  private boolean resumable = false;
  /**
   * @param _resumable Whether the resume item is shown.
   */
  public MainMenu(boolean _resumable)
  {
    super("YatchGame Menu", List.IMPLICIT);
    resumable=_resumable;
    try
    {
      setup();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  
  /**
   * Rebuilds the menu items.
   */
  private void rebuildItems()
  {
    // Clears all items so setResumable can rebuild the list in place.
    while (size()>0)
    {
      delete(0);
    }
    
    // The optional item takes index 0 only when resumable; otherwise all later items sit one index
    // lower.
    if (resumable)
    {
      append(Localization.getLabel(LookupTable.labelContinue), null);
    }
    append(Localization.getLabel(LookupTable.labelNewGame), null);
    append(Localization.getLabel(LookupTable.labelHighScores), null);
    append(Localization.getLabel(LookupTable.labelRules), null);
    append(Localization.getLabel(LookupTable.labelAbout), null);
    append(Localization.getLabel(LookupTable.labelQuit), null);     

  }

  private void setup() throws Exception
  {
    rebuildItems();
    setCommandListener(this);
    addCommand(new Command(Localization.getLabel(LookupTable.labelQuit), Command.EXIT, 1));
    addCommand(new Command(Localization.getLabel(LookupTable.labelOk), Command.OK, 1));
  }
  


  /**
   * Triggers listener.
   */
  public void commandAction(Command c, Displayable s)
  {
    /*
     * Check if quitting.
     */
    int selection = MenuAction.NONE;
    // EXIT maps straight to QUIT, whatever item is highlighted.
    if (c.getCommandType() == Command.EXIT)
    {
      selection=MenuAction.QUIT;
    }
    else
    {
      // Implicit-list selection and OK both land here. Adds 1 when the resume item is hidden; e.g.
      // not resumable, index 1 maps to 2 (SCORES).
      selection = getSelectedIndex()+(resumable ? 0 : 1);
    }
    // Without a listener the selection is dropped.
    if (listener!=null)
    {
      listener.select(selection);
    }
    
  }

  /**
   * @return Returns the listener.
   */
  public SelectionListener getListener()
  {
    return listener;
  }

  /**
   * @param _resumable The resumable to set.
   */
  public void setResumable(boolean _resumable)
  {
    resumable=_resumable;
    rebuildItems();
  }

  /**
   * @param _listener The listener to set.
   */
  public void setListener(SelectionListener _listener)
  {
    listener=_listener;
  }
}
//vi: set tw=80
