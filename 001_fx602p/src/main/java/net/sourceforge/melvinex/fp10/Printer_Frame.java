/*
 * Shows the FP-10 printout of a calculator in an AWT window and relays the window's menu choices
 * to the rest of the simulator. Set_Printer registers an observer on the printer's Printout
 * notifier, so every printed or cleared line rebuilds the list through Update; Update does nothing
 * until a calculator is set and the window is visible, and showing the window runs it again. Most
 * menu choices do not act here but post the item's name as a string on Command_Notifier, while
 * Reset and Clear Printout call the calculator directly. Check marks are pushed in from outside
 * through Set_Menu_Status, and losing focus is reported on Focus_Notifier.
 */
package net.sourceforge.melvinex.fp10;

import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import net.sourceforge.melvinex.calculator.IMain;
import net.sourceforge.melvinex.calculator.ui.Utils;
import net.sourceforge.melvinex.fx602p.Desktop_Calculator;
import net.sourceforge.melvinex.fx602p.Notifier;

/**
 * Class to represent the printer window: the printout of the FP-10, newest line last.
 */
public class Printer_Frame extends Frame implements ClipboardOwner, Serializable {

    private final Label Printout_Label = new Label();
    /**
     * Holds one row per printer line in the printer's order; Update empties and refills it rather
     * than appending.
     */
    private final List Printout_List = new List();
    private final MenuBar Menu_Bar = new MenuBar();
    private final Menu Menu_Edit = new Menu();
    private final MenuItem Menu_Edit_Copy = new MenuItem();
    private final Menu Menu_Extras = new Menu();
    private MenuItem Menu_Extras_Clear_Printout;
    private final MenuItem Menu_Extras_Reset_Calculator = new MenuItem();
    /**
     * Created checked in initComponents; afterwards its mark changes only by a user click or by
     * Set_Menu_Status.
     */
    private final CheckboxMenuItem Menu_Extras_Switch_On = new CheckboxMenuItem();
    private final Menu Menu_File = new Menu();
    private final MenuItem Menu_File_Close = new MenuItem();
    private final MenuItem Menu_File_Quit = new MenuItem();
    private final Menu Menu_Help = new Menu();
    private final MenuItem Menu_Help_About = new MenuItem();
    private final CheckboxMenuItem Menu_Help_Keyboard = new CheckboxMenuItem();
    private final Menu Menu_Window = new Menu();
    private final CheckboxMenuItem Menu_Window_Memory = new CheckboxMenuItem();
    private final MenuItem Menu_Window_Minimize = new MenuItem();
    private final CheckboxMenuItem Menu_Window_Printer = new CheckboxMenuItem();
    private final CheckboxMenuItem Menu_Window_Program = new CheckboxMenuItem();
    private final CheckboxMenuItem Menu_Window_Register = new CheckboxMenuItem();
    private final CheckboxMenuItem Menu_Window_Status = new CheckboxMenuItem();
    private final Panel Printer_Panel = new Panel();
    private static final long serialVersionUID = 3047283622129867451L;
    /**
     * Resources for FX_602P
     */
    private static final ResourceBundle FX_602P_Desktop = ResourceBundle.getBundle("FX-602P-Desktop");  //NOI18N
    /**
     * Normal font in correct points size.
     */
    private static Font Normal = null;
    /**
     * Mono font in correct points size.
     */
    private static Font Mono = null;
    /**
     * This is the private Package Observer we use for updating ourself.
     */
    private Calculator_Observer Engine_Obeserver = new Calculator_Observer();
    /**
     * This is the notifier we use for command notification to other windows.
     */
    public Observable Command_Notifier = new Notifier();
    /**
     * This is the notifier we use for focus lost notification to other windows.
     */
    public Observable Focus_Notifier = new Notifier();
    /**
     * The calculator whose printer is shown.
     */
    private Desktop_Calculator Engine = null;

    /**
     * Creates new Printer form
     */
    @Deprecated
    public Printer_Frame() {
        // Keeps every menu item, Quit and About included, because no IMain is available to ask
        // about the platform.
        initComponents();
    }

