package sc.nokiadev.ui;

/**
 * Getter/setter interface for buffer containing elements.
 */
public interface BufferAccessor
{
  /**
   * Text is exchanged as a StringBuffer; setText reports malformed text through the unchecked
   * IllegalArgumentException.
   */
  public StringBuffer getText();
  
  /**
   * Invalid format: Parsing errors.
   */
  public void setText(StringBuffer _text) throws IllegalArgumentException;

}
