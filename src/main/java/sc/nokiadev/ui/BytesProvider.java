package sc.nokiadev.ui;

/**
 * Provides its content as a byte array.
 */
public interface BytesProvider
{
  /**
   * Implementations return their content as raw bytes.
   */
  byte[] getBytes();
}
