/*
 * Works the canvas both ways a user can, by mouse presses at computed key positions and by typed
 * shortcuts. It then checks the display, the keyboard help switch shared by all six windows, and
 * that a switched-off calculator ignores both kinds of input. Each test starts its own Simulator
 * and closes every window afterwards.
 */
package net.sourceforge.melvinex.fx602p;

import static net.sourceforge.melvinex.fx602p.Simulator.*;
import static org.junit.Assert.*;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Canvas_Test {
    /**
     * Every frame carries the same Help menu, so the check state is compared in each of them.
     */
    private static final String[] Windows = { "Calculator_Frame", "Memory_Frame", "Printer_Frame", "Program_Frame",
            "Register_Frame", "Status_Frame" };
    private Simulator Run;

    @Before
    public void Start() throws Exception {
        Run = new Simulator();
    }

    @After
    public void End() throws Exception {
        Close();
    }

    /**
     * Click the middle of a key: 60 x 50 pixel keys in 5 columns below a display of 90 pixels.
     */
    private void Click(Keyboard Key) throws Exception {
        Component Canvas = Run.Main.Frame.Get_Canvas();
        // Key ordinal 7 lies in column 2 of row 1: X = 2*60+30 = 150 and Y = 90+50+25 = 165.
        int X = Key.ordinal() % 5 * 60 + 30;
        int Y = 90 + Key.ordinal() / 5 * 50 + 25;
        // Only a press is sent; the key acts on it without a release.
        On_EDT(() -> Canvas.dispatchEvent(new MouseEvent(Canvas, MouseEvent.MOUSE_PRESSED, 0,
                InputEvent.BUTTON1_DOWN_MASK, X, Y, 1, false, MouseEvent.BUTTON1)));
    }

    @Test
    public void Clicking_Keys_Calculates() throws Exception {
        for (Keyboard Key : new Keyboard[] { Keyboard.Digit_7, Keyboard.Plus, Keyboard.Digit_8, Keyboard.Equals }) {
            Click(Key);
        }
        assertEquals("15", Run.Display());
    }

    @Test
    public void Typing_Shortcuts_Calculates_And_Escape_Clears() throws Exception {
        // Enter finishes the calculation as = does: 6*7 = 42.
        Run.Type("6*7\n");
        assertEquals("42", Run.Display());
        Run.Type("\u001b");
        assertEquals("0", Run.Display());
    }

    @Test
    public void Keyboard_Shortcuts_Menu_Toggles_Help_In_Every_Window() throws Exception {
        // Choosing the item in one window sets it in all six; choosing it again from Status_Frame
        // clears it everywhere.
        Choose("Calculator_Frame", "Menu_Help_Keyboard");
        assertTrue(Run.Main.Frame.Get_Canvas().Is_Help());
        for (String Window : Windows) {
            assertTrue(Window, ((CheckboxMenuItem) Item(Window, "Menu_Help_Keyboard")).getState());
        }
        Choose("Status_Frame", "Menu_Help_Keyboard");
        assertFalse(Run.Main.Frame.Get_Canvas().Is_Help());
        for (String Window : Windows) {
            assertFalse(Window, ((CheckboxMenuItem) Item(Window, "Menu_Help_Keyboard")).getState());
        }
    }

    @Test
    public void Switching_Off_Empties_The_Display_And_Ignores_Keys() throws Exception {
        Run.Type("5");
        // Flipping the checked Switch On item turns the calculator off, and the other windows'
        // items follow.
        Choose("Calculator_Frame", "Menu_Extras_Switch_On");
        assertEquals("", Run.Display());
        assertFalse(((CheckboxMenuItem) Item("Program_Frame", "Menu_Extras_Switch_On")).getState());
        Run.Type("7");
        Click(Keyboard.Digit_8);
        // Neither the typed 7 nor the clicked 8 reached the engine.
        assertEquals("5", Run.Main.Engine.Get_P());
        Choose("Calculator_Frame", "Menu_Extras_Switch_On");
        // Switching on again starts from 0, not from the earlier 5.
        assertEquals("0", Run.Display());
    }
}
