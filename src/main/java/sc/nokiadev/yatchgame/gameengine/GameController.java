/*
 * Drives one game of dice on the phone screen. It builds the dice row, score card and status bar
 * once, turns key presses into inputs for a shared game state machine, and keeps the canvases in
 * step with the state the machine reaches. Keys reach onKey only after startNewGame or resumeGame,
 * because showCanvas is where this controller becomes the key handler. The machine is published
 * through a static field on GameState, so the states and this controller share one instance.
 * saveGame and loadGame write and read four records in a fixed order: state machine, player name,
 * dice, score card.
 */
package sc.nokiadev.yatchgame.gameengine;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import sc.nokiadev.ui.Color;
import sc.nokiadev.ui.KeyHandler;
import sc.nokiadev.ui.Point;
import sc.nokiadev.ui.Size;
import sc.nokiadev.ui.TextLabel;
import sc.nokiadev.ui.TextScreen;
import sc.nokiadev.yatchgame.YatchGame;
import sc.nokiadev.yatchgame.gameengine.statemachine.Input;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.DeSelectDice;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.GameState;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.GameStateMachine;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.InitalState;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.RollDices;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.ScorePoint;
import sc.nokiadev.yatchgame.gameengine.gamestatemachine.SelectDice;
import sc.nokiadev.yatchgame.screens.DicesCanvas;
import sc.nokiadev.yatchgame.screens.Die;
import sc.nokiadev.yatchgame.screens.EndGameCanvas;
import sc.nokiadev.yatchgame.screens.PlaceholderCanvas;
import sc.nokiadev.yatchgame.screens.ScoreCardCanvas;

public class GameController implements KeyHandler {

    /**
     * Set by startNewGame or read back by loadGame; it goes with the final score to the result
     * screen and is saved as record 2.
     */
    private TextRecord playerName = null;
    private GameStateMachine stateMachine = null;

    /**
     * Built when the field is initialised so initCanvases can size the child canvases from its
     * width and height; showCanvas replaces it with a fresh canvas that holds the children.
     */
    private PlaceholderCanvas mainCanvas = new PlaceholderCanvas("MainCanvas");
    private DicesCanvas diceCanvas = null;
    private TextScreen statusBar = null;
    private ScoreCardCanvas scoreCanvas = null;
    private EndGameCanvas overlayCanvas = null;

    /**
     * True from startNewGame or resumeGame until reset; saveGame writes records only while it is
     * true.
     */
    public boolean gameInProgress = false;
    
    /**
     * One store name, shared by saveGame and loadGame.
     */
    private static final String saveStoreName = "YGSave.dat";

    public GameController() {
        initCanvases();
    }
    
    /**
     * Clears the player and canvas references and marks that no game is running; the state machine
     * and the child canvases are kept for the next startNewGame.
     */
    public void reset() {
    	playerName = null;
    	mainCanvas = null;
    	overlayCanvas = null;
    	gameInProgress = false;
    }

    private void initCanvases() {
        // create the canvases
        
        try {
            // The machine starts in InitalState; storing it in GameState.machine lets every state
            // reach this same instance.
            stateMachine = new GameStateMachine(new InitalState());
            GameState.machine = stateMachine;
        }
        catch (Exception e) {
        	// Nothing else can work without a state machine, so the app quits instead of building
        	// canvases.
        	e.printStackTrace();
        	YatchGame.quit();
        	
        	return;
        }
        
        // Dice row: full width, 35 pixels high, at the top-left corner.
        diceCanvas = new DicesCanvas(new Point(0, 0), new Size(mainCanvas
            .getWidth(), 35));
        // An initial roll, so the dice have values before any game starts.
        diceCanvas.applyRoll(generateDice(), true);

        Die.loadImages();

        // Status bar: 15 pixels high along the bottom edge of the main canvas.
        statusBar = new TextScreen("StatusBar", new Point(0,
            mainCanvas.getHeight() - 15), new Size(mainCanvas.getWidth(), 15));
        statusBar.setBackground(new Color(0, 0, 255));
        // Labels are keyed by the soft key codes -6 and -7, so updateStatusBar can fill each one
        // with the action the current state gives for that key.
        statusBar.labels.put(new Integer(-6), new TextLabel(Graphics.LEFT));
        statusBar.labels.put(new Integer(-7), new TextLabel(Graphics.RIGHT));

        // The score card sits 5 pixels below the dice and fills the space down to the status bar;
        // on a 208-pixel-high canvas its height is (208 - 5) - (35 + 15) = 153.
        scoreCanvas = new ScoreCardCanvas("ScoreCanvas", new Point(0,
            diceCanvas.size.height + 5),
            new Size(
                mainCanvas.getWidth(),
                    (mainCanvas.getHeight() - 5) - (diceCanvas.size.height + statusBar.size.height)),
            new Size(0, 17));
        scoreCanvas.setBackground(new Color(0, 0, 0));
    }