    /**
     * Creates new Printer form
     */
    public Printer_Frame(IMain main) {
        initComponents();

        // On Mac OS X the File menu loses its separator and Quit, and the Help menu its separator
        // and About, leaving Close and Keyboard Shortcuts alone in those menus.
        if (main.Is_OSX()) {
            // Close was added at index 0, so index 1 is the separator placed before Quit.
            Menu_File.remove(1);
            Menu_File.remove(Menu_File_Quit);
            // Keyboard Shortcuts sits at index 0, so index 1 is the separator placed before About.
            Menu_Help.remove(1);
            Menu_Help.remove(Menu_Help_About);
        }
    }

    /**
     * Builds the panel and the whole menu bar; both constructors run this before touching any
     * menu, so the Mac trimming always finds the items in place.
     */
    private void initComponents() {
        Menu_Extras_Clear_Printout = new MenuItem();

        // One listener serves every menu item and the window's own events, and picks the handler
        // by the event's source.
        FormListener formListener = new FormListener();

        setBackground(SystemColor.control);
        // Set before the children are built, because the panel, the label and the menu bar copy
        // the frame font through getFont.
        setFont(Get_Normal());
        setForeground(SystemColor.controlText);
        setIconImage(Utils.createImage(this, "602-icon.png")); //NOI18N
        // pack sizes the frame to its preferred size, and this floor of 240 by 320 keeps the list
        // usable when the window is shrunk.
        setMinimumSize(new Dimension(240, 320));
        setName("Printer_Frame"); //NOI18N
        setTitle(FX_602P_Desktop.getString("Printer_-_FX-602P")); //NOI18N
        addWindowFocusListener(formListener);
        addWindowListener(formListener);
        addComponentListener(formListener);

        Printer_Panel.setBackground(SystemColor.control);
        Printer_Panel.setFont(getFont());
        Printer_Panel.setForeground(SystemColor.controlText);
        Printer_Panel.setName("Printer_Panel"); //NOI18N
        Printer_Panel.setLayout(new GridBagLayout());

        Printout_Label.setFont(getFont());
        Printout_Label.setName("Printout_Label"); //NOI18N
        Printout_Label.setText(FX_602P_Desktop.getString("Printout:")); //NOI18N
        // The label takes row 0 and stretches only sideways, so it keeps its height when the
        // window grows.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();

        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints1.anchor = GridBagConstraints.WEST;
        gridBagConstraints1.insets = new Insets(4, 4, 4, 4);
        Printer_Panel.add(Printout_Label, gridBagConstraints1);

        Printout_List.setBackground(SystemColor.window);
        Printout_List.setFont(Get_Mono());
        Printout_List.setForeground(SystemColor.windowText);
        Printout_List.setName("Printout_List"); //NOI18N
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();

        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.fill = GridBagConstraints.BOTH;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        // With weights of 1.0 in both directions the list in row 1 receives all the extra space
        // when the frame is resized.
        gridBagConstraints2.weightx = 1.0;
        gridBagConstraints2.weighty = 1.0;
        gridBagConstraints2.insets = new Insets(4, 4, 4, 4);
        Printer_Panel.add(Printout_List, gridBagConstraints2);

        // Frame's default BorderLayout places the panel in the centre, where it fills the area
        // below the menu bar.
        add(Printer_Panel, java.awt.BorderLayout.CENTER);

        Menu_Bar.setFont(getFont());
        Menu_Bar.setName("Menu_Bar"); //NOI18N

        Menu_File.setFont(Menu_Bar.getFont());
        Menu_File.setLabel(FX_602P_Desktop.getString("File")); //NOI18N

        Menu_File_Close.setFont(Menu_File.getFont());
        Menu_File_Close.setLabel(FX_602P_Desktop.getString("Close")); //NOI18N
        Menu_File_Close.setName("Menu_File_Close"); //NOI18N
        // The false flag means the platform's menu modifier without Shift, so on most systems this
        // is Ctrl+W, or Cmd+W on the Mac.
        Menu_File_Close.setShortcut(new MenuShortcut(KeyEvent.VK_W, false));
        Menu_File_Close.addActionListener(formListener);
        Menu_File.add(Menu_File_Close);

        Menu_File.addSeparator();

        Menu_File_Quit.setActionCommand(FX_602P_Desktop.getString("Quit_FX-602P")); //NOI18N
        Menu_File_Quit.setFont(Menu_File.getFont());
        Menu_File_Quit.setLabel("Quit FX-602P"); //NOI18N
        Menu_File_Quit.setName("Menu_File_Quit"); //NOI18N
        Menu_File_Quit.setShortcut(new MenuShortcut(KeyEvent.VK_Q, false));
        Menu_File_Quit.addActionListener(formListener);
        Menu_File.add(Menu_File_Quit);

        Menu_Bar.add(Menu_File);

        Menu_Edit.setFont(Menu_Bar.getFont());
        Menu_Edit.setLabel(FX_602P_Desktop.getString("Edit")); //NOI18N
        Menu_Edit.setName("Menu_Edit"); //NOI18N

        Menu_Edit_Copy.setFont(Menu_Edit.getFont());
        Menu_Edit_Copy.setLabel(FX_602P_Desktop.getString("Copy")); //NOI18N
        Menu_Edit_Copy.setName("Menu_Edit_Copy"); //NOI18N
        Menu_Edit_Copy.setShortcut(new MenuShortcut(KeyEvent.VK_C, false));
        Menu_Edit_Copy.addActionListener(formListener);
        Menu_Edit.add(Menu_Edit_Copy);

        Menu_Bar.add(Menu_Edit);

        Menu_Extras.setFont(Menu_Bar.getFont());
        Menu_Extras.setLabel(FX_602P_Desktop.getString("Extras")); //NOI18N

        Menu_Extras_Switch_On.setFont(Menu_Extras.getFont());
        Menu_Extras_Switch_On.setLabel(FX_602P_Desktop.getString("Switch_On")); //NOI18N
        Menu_Extras_Switch_On.setName("Menu_Extras_Switch_On"); //NOI18N
        Menu_Extras_Switch_On.setShortcut(new MenuShortcut(KeyEvent.VK_F2, false));
        // Starts checked, so the window assumes the calculator is on until Set_Menu_Status reports
        // otherwise.
        Menu_Extras_Switch_On.setState(true);
        Menu_Extras_Switch_On.addItemListener(formListener);
        Menu_Extras.add(Menu_Extras_Switch_On);

        // FormListener routes by source object, so this action command does not decide which
        // handler runs.
        Menu_Extras_Clear_Printout.setActionCommand("Delete");
        Menu_Extras_Clear_Printout.setFont(Menu_Edit.getFont());
        Menu_Extras_Clear_Printout.setLabel(FX_602P_Desktop.getString("Clear_Printout")); //NOI18N
        Menu_Extras_Clear_Printout.setName("Menu_Extras_Clear_Printout"); //NOI18N
        Menu_Extras_Clear_Printout.setShortcut(new MenuShortcut(KeyEvent.VK_F3, false));
        Menu_Extras_Clear_Printout.addActionListener(formListener);
        Menu_Extras.add(Menu_Extras_Clear_Printout);

        Menu_Extras_Reset_Calculator.setFont(getFont());
        Menu_Extras_Reset_Calculator.setLabel(FX_602P_Desktop.getString("Reset_Calculator")); //NOI18N
        Menu_Extras_Reset_Calculator.setName("Menu_Extras_Reset_Calculator"); //NOI18N
        Menu_Extras_Reset_Calculator.setShortcut(new MenuShortcut(KeyEvent.VK_F4, false));
        Menu_Extras_Reset_Calculator.addActionListener(formListener);
        Menu_Extras.add(Menu_Extras_Reset_Calculator);

        Menu_Bar.add(Menu_Extras);

        Menu_Window.setFont(Menu_Bar.getFont());
        Menu_Window.setLabel(FX_602P_Desktop.getString("Window")); //NOI18N
        Menu_Window.setName("Menu_Window"); //NOI18N

        Menu_Window_Minimize.setFont(Menu_Window.getFont());
        Menu_Window_Minimize.setLabel(FX_602P_Desktop.getString("Minimize")); //NOI18N
        Menu_Window_Minimize.setName("Menu_Window_Minimize"); //NOI18N
        Menu_Window_Minimize.setShortcut(new MenuShortcut(KeyEvent.VK_M, false));
        Menu_Window_Minimize.addActionListener(formListener);
        Menu_Window.add(Menu_Window_Minimize);

        Menu_Window.addSeparator();

        Menu_Window_Printer.setFont(Menu_Window.getFont());
        Menu_Window_Printer.setLabel(FX_602P_Desktop.getString("Printer")); //NOI18N
        Menu_Window_Printer.setName("Menu_Window_Printer"); //NOI18N
        Menu_Window_Printer.setShortcut(new MenuShortcut(KeyEvent.VK_F5, false));
        Menu_Window_Printer.addItemListener(formListener);
        Menu_Window.add(Menu_Window_Printer);

        Menu_Window_Register.setFont(Menu_Window.getFont());
        Menu_Window_Register.setLabel(FX_602P_Desktop.getString("Register")); //NOI18N
        Menu_Window_Register.setName("Menu_File_Register"); //NOI18N
        Menu_Window_Register.setShortcut(new MenuShortcut(KeyEvent.VK_F6, false));
        Menu_Window_Register.addItemListener(formListener);
        Menu_Window.add(Menu_Window_Register);

        Menu_Window_Memory.setFont(Menu_Window.getFont());
        Menu_Window_Memory.setLabel(FX_602P_Desktop.getString("Memory")); //NOI18N
        Menu_Window_Memory.setName("Menu_Window_Memory"); //NOI18N
        Menu_Window_Memory.setShortcut(new MenuShortcut(KeyEvent.VK_F7, false));
        Menu_Window_Memory.addItemListener(formListener);
        Menu_Window.add(Menu_Window_Memory);

        Menu_Window_Program.setFont(Menu_Window.getFont());
        Menu_Window_Program.setLabel(FX_602P_Desktop.getString("Program")); //NOI18N
        Menu_Window_Program.setName("Menu_Window_Program"); //NOI18N
        Menu_Window_Program.setShortcut(new MenuShortcut(KeyEvent.VK_F8, false));
        Menu_Window_Program.addItemListener(formListener);
        Menu_Window.add(Menu_Window_Program);

        Menu_Window_Status.setFont(Menu_Window.getFont());
        Menu_Window_Status.setLabel(FX_602P_Desktop.getString("Status")); //NOI18N
        Menu_Window_Status.setName("Menu_File_Status"); //NOI18N
        Menu_Window_Status.setShortcut(new MenuShortcut(KeyEvent.VK_F9, false));
        Menu_Window_Status.addItemListener(formListener);
        Menu_Window.add(Menu_Window_Status);

        Menu_Bar.add(Menu_Window);

        Menu_Help.setFont(Menu_Bar.getFont());
        Menu_Help.setLabel(FX_602P_Desktop.getString("Help")); //NOI18N

        Menu_Help_Keyboard.setFont(getFont());
        Menu_Help_Keyboard.setLabel(FX_602P_Desktop.getString("Keyboard_Shortcuts")); //NOI18N
        Menu_Help_Keyboard.setName("Menu_Help_Keyboard"); //NOI18N
        Menu_Help_Keyboard.setShortcut(new MenuShortcut(KeyEvent.VK_F1, false));
        Menu_Help_Keyboard.addItemListener(formListener);
        Menu_Help.add(Menu_Help_Keyboard);

        Menu_Help.addSeparator();

        Menu_Help_About.setFont(Menu_Help.getFont());
        Menu_Help_About.setLabel(FX_602P_Desktop.getString("About_FX-602P_Simulator")); //NOI18N
        Menu_Help_About.setName("Menu_Help_About"); //NOI18N
        Menu_Help_About.addActionListener(formListener);
        Menu_Help.add(Menu_Help_About);

        Menu_Bar.add(Menu_Help);

        // Attached only after every menu is filled, so the bar is complete when it first appears.
        setMenuBar(Menu_Bar);

        // Lays out the components at their preferred sizes before the window is first shown.
        pack();
    }

