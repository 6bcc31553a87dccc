/*
 * Checks the calculator's arithmetic, memories, display modes and panels by typing shortcut
 * characters onto the canvas of a fresh simulator and reading back the display image, the engine's
 * registers, the panel lists and the status text fields. Each test gets its own Simulator from the
 * set-up method, and the tear-down disposes every window, so frames looked up by name always
 * belong to the current run.
 */
package net.sourceforge.melvinex.fx602p;

import static net.sourceforge.melvinex.fx602p.Simulator.*;
import static org.junit.Assert.*;

import java.awt.Checkbox;
import java.awt.TextField;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The calculator as the panels show it, keyed on the canvas by shortcut: o MODE, i INV, d ind,
 * m Min, r MR, a M+, q x², n +/-, e EXP, Escape AC.
 */
public class Calculator_Test {
    /**
     * Escape is typed through the canvas like any other shortcut; in these tests it is the key
     * that clears -E-.
     */
    private static final String AC = "\u001b";
    private Simulator Run;

    @Before
    public void Start() throws Exception {
        Run = new Simulator();
    }

    @After
    public void End() throws Exception {
        // Disposed frames are no longer displayable, so the next test's Window lookups cannot pick
        // up this run's frames.
        Close();
    }

    private String Text(String Name) {
        // Searches the Status_Frame's component tree by name; the named component must be a
        // TextField or the cast fails.
        return ((TextField) Find(Window("Status_Frame"), Name)).getText();
    }

    @Test
    public void Calculating() throws Exception {
        // 3*4 is reduced before the addition, so 2+12 = 14; the next line gets the same 14 from
        // 2*(3+4).
        Run.Type("2+3*4=");
        assertEquals("14", Run.Display());
        Run.Type("2*(3+4)=");
        assertEquals("14", Run.Display());
        Run.Type("1/0=");
        assertEquals("-E-", Run.Display());
        // Digits and = typed after a division by zero leave -E- showing until AC.
        Run.Type("5=");
        assertEquals("-E-", Run.Display());
        Run.Type(AC);
        assertEquals("0", Run.Display());
        // n after the exponent digits negates the exponent: 1.5E-3 = 0.0015.
        Run.Type("1.5e3n=");
        assertEquals("0.0015", Run.Display());
    }

    @Test
    public void Memories() throws Exception {
        Choose("Calculator_Frame", "Menu_Window_Memory");
        // 12 goes into M3, plus 5 gives 17, and INV M+ takes 2 off to give 15; then 3 goes into
        // M1, and Min ind 1 goes through M1 to store 7 over M3.
        Run.Type("12m3" + "5a3" + "2ia3" + "3m1" + "7md1");
        assertEquals(Arrays.asList("M0: 0", "M1: 3", "M2: 0", "M3: 7", "M4: 0"),
                Items("Memory_Frame", "M_Register_List").subList(0, 5));
        // M3 becomes 3, then 7, then 6, and MR 3 puts 6 on the display.
        Run.Type("3m3" + "4a3" + "1ia3" + "r3");
        assertEquals("M3: 6", Items("Memory_Frame", "M_Register_List").get(3));
        assertEquals("6", Run.Display());
        // MR ind 1 reads M1 (3) and recalls M3, replacing the 0 just typed.
        Run.Type("0rd1");
        assertEquals("6", Run.Display());
    }

    @Test
    public void Display_Modes() throws Exception {
        Choose("Calculator_Frame", "Menu_File_Status");
        // MODE 7 2 selects two fixed decimals, so 2/3 rounds to 0.67; MODE 9 returns to Norm,
        // which shows ten digits.
        Run.Type("o72" + "2/3=");
        assertEquals("0.67", Run.Display());
        assertEquals("Fix 2", Text("Display_Mode_Text"));
        Run.Type("o9");
        assertEquals("0.6666666667", Run.Display());
        assertEquals("Norm", Text("Display_Mode_Text"));
    }

    @Test
    public void Register_Panel_Shows_A_P_And_L() throws Exception {
        Choose("Calculator_Frame", "Menu_File_Register");
        // Entry ends inside the parenthesis: the operands 2 and 3 and the 4 being keyed fill the A
        // list, with the selection on the newest, and the L list holds the pending +, × and ( in
        // order.
        Run.Type("2+3*(4");
        assertEquals(Arrays.asList("2", "3", "4", "0", "0", "0", "4"), Items("Register_Frame", "A_Register_List"));
        assertEquals(2, ((java.awt.List) Find(Window("Register_Frame"), "A_Register_List")).getSelectedIndex());
        assertEquals(Arrays.asList("+", "×", "(", ""), Items("Register_Frame", "L_Register_List").subList(0, 4));
    }

