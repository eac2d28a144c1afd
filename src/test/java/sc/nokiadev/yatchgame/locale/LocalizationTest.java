/*
 * Checks that Localization.setLanguage rejects an id past English, and that a refused call leaves
 * the current language in place.
 */
package sc.nokiadev.yatchgame.locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LocalizationTest
{
  @Test
  public void setLanguageRefusesAnIdAboveEnglish()
  {
    Localization.setLanguage(Localization.LanguageIds.languageItalian);
    try
    {
      Localization.setLanguage((byte) (Localization.LanguageIds.languageEnglish + 1));
      fail();
    }
    catch (IllegalArgumentException expected)
    {
    }
    assertEquals("Nuova partita", Localization.getLabel(Localization.LookupTable.labelNewGame));
    // Ends on English so later tests in the same run see the English labels.
    Localization.setLanguage(Localization.LanguageIds.languageEnglish);
    assertEquals("New Game", Localization.getLabel(Localization.LookupTable.labelNewGame));
  }
}
