/*
 * Opens the memory and printer panels from the main window's menu and checks that their lists
 * follow the engine. It also checks that closing, toggling, clearing and resetting from other
 * windows keep every menu's check state and the lists in step.
 */
package net.sourceforge.melvinex.fx602p;

import static net.sourceforge.melvinex.fx602p.Simulator.*;
import static org.junit.Assert.*;

import java.awt.CheckboxMenuItem;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Panels_Test {
    private Simulator Run;

    @Before
    public void Start() throws Exception {
        Run = new Simulator();
    }

    @After
    public void End() throws Exception {
        Close();
    }

    @Test
    public void Memory_Panel_Lists_The_Memories_And_Closes() throws Exception {
        Choose("Calculator_Frame", "Menu_Window_Memory");
        Frame Memory = Window("Memory_Frame");
        assertTrue(Memory.isVisible());
        Run.Type("12m3");
        assertEquals("M3: 12", Items("Memory_Frame", "M_Register_List").get(3));

        // A window-closing event hides the panel and unchecks Memory in the other windows' menus.
        On_EDT(() -> Memory.dispatchEvent(new WindowEvent(Memory, WindowEvent.WINDOW_CLOSING)));
        assertFalse(Memory.isVisible());
        assertFalse(((CheckboxMenuItem) Item("Register_Frame", "Menu_Window_Memory")).getState());
        assertFalse(((CheckboxMenuItem) Item("Calculator_Frame", "Menu_Window_Memory")).getState());

        // The menu item toggles: the first choice shows the panel again and the second hides it.
        Choose("Calculator_Frame", "Menu_Window_Memory");
        assertTrue(Memory.isVisible());
        Choose("Calculator_Frame", "Menu_Window_Memory");
        assertFalse(Memory.isVisible());
    }

    @Test
    public void Printer_Panel_Shows_The_Printout_Until_Cleared() throws Exception {
        Choose("Calculator_Frame", "Menu_Window_Printer");
        assertTrue(Window("Printer_Frame").isVisible());
        // Each = prints its result as one line.
        Run.Type("2+2=" + "3*3=");
        assertEquals(Arrays.asList("4", "9"), Items("Printer_Frame", "Printout_List"));
        // The printout list empties even though it is cleared from another window.
        Choose("Status_Frame", "Menu_Extras_Clear_Printout");
        assertEquals(Collections.emptyList(), Items("Printer_Frame", "Printout_List"));
    }

    @Test
    public void Reset_From_The_Memory_Panel_Clears_The_Memories() throws Exception {
        Choose("Calculator_Frame", "Menu_Window_Memory");
        Run.Type("12m3");
        // A reset from the panel's own menu refreshes its list, bringing M3 back to 0.
        Choose("Memory_Frame", "Menu_Extras_Reset_Calculator");
        assertEquals("M3: 0", Items("Memory_Frame", "M_Register_List").get(3));
    }
}
