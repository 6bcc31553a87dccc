/*
 * Starts the simulator and checks the main window's title, menus, canvas and display. It also
 * checks that Edit > Copy in each of the six windows puts a notice on the system clipboard, and
 * that iconifying the main window hides an open panel until it is restored. Each test makes its
 * own Simulator, and the tear-down disposes every window.
 */
package net.sourceforge.melvinex.fx602p;

import static net.sourceforge.melvinex.fx602p.Simulator.*;
import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.WindowEvent;

import org.junit.After;
import org.junit.Test;

public class Start_Test {
    @After
    public void End() throws Exception {
        Close();
    }

    @Test
    public void Start_Shows_The_Main_Window_With_Canvas_And_Menus() throws Exception {
        Simulator Run = new Simulator();
        Frame Main_Window = Window("Calculator_Frame");
        MenuBar Bar = Main_Window.getMenuBar();
        String Menus = "";

        // Each label is followed by one space, so the expected string ends with a space.
        for (int Index = 0; Index < Bar.getMenuCount(); Index++) {
            Menus += Bar.getMenu(Index).getLabel() + " ";
        }
        assertTrue(Main_Window.isVisible());
        assertEquals("Simulator - FX-602P", Main_Window.getTitle());
        assertEquals("File Edit Extras Window Help ", Menus);
        // The canvas found by name must be the very object the frame returns.
        assertSame(Run.Main.Frame.Get_Canvas(), Find(Main_Window, "Canvas"));
        assertEquals("0", Run.Display());
    }

    @Test
    public void Copy_Puts_The_Notice_On_The_Clipboard_In_Every_Window() throws Exception {
        new Simulator();
        for (String Window : new String[] { "Calculator_Frame", "Memory_Frame", "Printer_Frame", "Program_Frame",
                "Register_Frame", "Status_Frame" }) {
            // The clipboard is emptied before each choice so that every window's copy is checked
            // on its own.
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(""), null);
            Choose(Window, "Menu_Edit_Copy");
            String Text = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            assertTrue(Window, Text.startsWith("Clipboard not available for FX-601P Demo."));
        }
    }

    @Test
    public void Minimize_Hides_The_Panels_And_Restoring_Shows_Them() throws Exception {
        new Simulator();
        Frame Main_Window = Window("Calculator_Frame");
        Choose("Calculator_Frame", "Menu_File_Register");
        assertTrue(Window("Register_Frame").isVisible());

        // Minimize chosen from a panel iconifies the main window.
        Choose("Register_Frame", "Menu_Window_Minimize");
        assertEquals(Frame.ICONIFIED, Main_Window.getExtendedState());
        // without a window manager under Xvfb nobody reports the change of state: report it here
        On_EDT(() -> Main_Window.dispatchEvent(new WindowEvent(Main_Window, WindowEvent.WINDOW_ICONIFIED)));
        assertFalse(Window("Register_Frame").isVisible());

        // On deiconifying, the hidden panel is shown again.
        On_EDT(() -> Main_Window.dispatchEvent(new WindowEvent(Main_Window, WindowEvent.WINDOW_DEICONIFIED)));
        assertTrue(Window("Register_Frame").isVisible());
    }
}