    /**
     * Notify calculator to hide form when the window is closed.
     */
    private void exitForm(WindowEvent evt) {
        // The frame does not hide itself; it sends the same command as the Printer check item and
        // leaves the hiding to whoever observes Command_Notifier.
        Command_Notifier.notifyObservers("Menu_Window_Printer");
    } //GEN-LAST:event_exitForm

    /**
     * Notify calculator to hide form.
     */
    private void Menu_File_CloseActionPerformed(ActionEvent evt) {
        // Same command as the window's close box, so both ways of closing behave alike.
        Command_Notifier.notifyObservers("Menu_Window_Printer");
    } //GEN-LAST:event_Menu_File_CloseActionPerformed

    /**
     * Notify calculator to exit
     */
    private void Menu_File_QuitActionPerformed(ActionEvent evt) {
        Command_Notifier.notifyObservers("Menu_File_Exit");
    } //GEN-LAST:event_Menu_File_QuitActionPerformed

    /**
     * Switch On/Off calculator by notifying it
     */
    private void Menu_Extras_Switch_OnItemStateChanged(ItemEvent evt) {
        // Fires on both checking and unchecking; only the item's name is sent, not the new state.
        Command_Notifier.notifyObservers("Menu_Extras_Switch_On");
    } //GEN-LAST:event_Menu_Extras_Switch_OnItemStateChanged

