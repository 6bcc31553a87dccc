package net.sourceforge.melvinex.fx602p;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.MenuItem;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import net.sourceforge.melvinex.calculator.IMain;
import net.sourceforge.melvinex.calculator.ui.Utils;
import net.sourceforge.melvinex.fp10.Desktop_Printer;

/** This class implements a frame for displaying the debug data of a virtual FX-602P: the program counter, the
 * program store position and a listing of the program steps. The display is refreshed whenever the program of the
 * calculator engine notifies its observers.
 */
public class Program_Frame extends java.awt.Frame implements ClipboardOwner, Serializable {

// <editor-fold defaultstate="collapsed" desc=" Designer Generated Objects ">//GEN-BEGIN:VariablesBegin
    /** This panel is containing the most importent debug data.
     */
    private final java.awt.Panel Debug_Data = new java.awt.Panel();
    /** Here we have the menu bar.
     */
    private final java.awt.MenuBar Menu_Bar = new java.awt.MenuBar();
    /** Edit menu implements commands like copy.
     */
    private final java.awt.Menu Menu_Edit = new java.awt.Menu();
    /** Copy to the clipboard.
     */
    private final java.awt.MenuItem Menu_Edit_Copy = new java.awt.MenuItem();
    /** The extras menu contains commands like "Reset Calculator".
     */
    private final java.awt.Menu Menu_Extras = new java.awt.Menu();
    /** Clear the printout of the calculator.
     */
    private java.awt.MenuItem Menu_Extras_Clear_Printout;
    /** Reset Calculator executes a calculator reset.
     */
    private final java.awt.MenuItem Menu_Extras_Reset_Calculator = new java.awt.MenuItem();
    /** Switch the calculator on or off. The default state is on.
     */
    private final java.awt.CheckboxMenuItem Menu_Extras_Switch_On = new java.awt.CheckboxMenuItem();
    /** A file menu is still included for compatability with standard menu layouts. It also includes a "Quit" command.
     */
    private final java.awt.Menu Menu_File = new java.awt.Menu();
    /** Close the panel. The panel is for debug purposes only an can easily be reopend. So there is no risk when
     * closing it and keeping the program running.
     */
    private final java.awt.MenuItem Menu_File_Close = new java.awt.MenuItem();
    /** Exit the program.
     */
    private final java.awt.MenuItem Menu_File_Quit = new java.awt.MenuItem();
    /** The help menu.
     */
    private final java.awt.Menu Menu_Help = new java.awt.Menu();
    /** Show the about dialog.
     */
    private final java.awt.MenuItem Menu_Help_About = new java.awt.MenuItem();
    /** The menu item for the keyboard shortcuts.
     */
    private final java.awt.CheckboxMenuItem Menu_Help_Keyboard = new java.awt.CheckboxMenuItem();
    /** The window menu contains all sort of open or close commands for opening or closing the independent windows
     */
    private final java.awt.Menu Menu_Window = new java.awt.Menu();
    /** The menu item for the Memory window.
     */
    private final java.awt.CheckboxMenuItem Menu_Window_Memory = new java.awt.CheckboxMenuItem();
    /** Minimize the window.
     */
    private final java.awt.MenuItem Menu_Window_Minimize = new java.awt.MenuItem();
    /** The menu item for the Printer window.
     */
    private final java.awt.CheckboxMenuItem Menu_Window_Printer = new java.awt.CheckboxMenuItem();
    /** The menu item for the program window.
     */
    private final java.awt.CheckboxMenuItem Menu_Window_Program = new java.awt.CheckboxMenuItem();
    /** The menu item for the Register window.
     */
    private final java.awt.CheckboxMenuItem Menu_Window_Register = new java.awt.CheckboxMenuItem();
    /** The menu item for the Status window.
     */
    private final java.awt.CheckboxMenuItem Menu_Window_Status = new java.awt.CheckboxMenuItem();
    /** Label telling that the following object is displaying the current Program Counter where to execute the next
     *  step
     */
    private final java.awt.Label Program_Counter_Label = new java.awt.Label();
    /** Displays the current program counter.
     */
    private final java.awt.TextField Program_Counter_Text = new java.awt.TextField();
    /** Label telling that the following object is displaying the current location of the program store cursor. The
     *  program store is like a line editor which can be moved to any given step to perform editing.
     */
    private final java.awt.Label Program_Store_Label = new java.awt.Label();
    /** Displays the current program storage cursor position.
     */
    private final java.awt.TextField Program_Store_Text = new java.awt.TextField();
    /** Label for the listing of the program below.
     */
    private final java.awt.Label Steps_Label = new java.awt.Label();
    /** Displays an ASCII listing of the program in memory.
     */
    private final java.awt.List Steps_List = new java.awt.List();
    //</editor-fold>//GEN-END:VariablesEnd

