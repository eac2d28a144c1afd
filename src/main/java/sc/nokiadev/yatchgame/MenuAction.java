package sc.nokiadev.yatchgame;

/**
 * Menu element interpreter.
 * They have to be in same order as the items one.
 */
public final class MenuAction 
{
  /*
   * Constants.
   */
  public static final int NONE=-1;
  /**
   * Values are list indexes with the resume item shown; MainMenu adds 1 when it is hidden.
   */
  public static final int RESUME=0;
  public static final int START=RESUME+1;
  public static final int SCORES=START+1;
  public static final int HELP=SCORES+1;
  public static final int ABOUT=HELP+1;
  public static final int QUIT=ABOUT+1;

}