    /**
     * Reset the calculator.
     */
    private void Menu_Extras_ResetActionPerformed(ActionEvent evt) {
        // Engine is assigned by Set_Printer, so this handler relies on that call having happened
        // first.
        Engine.Reset();
    } //GEN-LAST:event_Menu_Extras_ResetActionPerformed

    /**
     * Notify opener to minimize.
     */
    private void Menu_Window_MinimizeActionPerformed(ActionEvent evt) {
        Command_Notifier.notifyObservers("Menu_Window_Minimize");
    } //GEN-LAST:event_Menu_Window_MinimizeActionPerformed

    /**
     * Notify opener to show printer form.
     */
    private void Menu_Window_PrinterItemStateChanged(ItemEvent evt) {
        Command_Notifier.notifyObservers("Menu_Window_Printer");
    } //GEN-LAST:event_Menu_Window_PrinterItemStateChanged

    /**
     * Notify opener to show register form.
     */
    private void Menu_Window_RegisterItemStateChanged(ItemEvent evt) {
        Command_Notifier.notifyObservers("Menu_Window_Register");
    } //GEN-LAST:event_Menu_Window_RegisterItemStateChanged

    /**
     * Notify opener to show Memory form.
     */
    private void Menu_Window_MemoryItemStateChanged(ItemEvent evt) {
        Command_Notifier.notifyObservers("Menu_Window_Memory");
    } //GEN-LAST:event_Menu_Window_MemoryItemStateChanged