    private void showCanvas() {
        // A new main canvas each time, so it is rebuilt with the same three children even after
        // reset has cleared the reference.
        mainCanvas = new PlaceholderCanvas("MainCanvas"); 
        
        mainCanvas.addChild(diceCanvas);
        mainCanvas.addChild(statusBar);
        mainCanvas.addChild(scoreCanvas);
        // From here on, key presses arrive in onKey.
        mainCanvas.setKeyHandler(this);

        // Forces a full redraw once the canvas is shown.
        mainCanvas.markDirty(); 

        Display.getDisplay(YatchGame.instance).setCurrent(mainCanvas);
    }
    
    private byte[] generateDice() {
        Random r = new Random();
        // The starting values are all overwritten by the loop; the literal only fixes the length
        // at five.
        byte[] dices = { 2, 1, 3, 5, 4 };

        for (int i = 0; i < 5; i++) {
            int n = 0;

            // Each die is drawn again until it is 1 to 6: Math.abs(nextInt() % 7) lies in 0..6, so
            // only 0 is retried. For example, a draw of -15 gives -15 % 7 = -1, whose absolute
            // value is 1.
            do {
                // Reseeds from the generator's own next value before every draw.
                r.setSeed(r.nextInt());
                n = Math.abs(r.nextInt() % 7);

            } while (n > 6 || n < 1);

            dices[i] = (byte) n;
        }

        return dices;
    }

    /**
     * Starts a fresh game. It resets the machine and enters its first state, then moves to
     * RollDices and enters it so the status bar shows roll actions; any failure here quits the
     * app. After that it rolls all dice with no holds, clears the score card and shows the main
     * canvas.
     */
    public void startNewGame(TextRecord playerName) {
        this.playerName = playerName;
        
        try {
        	stateMachine.reset();
        	stateMachine.getCurrent().enter();
        	
        	stateMachine.transition(new RollDices());
        	stateMachine.getCurrent().enter();
        }
        catch (Exception e) {
        	e.printStackTrace();
        	YatchGame.quit();
        	
        	return;
        }
        
        diceCanvas.applyRoll(generateDice(), true);
        diceCanvas.clearHolds();

        updateStatusBar();

        scoreCanvas.reset();

        showCanvas();
        
        gameInProgress = true;
    }

    /**
     * Shows the canvases and the current state's actions without changing dice, scores or the
     * state machine.
     */
    public void resumeGame() {
        showCanvas();
        updateStatusBar();
        
        gameInProgress = true;
    }

    /**
     * Reads both soft key captions from the current state, so it must run after each transition to
     * keep them right.
     */
    private void updateStatusBar() {
        TextLabel tl = (TextLabel) statusBar.labels.get(new Integer(-6));
        tl.text = ((GameState) stateMachine.getCurrent())
            .getActionText(-6); // Roll
        tl = (TextLabel) statusBar.labels.get(new Integer(-7));
        tl.text = ((GameState) stateMachine.getCurrent())
            .getActionText(-7); // scoreAction
        statusBar.markDirty();
    }

