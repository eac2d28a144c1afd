/*
 * Looks up user-facing text by label id in the current language. Each language has an array of
 * labels indexed by the ids in LookupTable, and labelTables holds those arrays in the order of the
 * LanguageIds values, so getLabel is two array lookups. The language is static state shared by the
 * whole program; it starts as English and is changed by setLanguage directly or by detectLanguage
 * from the device locale.
 */
package sc.nokiadev.yatchgame.locale;

public class Localization {

    /**
     * Each id is a position in italianLabels and englishLabels. The ids are not declared in
     * numeric order, but both arrays must keep every id at the same position, and a new label
     * needs an entry in every array.
     */
    public static final class LookupTable {
    	public static final short labelOk = 4; 
    	public static final short labelCancel = 6;
    	public static final short labelMenu = 26;
    	public static final short labelAbout = 28;
    	public static final short labelRules = 31;
    	
        public static final short labelContinue = 0;
        public static final short labelNewGame = 1;
        public static final short labelHighScores = 2;
        public static final short labelQuit = 3;
        public static final short labelPlayerName = 5;
        public static final short labelOnes = 7;
        public static final short labelTwos = 8;
        public static final short labelThrees = 9;
        public static final short labelFours = 10;
        public static final short labelFives = 11;
        public static final short labelSixes = 12;
        public static final short labelBonus = 13;
        public static final short labelThreeOfAKind = 14;
        public static final short labelFourOfAKind = 15;
        public static final short labelFullHouse = 16;
        public static final short labelSmallStraight = 17;
        public static final short labelLargeStraight = 18;
        public static final short labelChance = 19;
        public static final short labelYahtzee = 20;
        public static final short labelTotal = 21;
		public static final short labelRoll = 22;
		public static final short labelScore = 23;
		public static final short labelGameOver = 24;
		public static final short labelNewHighScore = 25;
		public static final short labelNoHighScores = 27;
		public static final short labelSendComment = 29;
		/**
		 * Index 30 holds each language's long rules text rather than a short caption.
		 */
		public static final short labelRulesText = 30;
    }
    
    /**
     * Each id is also that language's row in labelTables and its position in languageCodes.
     */
    public static final class LanguageIds {
    	/**
    	 * setLanguage uses this as the highest id it accepts.
    	 */
    	protected static final byte protectedLanguageEnglish = 1;
    	
    	public static final byte languageItalian = 0;
    	public static final byte languageEnglish = protectedLanguageEnglish;
    }
    
    /**
     * English is the starting language and the fallback when detectLanguage finds no match.
     */
    private static byte defaultLanguage = LanguageIds.languageEnglish;
    /**
     * Changing this affects every later getLabel call across the program.
     */
    private static byte currentLanguage = defaultLanguage;
    
    /**
     * Shown through getLabel with labelRulesText; the numbers it quotes, 63 and 35 for the bonus
     * and 25, 30, 40 and 50 for the fixed scores, match the constants in Scoring.
     */
    private static String rulesEnglish =
    	"The Game\n\n"+
    	"The game consists of 13 rounds. In each round, you roll the dice and then score the roll in " +
    	"one of 13 categories. You must score once in each category. The score is determined by " +
    	"a different rule for each category; see the section on Scoring below.\n" +
    	"The object of the game is to maximize your total score.\n\n"+
    	"\nRolling Dice and Score selection\n\n"+
    	"\nYou have five dice which you can roll. You can roll the dice a " +
    	"total of three times -- the initial roll (in which you must roll all the dice), " +
    	"plus two re-rolls of any or all dice. After rolling three times, you must score the roll.\n" +
    	"Once you've scored the roll, you roll all the dice again and repeat the process. " +
    	"You continue until all 13 categories have been filled, at which time the game is over.\n"+
    	"\n" +
    	"Move you cursor with right-left direction buttons and select the dices to keep for the next roll with the 2 button, then select Roll.\n" +
    	"When you want (or must!) score you select the desired (not already selected) score with up-down buttons then use the " +
    	"Score button.\n\n"+
    	"Game end\n\n"+
    	"The game ends once all 13 categories have been scored.\n"+
    	"\n"+
    	"Scoring\n\n"+
    	"The score card is divided into an upper section and a lower section.  Scoring combinations are as follows:\n\n"+
    	"Upper Section What to Score\n"+
    	"Aces (Ones) Total of Aces only\n"+
    	"Twos Total of Twos only\n"+
    	"Threes Total of Threes only\n"+
    	"Fours Total of Fours only\n"+
    	"Fives Total of Fives only\n"+
    	"Sixes Total of Sixes only\n"+
    	"\n\n"+
    	"Your goal in the upper section is to score a total of at least 63 points to earn\n"+
    	"a 35 point bonus.\n"+
    	"\n"+
    	"Lower Section What to Score\n"+
    	"3 of a Kind Total of all 5 dice\n"+
    	"4 of a Kind Total of all 5 dice\n"+
    	"Full House 25 points\n"+
    	"Small Straight 30 points\n"+
    	"Large Straight 40 points\n"+
    	"Yahtzee\n"+
    	"(5 of a Kind) 50 points\n"+
    	"Chance Total of all 5 dice";
    