    /**
     * Notify opener to show Program form.
     */
    private void Menu_Window_ProgramItemStateChanged(ItemEvent evt) {
        Command_Notifier.notifyObservers("Menu_Window_Program");
    } //GEN-LAST:event_Menu_Window_ProgramItemStateChanged

    /**
     * Notify opener to show Status form.
     */
    private void Menu_Window_StatusItemStateChanged(ItemEvent evt) {
        Command_Notifier.notifyObservers("Menu_Window_Status");
    } //GEN-LAST:event_Menu_Window_StatusItemStateChanged

    /**
     * Notify opener to show keyboard window.
     */
    private void Menu_Help_KeyboardItemStateChanged(ItemEvent evt) {
        Command_Notifier.notifyObservers("Menu_Help_Keyboard");
    } //GEN-LAST:event_Menu_Help_KeyboardItemStateChanged

    /**
     * Update ourselve once form is visible
     */
    private void formComponentShown(ComponentEvent evt) {
        Update();
    } //GEN-LAST:event_formComponentShown

    /**
     * Copy an informative message to the clipboard.
     */
    private void Menu_Edit_CopyActionPerformed(ActionEvent evt) {
        StringSelection Demo = new StringSelection(
                "Clipboard not available for FX-601P Demo. Visit http://simulator.example for details of full version."); //NOI18N
        // Passing this frame as owner makes the clipboard call lostOwnership when other content
        // replaces the message.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(Demo, this);
    } //GEN-LAST:event_Menu_Edit_CopyActionPerformed

