package net.sourceforge.melvinex.fx602p;

import java.awt.EventQueue;

import net.sourceforge.melvinex.calculator.IMain;

/**
 * The start of the simulator: creates the calculator and its main window, restores the kept
 * status, switches the calculator on and shows the window packed around its canvas.
 */
public class Desktop_Main implements IMain {
    final Desktop_Calculator Engine = new Desktop_Calculator();
    final Calculator_Frame Frame;

    Desktop_Main() {
        Frame = new Calculator_Frame(this);
        Frame.Set_Calculator(Engine);
        Frame.Restore_Status();
        // Powering on acts as AC. It happens after the status is restored and before the window is
        // shown.
        startApp();
        Frame.pack();
        Frame.setVisible(true);
    }

    public static void main(String[] Arguments) {
        // The windows are built on the AWT event thread.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new Desktop_Main();
            }
        });
    }

    @Override
    public boolean Is_OSX() {
        // Any os.name starting with "mac", in any case, counts as OS X.
        return System.getProperty("os.name").toLowerCase().startsWith("mac");
    }

    @Override
    public boolean Is_Running() {
        return Engine.Is_On();
    }

    @Override
    public void startApp() {
        Engine.Set_Power(true);
    }

    @Override
    public void pauseApp() {
        Engine.Set_Power(false);
    }
}
