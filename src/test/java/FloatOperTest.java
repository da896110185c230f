/*
 * Runs the FloatOper MIDlet in a headless emulator with an in-memory record store and drives it as
 * a user would. Each test sets the term choice and text fields on the start form, presses a
 * command by its label and reads the screen then shown. Screens are read only after the display's
 * serial queue drains, so each check sees the result of the steps before it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;

public class FloatOperTest {

  private FloatOper midlet;
  private Form form;

  @Before
  public void start() throws Exception {
    System.setProperty("java.awt.headless", "true");
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "FloatOper"});
    midlet = (FloatOper) MIDletBridge.getCurrentMIDlet();
    form = (Form) current();
  }

  // what is shown once the host has handled all that came before
  private Displayable current() throws Exception {
    // The result of await is ignored: if the queued callback has not run within five seconds,
    // whatever screen is current is returned anyway.
    CountDownLatch handled = new CountDownLatch(1);
    Display.getDisplay(midlet).callSerially(handled::countDown);
    handled.await(5, TimeUnit.SECONDS);
    return Display.getDisplay(midlet).getCurrent();
  }

  private TextField field(int i) {
    // Form items 0 and 1 come before the fields, item 1 being the term choice, so field i is item
    // i + 2.
    return (TextField) form.get(i + 2);
  }

  // presses the command that the screen shows under this label
  private void press(String label) throws Exception {
    Displayable d = current();
    // getCommands is reached by reflection with setAccessible, and every command whose label
    // matches is passed to the MIDlet, not just the first.
    Method commands = Displayable.class.getDeclaredMethod("getCommands");
    commands.setAccessible(true);
    for (Object c : (Iterable<?>) commands.invoke(d)) {
      if (((Command) c).getLabel().equals(label)) midlet.commandAction((Command) c, d);
    }
  }

  // chooses the term, types the fields given and returns the answer
  private String decide(int term, String... a) throws Exception {
    ((ChoiceGroup) form.get(1)).setSelectedIndex(term, true);
    for (int i = 0; i < a.length; i++) field(i).setString(a[i]);
    press("Decision");
    return ((TextBox) current()).getString();
  }

  @Test
  public void startShowsTheForm() throws Exception {
    ChoiceGroup cg = (ChoiceGroup) form.get(1);
    String s = form.getTitle() + cg.getLabel();
    for (int i = 0; i < 4; i++) s += cg.getString(i) + field(i).getLabel() + field(i).getString();
    assertEquals("Решение пропорции? =a1a1=5a2a2=1a3a3=0a4a4=300000", s);
  }

  @Test
  public void decisionSolvesForTheChosenTerm() throws Exception {
    // These answers are expected when the start values 5, 1, 0 and 300000 are left untouched.
    String[] answers = {"a1=0", "a2=NaN", "a3=1500000", "a4=0"};
    for (int i = 0; i < 4; i++) {
      assertEquals(answers[i], decide(i));
      // Back brings the form back, so the next Decision press finds its command.
      press("Back");
    }
    assertEquals("a1=0", decide(0, "1", "", "2", "3"));
  }

  @Test
  public void backReturnsToTheForm() throws Exception {
    decide(2, "42");
    press("Back");
    assertEquals(form, current());
    assertEquals("42", field(0).getString());
  }

  @Test
  public void exitShowsTheLauncher() throws Exception {
    press("Exit");
    assertTrue(MIDletBridge.getCurrentMIDlet() instanceof Launcher);
  }

  @Test
  public void resumeKeepsTheEntries() throws Exception {
    field(0).setString("42");
    // Pausing and then starting must leave the same form and the typed text.
    MIDletBridge.getMIDletAccess(midlet).pauseApp();
    MIDletBridge.getMIDletAccess(midlet).startApp();
    assertEquals(form, current());
    assertEquals("42", field(0).getString());
  }

  @Test
  public void longAnswerIsCut() throws Exception {
    assertEquals("a1=0.00000000000000000000030000000300000",
        decide(0, "", ".0000001", ".0000003", "99999999"));
  }
}
