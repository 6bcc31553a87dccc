/*
 * Writes, lists, runs, saves and loads keystroke programs by typing shortcuts onto the canvas. It
 * then checks the program panel's step list, the status panel's mode, halt position and stack
 * fields, and the engine's counters. Steps are keyed in after MODE 1 and run after MODE 0 by
 * pressing P and a program number.
 */
package net.sourceforge.melvinex.fx602p;

import static net.sourceforge.melvinex.fx602p.Simulator.*;
import static org.junit.Assert.*;

import java.awt.TextField;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The program memory, keyed on the canvas by shortcut: o MODE, p P, g GSB, h HLT, Enter EXE,
 * s SAVE, l LOAD, r MR, m Min, Escape AC.
 */
public class Program_Test {
    private static final String AC = "\u001b";
    /**
     * Program P0 is 2 × MR 1 =, then HLT, then + 1 =; it is keyed in MODE 1 and closed with MODE
     * 0.
     */
    private static final String Example = "o1" + "p0" + "2*r1=h+1=" + "o0";
    private Simulator Run;

    @Before
    public void Start() throws Exception {
        Run = new Simulator();
    }

    @After
    public void End() throws Exception {
        Close();
    }

    private static String Text(String Window, String Name) {
        return ((TextField) Find(Window(Window), Name)).getText();
    }

    @Test
    public void Writing_A_Program_Lists_Its_Steps() throws Exception {
        Choose("Calculator_Frame", "Menu_Window_Program");
        Run.Type(Example);
        assertEquals(Arrays.asList("000 P 0 <- PC_<-_HLT", "001 2", "002 ×", "003 MR 1", "004 =", "005 HLT", "006 +",
                "007 1", "008 ="), Items("Program_Frame", "Steps_List"));
        // The count of nine matches the stored steps 000 to 008.
        assertEquals("9", Text("Program_Frame", "Program_Store_Text"));
    }

    @Test
    public void Running_Stops_At_HLT_And_EXE_Goes_On() throws Exception {
        Choose("Calculator_Frame", "Menu_Window_Program");
        Choose("Calculator_Frame", "Menu_File_Status");
        // With 5 in M1, P0 gives 2*5 = 10 and stops at step 005.
        Run.Type(Example + "5m1" + "p0");
        assertEquals("10", Run.Display());
        assertEquals("HLT", Text("Status_Frame", "Execution_Mode_Text"));
        assertEquals("005 HLT", Text("Status_Frame", "Hlt_Position_Text"));
        java.awt.List Steps = Find(Window("Program_Frame"), "Steps_List");
        assertEquals("005 HLT_<-_HLT", Steps.getSelectedItem());
        // EXE resumes after HLT: 10+1 = 11, and the mode returns to RUN.
        Run.Type("\n");
        assertEquals("11", Run.Display());
        assertEquals("RUN", Text("Status_Frame", "Execution_Mode_Text"));
    }

    @Test
    public void Subroutines_Use_The_Stack() throws Exception {
        Choose("Calculator_Frame", "Menu_File_Status");
        // P0 is only HLT, P1 calls GSB 0 and P2 calls itself; running P1 pushes the return step
        // 004 and halts inside P0.
        Run.Type("o1" + "p0h" + "p1g0" + "p2g2" + "o0" + "p1");
        assertEquals(Arrays.asList("004"), Items("Status_Frame", "Stack_List"));
        assertEquals("0", Text("Status_Frame", "Stack_Pointer_Text"));
        // EXE finishes P0, and the return pops the stack back to -1.
        Run.Type("\n");
        assertEquals("-1", Text("Status_Frame", "Stack_Pointer_Text"));
        assertEquals("RUN", Text("Status_Frame", "Execution_Mode_Text"));
        // P2 calls itself until the stack is full, which shows -E- with the pointer at 9.
        Run.Type("p2");
        assertEquals("-E-", Run.Display());
        assertEquals("9", Text("Status_Frame", "Stack_Pointer_Text"));
        // P5 was never written, so calling it fails too.
        Run.Type(AC + "p5");
        assertEquals("-E-", Run.Display());
    }

    @Test
    public void Save_Reset_Load_Brings_The_Program_Back() throws Exception {
        Run.Type(Example + "s");
        // SAVE writes the program file into the home directory the simulator set up.
        assertTrue(new File(Run.Home, "FX-602P-Program.txt").exists());
        Choose("Calculator_Frame", "Menu_Extras_Reset_Calculator");
        assertNull(Run.Main.Engine.Get_Step(0));
        Run.Type("l");
        assertEquals("008 =", Run.Main.Engine.Get_Step(8));
        // Pointing FA2 at an empty directory makes the next LOAD fail.
        Run.Main.Engine.Get_FA2().Set_Home_Directroy(Files.createTempDirectory("empty").toString());
        Run.Type("l");
        assertEquals("-E-", Run.Display());
    }

    @Test
    public void A_Program_Ends_At_The_Last_Step_And_Storing_Past_It_Fails() throws Exception {
        StringBuilder Keys = new StringBuilder("o1");
        for (int Step = 0; Step < 509; Step++) {
            Keys.append('1');
        }
        // With 509 digits already stored, the keys after them end in -E-, yet running P3 still
        // gives 42 and stops at counter 511 in RUN mode.
        Run.Type(Keys + "p3" + "42");
        assertEquals("-E-", Run.Display());
        Run.Type(AC + "o0" + "p3");
        assertEquals("42", Run.Display());
        assertEquals(511, Run.Main.Engine.Get_Programm_Counter());
        assertEquals("RUN", Run.Main.Engine.Get_Execution_Mode_Image());
    }

    @Test
    public void The_End_Of_A_Called_Program_Returns_After_GSB() throws Exception {
        // P0 is + 1 = without HLT, and P1 is 5, GSB 0, × 2 =. Running P1 gives 5+1 = 6 at P0's
        // end, returns after the GSB, then gives 6*2 = 12 with the stack empty at -1.
        Run.Type("o1" + "p0+1=" + "p15g0*2=" + "o0" + "p1");
        assertEquals("12", Run.Display());
        assertEquals(-1, Run.Main.Engine.Get_Stack_Pointer());
    }

    @Test
    public void EXE_Outside_HLT_Acts_As_Equals_And_Prints() throws Exception {
        Run.Type("2+3\n");
        assertEquals("5", Run.Display());
        assertEquals("5", Run.Main.Engine.Get_FP10().Get_Line(0));
    }
}