    private static final long serialVersionUID = 5983624187287244658L;
    /**
     * Loaded when the class initialises. A missing bundle, or a missing key in a later getString,
     * throws MissingResourceException.
     */
    private static final ResourceBundle FX_602P_Desktop = ResourceBundle.getBundle ("FX-602P-Desktop");

    /** Notifies observers of menu commands which are handled outside of this frame.
     */
    public Observable Command_Notifier = new Notifier();

// <editor-fold defaultstate="collapsed" desc=" Observer of the calculator engine ">
        private Calculator_Observer Engine_Obeserver = new Calculator_Observer ();

    /** This observer is used to receive updates from the program of the calculator engine and refreshes the display.
     */
    private class Calculator_Observer implements Observer {

        @Override
        public void update (Observable observable, Object arg) {
            // Any exception from the refresh is dropped here, so it never reaches the code that
            // notified the engine's program.
            try {
                Update ();
            } catch (Exception e) {
            }
        }

    }
// </editor-fold>

    private static Font Normal = null;
    private static Font Mono   = null;

    /** Notifies observers of the window receiving the focus when this frame loses it.
     */
    public Observable Focus_Notifier = new Notifier();

    private Desktop_Calculator Engine = null;

    /** Creates new form Program_Frame */
    @Deprecated
    public Program_Frame () {
        // Without an IMain the OS X trimming is skipped, so Quit, About and their separators stay
        // in the menus.
        initComponents ();
    }

