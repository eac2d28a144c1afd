package sc.nokiadev.yatchgame;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import sc.nokiadev.ui.SelectionListener;
import sc.nokiadev.yatchgame.gameengine.GameController;
import sc.nokiadev.yatchgame.gameengine.ScoreResult;
import sc.nokiadev.yatchgame.gameengine.TextRecord;
import sc.nokiadev.yatchgame.locale.Localization;
import sc.nokiadev.yatchgame.locale.Localization.LookupTable;
import sc.nokiadev.yatchgame.screens.EndGameCanvas;
import sc.nokiadev.yatchgame.screens.HighScoreCanvas;

/**
 * YatchGame main class.
 *
 * Controller class - groups game logic and makes transitions between game screens.
 *
 */
public class YatchGame extends MIDlet implements SelectionListener
{
  /*
   * Defines.
   */
  public static YatchGame instance;

  /*
   * Class elements.
   */
  static MainMenu menu=null;
  /**
   * Static state is filled by the startApp timer task, so static methods see null until it has
   * run.
   */
  static GameController game=null;
  /**
   * Set from GameController.loadGame at start and passed to the first MainMenu.
   */
  static boolean resumable=false;
      
  /*
   * Instance elements.
   */
  PlayerInfoBox playerInfo=null;
  /**
   * Set by the first startApp; a later startApp is a resume after pauseApp.
   */
  Timer timer=null;

 
  /**
   * Registers the running instance.
   *
   */
  public YatchGame()
  {
    // Static methods reach the display through this reference; quit clears it.
    instance=this;
  }
  
  /**
   * Binds this midlet as the menu listener.
   *
   */
  final void bindMenu()
  {
    menu.setListener(this);
  }  
  
  /*(non-Javadoc)
   * @see javax.microedition.midlet.MIDlet#startApp()
   */
  public void startApp()
  {
    // A resume keeps the game in progress and the screen shown when paused.
    if (timer!=null)
    {
      return;
    }
    showSplash();
    // The splash stays up for 2000 ms; the setup below then runs on the timer thread, shows the
    // menu and ends the timer.
    timer = new Timer();
    timer.schedule(
          new TimerTask() 
          {

            public void run()
            {
    	      game = new GameController();          
    	      // A saved game, if any, is read back so the menu can offer Continue.
    	      try { resumable = game.loadGame(); } catch (Exception ex) { ex.printStackTrace(); }
	          // Language is detected before PlayerInfoBox and MainMenu are built, because their
	          // constructors read localized labels.
	          Localization.detectLanguage();
	          playerInfo= new PlayerInfoBox();
	          menu=new MainMenu(resumable);
	          // The menu must exist before binding, since bindMenu calls it directly.
	          bindMenu();
	          Display.getDisplay(instance).setCurrent(menu);              
	          timer.cancel();
            }        
          }, 2000
       );    
    
  }

  /**
   * Shows the splash screen.
   */
  public void showSplash()
  {
    SplashCanvas splash= new SplashCanvas();
    Display.getDisplay(this).setCurrent(splash);
  }

  /*(non-Javadoc)
   * @see javax.microedition.midlet.MIDlet#pauseApp()
   */
  public void pauseApp()
  {
  }

  /*(non-Javadoc)
   * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
   */
  public void destroyApp(boolean unconditional)
  {
    // There is no name box yet while the splash is up.
    if (playerInfo!=null)
    {
      playerInfo.saveName();
    }
  }
    
  public static void quit()
  {
    // destroyApp runs first so the name is saved before the MIDlet reports itself destroyed.
    instance.destroyApp(true);
    instance.notifyDestroyed();
    instance=null;
  }
 

  /**
   * Clears the game in progress and returns to the menu.
   */
  public static void leaveGame()
  {
    // Abandons the current game and rebuilds the menu without the resume item.
    game.gameInProgress=false;
    menu.setResumable(false);
    Display.getDisplay(instance).setCurrent(menu);
  }
  
  /**
   * Shows the menu screen.
   */
  public static void showMenu()
  {
    Display.getDisplay(instance).setCurrent(menu);
  }

  /**
   * Starts a new game for the given player.
   */
  public static void startNewGame(String _playerName)
  {
    game.startNewGame(new TextRecord(_playerName));    
  }

  /**
   * Resumes the game in progress.
   */
  public static void resumeGame()
  {
    game.resumeGame();
  }
  
  /**
   * Shows the high scores.
   */
  public static void showScores()
  {
    game.reset();
    // Game state is released and collection requested before the new screen is allocated.
    System.gc();
    Display.getDisplay(instance).setCurrent(new HighScoreCanvas());

  }
  
  public static void showResult(TextRecord _record, ScoreResult _result)
  {
    game.reset();
    System.gc();
    Display.getDisplay(instance).setCurrent(new EndGameCanvas(_record, _result));    
  }


  /**
   * Game action.
   * @param selection
   */
  public void select(int selection)
  {
    // Selections follow MenuAction; MainMenu has already shifted them when the resume item is
    // hidden.
    switch (selection)
    {
      // RESUME continues the current game through GameController.resumeGame.
      case(MenuAction.RESUME): resumeGame();break;
      // START shows the name box, whose OK starts a new game.
      case(MenuAction.START): Display.getDisplay(this).setCurrent(playerInfo);break;
      case(MenuAction.SCORES): Display.getDisplay(this).setCurrent(new HighScoreCanvas());break;
      case(MenuAction.HELP): Display.getDisplay(this).setCurrent(new InfoForm());break;
      case(MenuAction.ABOUT): 
      {
        Alert alert =new Alert(
            Localization.getLabel(LookupTable.labelAbout),
            "Yatch Game\nv1.01\n(c)2003 Example Studio\n\n"+Localization.getLabel(LookupTable.labelSendComment)+ " contact@studio.example",
            null,
            AlertType.INFO);
        Display.getDisplay(this).setCurrent(alert);     
      }
      break;
      case(MenuAction.QUIT): quit();break;
      default: break;      
    }    
  }
}
//vi: set tw=80
