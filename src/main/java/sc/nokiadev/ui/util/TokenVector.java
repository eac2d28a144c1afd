package sc.nokiadev.ui.util;

import java.util.Vector;

/**
 * Implements a vector that holds character separated strings.
 *
 */
public class TokenVector extends Vector
{
  /**
   * Splits the text into p-String Vector.
   * @param _text
   * @param _separator
   */
  public TokenVector(String _text, char _separator)
  {
    split(_text, _separator);
  }
  
  /**
   * Splits the text into p-String Vector.
   * @param _text
   * @param _separator
   */
  public TokenVector(byte[] _text, char _separator)
  {
    split(new String(_text), _separator);
  }
  
  /**
   * Splits the text into p-String Vector.
   * @param _text
   * @param _separator
   */
  public TokenVector(byte[] _text,int offset, int length, char _separator)
  {
    // The copy takes length bytes starting at offset.
    byte[] text= new byte[length];
    System.arraycopy(_text,offset,text,0,length);
    
    split(new String(text), _separator);
  }
  

  /**
   * Loads the stack with the tokens.
   */
  private void split(String _data, char _separator)
  {
    int start=0;
    int last;
    // A separator is appended if missing so the last token is terminated; e.g. "a,b" becomes
    // "a,b," and yields "a" and "b". An empty text yields no token.
    if (_data.length()>0 && _data.charAt(_data.length()-1)!=_separator)
    {
      _data=_data+_separator;
    }
    
    while ((last=_data.indexOf(_separator,start))>=0)
    {
      addElement(_data.substring(start, last));
      start=last+1;
    }
  }
  
  
  /**
   * Returns the token in a position (0 is the first).
   * @return
   */
  public String getToken(int idx)
  {
    // Throws ArrayIndexOutOfBoundsException for idx outside 0..size()-1.
    return (String)elementAt(idx);
  }
  
}
//vi: set tw=80
