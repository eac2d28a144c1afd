package sc.nokiadev.yatchgame;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;

/**
 * Asks for player info and starts a new game.
 *
 */
public class PlayerInfoBox extends TextBox implements CommandListener, Runnable
{
	/**
	 * Store details.
	 */
	private static final String storeName="PInfo.dat";

	private String savedName="";
  
  public PlayerInfoBox()
  {
    // The TextBox maximum size limits names to 7 characters.
    super(Localization.getLabel(LookupTable.labelPlayerName), "", 7, TextField.ANY);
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
   * Loads from recordStore a name.
   */
  public void loadName()
  {
    RecordStore store=null;
    try
    {
      // false means an absent store throws, leaving the field empty. Record 1 is the only record
      // saveName writes.
      store= RecordStore.openRecordStore(storeName, false);    
      byte[] data=store.getRecord(1);
      if (data.length>0)
      {
        setString(new String(data));
      }
    }
    catch (Exception ex)
    {
       ex.printStackTrace();         
    }
    // A store opened before a failure is closed too.
    try { store.closeRecordStore(); } catch (Exception ex) {}
    // Snapshot of the shown name, restored by BACK and compared by saveName.
    savedName=getString();
  }
  
  /**
   * Saves Player to record.
   */
  public void saveName()
  {
    if (savedName.equals(getString()))
    {
      return;
    }
    
    /* Clear */
    try
    {
      // Deleting and recreating the store gives the single record id 1 again, which loadName
      // reads; a missing store is ignored.
      RecordStore.deleteRecordStore(storeName);
    }
    catch (Exception ex) {}
    
    /* Save */
    RecordStore store=null;
    try
    {
      store= RecordStore.openRecordStore(storeName, true);    
      // Uses the platform default encoding, as new String(data) does in loadName.
      byte[] data=getString().getBytes();
      store.addRecord(data,0, data.length);
    }
    catch (Exception ex)
    {
       ex.printStackTrace();         
    } 
    try { store.closeRecordStore(); } catch (Exception ex) {}
  }
  
  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  public void run()
  {
    saveName();
  }

  /**
   * Sets up commands.
   * @throws Exception
   */
  private void init() throws Exception
  {
    addCommand(new Command(Localization.getLabel(LookupTable.labelCancel), Command.BACK, 1));
    addCommand(new Command(Localization.getLabel(LookupTable.labelOk), Command.OK, 1));
    loadName();
    setCommandListener(this);
  }
  
  /**
   * Starts a new game with the entered name, or restores the name and returns to the menu.
   */
  public void commandAction(Command c, Displayable s)
  {
    // Any command other than OK discards the edit and returns to the menu, abandoning the game in
    // progress.
    if (c.getCommandType() != Command.OK)
    {
      setString(savedName);
      YatchGame.leaveGame();


    }
    else
    {
      // An empty name is ignored and the box stays shown.
      if (!getString().equals(""))
      {
        // The accepted name is stored, then becomes the value a later BACK restores and
        // saveName compares with.
        saveName();
        savedName=getString();
        YatchGame.startNewGame(getString());
      }
    }
  }

}
//vi: set tw=80
