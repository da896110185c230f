/*
 * Runs a phone app that finds one unknown term of the proportion a1·a4 = a2·a3, where the user
 * enters the four terms and picks which one to compute. startApp builds the input form and the
 * result box once, and commandAction reads the fields, parses them with the Float type, and
 * combines the other three terms with Mul and Div. The result box and the input form share one
 * Display, and the Back and Decision commands switch between them.
 */
import java.io.IOException;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class FloatOper extends MIDlet implements CommandListener {

  private static final Command CMD_EXIT = new Command("Exit",Command.EXIT, 1);
  private static final Command CMD_DECISION = new Command("Decision",Command.OK, 1);
  private static final Command CMD_BACK = new Command("Back",Command.BACK, 1);
  private Display display;
  private Form mainForm;
  private Form answerForm;
  //поля для ввода данных
  private TextField tf1;
  private TextField tf2;
  private TextField tf3;
  private TextField tf4;
  private TextBox tb1;
  private ChoiceGroup cg;
  private String[] cgItems={"a1","a2","a3","a4"};
  
  private Float f1,f2,f3,f4,f5;

  //путь к иконке
  private String icon;
  /**
   * Starts true in the constructor and is cleared at the end of the first startApp, so a later
   * restart only shows mainForm and keeps the entered values.
   */
  private boolean firsttime;

  public FloatOper() {
    firsttime = true;
  }

  protected void startApp() {
    if (firsttime) {

      display = Display.getDisplay(this);
      mainForm = new Form("Решение пропорции");
      icon = "/img/prop1.png";

      // If the icon resource cannot be loaded, the IOException is ignored and the form is shown
      // without the image.
      try {
        Image image = Image.createImage(icon);
        mainForm.append(image);
      } catch (IOException io) {
      }
      f1 = new Float();
      f2 = new Float();
      f3 = new Float();
      f4 = new Float();
      // The popup's labels match the field labels, so the index that is picked names the unknown
      // term.
      cg=new ChoiceGroup("? =",ChoiceGroup.POPUP,cgItems,null);
      mainForm.append(cg);
      tf1 = new TextField("a1=", "5", 8, TextField.DECIMAL);
      tf2 = new TextField("a2=", "1", 8, TextField.DECIMAL);
      tf3 = new TextField("a3=", "0", 8, TextField.DECIMAL);
      tf4 = new TextField("a4=", "300000", 8, TextField.DECIMAL);
      mainForm.append(tf1);
      mainForm.append(tf2);
      mainForm.append(tf3);
      mainForm.append(tf4);

      mainForm.addCommand(CMD_EXIT);
      mainForm.addCommand(CMD_DECISION);
      mainForm.setCommandListener(this);
      f5= new Float();


      // Holds at most 40 characters, which is why the answer string is cut before it is set.
      tb1=new TextBox("Решение пропорции","0",40,TextField.ANY);
      tb1.addCommand(CMD_BACK);
      tb1.setCommandListener(this);
      firsttime = false;
    }
    display.setCurrent(mainForm);
  }

  protected void pauseApp() {}

  protected void destroyApp(boolean unconditional) {}

  public void commandAction(Command c, Displayable s) {
    if (c == CMD_DECISION){
      // An empty field becomes Float.ZERO instead of being parsed; a non-empty one is parsed in
      // base 10.
      f1 = tf1.getString().length()>0?Float.parse(tf1.getString(),10):Float.ZERO;
      f2 = tf2.getString().length()>0?Float.parse(tf2.getString(),10):Float.ZERO;
      f3 = tf3.getString().length()>0?Float.parse(tf3.getString(),10):Float.ZERO;
      f4 = tf4.getString().length()>0?Float.parse(tf4.getString(),10):Float.ZERO;
      f5=Float.ZERO;
      // A POPUP group has one selected index, so only one branch replaces the Float.ZERO default.
      // With the default values, choosing a1 evaluates f2.Mul(f3).Div(f4), that is 1, 0 and
      // 300000.
      if(cg.isSelected(0)) {
        f5=f2.Mul(f3).Div(f4);
      }
      if(cg.isSelected(1)) {
        f5=f1.Mul(f4).Div(f3);
      }
      if(cg.isSelected(2)) {
        f5=f1.Mul(f4).Div(f2);
      }
      if(cg.isSelected(3)) {
        f5=f2.Mul(f3).Div(f1);
      }
      
                      
      // The answer, label and "=" included, is cut to the 40 characters that tb1 holds.
      String answer = cg.getString(cg.getSelectedIndex())+"="+f5.toString();
      tb1.setString(answer.substring(0, Math.min(answer.length(), 40)));
      display.setCurrent(tb1);
    }

    // Back returns to the same mainForm object, so the fields keep what the user typed.
    if (c==CMD_BACK){
         display.setCurrent(mainForm);
      }
    if (c==CMD_EXIT) {
      destroyApp(false);
      notifyDestroyed();
    }

  }
}
