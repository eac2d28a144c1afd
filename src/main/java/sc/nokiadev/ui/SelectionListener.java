package sc.nokiadev.ui;

/**
 * MainMenu passes MenuAction values here, and YatchGame switches on them.
 */
public interface SelectionListener
{
  /**
   * Method triggered on item selection.
   * @param index Selected element index.
   */
  public void select(int index);
}