    /**
     * Notify the other windows which window received the focus we lost.
     */
    private void formWindowLostFocus(WindowEvent evt) {
        // AWT gives a null opposite window when focus moves to another application or to no
        // window, so observers can receive null.
        Focus_Notifier.notifyObservers(evt.getOppositeWindow());
    } //GEN-LAST:event_formWindowLostFocus

    /**
     * Notify opener to show the about box.
     */
    private void Menu_Help_AboutActionPerformed(ActionEvent evt) {
        Command_Notifier.notifyObservers("Menu_Help_About");
    } //GEN-LAST:event_Menu_Help_AboutActionPerformed

    /**
     * Clear the printout.
     */
    private void Menu_Extras_Clear_PrintoutActionPerformed(ActionEvent evt) {
        // The printer is looked up on each use, and nothing is cleared when the calculator reports
        // no printer.
        Desktop_Printer Device = Engine.Get_FP10();

        if (Device != null) {
            Device.Clear_Printout();
        }
    } //GEN-LAST:event_Menu_Extras_Clear_PrintoutActionPerformed

    /** Returns the printer's Normal font in the correct point size.
     * @return correct font
     */
    public static Font Get_Normal() {
        // Created on first use and then shared as a static by every printer frame; initComponents
        // calls it before the frame has a font of its own.
        if (Normal == null) {
            Normal = new Font(Font.DIALOG, Font.PLAIN, 15);
        }

        return Normal;
    }

    /** Returns the printer's Mono font in the correct point size.
     * @return correct font
     */
    public static Font Get_Mono() {
        if (Mono == null) {
            // The printout list uses this fixed-width face so the columns of printed lines stay
            // aligned.
            Mono = new Font(Font.MONOSPACED, Font.PLAIN,
                    15);
        }

        return Mono;
    }

    /**
     * Inject the calculator and observe the printout of its printer
     */
    public void Set_Printer(Desktop_Calculator Calculator) {
        // The engine must be stored before the observer is added, because the first notification
        // calls Update, which reads Engine.
        Engine = Calculator;
        Engine.Get_FP10().Printout.addObserver(Engine_Obeserver);
        // Fills the list at once with lines printed before this call, if the window is already
        // visible.
        Update();
    }

    /**
     * Update the menu checked status
     */
    public void Set_Menu_Status(boolean Enabled, boolean Help, boolean Unused,
            boolean Memory, boolean Program, boolean Register, boolean Status,
            boolean Printer) {
        // Programmatic setState on a CheckboxMenuItem fires no ItemEvent, so these updates never
        // send commands back through Command_Notifier.
        Menu_Extras_Switch_On.setState(Enabled);
        Menu_Help_Keyboard.setState(Help);
        Menu_Window_Memory.setState(Memory);
        Menu_Window_Printer.setState(Printer);
        Menu_Window_Program.setState(Program);
        Menu_Window_Register.setState(Register);
        Menu_Window_Status.setState(Status);
    }

    /**
     * Update the contents of the window
     */
    public void Update() {
        // While the window is hidden notifications are ignored; formComponentShown calls Update
        // again so the list catches up when shown.
        if ((Engine != null) && isVisible()) {
            Desktop_Printer Printer = Engine.Get_FP10();

            // The list is rebuilt from the first line on every change, which also covers
            // Clear_Printout, where the printer reports zero lines.
            Printout_List.removeAll();
            int Line = 0;

            while (Line < Printer.Get_Line_Count()) {
                Printout_List.add(Printer.Get_Line(Line));
                ++Line;
            }
            // For three printed lines the loop ends with Line at 3, so row 2, the newest line, is
            // scrolled into view; an empty printout skips this.
            if (Line > 0) {
                Printout_List.makeVisible(Line - 1);
            }
        }
    }

    /**
     * Called when the clipboard contents are replaced; nothing to do.
     */
    @Override
    public void lostOwnership(Clipboard Clipboard, Transferable Contents) {
    }

    /**
     * This private class will perform the update on the Calculator when the
     * Calculator notifies us.
     */
    private class Calculator_Observer implements Observer {

