package net.sourceforge.melvinex.fx602p;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the status of the windows and of the calculator from one run to the next, in a properties
 * file in the user's home directory. The file is loaded on first use.
 */
public final class Properties {
    private static final String File_Name = ".FX-602P-Desktop.properties";

    private static java.util.Properties Status = null;

    private Properties() {
    }

    private static File Get_File() {
        return new File(System.getProperty("user.home"), File_Name);
    }

    private static java.util.Properties Get_Status() {
        if (Status == null) {
            Status = new java.util.Properties();
            // A missing or unreadable file leaves Status empty but not null, so the file is read
            // at most once per run.
            try (InputStream Input = new FileInputStream(Get_File())) {
                Status.load(Input);
            } catch (IOException Missing) {
                // nothing kept yet: every window and the calculator keep their first state
            }
        }
        return Status;
    }

    /**
     * Keep the location and visibility of a window under its name.
     */
    public static void Save_Window_Status(Frame Window) {
        // The keys are the window's name plus ".X", ".Y" and ".Visible", so each window needs its
        // own name.
        Get_Status().setProperty(Window.getName() + ".X", Integer.toString(Window.getX()));
        Get_Status().setProperty(Window.getName() + ".Y", Integer.toString(Window.getY()));
        Get_Status().setProperty(Window.getName() + ".Visible", Boolean.toString(Window.isVisible()));
    }

    /**
     * Move a window to its kept location and show it when it was visible.
     */
    public static void Restore_Window_Status(Frame Window) {
        String X = Get_Status().getProperty(Window.getName() + ".X");
        String Y = Get_Status().getProperty(Window.getName() + ".Y");

        // The window moves only when both coordinates are kept; a value that is not an integer
        // makes parseInt throw.
        if (X != null && Y != null) {
            Window.setLocation(Integer.parseInt(X), Integer.parseInt(Y));
        }
        // parseBoolean gives false for a missing key, so a window is shown only when "true" was
        // kept.
        if (Boolean.parseBoolean(Get_Status().getProperty(Window.getName() + ".Visible"))) {
            Window.setVisible(true);
        }
    }

    /**
     * Keep the program steps, the memories, the display mode and the FA-2 home directory.
     */
    public static void Save_Calculator_Status(Desktop_Calculator Engine) {
        StringBuilder Steps = new StringBuilder();
        StringBuilder Memory = new StringBuilder();

        for (int Code : Engine.Steps) {
            // The codes are joined by commas, for example 1, 13 and 2 as "1,13,2".
            Steps.append(Steps.length() > 0 ? "," : "").append(Code);
        }
        for (double Value : Engine.Memory) {
            // Double.toString keeps enough digits for Double.parseDouble to read back the same
            // value.
            Memory.append(Memory.length() > 0 ? "," : "").append(Value);
        }
        Get_Status().setProperty("Steps", Steps.toString());
        Get_Status().setProperty("Memory", Memory.toString());
        Get_Status().setProperty("Display_Mode", Integer.toString(Engine.Fix_Decimals));
        // The home directory is read back through Get_Home_Directroy, not by
        // Restore_Calculator_Status.
        Get_Status().setProperty("Home_Directory", Engine.Get_FA2().Get_Home_Directroy());
    }

    /**
     * Give the calculator its kept program steps, memories and display mode.
     */
    public static void Restore_Calculator_Status(Desktop_Calculator Engine) {
        String Steps = Get_Status().getProperty("Steps");
        String Memory = Get_Status().getProperty("Memory");
        String Display_Mode = Get_Status().getProperty("Display_Mode");

        if (Steps != null) {
            String[] Codes = Steps.split(",");
            int[] Program = new int[Codes.length];

            for (int Index = 0; Index < Codes.length; Index++) {
                Program[Index] = Integer.parseInt(Codes[Index]);
            }
            Engine.Set_Steps(Program);
        }
        if (Memory != null) {
            String[] Values = Memory.split(",");

            // Kept values beyond the calculator's memories are dropped, and memories without a
            // kept value keep their current one.
            for (int Index = 0; Index < Values.length && Index < Engine.Memory.length; Index++) {
                Engine.Memory[Index] = Double.parseDouble(Values[Index]);
            }
        }
        if (Display_Mode != null) {
            Engine.Fix_Decimals = Integer.parseInt(Display_Mode);
        }
        // Observers are told once, after steps, memories and display mode are all set.
        Engine.Notify();
    }

    /**
     * Write the kept status to the file.
     */
    public static void Save_Properties() {
        // The file is overwritten with everything loaded or saved so far, and a failure is only
        // reported.
        try (OutputStream Output = new FileOutputStream(Get_File())) {
            Get_Status().store(Output, "FX-602P Desktop");
        } catch (IOException Failure) {
            System.err.println("FX-602P: status not saved: " + Failure.getMessage());
        }
    }

    /**
     * @return the kept FA-2 home directory, the user's home when none is kept
     */
    public static String Get_Home_Directroy() {
        return Get_Status().getProperty("Home_Directory", System.getProperty("user.home"));
    }
}
