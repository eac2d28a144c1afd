package sc.nokiadev.yatchgame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

/**
 * Text form with a single command that returns to the menu.
 *
 */
public class InfoForm extends Form implements CommandListener
{

  public InfoForm()
  {
    // The title uses the same label as the menu's Rules item.
    super(Localization.getLabel(LookupTable.labelRules));
    // A setup failure is printed and leaves the form without its command or text.
    try
    {
      init();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
  


  /**
   * Sets up the form.
   * @throws Exception
   */
  private void init() throws Exception
  {
    addCommand(new Command(Localization.getLabel(LookupTable.labelQuit), Command.EXIT, 1));
    append(Localization.getLabel(LookupTable.labelRulesText));
    setCommandListener(this);
  }



  /**
   * Any command returns to the menu.
   */
  public void commandAction(Command c, Displayable s)
  {
    // Only one command is added, so any command returns to the menu.
    YatchGame.showMenu();    
  }

}
//vi: set tw=80
