/*
 * Checks how TokenVector splits bytes or a string at a separator into a list of strings.
 */
package sc.nokiadev.ui.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TokenVectorTest
{
  @Test
  public void everyFieldOfTheGivenBytesOnly()
  {
    assertEquals(Arrays.asList(new String[] {"a", "b"}), new TokenVector("a,b,cc".getBytes(), 0, 3, ','));
    // A trailing separator closes the last field without adding an empty one.
    assertEquals(Arrays.asList(new String[] {"", "a", ""}), new TokenVector(",a,,", ','));
    // Empty input gives no fields at all.
    assertEquals(0, new TokenVector("", ',').size());
  }
}
