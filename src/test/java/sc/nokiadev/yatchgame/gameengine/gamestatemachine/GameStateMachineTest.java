/*
 * Runs the turn state machine without any screen, feeding it inputs and checking the state it
 * reaches, the inputs it refuses, and the roll and selection counts that GameState keeps. Each
 * test starts from a fresh machine on InitalState with one RollDices already fed, so the first
 * roll is done. The counts are read through static members of GameState, and GameState.machine
 * must point at the machine under test.
 */
package sc.nokiadev.yatchgame.gameengine.gamestatemachine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import sc.nokiadev.yatchgame.gameengine.statemachine.Input;

/**
 * The turn rules, driven as GameController drives them: each transition is followed by enter().
 */
public class GameStateMachineTest
{
  private GameStateMachine machine;

  @Before
  public void newTurn() throws Exception
  {
    machine = new GameStateMachine(new InitalState());
    // Set before any input, because GameState code reaches the machine through this static field.
    GameState.machine = machine;
    feed(new RollDices());
  }

  private void feed(Input input) throws Exception
  {
    machine.transition(input);
    machine.getCurrent().enter();
  }

  private String state()
  {
    String name = machine.getCurrent().toString();
    // Strips the package so that states compare by simple class name; with no dot the whole string
    // is kept.
    return name.substring(name.lastIndexOf('.') + 1);
  }

  @Test
  public void threeRollsAtMost() throws Exception
  {
    assertEquals(1, GameState.getRollCount());
    feed(new SelectDice());
    feed(new RollDices());
    feed(new SelectDice());
    feed(new RollDices());
    assertEquals(3, GameState.getRollCount());
    // After the third roll neither selecting nor rolling is allowed; only scoring is left.
    assertFalse(machine.canTransition(new SelectDice()));
    assertFalse(machine.canTransition(new RollDices()));
    assertTrue(machine.canTransition(new ScorePoint()));
  }

  @Test
  public void rollingNeedsASelectedDie() throws Exception
  {
    assertFalse(machine.canTransition(new RollDices()));
    assertEquals("", ((GameState) machine.getCurrent()).getActionText(-6));
    Vector refused = new Vector();
    refused.addElement(new RollDices());
    try
    {
      // machine.feed takes an Enumeration of inputs and throws IllegalArgumentException for one it
      // cannot accept; the state is unchanged afterwards.
      machine.feed(refused.elements());
      fail();
    }
    catch (IllegalArgumentException expected)
    {
    }
    assertEquals("DiceRolled", state());
    feed(new SelectDice());
    feed(new SelectDice());
    feed(new DeSelectDice());
    assertEquals("DiceDeSelected", state());
    // Two selects and one deselect leave one die selected, so rolling is still allowed.
    assertTrue(machine.canTransition(new RollDices()));
    feed(new DeSelectDice());
    assertFalse(machine.canTransition(new RollDices()));
    feed(new SelectDice());
    assertEquals("DiceSelected", state());
    // The label counts the rolls made so far, here one.
    assertEquals("Roll #1", ((GameState) machine.getCurrent()).getActionText(-6));
    feed(new RollDices());
    assertEquals(2, GameState.getRollCount());
  }

  @Test
  public void scoreTakeBackAndEndTheTurn() throws Exception
  {
    feed(new SelectDice());
    feed(new RollDices());
    feed(new ScorePoint());
    assertEquals("ScoredPoint", state());
    assertEquals("Ok", ((GameState) machine.getCurrent()).getActionText(-6));
    assertEquals("Score", ((GameState) machine.getCurrent()).getActionText(-7));
    // Scoring again takes the score back and returns to DiceRolled without using up a roll.
    feed(new ScorePoint());
    assertEquals("DiceRolled", state());
    assertEquals(2, GameState.getRollCount());

    feed(new SelectDice());
    feed(new ScorePoint());
    // From ScoredPoint, RollDices acts as the Ok that ends the turn; the count is 0 until the next
    // turn's first roll.
    feed(new RollDices());
    assertEquals("TurnEnded", state());
    assertEquals(0, GameState.getRollCount());
    feed(new RollDices());
    assertEquals(1, GameState.getRollCount());
  }

  @Test
  public void savedStateRoundTripAndMalformedData() throws Exception
  {
    feed(new SelectDice());
    byte[] saved = machine.getBytes();
    GameStateMachine restored = new GameStateMachine(new InitalState());
    restored.restoreState(saved);
    assertEquals(machine.getCurrent().toString(), restored.getCurrent().toString());
    assertEquals(machine.getPrevious().toString(), restored.getPrevious().toString());
    assertEquals(1, GameState.getRollCount());
    // After the restore the static counts still read one roll and one selected die.
    assertEquals(1, GameState.selectedCount);
    try
    {
      // A known state name without the fields expected after it is refused with
      // IllegalArgumentException.
      restored.restoreState("DiceRolled\0x".getBytes());
      fail();
    }
    catch (IllegalArgumentException expected)
    {
    }
    try
    {
      restored.restoreState("NoSuchState\0a\0b\0c\0d".getBytes());
      fail();
    }
    catch (Exception expected)
    {
      // An unknown state name is reported by name, whatever fields follow it.
      assertEquals("NoSuchState not a valid Game State", expected.getMessage());
    }
    // Bytes from a machine that never moved restore with no previous state.
    restored.restoreState(new GameStateMachine(new InitalState()).getBytes());   // before any move
    assertNull(restored.getPrevious());
  }
}