    /** Creates new form Program_Frame
     * @param main : The main input class used to identify MAC OSX.
     */
    public Program_Frame (IMain main) {
        initComponents ();

        // On OS X only Close stays in File and only Keyboard Shortcuts stays in Help.
        if (main.Is_OSX ()) {
            // Index 1 is the separator after Close, as built by initComponents. It must be removed
            // while it still sits at index 1, before Quit is removed. Changing the menu order in
            // initComponents shifts these indices.
            Menu_File.remove (1);
            Menu_File.remove (Menu_File_Quit);

            // Same pattern as the File menu: index 1 is the separator after Keyboard Shortcuts,
            // removed before About.
            Menu_Help.remove (1);
            Menu_Help.remove (Menu_Help_About);
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
//GEN-BEGIN:initComponents
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
    private void initComponents () {
        // Not final, so it must be created here before the first use below.
        Menu_Extras_Clear_Printout = new MenuItem();
        // One listener serves all menu items and window events. It dispatches by comparing the
        // event source with each field.
        FormListener listener = new FormListener();

        setBackground (SystemColor.control);
        setFont (Get_Normal ());
        setForeground (SystemColor.controlText);
        setIconImage (Utils.createImage (this, "602-icon.png"));
        setLocationByPlatform (true);
        setMinimumSize (new java.awt.Dimension (240, 320));
        setName ("Program_Frame");
        setTitle (FX_602P_Desktop.getString ("Program_-_FX-602P"));
        addWindowFocusListener (listener);
        addWindowListener (listener);
        addComponentListener (listener);

        Debug_Data.setBackground (getBackground ());
        Debug_Data.setFont (getFont ());
        Debug_Data.setForeground (getForeground ());
        Debug_Data.setName ("Debug_Data");
        Debug_Data.setLayout (new java.awt.GridBagLayout ());

        Program_Counter_Label.setBackground (getBackground ());
        Program_Counter_Label.setFont (getFont ());
        Program_Counter_Label.setForeground (getForeground ());
        Program_Counter_Label.setName ("Program_Counter_Label");
        Program_Counter_Label.setText (FX_602P_Desktop.getString ("Program_Counter:"));

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets (4, 4, 4, 4);
        Debug_Data.add (Program_Counter_Label, gridBagConstraints);

        Program_Counter_Text.setBackground (SystemColor.window);
        Program_Counter_Text.setEditable (false);
        Program_Counter_Text.setFont (getFont ());
        Program_Counter_Text.setForeground (SystemColor.windowText);
        Program_Counter_Text.setName ("Program_Counter_Text");

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        // Only the text column has weight, so extra width goes to the value fields and the labels
        // keep their preferred width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets (4, 4, 4, 4);
        Debug_Data.add (Program_Counter_Text, gridBagConstraints);

        Program_Store_Label.setBackground (getBackground ());
        Program_Store_Label.setFont (getFont ());
        Program_Store_Label.setForeground (getForeground ());
        Program_Store_Label.setName ("Program_Store_Label");
        Program_Store_Label.setText (FX_602P_Desktop.getString ("Program_Store:"));

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets (4, 4, 4, 4);
        Debug_Data.add (Program_Store_Label, gridBagConstraints);

        Program_Store_Text.setBackground (SystemColor.window);
        Program_Store_Text.setEditable (false);
        Program_Store_Text.setFont (getFont ());
        Program_Store_Text.setForeground (SystemColor.windowText);
        Program_Store_Text.setName ("Program_Store_Text");

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets (4, 4, 4, 4);
        Debug_Data.add (Program_Store_Text, gridBagConstraints);

        Steps_Label.setBackground (getBackground ());
        Steps_Label.setFont (getFont ());
        Steps_Label.setForeground (getForeground ());
        Steps_Label.setName ("Steps_Label");
        Steps_Label.setText (FX_602P_Desktop.getString ("Program_Memory:"));

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The label spans both columns so it sits above the full-width listing.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets (4, 4, 4, 4);
        Debug_Data.add (Steps_Label, gridBagConstraints);

        Steps_List.setBackground (SystemColor.window);
        Steps_List.setFont (Get_Mono());
        Steps_List.setForeground (SystemColor.windowText);
        // Multiple mode lets Update mark a row without the user's click replacing it.
        Steps_List.setMultipleMode (true);
        Steps_List.setName ("Steps_List");

        gridBagConstraints = new GridBagConstraints ();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The listing is the only component with vertical weight, so it takes all extra height
        // when the frame grows.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets (4, 4, 4, 4);
        Debug_Data.add (Steps_List, gridBagConstraints);

        add (Debug_Data, java.awt.BorderLayout.CENTER);

        Menu_Bar.setFont (getFont ());
        Menu_Bar.setName ("Menu_Bar");

        Menu_File.setFont (Menu_Bar.getFont ());
        Menu_File.setLabel (FX_602P_Desktop.getString ("File"));

        Menu_File_Close.setFont (Menu_File.getFont ());
        Menu_File_Close.setLabel (FX_602P_Desktop.getString ("Close"));
        Menu_File_Close.setName ("Menu_File_Close");
        Menu_File_Close.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_W));
        Menu_File_Close.addActionListener (listener);
        Menu_File.add (Menu_File_Close);

        Menu_File.addSeparator ();

        // The action command comes from the resource bundle while the label is fixed text.
        Menu_File_Quit.setActionCommand (FX_602P_Desktop.getString ("Quit_FX-602P"));
        Menu_File_Quit.setFont (Menu_File.getFont ());
        Menu_File_Quit.setLabel ("Quit FX-602P");
        Menu_File_Quit.setName ("Menu_File_Quit");
        Menu_File_Quit.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_Q));
        Menu_File_Quit.addActionListener (listener);
        Menu_File.add (Menu_File_Quit);

        Menu_Bar.add (Menu_File);

        Menu_Edit.setFont (Menu_Bar.getFont ());
        Menu_Edit.setLabel (FX_602P_Desktop.getString ("Edit"));
        Menu_Edit.setName ("Menu_Edit");

        Menu_Edit_Copy.setFont (Menu_Edit.getFont ());
        Menu_Edit_Copy.setLabel (FX_602P_Desktop.getString ("Copy"));
        Menu_Edit_Copy.setName ("Menu_Edit_Copy");
        Menu_Edit_Copy.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_C));
        Menu_Edit_Copy.addActionListener (listener);
        Menu_Edit.add (Menu_Edit_Copy);

        Menu_Bar.add (Menu_Edit);

        Menu_Extras.setFont (Menu_Bar.getFont ());
        Menu_Extras.setLabel (FX_602P_Desktop.getString ("Extras"));

        Menu_Extras_Switch_On.setFont (Menu_Extras.getFont ());
        Menu_Extras_Switch_On.setLabel (FX_602P_Desktop.getString ("Switch_On"));
        Menu_Extras_Switch_On.setName ("Menu_Extras_Switch_On");
        Menu_Extras_Switch_On.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F2));
        // Starts checked, matching the calculator's default on state. Set_Menu_Status later
        // mirrors the real state.
        Menu_Extras_Switch_On.setState (true);
        Menu_Extras_Switch_On.addItemListener (listener);
        Menu_Extras.add (Menu_Extras_Switch_On);

        Menu_Extras_Clear_Printout.setActionCommand ("Delete");
        Menu_Extras_Clear_Printout.setFont (Menu_Edit.getFont ());
        Menu_Extras_Clear_Printout.setLabel (FX_602P_Desktop.getString ("Clear_Printout"));
        Menu_Extras_Clear_Printout.setName ("Menu_Extras_Clear_Printout");
        Menu_Extras_Clear_Printout.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F3));
        Menu_Extras_Clear_Printout.addActionListener (listener);
        Menu_Extras.add (Menu_Extras_Clear_Printout);

        Menu_Extras_Reset_Calculator.setFont (getFont ());
        Menu_Extras_Reset_Calculator.setLabel (FX_602P_Desktop.getString ("Reset_Calculator"));
        Menu_Extras_Reset_Calculator.setName ("Menu_Extras_Reset_Calculator");
        Menu_Extras_Reset_Calculator.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F4));
        Menu_Extras_Reset_Calculator.addActionListener (listener);
        Menu_Extras.add (Menu_Extras_Reset_Calculator);

        Menu_Bar.add (Menu_Extras);

        Menu_Window.setFont (Menu_Bar.getFont ());
        Menu_Window.setLabel (FX_602P_Desktop.getString ("Window"));
        Menu_Window.setName ("Menu_Window");

        Menu_Window_Minimize.setFont (Menu_Window.getFont ());
        Menu_Window_Minimize.setLabel (FX_602P_Desktop.getString ("Minimize"));
        Menu_Window_Minimize.setName ("Menu_Window_Minimize");
        Menu_Window_Minimize.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_M));
        Menu_Window_Minimize.addActionListener (listener);
        Menu_Window.add (Menu_Window_Minimize);

        Menu_Window.addSeparator ();

        Menu_Window_Printer.setFont (Menu_Window.getFont ());
        Menu_Window_Printer.setLabel (FX_602P_Desktop.getString ("Printer"));
        Menu_Window_Printer.setName ("Menu_Window_Printer");
        Menu_Window_Printer.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F5));
        Menu_Window_Printer.addItemListener (listener);
        Menu_Window.add (Menu_Window_Printer);

        Menu_Window_Register.setFont (Menu_Window.getFont ());
        Menu_Window_Register.setLabel (FX_602P_Desktop.getString ("Register"));
        Menu_Window_Register.setName ("Menu_File_Register");
        Menu_Window_Register.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F6));
        Menu_Window_Register.addItemListener (listener);
        Menu_Window.add (Menu_Window_Register);

        Menu_Window_Memory.setFont (Menu_Window.getFont ());
        Menu_Window_Memory.setLabel (FX_602P_Desktop.getString ("Memory"));
        Menu_Window_Memory.setName ("Menu_Window_Memory");
        Menu_Window_Memory.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F7));
        Menu_Window_Memory.addItemListener (listener);
        Menu_Window.add (Menu_Window_Memory);

        Menu_Window_Program.setFont (Menu_Window.getFont ());
        Menu_Window_Program.setLabel(FX_602P_Desktop.getString ("Program"));
        Menu_Window_Program.setName("Menu_Window_Program");
        Menu_Window_Program.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F8));
        Menu_Window_Program.addItemListener (listener);
        Menu_Window.add (Menu_Window_Program);

        Menu_Window_Status.setFont (Menu_Window.getFont ());
        Menu_Window_Status.setLabel (FX_602P_Desktop.getString ("Status"));
        Menu_Window_Status.setName ("Menu_File_Status");
        Menu_Window_Status.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F9));
        Menu_Window_Status.addItemListener (listener);
        Menu_Window.add (Menu_Window_Status);

        Menu_Bar.add (Menu_Window);

        Menu_Help.setFont (Menu_Bar.getFont ());
        Menu_Help.setLabel (FX_602P_Desktop.getString ("Help"));

        Menu_Help_Keyboard.setFont (getFont ());
        Menu_Help_Keyboard.setLabel (FX_602P_Desktop.getString ("Keyboard_Shortcuts"));
        Menu_Help_Keyboard.setName ("Menu_Help_Keyboard");
        Menu_Help_Keyboard.setShortcut (new java.awt.MenuShortcut (KeyEvent.VK_F1));
        Menu_Help_Keyboard.addItemListener (listener);
        Menu_Help.add (Menu_Help_Keyboard);

        Menu_Help.addSeparator ();

        Menu_Help_About.setFont (Menu_Help.getFont ());
        Menu_Help_About.setLabel (FX_602P_Desktop.getString ("About_FX-602P_Simulator"));
        Menu_Help_About.setName ("Menu_Help_About");
        Menu_Help_About.addActionListener (listener);
        Menu_Help.add (Menu_Help_About);

        Menu_Bar.add (Menu_Help);

        setMenuBar (Menu_Bar);

        pack();
    }//GEN-END:initComponents
    // </editor-fold>

    private class FormListener implements java.awt.event.ActionListener, java.awt.event.ComponentListener, java.awt.event.ItemListener, java.awt.event.WindowFocusListener, java.awt.event.WindowListener {
        FormListener() {
        }

        @Override
        public void actionPerformed (ActionEvent ActionEvent) {
            // Sources are compared by identity. An action from an item not listed here is ignored.
            if (ActionEvent.getSource () == Menu_File_Close) {
                Program_Frame.this.Menu_File_CloseActionPerformed (ActionEvent);
            } else if (ActionEvent.getSource () == Menu_File_Quit) {
                Program_Frame.this.Menu_File_QuitActionPerformed (ActionEvent);
            } else if (ActionEvent.getSource () == Menu_Edit_Copy) {
                Program_Frame.this.Menu_Edit_CopyActionPerformed (ActionEvent);
            } else if (ActionEvent.getSource () == Menu_Extras_Reset_Calculator) {
                Program_Frame.this.Menu_Extras_ResetActionPerformed (ActionEvent);
            } else if (ActionEvent.getSource () == Menu_Window_Minimize) {
                Program_Frame.this.Menu_Window_MinimizeActionPerformed (ActionEvent);
            } else if (ActionEvent.getSource() == Menu_Help_About) {
                Program_Frame.this.Menu_Help_AboutActionPerformed (ActionEvent);
            } else if (ActionEvent.getSource() == Menu_Extras_Clear_Printout) {
                Program_Frame.this.Menu_Extras_Clear_PrintoutActionPerformed(ActionEvent);
            }
        }

        @Override
        public void componentHidden (ComponentEvent ComponentEvent) {
        }

        @Override
        public void componentMoved (ComponentEvent ComponentEvent) {
        }

        @Override
        public void componentResized (ComponentEvent ComponentEvent) {
        }

        @Override
        public void componentShown (ComponentEvent ComponentEvent) {
            // Only this frame's own show event triggers a refresh.
            if (ComponentEvent.getSource () == Program_Frame.this) {
                Program_Frame.this.formComponentShown (ComponentEvent);
            }
        }

        @Override
        public void itemStateChanged (ItemEvent ItemEvent) {
            // Check items report through item events, not action events. That is why they are
            // dispatched here.
            if (ItemEvent.getSource () == Menu_Extras_Switch_On) {
                Program_Frame.this.Menu_Extras_Switch_OnItemStateChanged (ItemEvent);
            }  else if (ItemEvent.getSource () == Menu_Window_Printer) {
                Program_Frame.this.Menu_Window_PrinterItemStateChanged (ItemEvent);
            } else if (ItemEvent.getSource () == Menu_Window_Register) {
                Program_Frame.this.Menu_Window_RegisterItemStateChanged (ItemEvent);
            } else if (ItemEvent.getSource () == Menu_Window_Memory) {
                Program_Frame.this.Menu_Window_MemoryItemStateChanged (ItemEvent);
            } else if (ItemEvent.getSource () == Menu_Window_Program) {
                Program_Frame.this.Menu_Window_ProgramItemStateChanged (ItemEvent);
            } else if (ItemEvent.getSource () == Menu_Window_Status) {
                Program_Frame.this.Menu_Window_StatusItemStateChanged (ItemEvent);
            } else if (ItemEvent.getSource () == Menu_Help_Keyboard) {
                Program_Frame.this.Menu_Help_KeyboardItemStateChanged (ItemEvent);
            }
        }

        @Override
        public void windowGainedFocus (WindowEvent WindowEvent) {
        }

        @Override
        public void windowLostFocus (WindowEvent WindowEvent) {
            if (WindowEvent.getSource () == Program_Frame.this) {
                Program_Frame.this.formWindowLostFocus (WindowEvent);
            }
        }

        @Override
        public void windowActivated (WindowEvent WindowEvent) {
        }

        @Override
        public void windowClosed (WindowEvent WindowEvent) {
        }

        @Override
        public void windowClosing (WindowEvent WindowEvent) {
            // Only this frame's own closing event is forwarded to exitForm.
            if (WindowEvent.getSource () == Program_Frame.this) {
                Program_Frame.this.exitForm (WindowEvent);
            }
        }

        @Override
        public void windowDeactivated (WindowEvent WindowEvent) {
        }

        @Override
        public void windowDeiconified (WindowEvent WindowEvent) {
        }

        @Override
        public void windowIconified (WindowEvent WindowEvent) {
        }

        @Override
        public void windowOpened (WindowEvent WindowEvent) {
        }

    }//GEN-END:FormListener

    /**
     * Closing the window does not dispose or hide it here. It sends the same command as Close and
     * the Program window check item, and the observer of Command_Notifier decides the visibility.
     */
    private void exitForm (WindowEvent WindowEvent) {//GEN-FIRST:event_exitForm
        Command_Notifier.notifyObservers ("Menu_Window_Program");
    }//GEN-LAST:event_exitForm

    private void Menu_File_CloseActionPerformed (ActionEvent event) {//GEN-FIRST:event_Menu_File_CloseActionPerformed
        Command_Notifier.notifyObservers ("Menu_Window_Program");
    }//GEN-LAST:event_Menu_File_CloseActionPerformed

    private void Menu_File_QuitActionPerformed (ActionEvent event) {//GEN-FIRST:event_Menu_File_QuitActionPerformed
        Command_Notifier.notifyObservers ("Menu_File_Exit");
    }//GEN-LAST:event_Menu_File_QuitActionPerformed

    private void Menu_Window_MinimizeActionPerformed (ActionEvent event) {//GEN-FIRST:event_Menu_Window_MinimizeActionPerformed
        Command_Notifier.notifyObservers ("Menu_Window_Minimize");
    }//GEN-LAST:event_Menu_Window_MinimizeActionPerformed

    private void Menu_Extras_ResetActionPerformed (ActionEvent event) {//GEN-FIRST:event_Menu_Extras_ResetActionPerformed
        // Unlike most menu commands, reset goes straight to the engine instead of through
        // Command_Notifier.
        Engine.Reset ();
    }//GEN-LAST:event_Menu_Extras_ResetActionPerformed

    private void Menu_Extras_Switch_OnItemStateChanged (ItemEvent event) {//GEN-FIRST:event_Menu_Extras_Switch_OnItemStateChanged
        // Only the command name is sent, not the new check state. The receiver reads the state
        // itself or flips it.
        Command_Notifier.notifyObservers ("Menu_Extras_Switch_On");
    }//GEN-LAST:event_Menu_Extras_Switch_OnItemStateChanged

    private void Menu_Window_PrinterItemStateChanged (ItemEvent event) {//GEN-FIRST:event_Menu_Window_PrinterItemStateChanged
        Command_Notifier.notifyObservers ("Menu_Window_Printer");
    }//GEN-LAST:event_Menu_Window_PrinterItemStateChanged

    private void Menu_Window_RegisterItemStateChanged (ItemEvent event) {//GEN-FIRST:event_Menu_Window_RegisterItemStateChanged
        Command_Notifier.notifyObservers ("Menu_Window_Register");
    }//GEN-LAST:event_Menu_Window_RegisterItemStateChanged

    private void Menu_Window_MemoryItemStateChanged (ItemEvent event) {//GEN-FIRST:event_Menu_Window_MemoryItemStateChanged
        Command_Notifier.notifyObservers ("Menu_Window_Memory");
    }//GEN-LAST:event_Menu_Window_MemoryItemStateChanged

    private void Menu_Window_ProgramItemStateChanged (ItemEvent event) {//GEN-FIRST:event_Menu_Window_ProgramItemStateChanged
        // Same command as Close and closing the window, so all three toggle this frame the same
        // way.
        Command_Notifier.notifyObservers ("Menu_Window_Program");
    }//GEN-LAST:event_Menu_Window_ProgramItemStateChanged

    private void Menu_Window_StatusItemStateChanged (ItemEvent event) {//GEN-FIRST:event_Menu_Window_StatusItemStateChanged
        Command_Notifier.notifyObservers ("Menu_Window_Status");
    }//GEN-LAST:event_Menu_Window_StatusItemStateChanged

    private void Menu_Help_KeyboardItemStateChanged (ItemEvent event) {//GEN-FIRST:event_Menu_Help_KeyboardItemStateChanged
        Command_Notifier.notifyObservers ("Menu_Help_Keyboard");
    }//GEN-LAST:event_Menu_Help_KeyboardItemStateChanged

    private void formComponentShown (ComponentEvent event) {//GEN-FIRST:event_formComponentShown
        Update ();
    }//GEN-LAST:event_formComponentShown

    private void Menu_Edit_CopyActionPerformed (ActionEvent event) {//GEN-FIRST:event_Menu_Edit_CopyActionPerformed
        // Copy places a fixed text on the system clipboard, not the step listing. This frame is
        // registered as owner, and lostOwnership ignores losing it.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(
                new StringSelection("Clipboard not available for FX-601P Demo. Visit http://calculator.example for details of full version."), this);
    }//GEN-LAST:event_Menu_Edit_CopyActionPerformed

    private void formWindowLostFocus (WindowEvent event) {//GEN-FIRST:event_formWindowLostFocus
        // Observers receive the window that gains the focus. AWT passes null when focus goes to a
        // window outside this application.
        Focus_Notifier.notifyObservers (event.getOppositeWindow());
    }//GEN-LAST:event_formWindowLostFocus

    private void Menu_Help_AboutActionPerformed (ActionEvent event) {//GEN-FIRST:event_Menu_Help_AboutActionPerformed
        Command_Notifier.notifyObservers("Menu_Help_About");
    }//GEN-LAST:event_Menu_Help_AboutActionPerformed

    private void Menu_Extras_Clear_PrintoutActionPerformed (ActionEvent event) {//GEN-FIRST:event_Menu_Extras_Clear_PrintoutActionPerformed
        // If no printer is attached Get_FP10 returns null and the command does nothing.
        Desktop_Printer printer = Engine.Get_FP10 ();
        if (printer != null) {
            printer.Clear_Printout();
        }
    }//GEN-LAST:event_Menu_Extras_Clear_PrintoutActionPerformed

    /** Provide access to the standard font for all dialogs.
     * @return the standard font
     */
    public static Font Get_Normal () {
        // Created on first use and then shared by every caller. This frame uses it for its own
        // font, so the labels and menus inherit it.
        if (Normal == null) {
            Normal = new Font ("Dialog", Font.PLAIN, 15);
        }
        return Normal;
    }

    /** Provide access to the monospaced font for all dialogs.
     * @return the monospaced font
     */
    public static Font Get_Mono () {
        // Shared like Get_Normal. A monospaced font keeps the step columns in the listing aligned.
        if (Mono == null) {
            Mono = new Font ("Monospaced", Font.PLAIN, 15);
        }
        return Mono;
    }