        /**
         * This function is the engine for observing the Calculator State
         */
        public void update(Observable o, Object arg) {
            // Any exception from Update is dropped here, so it never travels back to the code
            // whose notification triggered it.
            try {
                Update();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Dispatches every AWT event of the frame to its named handler by comparing the event source
     * with each field; sources that match nothing are ignored.
     */
    private class FormListener implements ActionListener, ComponentListener, ItemListener, WindowFocusListener, WindowListener {
        FormListener() {}
        public void actionPerformed(ActionEvent evt) {
            if (evt.getSource() == Menu_File_Close) {
                Printer_Frame.this.Menu_File_CloseActionPerformed(evt);
            }
            else if (evt.getSource() == Menu_File_Quit) {
                Printer_Frame.this.Menu_File_QuitActionPerformed(evt);
            }
            else if (evt.getSource() == Menu_Edit_Copy) {
                Printer_Frame.this.Menu_Edit_CopyActionPerformed(evt);
            }
            else if (evt.getSource() == Menu_Extras_Reset_Calculator) {
                Printer_Frame.this.Menu_Extras_ResetActionPerformed(evt);
            }
            else if (evt.getSource() == Menu_Window_Minimize) {
                Printer_Frame.this.Menu_Window_MinimizeActionPerformed(evt);
            }
            else if (evt.getSource() == Menu_Help_About) {
                Printer_Frame.this.Menu_Help_AboutActionPerformed(evt);
            }
            else if (evt.getSource() == Menu_Extras_Clear_Printout) {
                Printer_Frame.this.Menu_Extras_Clear_PrintoutActionPerformed(evt);
            }
        }

        public void componentHidden(ComponentEvent evt) {
        }

        public void componentMoved(ComponentEvent evt) {
        }

        public void componentResized(ComponentEvent evt) {
        }

        public void componentShown(ComponentEvent evt) {
            // Events from anything other than the frame itself are ignored.
            if (evt.getSource() == Printer_Frame.this) {
                Printer_Frame.this.formComponentShown(evt);
            }
        }

        /**
         * Item events come from the check items only; the plain items reach actionPerformed
         * instead.
         */
        public void itemStateChanged(ItemEvent evt) {
            if (evt.getSource() == Menu_Extras_Switch_On) {
                Printer_Frame.this.Menu_Extras_Switch_OnItemStateChanged(evt);
            }
            else if (evt.getSource() == Menu_Window_Printer) {
                Printer_Frame.this.Menu_Window_PrinterItemStateChanged(evt);
            }
            else if (evt.getSource() == Menu_Window_Register) {
                Printer_Frame.this.Menu_Window_RegisterItemStateChanged(evt);
            }
            else if (evt.getSource() == Menu_Window_Memory) {
                Printer_Frame.this.Menu_Window_MemoryItemStateChanged(evt);
            }
            else if (evt.getSource() == Menu_Window_Program) {
                Printer_Frame.this.Menu_Window_ProgramItemStateChanged(evt);
            }
            else if (evt.getSource() == Menu_Window_Status) {
                Printer_Frame.this.Menu_Window_StatusItemStateChanged(evt);
            }
            else if (evt.getSource() == Menu_Help_Keyboard) {
                Printer_Frame.this.Menu_Help_KeyboardItemStateChanged(evt);
            }
        }

        public void windowGainedFocus(WindowEvent evt) {
        }

        public void windowLostFocus(WindowEvent evt) {
            // Reacts only to the frame losing focus, so the opposite window is always measured
            // against this frame.
            if (evt.getSource() == Printer_Frame.this) {
                Printer_Frame.this.formWindowLostFocus(evt);
            }
        }

        public void windowActivated(WindowEvent evt) {
        }

        public void windowClosed(WindowEvent evt) {
        }

        public void windowClosing(WindowEvent evt) {
            // Closing notifies but does not dispose, so the frame and its state survive to be
            // shown again.
            if (evt.getSource() == Printer_Frame.this) {
                Printer_Frame.this.exitForm(evt);
            }
        }

        public void windowDeactivated(WindowEvent evt) {
        }

        public void windowDeiconified(WindowEvent evt) {
        }

        public void windowIconified(WindowEvent evt) {
        }

        public void windowOpened(WindowEvent evt) {
        }
    }
}
