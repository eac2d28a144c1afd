package sc.nokiadev.ui.util;

import java.util.Vector;

import sc.nokiadev.ui.Ranker;

/**
 * A vector kept in rank order by the insertSorted method, that uses the Ranker of each element.
 *
 */
public class SortedVector extends Vector
{ 
  /**
   * Ranks the element and inserts it into the sorted vector.
   * @param _elt
   */
  public void insertSorted(Ranker _elt)
  {
    // Stays -1 when no existing element ranks the new one >= 0, which means append at the end.
    int index=-1;
    for (int i=0; i<elementCount; i++)
    {
      if (((Ranker)this.elementAt(i)).rank(_elt)>=0)
      {
        index=i;
        break;
      } 
    }
    
    if (index==-1)
    {
      super.addElement(_elt);
    }
    else
    {
      super.insertElementAt(_elt,index);
    }
  }
}