    /**
     * The Italian counterpart of rulesEnglish, placed at the same index 30 in italianLabels.
     */
    private static String rulesItalian = 
		"Gioco\n\n" +
    	"Il gioco consiste in 13 round." +
		" In ogni round vanno lanciati i dadi e va segnato il risultato in uno dei puteggi validi." +
		" Il punteggio è determinato come indicato in Punteggi.\n" +
		"Lo scopo del gioco è realizzare il massimo del punteggio.\n" + 
		"\n\n" +
		"Lancio dei dadi e selezione dei punteggi\n\n" +
		"\n" +
		"Sono a disposizione cinque dadi da lanciare per un massimo di tre volte -- il lancio iniziale di tutti i dadi più altri due in cui si può selezionare quelli da tenere. Al terzo lancio deve essere selezionato un punteggio.\n" +
		"Selezionato un punteggio il gioco continua con un nuovo lancio di tutti i dadi fino a quando tutti i 13 punteggi" +
		"sono stati selezionati.\n" +
		"Selezionare i dadi da mantenere spostando il cursore con i tasti di direzione destra-sinista e il tasto 2 per confermare.\n" +
		"Per selezionare un punteggio spostare il cursore con i tasti di direzione alto-basso e quindi premere Punti e poi Ok.\n" +
		"\n" +
		"Fine del Gioco\n\n" +
		"Il gioco termina quando sono stati selezionati tutti e 13 i punteggi disponibili.\n" +
		"\n" +
		"Punteggi\n\n" +
		"I punteggi sono divisi in superiori e inferiori.\n" +
		"Superiori\n" +
		"Uno: Totale solo dei dadi ad uno\n" +
		"Due: Totale solo dei dadi a due\n" +
		"Tre: Totale solo dei dadi a tre\n" +
		"Quattro: Totale solo dei dadi a quattro\n" +
		"Cinque: Totale solo dei dadi a cinque\n" +
		"Sei: Totale solo dei dadi a Sei\n" +
		"\nL'obiettivo dei puteggi della parte superiore è ottenere 63 per avere un bonus di 35.\n\n" +
		"Inferiori\n" +
		"Tris: totale dei 5 dadi\n" +
		"Poker: totale dei 5 dadi\n" +
		"Full: (2 dai uguali e 3 dadi uguali) 25 punti\n" +
		"Minore: (scala) 30 punti\n" +
		"Maggiore: (scala) 40 punti\n" +
		"Yahtzee: (5 dadi uguali) 50 punti\n" +
		"Chanche: qualsiasi combinazione, somma dei dadi.";
    
    /**
     * The order must match labelTables, because detectLanguage uses a code's position as the
     * language id.
     */
    private static String[] languageCodes = 
    	{ "it", "en" };

    /**
     * The comment row above each line gives the label id of each entry; there are 32 entries, ids
     * 0 to 31.
     */
    private static String[] italianLabels =
    //  0           1              2              3           4     
    	{ "Continua", "Nuova partita", "Record","Esci", "Ok", 
    // 5              6          7      8      9       10       11
    	  "Nome giocatore", "Annulla", "Uno", "Due", "Tre", "Quattro", "Cinque",
    //12     13     14     15      16      17     18      19       20
    	  "Sei", "Bonus", "Tris", "Poker", "Full", "Minore", "Maggiore", "Chance", "Yatch",
    //21    22       23    24           25              26      27                 28                           29                             30               31
      	  "Totale","Lancia","Punti","Fine Partita", "Nuovo Record!", "Menu", "Nessun record", "Informazioni", "Inviare commenti e suggerimenti a", rulesItalian, "Istruzioni"};
    
    private static String[] englishLabels =
        //  0           1              2              3                4
        	{ "Continue","New Game","High Scores",  "Quit", "Ok", 
        // 5              6          7      8      9       10       11
        	  "Player Name", "Cancel", "Ones", "Twos", "Threes", "Fours", "Fives",
        //12     13     14           15            16      17     18      19       20
        	  "Sixes", "Bonus", "3 of a Kind", "4 of a Kind", "Full House", "Small", 
        	  "Large", "Chance", "Yahtzee",
        //21    22      23    24         25                 26       27             28            29                              30            31
          	  "Total","Roll","Score","Game Over", "New High Score!", "Menu", "No High Scores", "About", "Send any comment to", rulesEnglish, "Rules" };
    
    /**
     * Row 0 is Italian and row 1 is English, matching LanguageIds.
     */
    private static String[][] labelTables =
    	{ italianLabels, englishLabels };

    /**
     * There is no range check: an id outside 0 to 31 throws ArrayIndexOutOfBoundsException.
     */
    public static String getLabel(int labelId) {
        return labelTables[currentLanguage][labelId];
    }
    
    /**
     * Ids above protectedLanguageEnglish are rejected with IllegalArgumentException; otherwise the
     * id becomes current for every later getLabel call.
     */
    public static void setLanguage(byte language) throws IllegalArgumentException {
    	if (language > LanguageIds.protectedLanguageEnglish) {
    		throw new IllegalArgumentException("currentLanguage");
    	}
    	
    	currentLanguage = language;
    }
    
    public static boolean detectLanguage() {
    	boolean found = false;
  
    	// A locale matches only when the property equals a code exactly, so a value with a region
    	// part such as en-US, or a missing property, falls back to the default language.
    	String microeditionLocale = System.getProperty("microedition.locale");
    	
    	for (byte idx = 0; idx < Localization.languageCodes.length; idx++) {
    		if (languageCodes[idx].equals(microeditionLocale)) {
    			found = true;
    			// The loop index serves as the language id because languageCodes follows the order
    			// of labelTables.
    			currentLanguage = idx;
    			
    			break;
    		}
    	}
    	
    	if (!found) currentLanguage = defaultLanguage;
 
    	// Returns whether the device locale matched, so a caller can tell a detected language from
    	// the fallback.
    	return found;
    }
}