    @Test
    public void Status_Panel_Shows_Modes_Plane_Indirect_And_Merge() throws Exception {
        Choose("Calculator_Frame", "Menu_File_Status");
        assertEquals("RUN", Text("Execution_Mode_Text"));
        Run.Type("i");
        assertEquals("1", Text("Token_Plane_Text"));
        // Min consumes the INV plane and waits for a register digit, which shows as both the merge
        // token and its key.
        Run.Type("m");
        assertEquals("0", Text("Token_Plane_Text"));
        assertEquals("Min", Text("Merge_Token_Text"));
        assertEquals("Min", Text("Merge_Key_Text"));
        Run.Type("d");
        assertTrue(((Checkbox) Find(Window("Status_Frame"), "Indirect_Checkbox")).getState());
        // INV M+ shows the token M- under the key M+, and the indirect mark set by d is cleared.
        Run.Type("ia");
        assertEquals("M-", Text("Merge_Token_Text"));
        assertEquals("M+", Text("Merge_Key_Text"));
        assertFalse(((Checkbox) Find(Window("Status_Frame"), "Indirect_Checkbox")).getState());
        // The register digit completes the merge and leaves no token.
        Run.Type("4");
        assertEquals("null", Text("Merge_Token_Text"));
    }

    @Test
    public void Reset_From_Any_Window_Clears_Registers_And_Memories() throws Exception {
        for (String Window : new String[] { "Calculator_Frame", "Register_Frame", "Status_Frame" }) {
            // 12 in M3 and a pending 7+ give the reset something to clear in every window tried.
            Run.Type("12m3" + "7+");
            Choose(Window, "Menu_Extras_Reset_Calculator");
            assertEquals(Window, "0", Run.Display());
            assertEquals(Window, "0", Run.Main.Engine.Get_M(3));
            assertEquals(Window, "", Run.Main.Engine.Get_L(0));
        }
    }

    @Test
    public void Precedence_Reduces_Equal_Or_Higher_Operations_First() throws Exception {
        // Operations of equal priority reduce left to right: (8-3)-2 = 3, not 8-(3-2) = 7.
        Run.Type("8-3-2=");
        assertEquals("3", Run.Display());
        // 2*3 is reduced to 6 when + arrives, then 6+20 = 26.
        Run.Type("2*3+4*5=");
        assertEquals("26", Run.Display());
    }

    @Test
    public void Parentheses_Nest_And_Equals_Closes_Them() throws Exception {
        Run.Type("(2+3)*4=");
        assertEquals("20", Run.Display());
        Run.Type("2*((3+4)*2)=");
        assertEquals("28", Run.Display());
        // = closes both open parentheses: 3+4 = 7, then 2*7 = 14.
        Run.Type("2*(3+(4=");
        assertEquals("14", Run.Display());
    }

    @Test
    public void Each_Error_Shows_E_Until_AC_Which_Keeps_Memories() throws Exception {
        // Each string on its own must drive the display to -E-.
        String[] Failing = { "1e99*10=", "99e99", "2n" + "iq", "1+2*(3+4*(5+6*", "(((((((((((((((((((",
                "2.5m1" + "rd1", "12m1" + "rd1" };
        // The 3 stored in M9 is checked after every AC to show that AC keeps the memories.
        Run.Type("3m9");
        for (String Keys : Failing) {
            Run.Type(Keys);
            assertEquals(Keys, "-E-", Run.Display());
            // Min pressed while -E- shows must not change M9, which stays 3.
            Run.Type("m9");
            Run.Type(AC);
            assertEquals(Keys, "0", Run.Display());
            assertEquals(Keys, "3", Run.Main.Engine.Get_M(9));
            assertEquals(Keys, "", Run.Main.Engine.Get_L(0));
        }
    }

    @Test
    public void Number_Entry_Limits_Digits_And_Exponent() throws Exception {
        // Only the first ten of the twelve digits are kept.
        Run.Type("123456789012");
        assertEquals("1234567890", Run.Display());
        // The second point is ignored and only the first two exponent digits, 1 and 2, are taken,
        // giving 2.51E-12.
        Run.Type(AC + "2.5.1e123n");
        assertEquals("2.51E-12", Run.Display());
        Run.Type("=");
        assertEquals("2.51E-12", Run.Display());
        // 1E12 needs more than ten digits, so it is shown with an exponent.
        Run.Type(AC + "1e12=");
        assertEquals("1E12", Run.Display());
    }
}