// <editor-fold defaultstate="collapsed" desc=" Connect to the Engine ">
    /** Connects this frame to the engine and registers for updates of the program of the engine.
     * @param Calculator Link to the engine object impementing the calculator.
     */
    public void Set_Calculator (Desktop_Calculator Calculator) {
        // Engine stays null until this is called. Reset and Clear Printout dereference it, so this
        // must run before those menu items are used. Calculator must not be null.
        Engine = Calculator;
        // From now on every notification from the engine's program refreshes this frame through
        // Calculator_Observer.
        Engine.Program.addObserver (Engine_Obeserver);
        // Refresh at once so the display matches the engine without waiting for the first change
        // notification.
        Update ();
    }

// </editor-fold>

    /** This method sets depending on the view mode the check markers in the menu.
     * @param Switch_On Calculator is switched on
     * @param Help_Keyboard Keyboard shortcut is shown
     * @param Desktop_Only unused variable
     * @param Memory_Window Memory window is visible
     * @param Program_Window Program window is visible
     * @param Register_Window Register window is visible
     * @param Status_Window Status window is visible
     * @param Printer_Window Printer window is visible
     */
    public void Set_Menu_Status (boolean Switch_On,
                                 boolean Help_Keyboard,
                                 boolean Desktop_Only,
                                 boolean Memory_Window,
                                 boolean Program_Window,
                                 boolean Register_Window,
                                 boolean Status_Window,
                                 boolean Printer_Window) {
        // CheckboxMenuItem.setState does not fire an ItemEvent, so mirroring the window state here
        // does not send commands back through Command_Notifier.
        Menu_Extras_Switch_On.setState (Switch_On);
        Menu_Help_Keyboard.setState (Help_Keyboard);
        Menu_Window_Memory.setState (Memory_Window);
        Menu_Window_Printer.setState (Printer_Window);
        Menu_Window_Program.setState (Program_Window);
        Menu_Window_Register.setState (Register_Window);
        Menu_Window_Status.setState (Status_Window);
    }

    /** Refreshes the program counter, the program store position and the listing of the program steps when the
     * frame is visible.
     */
    public void Update () {
        if (Engine != null) {
            // Hidden frames are not refreshed. formComponentShown calls Update when the frame
            // appears, so the listing catches up then.
            if (this.isVisible ()) {
                Integer Program_Counter = Engine.Get_Programm_Counter ();
                Integer Program_Store   = Engine.Get_Programm_Store ();
                Integer Hlt_Position    = Engine.Get_Hlt_Position ();

                Program_Counter_Text.setText (Program_Counter.toString ());
                Program_Store_Text.setText (Program_Store.toString ());

                // Counts rows actually added to Steps_List. Null steps are skipped, so a row
                // number can be lower than its step index. For example, if only step 2 returns
                // null, step 5 is shown in row 4, and select() must use this counter, not Index.
                int Selected = 0;

                // The list is rebuilt from scratch on every refresh. This also clears the previous
                // selection, which matters because multiple mode lets select() add to the
                // selection instead of replacing it.
                Steps_List.removeAll ();
                for (int Index = 0; Index < Engine.Get_Steps_Count (); Index++) {
                    String Step = Engine.Get_Step (Index);
                    if (Step != null) {
                        // Program_Counter is unboxed here, so the comparison is by value. The same
                        // applies to Program_Store and Hlt_Position below.
                        if (Index == Program_Counter) {
                            // A step can carry several markers, always appended in the order PC,
                            // PS, HLT. For example, if PC and PS are both 5, row 5 ends in " <-
                            // PC_<-_PS".
                            Step += " <- PC";
                        }
                        if (Index == Program_Store) {
                            Step += "_<-_PS";
                        }
                        if (Index == Hlt_Position) {
                            Step += "_<-_HLT";
                        }
                        Steps_List.add (Step);

                        // select the step at the first of HLT, PS and PC which points to a non empty step
                        if (Engine.Steps [Hlt_Position]  != Programmable_Operation.Empty) {
                            if (Index == Hlt_Position) {
                                Steps_List.select (Selected);
                            }
                        } else if (Engine.Steps [Program_Store] != Programmable_Operation.Empty) {
                            if (Index == Program_Store) {
                                Steps_List.select (Selected);
                            }
                        } else if (Engine.Steps [Program_Counter] != Programmable_Operation.Empty) {
                            if (Index == Program_Counter) {
                                Steps_List.select (Selected);
                            }
                        }
                        // Advanced only after a row was added, so Selected stays equal to the row
                        // of the step being handled.
                        Selected++;
                    }
                }
            }
        }
    }

    @Override
    public void lostOwnership (Clipboard clipboard, Transferable contents) {
    }

}
