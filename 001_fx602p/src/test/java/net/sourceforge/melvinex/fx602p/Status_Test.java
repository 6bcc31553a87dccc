/*
 * Checks what outlives a run and how the dialogs behave. Switching off saves the window position,
 * open panels, program, memories and display mode for the next start with the same home directory.
 * About shows its labels until OK is pressed, and Preferences changes the FA2 directory only
 * through OK. Dialogs are found by polling the open windows, since they may appear after the event
 * that opens them.
 */
package net.sourceforge.melvinex.fx602p;

import static net.sourceforge.melvinex.fx602p.Simulator.*;
import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class Status_Test {
    @After
    public void End() throws Exception {
        Close();
    }

    private static Dialog Dialog(String Name) throws Exception {
        // Polls up to 100 times at 50 ms, about five seconds, before giving up.
        for (int Try = 0; Try < 100; Try++) {
            for (Window Each : Window.getWindows()) {
                if (Each.isVisible() && Name.equals(Each.getName())) {
                    return (Dialog) Each;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog " + Name);
    }

    private static void Press(Dialog Shown, String Button_Name) throws Exception {
        Button Pressed = Find(Shown, Button_Name);
        // Sends the button's action event on the event thread, as a click would.
        On_EDT(() -> Pressed.dispatchEvent(new ActionEvent(Pressed, ActionEvent.ACTION_PERFORMED, "")));
    }

    @Test
    public void Switching_Off_Saves_What_The_Next_Start_Restores() throws Exception {
        Simulator First = new Simulator();
        Choose("Calculator_Frame", "Menu_Window_Program");
        On_EDT(() -> First.Main.Frame.setLocation(123, 45));
        // Writes P0 as 2*3=, stores 7 in M3 and selects MODE 7 4, which gives four fixed decimals.
        First.Type("o1p0" + "2*3=" + "o0" + "7m3" + "o74");
        // Switching off saves the status; Close then disposes this run's windows.
        Choose("Calculator_Frame", "Menu_Extras_Switch_On");
        Close();

        // A second run in the same home directory starts without status and reads what the first
        // run saved.
        Simulator Next = new Simulator(First.Home);
        assertEquals(123, Next.Main.Frame.getX());
        assertEquals(45, Next.Main.Frame.getY());
        assertTrue(Window("Program_Frame").isVisible());
        assertEquals("004 =", Items("Program_Frame", "Steps_List").get(4));
        // 7.0000 shows that the Fix 4 mode came back along with the memory.
        assertEquals("7.0000", Next.Main.Engine.Get_M(3));
    }

    @Test
    public void About_Shows_Name_And_Version_Until_Its_Button() throws Exception {
        new Simulator();
        Choose("Program_Frame", "Menu_Help_About");
        Dialog About = Dialog("About_Dialog");
        assertEquals("FX-602P Simulator", ((Label) Find(About, "Name_Label")).getText());
        assertEquals("Version 1.0", ((Label) Find(About, "Version_Label")).getText());
        Press(About, "OK_Button");
        assertFalse(About.isVisible());
    }

    @Test
    public void Preferences_OK_Sets_The_FA2_Directory_And_Cancel_Keeps_It() throws Exception {
        Simulator Run = new Simulator();
        File Other = Files.createTempDirectory("fa2").toFile();
        // the dialog is modal: File > Preferences is chosen without waiting for it to close
        MenuItem Preferences_Item = Item("Calculator_Frame", "Menu_File_Preferences");
        ActionEvent Choice = new ActionEvent(Preferences_Item, ActionEvent.ACTION_PERFORMED, "Preferences");
        EventQueue.invokeLater(() -> Preferences_Item.dispatchEvent(Choice));
        Dialog Preferences = Dialog("Preferences_Dialog");
        TextField Directory = Find(Preferences, "Home_Directory_Text");
        // The dialog opens showing the current home directory.
        assertEquals(Run.Home.getPath(), Directory.getText());
        On_EDT(() -> Directory.setText(Other.getPath()));
        Press(Preferences, "OK_Button");
        assertFalse(Preferences.isVisible());
        // A one-step program saved now lands in the directory chosen with OK.
        Run.Type("o1p01o0" + "s");
        assertTrue(new File(Other, "FX-602P-Program.txt").exists());

        EventQueue.invokeLater(() -> Preferences_Item.dispatchEvent(Choice));
        On_EDT(() -> Directory.setText(Run.Home.getPath()));
        // Cancel discards the typed path, so FA2 keeps the other directory.
        Press(Dialog("Preferences_Dialog"), "Cancel_Button");
        assertEquals(Other.getPath(), Run.Main.Engine.Get_FA2().Get_Home_Directroy());
    }
}