    /**
     * -6 and -7 are the left and right soft keys; -1 to -4 are up, down, left and right.
     */
    public void onKey(int keyCode) {
        // Stays null for keys that only move a cursor or act directly; a non-null input is fed to
        // the state machine after the switch.
        Input input = null;

        try {
            switch (keyCode) {
                case -7: 
                	// Scoring acts only on an open row of the score card.
                	if (scoreCanvas.getState() == ScoreCardCanvas.ItemState.OPEN)
                	{
                		// A ScorePoint input is sent only when the row can be selected, but the
                		// score itself is written whenever the machine accepts ScorePoint from its
                		// current state.
                		if (scoreCanvas.canSelect()) {
                			input = new ScorePoint();
                		} 
                	
                		if (stateMachine.canTransition(new ScorePoint())) {
                			// Scores the current dice in the category of the highlighted row; for
                			// example, dice 2,2,5,5,5 in the full house row give 25.
                			scoreCanvas.assignScore(Scoring.scoreCategory(
                					diceCanvas.getValues(), scoreCanvas.getValue()));
                		}
                	}
                	
                    break;
                case -6: 
                    input = new RollDices();
                    
                    // Rolls only when the current state accepts RollDices; holds are cleared and
                    // scored rows locked before the transition that follows the switch.
                    if (stateMachine.canTransition(input)) { 
                        diceCanvas.applyRoll(generateDice(), ((GameState) stateMachine
                                .getCurrent()).isScoringState());
                        diceCanvas.clearHolds();
                        scoreCanvas.lockScored();
                    }
                    
                    break;
                // Left and right move the dice cursor; up and down move the score card cursor.
                case -4: diceCanvas.adjust(1); break;
                case -3: diceCanvas.adjust(-1); break;
                case -2: scoreCanvas.adjust(1); break;
                case -1: scoreCanvas.adjust(-1); break;
                case Canvas.KEY_NUM8: 
                    // Prints the current state and roll count to the console without changing the
                    // game.
                    System.out.println("Stato: "+stateMachine.getCurrent().toString());
                    System.out.println("Roll "+ Integer.toString(GameState.getRollCount()));
                    break;
                case Canvas.KEY_STAR: YatchGame.leaveGame(); break;
                case Canvas.KEY_POUND: {
                	// Ends the game at once with the score so far, skipping the transition and
                	// repaint below.
                	ScoreResult result = scoreCanvas.computeScore();
                	
                	YatchGame.showResult(playerName, result);
                	
                	return; // no need to proceed further
                }
                    
                case Canvas.KEY_NUM2: 
                    input = new SelectDice();
                    
                    // Toggles the hold on the die under the cursor, then sends SelectDice if that
                    // die is now held or DeSelectDice if it was released; the check beforehand
                    // uses SelectDice in both cases.
                    if (stateMachine.canTransition(input)) {
                        diceCanvas.toggleHold(diceCanvas.getValue());
                        
                        if (diceCanvas.isHeld(diceCanvas.getValue())) {
                            input = new SelectDice();
                        }
                        else {
                            input = new DeSelectDice();
                        }
                    }
                    
                    break;
                case Canvas.KEY_NUM0: {
                    // A save error shows an error alert with the exception message; in either case
                    // the alert replaces the game screen and the method returns without a repaint.
                    try {    saveGame(); }
                    catch (Exception e) { 
                    	Alert al = new Alert("Er", e.getMessage(), null, AlertType.ERROR);
                    	al.setTimeout(Alert.FOREVER);
                        Display.getDisplay(YatchGame.instance).setCurrent(al) ;
                        return;
                    }
                    
                	Alert al = new Alert("Ok", "ok", null, AlertType.CONFIRMATION);
                	al.setTimeout(Alert.FOREVER);
                	Display.getDisplay(YatchGame.instance).setCurrent(al) ;
                    return;
                }  
            }
            
            if (input != null) {
                // Each transition is followed by enter() on the new state, the same pairing used
                // in startNewGame.
                stateMachine.transition(input); 
                stateMachine.getCurrent().enter();
                
                // At a turn end the game is over if the score card has no empty row; otherwise the
                // machine moves straight on to RollDices for the next turn.
                if (stateMachine.getCurrent().toString().endsWith("TurnEnded")) {
                    if (!scoreCanvas.hasEmpty()) {
                    	ScoreResult result = scoreCanvas.computeScore();
                    	
                    	YatchGame.showResult(playerName, result);
                    	
                    	return;
                    }
                    else {
                         stateMachine.transition(new RollDices());
                         stateMachine.getCurrent().enter();
                    }
                }
                
                updateStatusBar();
            }

            // Repaints after every key, including keys that changed nothing.
            mainCanvas.repaint();
        }
        catch (Exception e) {
            // Errors from a key are printed and dropped so the game keeps running.
            e.printStackTrace();
        }
    }
    
    /**
     * Replaces any earlier save. The old store is deleted first, so the new records get ids 1 to
     * 4, which are the ids loadGame reads. When no game is running, the old save is still deleted
     * and nothing is written.
     */
    public void saveGame() throws Exception
    {
        try {
        	RecordStore.deleteRecordStore(saveStoreName);
        }
        catch (RecordStoreNotFoundException r) {
        	// ignore
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        
    	// saving : 
    	// 
    	// 1. the state machine
    	// 2. player name
    	// 3. dices
    	// 4. score card
        if (gameInProgress) {
            RecordStore rs = null;
            try {    		
	        	rs = RecordStore.openRecordStore(saveStoreName, true);
	        	
	        	byte[] buf = stateMachine.getBytes();
	    		// The order of these adds sets record ids 1 to 4; loadGame depends on this order.
	    		rs.addRecord(buf, 0, buf.length);
	    		buf = playerName.getBytes();
	    		rs.addRecord(buf, 0, buf.length);
	    		buf = diceCanvas.getBytes();
	    		rs.addRecord(buf, 0, buf.length);
	    		buf = scoreCanvas.saveState();
	    		rs.addRecord(buf, 0, buf.length);
            }
        	finally {
        		// Closed on failure too, so the next save can delete the store.
        		if (rs != null) rs.closeRecordStore();
        	}
        }
    }
    
    /**
     * Restores the state machine, player name, dice and score card from records 1 to 4 and returns
     * true. It returns false, with nothing changed, when no save exists. If a later step fails,
     * the parts already restored stay restored and the exception propagates.
     */
    public boolean loadGame() throws Exception
    {
    	boolean result = false;
    	RecordStore rs = null;
    	
        try {    		
        	rs = RecordStore.openRecordStore(saveStoreName, false);
        	
        	stateMachine.restoreState(rs.getRecord(1));
        	playerName = (TextRecord) TextRecord.fromBytes(rs.getRecord(2));
        	diceCanvas.restoreState(rs.getRecord(3));
        	scoreCanvas.restoreState(rs.getRecord(4));
        	
        	result = true;
        }
    	catch (RecordStoreNotFoundException e) { 
    		// we ignore it
    	}
    	finally {
    		if (rs != null) rs.closeRecordStore();
    	}
    	
    	return result;
    }
}
