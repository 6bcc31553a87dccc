/*
 * Builds the main AWT window of the FX-602P simulator: a fixed-size frame with the calculator
 * canvas in the centre and a menu bar whose items FormListener routes to small handlers. Most
 * handlers post a command string to Command_Notifier instead of acting directly. Frame_Observer
 * also listens to the Command_Notifier of the five panel frames, so a command from any frame's
 * menu runs the same code here. Focus and iconify events show or hide the panel frames as a group,
 * and the Window menu check marks hold which panels should come back. Set_Calculator must be
 * called after construction and before the engine-dependent actions or Restore_Status.
 */
package net.sourceforge.melvinex.fx602p;

import java.awt.CheckboxMenuItem;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;
import java.util.ResourceBundle;

import net.sourceforge.melvinex.calculator.IMain;
import net.sourceforge.melvinex.calculator.ui.Utils;
import net.sourceforge.melvinex.fp10.Desktop_Printer;
import net.sourceforge.melvinex.fp10.Printer_Frame;

/**
 * The desktop Java calculator simulator main window.
 * 
 */
public class Calculator_Frame extends Frame implements ClipboardOwner,
		Serializable {

	/**
	 * List of this frames menus.
	 */
	private final MenuBar Menu_Bar = new MenuBar();
	/**
	 * Menus and items are filled in initComponents, and the order they are added there fixes the
	 * indexes the constructor removes by on OSX.
	 */
	private final Menu Menu_Edit = new Menu();
	private final MenuItem Menu_Edit_Copy = new MenuItem();
	private final Menu Menu_Extras = new Menu();
	/**
	 * Created in initComponents rather than at declaration, like Menu_File_Preferences below, and
	 * the only two items left package-visible and non-final.
	 */
	MenuItem Menu_Extras_Clear_Printout;
	private final MenuItem Menu_Extras_Reset_Calculator = new MenuItem();
	private final CheckboxMenuItem Menu_Extras_Switch_On = new CheckboxMenuItem();
	private final Menu Menu_File = new Menu();
	private final MenuItem Menu_File_Close = new MenuItem();
	MenuItem Menu_File_Preferences;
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

	/**
	 * Event handler re-enterance lock.
	 */
	boolean Handeling_Events = false;

	/**
	 * The version UID.
	 */
	private static final long serialVersionUID = -6527789562868130755L;

	/**
	 * Local Resource bundle for this window.
	 */
	private static final ResourceBundle FX_602P_Desktop = ResourceBundle
			.getBundle("FX-602P-Desktop");

	/**
	 * Cached normal and monospace fonts.
	 */
	private static Font Normal = null;

	/**
	 * Both fonts are created on first request and, being static, shared by every instance of this
	 * frame.
	 */
	private static Font Mono = null;

	/**
	 * Local interface to frame level events.
	 */
	private Frame_Observer Command_Obeserver = new Frame_Observer();
	/**
	 * Receives focus notices from this frame and from every panel frame; the argument is the
	 * window that gains the focus.
	 */
	private Focus_Lost_Observer Focus_Obeserver = new Focus_Lost_Observer();
	/**
	 * Keeps the frame at least at its minimum size whenever the canvas is resized.
	 */
	private Component_Listener Canvas_Observer = new Component_Listener();
	/**
	 * Registered on the engine's Program observable in Set_Calculator so that the menus follow
	 * engine changes.
	 */
	private Calculator_Observer Engine_Obeserver = new Calculator_Observer();

	/**
	 * Local interface to frame level events.
	 */
	public Observable Command_Notifier = new Notifier();
	/**
	 * Fired from formWindowLostFocus with the window that takes the focus; Focus_Obeserver is
	 * subscribed to it in the constructor.
	 */
	public Observable Focus_Notifier = new Notifier();

	/**
	 * Reference back to the calculator engine object.
	 */
	private Desktop_Calculator Engine = null;

	/**
	 * List of all other frames for this calculator.
	 */
	private final Program_Frame Program_Frame;
	/**
	 * The five panel frames are created in the full constructor and are null in the deprecated
	 * one; each reports its commands and focus losses to this frame's observers.
	 */
	private final Status_Frame Status_Frame;
	private final Memory_Frame Memory_Frame;
	private final Register_Frame Register_Frame;
	private final Printer_Frame Printer_Frame;

	/**
	 * The about dialog and preferences dilogs.
	 */
	private About_Dialog About_Dialog = null;

	/**
	 * Both dialogs are built on first use and reused afterwards.
	 */
	private Preferences_Dialog Preferences_Dialog = null;

	/**
	 * Link to the controller.
	 */
	private final IMain Controler;

	/**
	 * Link to the main canvas for the screen panel.
	 */
	private Calculator_Canvas Canvas;

	/**
	 * Creates new Calculator_Frame without a controller.
	 */
	@Deprecated
	public Calculator_Frame() {
		// Only initComponents runs here: the controller, the canvas and every panel frame stay
		// null, so the methods that reach them cannot be used on a frame built this way.
		Controler = null;
		Canvas = null;
		Program_Frame = null;
		Status_Frame = null;
		Memory_Frame = null;
		Register_Frame = null;
		Printer_Frame = null;

		initComponents();
	}// Calculator_Frame

	/**
	 * Creates new Calculator_Frame.
	 */
	public Calculator_Frame(IMain Main) {
		Controler = Main;
		// The help font comes from the shared normal font and is set before the canvas is created.
		Calculator_Canvas.Set_Help_Font(Get_Normal());
		Canvas = new Calculator_Canvas();

		initComponents();

		// The removals run after initComponents and depend on its item order: index 1 of the File
		// menu is the item right after Close. Afterwards the File menu holds only Close and the
		// Help menu only Keyboard Shortcuts.
		if (Main.Is_OSX()) {
			// On OSX remove the separators together with the quit,
			// preferences and about items.
			Menu_File.remove(1);
			Menu_File.remove(Menu_File_Quit);
			Menu_File.remove(Menu_File_Preferences);

			Menu_Help.remove(1);
			Menu_Help.remove(Menu_Help_About);
		} else {
			// The Close item is only kept on OSX.
			Menu_File.remove(Menu_File_Close);
		}

		// The canvas takes the frame font set in initComponents, and its resize events go to
		// Component_Listener.
		Canvas.setFont(getFont());
		Canvas.setName("Canvas");
		Canvas.addComponentListener(Canvas_Observer);

		add(Canvas, java.awt.BorderLayout.CENTER);

		Command_Notifier.addObserver(Command_Obeserver);
		Focus_Notifier.addObserver(Focus_Obeserver);

		// Each panel shares the controller and feeds its menu commands and focus changes into the
		// same two observers, so Frame_Observer carries out a command from any panel's menu.
		Program_Frame = new Program_Frame(Main);
		Program_Frame.setName("Program_Frame");
		Program_Frame.Command_Notifier.addObserver(Command_Obeserver);
		Program_Frame.Focus_Notifier.addObserver(Focus_Obeserver);

		Status_Frame = new Status_Frame(Main);
		Status_Frame.setName("Status_Frame");
		Status_Frame.Command_Notifier.addObserver(Command_Obeserver);
		Status_Frame.Focus_Notifier.addObserver(Focus_Obeserver);

		Memory_Frame = new Memory_Frame(Main);
		Memory_Frame.setName("Memory_Frame");
		Memory_Frame.Command_Notifier.addObserver(Command_Obeserver);
		Memory_Frame.Focus_Notifier.addObserver(Focus_Obeserver);

		Register_Frame = new Register_Frame(Main);
		Register_Frame.setName("Register_Frame");
		Register_Frame.Command_Notifier.addObserver(Command_Obeserver);
		Register_Frame.Focus_Notifier.addObserver(Focus_Obeserver);

		Printer_Frame = new Printer_Frame(Main);
		Printer_Frame.setName("Printer_Frame");
		Printer_Frame.Command_Notifier.addObserver(Command_Obeserver);
		Printer_Frame.Focus_Notifier.addObserver(Focus_Obeserver);
	}// Calculator_Frame

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {// GEN-BEGIN:initComponents
		// These two items are created here instead of at declaration, so they exist before the
		// File and Extras menus are filled below.
		Menu_File_Preferences = new java.awt.MenuItem();
		Menu_Extras_Clear_Printout = new java.awt.MenuItem();

		// One listener object handles the action, item and window events, and it dispatches them
		// by event source.
		FormListener formListener = new FormListener();

		setBackground(java.awt.SystemColor.control);
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		setFont(Get_Normal());
		setForeground(java.awt.SystemColor.controlText);
		setIconImage(Utils.createImage(this, "602-icon.png"));
		// Component_Listener compares the canvas size with this minimum of 240 by 320.
		setMinimumSize(new java.awt.Dimension(240, 320));
		setName("Calculator_Frame");
		// The user cannot resize the frame; its size follows the canvas through pack or setSize in
		// Component_Listener.
		setResizable(false);
		setTitle(FX_602P_Desktop.getString("Simulator_-_FX-602P"));
		addWindowFocusListener(formListener);
		addWindowListener(formListener);

		Menu_Bar.setFont(getFont());
		Menu_Bar.setName("Menu_Bar");

		Menu_File.setFont(Menu_Bar.getFont());
		Menu_File.setLabel(FX_602P_Desktop.getString("File"));

		Menu_File_Close.setFont(Menu_File.getFont());
		Menu_File_Close.setLabel(FX_602P_Desktop.getString("Close"));
		Menu_File_Close.setName("Menu_File_Close");
		Menu_File_Close.setShortcut(new MenuShortcut(KeyEvent.VK_W));
		Menu_File_Close.addActionListener(formListener);
		Menu_File.add(Menu_File_Close);

		Menu_File_Preferences
				.setActionCommand("Preferences");
		Menu_File_Preferences.setFont(Menu_File.getFont());
		Menu_File_Preferences.setLabel(FX_602P_Desktop
				.getString("Preferences"));
		Menu_File_Preferences.setName("Menu_File_Preferences");
		Menu_File_Preferences.addActionListener(formListener);
		Menu_File.add(Menu_File_Preferences);

		// The action command comes from the bundle while the label is a fixed text; FormListener
		// dispatches on the event source, so neither value is read there.
		Menu_File_Quit.setActionCommand(FX_602P_Desktop
				.getString("Quit_FX-602P"));
		Menu_File_Quit.setFont(Menu_File.getFont());
		Menu_File_Quit.setLabel("Quit FX-602P");
		Menu_File_Quit.setName("Menu_File_Quit");
		Menu_File_Quit.setShortcut(new MenuShortcut(KeyEvent.VK_Q));
		Menu_File_Quit.addActionListener(formListener);
		Menu_File.add(Menu_File_Quit);

		Menu_Bar.add(Menu_File);

		Menu_Edit.setFont(Menu_Bar.getFont());
		Menu_Edit.setLabel(FX_602P_Desktop.getString("Edit"));
		Menu_Edit.setName("Menu_Edit");

		Menu_Edit_Copy.setFont(Menu_Edit.getFont());
		Menu_Edit_Copy.setLabel(FX_602P_Desktop.getString("Copy"));
		Menu_Edit_Copy.setName("Menu_Edit_Copy");
		Menu_Edit_Copy.setShortcut(new MenuShortcut(KeyEvent.VK_C));
		Menu_Edit_Copy.addActionListener(formListener);
		Menu_Edit.add(Menu_Edit_Copy);

		Menu_Bar.add(Menu_Edit);

		Menu_Extras.setFont(Menu_Bar.getFont());
		Menu_Extras.setLabel(FX_602P_Desktop.getString("Extras"));

		Menu_Extras_Switch_On.setFont(Menu_Extras.getFont());
		Menu_Extras_Switch_On.setLabel(FX_602P_Desktop
				.getString("Switch_On"));
		Menu_Extras_Switch_On.setName("Menu_Extras_Switch_On");
		Menu_Extras_Switch_On.setShortcut(new MenuShortcut(KeyEvent.VK_F2));
		// Starts checked; Set_Menu_Status later replaces the mark with the controller's real
		// running state.
		Menu_Extras_Switch_On.setState(true);
		Menu_Extras_Switch_On.addItemListener(formListener);
		Menu_Extras.add(Menu_Extras_Switch_On);

		Menu_Extras_Clear_Printout.setActionCommand("Delete");
		Menu_Extras_Clear_Printout.setFont(Menu_Edit.getFont());
		Menu_Extras_Clear_Printout.setLabel(FX_602P_Desktop
				.getString("Clear_Printout"));
		Menu_Extras_Clear_Printout.setName("Menu_Extras_Clear_Printout");
		Menu_Extras_Clear_Printout.setShortcut(new MenuShortcut(KeyEvent.VK_F3));
		Menu_Extras_Clear_Printout.addActionListener(formListener);
		Menu_Extras.add(Menu_Extras_Clear_Printout);

		Menu_Extras_Reset_Calculator.setFont(getFont());
		Menu_Extras_Reset_Calculator.setLabel(FX_602P_Desktop
				.getString("Reset_Calculator"));
		Menu_Extras_Reset_Calculator.setName("Menu_Extras_Reset_Calculator");
		Menu_Extras_Reset_Calculator
				.setShortcut(new MenuShortcut(KeyEvent.VK_F4));
		Menu_Extras_Reset_Calculator.addActionListener(formListener);
		Menu_Extras.add(Menu_Extras_Reset_Calculator);

		Menu_Bar.add(Menu_Extras);

		Menu_Window.setFont(Menu_Bar.getFont());
		Menu_Window.setLabel(FX_602P_Desktop.getString("Window"));
		Menu_Window.setName("Menu_Window");

		Menu_Window_Minimize.setFont(Menu_Window.getFont());
		Menu_Window_Minimize.setLabel(FX_602P_Desktop
				.getString("Minimize"));
		Menu_Window_Minimize.setName("Menu_Window_Minimize");
		Menu_Window_Minimize.setShortcut(new MenuShortcut(KeyEvent.VK_M));
		Menu_Window_Minimize.addActionListener(formListener);
		Menu_Window.add(Menu_Window_Minimize);

		// Window menu layout is Minimize, a separator, then the five panel toggles on F5 to F9.
		Menu_Window.addSeparator();

		Menu_Window_Printer.setFont(Menu_Window.getFont());
		Menu_Window_Printer.setLabel(FX_602P_Desktop.getString("Printer"));
		Menu_Window_Printer.setName("Menu_Window_Printer");
		Menu_Window_Printer.setShortcut(new MenuShortcut(KeyEvent.VK_F5));
		Menu_Window_Printer.addItemListener(formListener);
		// The printer item is registered for both item and action events, and both handlers post
		// the same Menu_Window_Printer command.
		Menu_Window_Printer.addActionListener(formListener);
		Menu_Window.add(Menu_Window_Printer);

		Menu_Window_Register.setFont(Menu_Window.getFont());
		Menu_Window_Register.setLabel(FX_602P_Desktop.getString("Register"));
		Menu_Window_Register.setName("Menu_File_Register");
		Menu_Window_Register.setShortcut(new MenuShortcut(KeyEvent.VK_F6));
		Menu_Window_Register.addItemListener(formListener);
		Menu_Window.add(Menu_Window_Register);

		Menu_Window_Memory.setFont(Menu_Window.getFont());
		Menu_Window_Memory.setLabel(FX_602P_Desktop.getString("Memory"));
		Menu_Window_Memory.setName("Menu_Window_Memory");
		Menu_Window_Memory.setShortcut(new MenuShortcut(KeyEvent.VK_F7));
		Menu_Window_Memory.addItemListener(formListener);
		Menu_Window.add(Menu_Window_Memory);

		Menu_Window_Program.setFont(Menu_Window.getFont());
		Menu_Window_Program.setLabel(FX_602P_Desktop.getString("Program"));
		Menu_Window_Program.setName("Menu_Window_Program");
		Menu_Window_Program.setShortcut(new MenuShortcut(KeyEvent.VK_F8));
		Menu_Window_Program.addItemListener(formListener);
		Menu_Window.add(Menu_Window_Program);

		Menu_Window_Status.setFont(Menu_Window.getFont());
		Menu_Window_Status.setLabel(FX_602P_Desktop.getString("Status"));
		Menu_Window_Status.setName("Menu_File_Status");
		Menu_Window_Status.setShortcut(new MenuShortcut(KeyEvent.VK_F9));
		Menu_Window_Status.addItemListener(formListener);
		Menu_Window.add(Menu_Window_Status);

		Menu_Bar.add(Menu_Window);

		Menu_Help.setFont(Menu_Bar.getFont());
		Menu_Help.setLabel(FX_602P_Desktop.getString("Help"));

		Menu_Help_Keyboard.setFont(getFont());
		Menu_Help_Keyboard.setLabel(FX_602P_Desktop
				.getString("Keyboard_Shortcuts"));
		Menu_Help_Keyboard.setName("Menu_Help_Keyboard");
		Menu_Help_Keyboard.setShortcut(new MenuShortcut(KeyEvent.VK_F1));
		Menu_Help_Keyboard.addItemListener(formListener);
		Menu_Help.add(Menu_Help_Keyboard);

		// This separator is index 1 of the Help menu, the index the constructor removes on OSX.
		Menu_Help.addSeparator();

		Menu_Help_About.setFont(Menu_Help.getFont());
		Menu_Help_About.setLabel(FX_602P_Desktop
				.getString("About_FX-602P_Simulator"));
		Menu_Help_About.setName("Menu_Help_About");
		Menu_Help_About.addActionListener(formListener);
		Menu_Help.add(Menu_Help_About);

		Menu_Bar.add(Menu_Help);

		// pack sizes the frame before the canvas exists, since the constructor adds the canvas
		// only after this method returns.
		setMenuBar(Menu_Bar);
		pack();
	}// GEN-END:initComponents

	/**
	 * Reached only for the closing event of this frame itself: it saves window and engine state
	 * and then ends the JVM.
	 */
	private void exitForm(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_exitForm
		Save_Status();
		System.exit(0);
	}// GEN-LAST:event_exitForm

	private void Menu_Extras_ResetActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_Extras_ResetActionPerformed
		// Needs Set_Calculator to have run, otherwise Engine is null.
		Engine.Reset();
	}// GEN-LAST:event_Menu_Extras_ResetActionPerformed

	private void Menu_File_CloseActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_File_CloseActionPerformed
		// Close and Quit post the same command, so both pause the controller, save the state and
		// exit through Frame_Observer.
		Command_Notifier.notifyObservers("Menu_File_Exit");
	}// GEN-LAST:event_Menu_File_CloseActionPerformed

	private void Menu_Window_MinimizeActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_Window_MinimizeActionPerformed
		Command_Notifier.notifyObservers("Menu_Window_Minimize");
	}// GEN-LAST:event_Menu_Window_MinimizeActionPerformed

	private void Menu_Extras_Switch_OnItemStateChanged(
			java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Menu_Extras_Switch_OnItemStateChanged
		// The check mark flipped by the click is overwritten afterwards by Set_Menu_Status, which
		// reads the controller's real running state.
		Command_Notifier.notifyObservers("Menu_Extras_Switch_On");
	}// GEN-LAST:event_Menu_Extras_Switch_OnItemStateChanged

	private void Menu_Window_PrinterItemStateChanged(
			java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Menu_Window_PrinterItemStateChanged
		// Each Window item posts its own command, which Frame_Observer turns into a visibility
		// toggle of the matching panel followed by a menu refresh.
		Command_Notifier.notifyObservers("Menu_Window_Printer");
	}// GEN-LAST:event_Menu_Window_PrinterItemStateChanged

	private void Menu_Window_RegisterItemStateChanged(
			java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Menu_Window_RegisterItemStateChanged
		Command_Notifier.notifyObservers("Menu_Window_Register");
	}// GEN-LAST:event_Menu_Window_RegisterItemStateChanged

	private void Menu_Window_MemoryItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Menu_Window_MemoryItemStateChanged
		Command_Notifier.notifyObservers("Menu_Window_Memory");
	}// GEN-LAST:event_Menu_Window_MemoryItemStateChanged

	private void Menu_Window_ProgramItemStateChanged(
			java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Menu_Window_ProgramItemStateChanged
		Command_Notifier.notifyObservers("Menu_Window_Program");
	}// GEN-LAST:event_Menu_Window_ProgramItemStateChanged

	private void Menu_Window_StatusItemStateChanged(java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Menu_Window_StatusItemStateChanged
		Command_Notifier.notifyObservers("Menu_Window_Status");
	}// GEN-LAST:event_Menu_Window_StatusItemStateChanged

	private void Menu_Help_KeyboardItemStateChanged(
			java.awt.event.ItemEvent evt) {// GEN-FIRST:event_Menu_Help_KeyboardItemStateChanged
		// Frame_Observer toggles the canvas help display for this command and then updates the
		// check mark.
		Command_Notifier.notifyObservers("Menu_Help_Keyboard");
	}// GEN-LAST:event_Menu_Help_KeyboardItemStateChanged

	private void Menu_File_QuitActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_File_QuitActionPerformed
		Command_Notifier.notifyObservers("Menu_File_Exit");
	}// GEN-LAST:event_Menu_File_QuitActionPerformed

	private void Menu_Edit_CopyActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_Edit_CopyActionPerformed
		// Puts a fixed notice string, not any calculator content, on the system clipboard; this
		// frame becomes the owner, and lostOwnership ignores losing it.
		Toolkit.getDefaultToolkit()
				.getSystemClipboard()
				.setContents(
						new StringSelection(
								"Clipboard not available for FX-601P Demo. Visit http://simulator.example for details of full version."),
						this);

	}// GEN-LAST:event_Menu_Edit_CopyActionPerformed

	private void formWindowDeiconified(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowDeiconified
		// Brings back the panels whose Window menu item is checked.
		Show_Panels();
	}// GEN-LAST:event_formWindowDeiconified

	private void formWindowIconified(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowIconified
		// Hides the panels without touching the menu check marks, so Show_Panels can bring back
		// the same set later.
		Hide_Panels();
	}// GEN-LAST:event_formWindowIconified

	private void formWindowGainedFocus(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowGainedFocus
		// Runs each time the main frame gets the focus, so panels hidden by an earlier focus loss
		// reappear when the user returns.
		Show_Panels();
	}// GEN-LAST:event_formWindowGainedFocus

	private void formWindowLostFocus(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowLostFocus
		// The opposite window is the one receiving the focus, or null when the focus leaves the
		// application; Focus_Lost_Observer decides from it whether to hide the panels.
		Focus_Notifier.notifyObservers(evt.getOppositeWindow());
	}// GEN-LAST:event_formWindowLostFocus

	private void Menu_Help_AboutActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_Help_AboutActionPerformed
		Command_Notifier.notifyObservers("Menu_Help_About");
	}// GEN-LAST:event_Menu_Help_AboutActionPerformed

	private void Menu_File_PreferencesActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_File_PreferencesActionPerformed
		// Opens the dialog directly instead of posting a command through Command_Notifier.
		Display_Preferences_Box();
	}// GEN-LAST:event_Menu_File_PreferencesActionPerformed

	private void Menu_Window_PrinterActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_Window_PrinterActionPerformed
		Command_Notifier.notifyObservers("Menu_Window_Printer");
	}// GEN-LAST:event_Menu_Window_PrinterActionPerformed

	private void Menu_Extras_Clear_PrintoutActionPerformed(
			java.awt.event.ActionEvent evt) {// GEN-FIRST:event_Menu_Extras_Clear_PrintoutActionPerformed
		// The engine may return no printer, and then the item does nothing.
		Desktop_Printer Printer = Engine.Get_FP10();
		if (Printer != null) {
			Printer.Clear_Printout();
		}// if
	}// GEN-LAST:event_Menu_Extras_Clear_PrintoutActionPerformed

	/**
	 * Create / get the normal font.
	 */
	public static Font Get_Normal() {
		// Created on the first call and reused; the constructor also hands it to Calculator_Canvas
		// as the help font.
		if (Normal == null) {
			Normal = new Font("Dialog", Font.PLAIN, 15);
		}
		return Normal;
	}// Get_Normal

	/**
	 * Show the about dialog.
	 */
	public void Display_About_Box() {
		if (About_Dialog == null) {
			// Built once and then reused, but Initialize runs before every showing, not only the
			// first.
			About_Dialog = new net.sourceforge.melvinex.fx602p.About_Dialog(this,
					false);
		}// if
		About_Dialog.Initialize();
		About_Dialog.setVisible(true);
	}// Display_About_Box

	/**
	 * Create / get the mono font.
	 */
	public static Font Get_Mono() {
		if (Mono == null) {
			Mono = new Font("Monospaced", Font.PLAIN, 15);
		}
		return Mono;
	}// Get_Mono

	/**
	 * Get the canvas.
	 */
	public SE_Calculator_Canvas Get_Canvas() {
		// Returns the Calculator_Canvas under its SE_Calculator_Canvas type; the result is null
		// for a frame from the deprecated constructor.
		return Canvas;
	}// Get_Canvas

	/**
	 * Set a calculator engine to the FX-602P frame.
	 */
	public void Set_Calculator(Desktop_Calculator Engine) {
		// The engine is stored and observed first and then handed to the canvas and every panel;
		// the printer panel receives it through Set_Printer instead of Set_Calculator.
		this.Engine = Engine;
		this.Engine.Program.addObserver(Engine_Obeserver);
		Canvas.Set_Calculator(Engine);
		Program_Frame.Set_Calculator(Engine);
		Status_Frame.Set_Calculator(Engine);
		Printer_Frame.Set_Printer(Engine);
		Register_Frame.Set_Calculator(Engine);
		Memory_Frame.Set_Calculator(Engine);
	}// Set_Calculator

	/**
	 * Show / hide all panels based on their menu state.
	 */
	private final void Show_Panels() {
		// A panel is touched only when its visibility differs from its menu check. While it is
		// being shown it is made unfocusable, so showing it does not move the focus, and then it
		// is made focusable again. Example: Program checked but hidden after a focus loss is
		// shown; Status unchecked and hidden is left alone.
		if (Program_Frame.isVisible() != Menu_Window_Program.getState()) {
			Program_Frame.setFocusableWindowState(false);
			Program_Frame.setVisible(Menu_Window_Program.getState());
			Program_Frame.setFocusableWindowState(true);
		}// if
		if (Status_Frame.isVisible() != Menu_Window_Status.getState()) {
			Status_Frame.setFocusableWindowState(false);
			Status_Frame.setVisible(Menu_Window_Status.getState());
			Status_Frame.setFocusableWindowState(true);
		}// if
		if (Memory_Frame.isVisible() != Menu_Window_Memory.getState()) {
			Memory_Frame.setFocusableWindowState(false);
			Memory_Frame.setVisible(Menu_Window_Memory.getState());
			Memory_Frame.setFocusableWindowState(true);
		}// if
		if (Register_Frame.isVisible() != Menu_Window_Register.getState()) {
			Register_Frame.setFocusableWindowState(false);
			Register_Frame.setVisible(Menu_Window_Register.getState());
			Register_Frame.setFocusableWindowState(true);
		}// if
		if (Printer_Frame.isVisible() != Menu_Window_Printer.getState()) {
			Printer_Frame.setFocusableWindowState(false);
			Printer_Frame.setVisible(Menu_Window_Printer.getState());
			Printer_Frame.setFocusableWindowState(true);
		}// if
	}// Show_Panels

	/**
	 * Hide all panels.
	 */
	private final void Hide_Panels() {
		// Hides every panel unconditionally; the menu check marks stay as the record of which
		// panels to show again.
		Memory_Frame.setVisible(false);
		Printer_Frame.setVisible(false);
		Program_Frame.setVisible(false);
		Register_Frame.setVisible(false);
		Status_Frame.setVisible(false);
	}// Hide_Panels

	/**
	 * Update the menus of all frames from the current state.
	 */
	public void Set_Menu_Status() {
		// Gathers the current state: running from the controller, help from the canvas, this
		// frame's and each panel's real visibility. It then passes all of it to the overload
		// below.
		Set_Menu_Status(Controler.Is_Running(), Canvas.Is_Help(), isVisible(),
				Memory_Frame.isVisible(), Program_Frame.isVisible(),
				Register_Frame.isVisible(), Status_Frame.isVisible(),
				Printer_Frame.isVisible());
	}// Set_Menu_Status

	/**
	 * Set the menu status of this and all other frames.
	 */
	public void Set_Menu_Status(boolean Running, boolean Help,
			boolean isVisible, boolean Memory, boolean Program,
			boolean Register, boolean Status, boolean Printer) {
		// CheckboxMenuItem.setState fires no ItemEvent, so setting the marks here does not post
		// the toggle commands again.
		Menu_Extras_Switch_On.setState(Running);
		Menu_Help_Keyboard.setState(Help);
		Menu_Window_Memory.setState(Memory);
		Menu_Window_Printer.setState(Printer);
		Menu_Window_Program.setState(Program);
		Menu_Window_Register.setState(Register);
		Menu_Window_Status.setState(Status);

		// Each panel gets the same state for its own copy of the menus; the isVisible argument
		// passed to the panels is this main frame's current visibility.
		Program_Frame.Set_Menu_Status(Running, Help, isVisible(), Memory,
				Program, Register, Status, Printer_Frame.isVisible());
		Status_Frame.Set_Menu_Status(Running, Help, isVisible(), Memory, Program,
				Register, Status_Frame.isVisible(), Printer_Frame.isVisible());
		Register_Frame.Set_Menu_Status(Running, Help, isVisible(), Memory,
				Program, Register, Status, Printer_Frame.isVisible());
		Memory_Frame.Set_Menu_Status(Running, Help, isVisible(), Memory, Program,
				Register, Status, Printer_Frame.isVisible());
		Printer_Frame.Set_Menu_Status(Running, Help, isVisible(), Memory,
				Program, Register, Status, Printer_Frame.isVisible());
	}// Set_Menu_Status

	/**
	 * Save the current windows status to the status manager.
	 */
	void Save_Status() {
		// Window status for the main frame and the five panels, then the engine state, are
		// recorded first; Save_Properties has to come last because it writes out what the calls
		// before it recorded.
		Properties.Save_Window_Status(this);
		Properties.Save_Window_Status(Memory_Frame);
		Properties.Save_Window_Status(Printer_Frame);
		Properties.Save_Window_Status(Program_Frame);
		Properties.Save_Window_Status(Register_Frame);
		Properties.Save_Window_Status(Status_Frame);
		Properties.Save_Calculator_Status(Engine);
		// =====================================================================
		// Save the properties
		// ---------------------------------------------------------------------
		Properties.Save_Properties();
	}// Save_Status

	/**
	 * Restore status form the status manager.
	 */
	public void Restore_Status() {
		// =====================================================================
		// Restore the windows status
		// ---------------------------------------------------------------------
		Engine.Get_FA2().Set_Home_Directroy(Properties.Get_Home_Directroy());
		// The engine's home directory is set before the window and engine status are restored,
		// which needs Set_Calculator to have run.
		Properties.Restore_Window_Status(this);
		Properties.Restore_Window_Status(Memory_Frame);
		Properties.Restore_Window_Status(Printer_Frame);
		Properties.Restore_Window_Status(Program_Frame);
		Properties.Restore_Window_Status(Register_Frame);
		Properties.Restore_Window_Status(Status_Frame);
		Properties.Restore_Calculator_Status(Engine);
		// Refreshes the check marks from the restored visibility so that Show_Panels later brings
		// back the same panels.
		Set_Menu_Status();
	}// Restore_Status

	/**
	 * Turns the command strings from this frame and the panels into actions. They are matched with
	 * ==, which succeeds for string literals because the language interns them; a command built at
	 * run time with the same text would match no branch. Handeling_Events, shared with
	 * Focus_Lost_Observer, drops any notice that arrives while another is being handled instead of
	 * queuing it.
	 */
	private class Frame_Observer implements Observer {
		@Override
		public void update(Observable o, Object arg) {
			if (!Handeling_Events) {
				Handeling_Events = true;
				try {
					if (arg == "Menu_Extras_Switch_On") {
						// Switching off pauses the controller and saves the state; switching on
						// starts it and waits 10 milliseconds before the menus are refreshed.
						if (Controler.Is_Running()) {
							Controler.pauseApp();
							Save_Status();
						} else {
							Controler.startApp();
							Thread.sleep(10);
						}// if
						Set_Menu_Status();
					} else if (arg == "Menu_File_Exit") {
						// Pauses, saves and ends the JVM, so the lock below is not reached on this
						// path.
						Controler.pauseApp();
						Save_Status();
						System.exit(0);
					} else if (arg == "Menu_Window_Minimize") {
						// Iconifying makes AWT report windowIconified, which hides the panels.
						setExtendedState(ICONIFIED);
					} else if (arg == "Set_Menu_Status") {
						Set_Menu_Status();
					} else if (arg == ("Menu_Help_Keyboard")) {
						Canvas.Toggle_Help();
						Set_Menu_Status();
					} else if (arg == "Menu_Help_About") {
						Display_About_Box();
					} else if (arg == "Menu_Window_Memory") {
						// Each toggle flips the panel's real visibility and then copies the new
						// state into every frame's menus.
						Memory_Frame.setVisible(!Memory_Frame.isVisible());
						Set_Menu_Status();
					} else if (arg == "Menu_Window_Program") {
						Program_Frame.setVisible(!Program_Frame.isVisible());
						Set_Menu_Status();
					} else if (arg == "Menu_Window_Register") {
						Register_Frame.setVisible(!Register_Frame.isVisible());
						Set_Menu_Status();
					} else if (arg == "Menu_Window_Printer") {
						Printer_Frame.setVisible(!Printer_Frame.isVisible());
						Set_Menu_Status();
					} else if (arg == "Menu_Window_Status") {
						Status_Frame.setVisible(!Status_Frame.isVisible());
						Set_Menu_Status();
					}
				} catch (Exception Error) {
				}// try
				// Cleared outside the try, so the lock is released even when a handler throws; the
				// catch ignores every Exception.
				Handeling_Events = false;
			}// if
		}// update
	}// class Frame_Observer

	private class Focus_Lost_Observer implements Observer {

		@Override
		public void update(Observable observable, Object arg) {
			// Uses the same lock as Frame_Observer, so a focus notice that arrives while a command
			// is running is ignored.
			if (!Handeling_Events) {
				Handeling_Events = true;
				try {
					// The argument is the window that gets the focus. Panels stay shown while the
					// focus moves to this frame or one of the panel frames. Any other target hides
					// them all, and so does null, which AWT passes when the focus goes to another
					// application.
					if (arg != Calculator_Frame.this && arg != Memory_Frame
							&& arg != Printer_Frame && arg != Program_Frame
							&& arg != Register_Frame && arg != Status_Frame) {
						Hide_Panels();
					}// if
				} catch (Exception Error) {
				}// try
				Handeling_Events = false;
			}// if
		}// update
	}// class Focus_Lost_Observer

	private class Calculator_Observer implements Observer {

		@Override
		public void update(Observable observable, Object arg) {
			try {
				// Every notice from the engine's Program observable refreshes all menus; the
				// argument is not read, and exceptions are ignored.
				Set_Menu_Status();
			} catch (Exception Error) {
			}// try
		}// update
	}// class Calculator_Observer

	private class Component_Listener implements ComponentListener {
		private Dimension Canvas_Size = null;

		@Override
		public void componentHidden(ComponentEvent event) {
		}

		@Override
		public void componentMoved(ComponentEvent event) {
		}

		@Override
		public void componentResized(ComponentEvent event) {
			// Example with the minimum of 240 by 320: a canvas of 200 by 400 is too narrow, so the
			// frame is set to 240 by 320; a canvas of 300 by 400 leads to pack, which fits the
			// frame to the canvas's preferred size.
			if (Canvas_Size == null || Canvas_Size != Canvas.getSize()) {
				Canvas_Size = Canvas.getSize();
				Dimension Minimum = getMinimumSize();

				// =============================================================
				// Clip the frame size to the minimum.
				// -------------------------------------------------------------
				if (Canvas_Size.height < Minimum.height
						|| Canvas_Size.width < Minimum.width) {
					setSize(Minimum);
				} else {
					pack();
				}// if
			}// if
		}// componentResized

		@Override
		public void componentShown(ComponentEvent event) {
		}
	}// class Component_Listener

	/**
	 * Clipboard ownership lost; nothing to do.
	 */
	@Override
	public void lostOwnership(Clipboard Clipboard, Transferable Data) {
	}// lostOwnership

	/**
	 * Show the preferences dialog.
	 */
	public void Display_Preferences_Box() {
		// Built once and then reused; Initialize gets the engine each time the dialog is shown, so
		// Set_Calculator must have run.
		if (Preferences_Dialog == null) {
			Preferences_Dialog = new net.sourceforge.melvinex.fx602p.Preferences_Dialog(
					this, true);
		}// if
		Preferences_Dialog.Initialize(Engine);
		Preferences_Dialog.setVisible(true);
	}// Display_Preferences_Box

	/**
	 * Dispatches by comparing the event source with each menu item or with this frame; events from
	 * any other source are ignored.
	 */
	private class FormListener implements java.awt.event.ActionListener,
			java.awt.event.ItemListener, java.awt.event.WindowFocusListener,
			java.awt.event.WindowListener {
		FormListener() {
		}

		public void actionPerformed(java.awt.event.ActionEvent evt) {
			if (evt.getSource() == Menu_File_Close) {
				Calculator_Frame.this.Menu_File_CloseActionPerformed(evt);
			} else if (evt.getSource() == Menu_File_Preferences) {
				Calculator_Frame.this.Menu_File_PreferencesActionPerformed(evt);
			} else if (evt.getSource() == Menu_File_Quit) {
				Calculator_Frame.this.Menu_File_QuitActionPerformed(evt);
			} else if (evt.getSource() == Menu_Edit_Copy) {
				Calculator_Frame.this.Menu_Edit_CopyActionPerformed(evt);
			} else if (evt.getSource() == Menu_Extras_Reset_Calculator) {
				Calculator_Frame.this.Menu_Extras_ResetActionPerformed(evt);
			} else if (evt.getSource() == Menu_Window_Minimize) {
				Calculator_Frame.this.Menu_Window_MinimizeActionPerformed(evt);
			} else if (evt.getSource() == Menu_Window_Printer) {
				Calculator_Frame.this.Menu_Window_PrinterActionPerformed(evt);
			} else if (evt.getSource() == Menu_Help_About) {
				Calculator_Frame.this.Menu_Help_AboutActionPerformed(evt);
			} else if (evt.getSource() == Menu_Extras_Clear_Printout) {
				Calculator_Frame.this
						.Menu_Extras_Clear_PrintoutActionPerformed(evt);
			}
		}

		public void itemStateChanged(java.awt.event.ItemEvent evt) {
			if (evt.getSource() == Menu_Extras_Switch_On) {
				Calculator_Frame.this.Menu_Extras_Switch_OnItemStateChanged(evt);
			} else if (evt.getSource() == Menu_Window_Printer) {
				Calculator_Frame.this.Menu_Window_PrinterItemStateChanged(evt);
			} else if (evt.getSource() == Menu_Window_Register) {
				Calculator_Frame.this.Menu_Window_RegisterItemStateChanged(evt);
			} else if (evt.getSource() == Menu_Window_Memory) {
				Calculator_Frame.this.Menu_Window_MemoryItemStateChanged(evt);
			} else if (evt.getSource() == Menu_Window_Program) {
				Calculator_Frame.this.Menu_Window_ProgramItemStateChanged(evt);
			} else if (evt.getSource() == Menu_Window_Status) {
				Calculator_Frame.this.Menu_Window_StatusItemStateChanged(evt);
			} else if (evt.getSource() == Menu_Help_Keyboard) {
				Calculator_Frame.this.Menu_Help_KeyboardItemStateChanged(evt);
			}
		}

		public void windowActivated(java.awt.event.WindowEvent evt) {
		}

		public void windowClosed(java.awt.event.WindowEvent evt) {
		}

		public void windowClosing(java.awt.event.WindowEvent evt) {
			// Window events are handled only when they come from this frame; the panels report
			// their own focus changes through their Focus_Notifier.
			if (evt.getSource() == Calculator_Frame.this) {
				Calculator_Frame.this.exitForm(evt);
			}
		}

		public void windowDeactivated(java.awt.event.WindowEvent evt) {
		}

		public void windowDeiconified(java.awt.event.WindowEvent evt) {
			if (evt.getSource() == Calculator_Frame.this) {
				Calculator_Frame.this.formWindowDeiconified(evt);
			}
		}

		public void windowGainedFocus(java.awt.event.WindowEvent evt) {
			if (evt.getSource() == Calculator_Frame.this) {
				Calculator_Frame.this.formWindowGainedFocus(evt);
			}
		}

		public void windowIconified(java.awt.event.WindowEvent evt) {
			if (evt.getSource() == Calculator_Frame.this) {
				Calculator_Frame.this.formWindowIconified(evt);
			}
		}

		public void windowLostFocus(java.awt.event.WindowEvent evt) {
			if (evt.getSource() == Calculator_Frame.this) {
				Calculator_Frame.this.formWindowLostFocus(evt);
			}
		}

		public void windowOpened(java.awt.event.WindowEvent evt) {
		}
	}
}// class Calculator_Frame
