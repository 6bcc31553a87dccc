/*
 * Shows a read-only view of a calculator engine's internal state in an AWT frame with a menu bar:
 * display and execution mode, halt position, program stack and pointer, merge key and token, token
 * plane and the indirect flag. The frame does little by itself. One FormListener routes menu
 * picks, the close box and focus loss to small handlers, and most of those publish a command
 * string on Command_Notifier or the opposite window on Focus_Notifier, leaving the action to the
 * observers. Set_Calculator must come before the fields fill in: it hooks Calculator_Observer onto
 * the engine's Program so each notification reruns Update, which also runs whenever the frame is
 * shown.
 */
package net.sourceforge.melvinex.fx602p;

import java.awt.BorderLayout;
import java.awt.Checkbox;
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
import java.awt.ScrollPane;
import java.awt.SystemColor;
import java.awt.TextField;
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
import net.sourceforge.melvinex.fp10.Desktop_Printer;

/**
 * User Interface Status display.
 *
 * This form shows the internal state of the calculator
 * engine.
 *
 */
public class Status_Frame
	extends	Frame
	implements	ClipboardOwner
           ,   Serializable
  {
    /**
     * Inner panel that holds every status label and field in a two-column GridBagLayout; it sits
     * inside Scroll_Pane so a window smaller than the panel gets scroll bars instead of clipping
     * rows.
     */
    private final Panel                 Debug_Data               = new Panel();
    private final Label                 Display_Mode_Label       = new Label();
    private final TextField             Display_Mode_Text        = new TextField();
    private final Label                 Execution_Mode_Label     = new Label();
    private final TextField             Execution_Mode_Text      = new TextField();
    private final Label                 Hlt_Position_Label       = new Label();
    private final TextField             Hlt_Position_Text        = new TextField();
    private final Checkbox              Indirect_Checkbox        = new Checkbox();
    private final MenuBar               Menu_Bar                 = new MenuBar();
    private final Menu                  Menu_Edit                = new Menu();
    private final MenuItem              Menu_Edit_Copy           = new MenuItem();
    private final Menu                  Menu_Extras              = new Menu();
    /**
     * Unlike its neighbours this item is neither final nor created at its declaration; the first
     * statement of initComponents creates it, which must happen before the menu setup further down
     * configures it and registers the listener.
     */
    MenuItem                            Menu_Extras_Clear_Printout;
    private final MenuItem              Menu_Extras_Reset_Calculator = new MenuItem();
    private final CheckboxMenuItem      Menu_Extras_Switch_On    = new CheckboxMenuItem();
    private final Menu                  Menu_File                = new Menu();
    private final MenuItem              Menu_File_Close          = new MenuItem();
    private final MenuItem              Menu_File_Quit           = new MenuItem();
    private final Menu                  Menu_Help                = new Menu();
    private final MenuItem              Menu_Help_About          = new MenuItem();
    private final CheckboxMenuItem      Menu_Help_Keyboard       = new CheckboxMenuItem();
    private final Menu                  Menu_Window              = new Menu();
    private final CheckboxMenuItem      Menu_Window_Memory       = new CheckboxMenuItem();
    private final MenuItem              Menu_Window_Minimize     = new MenuItem();
    private final CheckboxMenuItem      Menu_Window_Printer      = new CheckboxMenuItem();
    private final CheckboxMenuItem      Menu_Window_Program      = new CheckboxMenuItem();
    private final CheckboxMenuItem      Menu_Window_Register     = new CheckboxMenuItem();
    private final CheckboxMenuItem      Menu_Window_Status       = new CheckboxMenuItem();
    private final Label                 Merge_Key_Label          = new Label();
    private final TextField             Merge_Key_Text           = new TextField();
    private final Label                 Merge_Token_Label        = new Label();
    private final TextField             Merge_Token_Text         = new TextField();
    /**
     * Only child of the frame, placed in the BorderLayout centre, so it takes all space left over
     * by the menu bar.
     */
    private final ScrollPane            Scroll_Pane              = new ScrollPane();
    private final Label                 Stack_Label              = new Label();
    /**
     * Rebuilt from scratch by Update on every refresh, one row per non-null stack entry, with the
     * row at the stack pointer selected.
     */
    private final List                  Stack_List               = new List();
    private final Label                 Stack_Pointer_Label      = new Label();
    private final TextField             Stack_Pointer_Text       = new TextField();
    private final Label                 Token_Plane_Label        = new Label();
    private final TextField             Token_Plane_Text         = new TextField();

	/**
	 * Fixed so that serialized forms stay compatible as long as the field layout is kept; the
	 * frame is Serializable through its class declaration.
	 */
	static private final long                serialVersionUID   = 5983624187287244658L;
	/**
	 * Loaded once when the class is initialised; every label, menu text and the window title below
	 * is looked up here by key, and a missing bundle or key fails with MissingResourceException.
	 */
	static private final ResourceBundle FX_602P_Desktop     = ResourceBundle.getBundle ( "FX-602P-Desktop" );

    /**
     * Single observer instance registered on the engine's Program in Set_Calculator; it forwards
     * each notification to Update.
     */
    private Calculator_Observer           Engine_Obeserver       = new Calculator_Observer();

    /**
     * Outgoing channel for menu commands: each handler passes a string naming the menu item, and
     * callers outside this class subscribe to act on it.
     */
    public Observable                      Command_Notifier       = new Notifier ();
    /**
     * Separate channel for focus changes, carrying the window that received focus when this frame
     * lost it.
     */
    public Observable                      Focus_Notifier         = new Notifier ();

    /**
     * Stays null until Set_Calculator runs; Update skips all work while it is null, but the Reset
     * and Clear Printout handlers dereference it directly.
     */
    private Desktop_Calculator             Engine                 = null;

    /**
     * Shared by all instances and created lazily by Get_Normal and Get_Mono on first use.
     */
    private static Font                    Normal                 = null;
    private static Font                    Mono                   = null;

    /**
     * Builds the frame without the platform check, so the Quit and About items and their
     * separators always remain in the menus.
     */
    @Deprecated public Status_Frame ()
      {
        initComponents ();
      }

    /**
     * On macOS the Quit and About items are taken out of this frame's menus together with the
     * separators above them; on other systems the menus stay as initComponents built them.
     */
    public Status_Frame(IMain main)
      {
        initComponents ();
        if (main.Is_OSX ())
        {
          // Index 1 relies on the order set up in initComponents: File holds Close, separator,
          // Quit, so removing index 1 drops the separator and leaves Close, Quit. The second call
          // then removes Quit, and the same two steps turn Help's Keyboard, separator, About into
          // Keyboard alone.
          this.Menu_File.remove                ( 1                    );
          this.Menu_File.remove                ( this.Menu_File_Quit  );
          this.Menu_Help.remove                ( 1                    );
          this.Menu_Help.remove                ( this.Menu_Help_About );
        } // else _windows or linux_
      }

    /**
     * Builds the whole window in one pass: frame defaults, then the ten rows of the status grid,
     * then the menu bar, and finally pack to size the frame to its contents. Most components copy
     * the frame's font and colours, so those must be set on the frame first, as the opening lines
     * do.
     */
    private void initComponents()
      {
        // One listener object serves every menu item and all window, focus and component events;
        // FormListener tells them apart by event source.
        Menu_Extras_Clear_Printout = new MenuItem();
        FormListener              formListener 
          = new FormListener();

        setBackground             
          ( SystemColor.control
          );
        // Get_Normal creates the shared 15-point Dialog font on its first call, so the first frame
        // built also initialises the static cache.
        setFont                   
          ( Get_Normal ()
          );
        this.setForeground        
          ( SystemColor.controlText
          );
        this.setIconImage         
          ( Utils.createImage 
              ( this       // class for resource 
              , "602-icon.png"
              )
          );
        // Passing null centres the window on the screen rather than relative to another component.
        this.setLocationRelativeTo(null);
        // Keeps the frame at least 240 by 440 pixels so the stack list keeps some visible height.
        this.setMinimumSize       
          ( new Dimension           
              ( 240
              , 440
              )
          );
        this.setName              
          ( "Status_Frame"
          );
        this.setTitle             
          ( FX_602P_Desktop.getString 
            ( "Status_-_FX-602P"
            )
          );

        // The same listener is added three times because FormListener implements focus, window and
        // component listener interfaces; componentShown and windowClosing and windowLostFocus are
        // the ones it acts on.
        addWindowFocusListener ( formListener 
                               );
        addWindowListener      ( formListener 
                               );
        addComponentListener   ( formListener 
                               );

        // Each component below copies the frame's font, and the labels also copy its colours, so
        // changing the frame's font before this point changes all of them together.
        Scroll_Pane.setFont
          ( this.getFont ()
          );

        Scroll_Pane.setName
          ( "Scroll_Pane"
          );
        Debug_Data.setBackground
          ( this.getBackground ()
          );
        Debug_Data.setFont
          ( this.getFont ()
          );
        Debug_Data.setForeground
          ( this.getForeground ()
          );
        Debug_Data.setName
          ( "Debug_Data"
          );
        // Rows 0 to 9 follow, each with a label in column 0 and a field in column 1, except the
        // stack label and stack list, which span both columns, and the indirect checkbox, which
        // sits alone in column 0.
        Debug_Data.setLayout
          ( new GridBagLayout ()
          );

        Display_Mode_Label.setBackground
          ( this.getBackground ()
          );
        Display_Mode_Label.setFont
          ( this.getFont ()
          );
        Display_Mode_Label.setForeground
          ( this.getForeground ()
          );
        Display_Mode_Label.setName
          ( "Display_Mode_Label"
          );
        Display_Mode_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Display_Mode:"
            )
          );
            {
              // Each component gets its own fresh GridBagConstraints object; the braces keep every
              // constraints variable local to its block, so no settings leak from one row into the
              // next.
              GridBagConstraints display_mode_label_constraints = new GridBagConstraints();
              display_mode_label_constraints.gridx   = 0;
              display_mode_label_constraints.gridy   = 0;
              display_mode_label_constraints.fill    = GridBagConstraints.HORIZONTAL;
              display_mode_label_constraints.anchor  = GridBagConstraints.WEST;
              // A 4-pixel margin on every side, repeated for every cell, gives 8 pixels between
              // neighbouring components.
              display_mode_label_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Display_Mode_Label, display_mode_label_constraints );
            }

        Display_Mode_Text.setBackground
          ( SystemColor.window
          );
        // Fields are read-only so they show engine values only; Update is the only code here that
        // writes them.
        Display_Mode_Text.setEditable
          ( false
          );
        Display_Mode_Text.setFont
          ( this.getFont ()
          );
        Display_Mode_Text.setForeground
          ( SystemColor.windowText
          );
        Display_Mode_Text.setName
          ( "Display_Mode_Text"
          );
            {
              GridBagConstraints display_mode_text_constraints = new GridBagConstraints();
              display_mode_text_constraints.gridx    = 1;
              display_mode_text_constraints.gridy    = 0;
              display_mode_text_constraints.fill     = GridBagConstraints.HORIZONTAL;
              display_mode_text_constraints.anchor   = GridBagConstraints.WEST;
              display_mode_text_constraints.insets   = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Display_Mode_Text, display_mode_text_constraints );
            }

        Execution_Mode_Label.setBackground
          ( this.getBackground ()
          );
        Execution_Mode_Label.setFont
          ( this.getFont ()
          );
        Execution_Mode_Label.setForeground
          ( this.getForeground ()
          );
        Execution_Mode_Label.setName
          ( "Execution_Mode_Label"
          );
        Execution_Mode_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Execution_Mode:"
            )
          );
            {
              GridBagConstraints execution_mode_label_constraints = new GridBagConstraints();
              execution_mode_label_constraints.gridx   = 0;
              execution_mode_label_constraints.gridy   = 1;
              execution_mode_label_constraints.fill    = GridBagConstraints.HORIZONTAL;
              execution_mode_label_constraints.anchor  = GridBagConstraints.WEST;
              execution_mode_label_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Execution_Mode_Label, execution_mode_label_constraints );
            }

        Execution_Mode_Text.setBackground
          ( SystemColor.window
          );
        Execution_Mode_Text.setEditable
          ( false
          );
        Execution_Mode_Text.setFont
          ( this.getFont ()
          );
        Execution_Mode_Text.setForeground
          ( SystemColor.windowText
          );
        Execution_Mode_Text.setName
          ( "Execution_Mode_Text"
          );
            {
              GridBagConstraints execution_mode_text_constraints = new GridBagConstraints();
              execution_mode_text_constraints.gridx  = 1;
              execution_mode_text_constraints.gridy  = 1;
              execution_mode_text_constraints.fill   = GridBagConstraints.HORIZONTAL;
              execution_mode_text_constraints.anchor = GridBagConstraints.WEST;
              execution_mode_text_constraints.insets = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Execution_Mode_Text, execution_mode_text_constraints );
            }

        Hlt_Position_Label.setBackground
          ( this.getBackground ()
          );
        Hlt_Position_Label.setFont
          ( this.getFont ()
          );
        Hlt_Position_Label.setForeground
          ( this.getForeground ()
          );
        Hlt_Position_Label.setName
          ( "Hlt_Position_Label"
          );
        Hlt_Position_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Hlt_Position:"
            )
          );
            {
              GridBagConstraints hlt_position_label_constraints = new GridBagConstraints();
              hlt_position_label_constraints.gridx   = 0;
              hlt_position_label_constraints.gridy   = 2;
              hlt_position_label_constraints.fill    = GridBagConstraints.HORIZONTAL;
              hlt_position_label_constraints.anchor  = GridBagConstraints.WEST;
              hlt_position_label_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Hlt_Position_Label, hlt_position_label_constraints );
            }

        Hlt_Position_Text.setBackground
          ( SystemColor.window
          );
        Hlt_Position_Text.setEditable
          ( false
          );
        Hlt_Position_Text.setFont
          ( this.getFont ()
          );
        Hlt_Position_Text.setForeground
          ( SystemColor.windowText
          );
        Hlt_Position_Text.setName
          ( "Hlt_Position_Text"
          );
            {
              GridBagConstraints hlt_position_text_constraints = new GridBagConstraints();
              hlt_position_text_constraints.gridx    = 1;
              hlt_position_text_constraints.gridy    = 2;
              hlt_position_text_constraints.fill     = GridBagConstraints.HORIZONTAL;
              hlt_position_text_constraints.anchor   = GridBagConstraints.WEST;
              // A non-zero weightx in column 1 makes that column, not the label column, absorb
              // extra width when the window grows; Stack_Pointer_Text repeats the same weight.
              hlt_position_text_constraints.weightx  = 1.0;
              hlt_position_text_constraints.insets   = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Hlt_Position_Text, hlt_position_text_constraints );
            }

        Stack_Pointer_Label.setBackground
          ( this.getBackground ()
          );
        Stack_Pointer_Label.setFont
          ( this.getFont ()
          );
        Stack_Pointer_Label.setForeground
          ( this.getForeground ()
          );
        Stack_Pointer_Label.setName
          ( "Stack_Pointer_Label"
          );
        Stack_Pointer_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Stack_Pointer:"
            )
          );
            {
              GridBagConstraints stack_pointer_label_constraints = new GridBagConstraints();
              stack_pointer_label_constraints.gridx    = 0;
              stack_pointer_label_constraints.gridy    = 3;
              stack_pointer_label_constraints.fill     = GridBagConstraints.HORIZONTAL;
              stack_pointer_label_constraints.anchor   = GridBagConstraints.WEST;
              stack_pointer_label_constraints.insets   = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Stack_Pointer_Label, stack_pointer_label_constraints );
            }

        Stack_Pointer_Text.setBackground
          ( SystemColor.window
          );
        Stack_Pointer_Text.setEditable
          ( false
          );
        Stack_Pointer_Text.setFont
          ( this.getFont ()
          );
        Stack_Pointer_Text.setForeground
          ( SystemColor.windowText
          );
        Stack_Pointer_Text.setName
          ( "Stack_Pointer_Text"
          );
            {
              GridBagConstraints stack_pointer_text_constraints = new GridBagConstraints();
              stack_pointer_text_constraints.gridx   = 1;
              stack_pointer_text_constraints.gridy   = 3;
              stack_pointer_text_constraints.fill    = GridBagConstraints.HORIZONTAL;
              stack_pointer_text_constraints.anchor  = GridBagConstraints.WEST;
              stack_pointer_text_constraints.weightx = 1.0;
              stack_pointer_text_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Stack_Pointer_Text, stack_pointer_text_constraints );
            }

        Stack_Label.setBackground
          ( this.getBackground ()
          );
        Stack_Label.setFont
          ( this.getFont ()
          );
        Stack_Label.setForeground
          ( this.getForeground ()
          );
        Stack_Label.setName
          ( "Stack_Label"
          );
        Stack_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Program_Stack:"
            )
          );
            {
              GridBagConstraints stack_label_constraints = new GridBagConstraints();
              stack_label_constraints.gridx    = 0;
              stack_label_constraints.gridy    = 4;
              // Spanning both columns lets the stack heading and the list below it use the full
              // panel width.
              stack_label_constraints.gridwidth= 2;
              stack_label_constraints.fill     = GridBagConstraints.HORIZONTAL;
              stack_label_constraints.anchor   = GridBagConstraints.WEST;
              stack_label_constraints.insets   = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Stack_Label, stack_label_constraints );
            }

        Stack_List.setBackground
          ( SystemColor.window
          );
        Stack_List.setFont
          ( Get_Mono ()
          );
        Stack_List.setForeground
          ( SystemColor.windowText
          );
        Stack_List.setName
          ( "Stack_List"
          );
            {
              GridBagConstraints stack_list_constraints = new GridBagConstraints();
              stack_list_constraints.gridx    = 0;
              stack_list_constraints.gridy    = 5;
              stack_list_constraints.gridwidth= 2;
              // The list fills its cell both ways and is the only component with weighty, so all
              // extra height when the window grows goes to the stack list.
              stack_list_constraints.fill     = GridBagConstraints.BOTH;
              stack_list_constraints.anchor   = GridBagConstraints.NORTHWEST;
              stack_list_constraints.weightx  = 1.0;
              stack_list_constraints.weighty  = 1.0;
              stack_list_constraints.insets   = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Stack_List, stack_list_constraints );
            }

        Merge_Key_Label.setBackground
          ( this.getBackground ()
          );
        Merge_Key_Label.setFont
          ( this.getFont ()
          );
        Merge_Key_Label.setForeground
          ( this.getForeground ()
          );
        Merge_Key_Label.setName
          ( "Merge_Key_Label"
          );
        Merge_Key_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Merge_Key:"
            )
          );
            {
              GridBagConstraints merge_key_label_constraints = new GridBagConstraints();
              merge_key_label_constraints.gridx   = 0;
              merge_key_label_constraints.gridy   = 6;
              merge_key_label_constraints.fill    = GridBagConstraints.HORIZONTAL;
              merge_key_label_constraints.anchor  = GridBagConstraints.WEST;
              merge_key_label_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Merge_Key_Label, merge_key_label_constraints );
            }

        Merge_Key_Text.setBackground
          ( SystemColor.window
          );
        Merge_Key_Text.setEditable
          ( false
          );
        Merge_Key_Text.setFont
          ( this.getFont ()
          );
        Merge_Key_Text.setForeground
          ( SystemColor.windowText
          );
        Merge_Key_Text.setName
          ( "Merge_Key_Text"
          );
            {
              GridBagConstraints merge_key_text_constraints = new GridBagConstraints();
              merge_key_text_constraints.gridx   = 1;
              merge_key_text_constraints.gridy   = 6;
              merge_key_text_constraints.fill    = GridBagConstraints.HORIZONTAL;
              merge_key_text_constraints.anchor  = GridBagConstraints.WEST;
              merge_key_text_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Merge_Key_Text, merge_key_text_constraints );
            }

        Merge_Token_Label.setBackground
          ( this.getBackground ()
          );
        Merge_Token_Label.setFont
          ( this.getFont ()
          );
        Merge_Token_Label.setForeground
          ( this.getForeground ()
          );
        Merge_Token_Label.setName
          ( "Merge_Token_Label"
          );
        Merge_Token_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Merge_Token:"
            )
          );
            {
              GridBagConstraints merge_token_label_constraints = new GridBagConstraints();
              merge_token_label_constraints.gridx   = 0;
              merge_token_label_constraints.gridy   = 7;
              merge_token_label_constraints.fill    = GridBagConstraints.HORIZONTAL;
              merge_token_label_constraints.anchor  = GridBagConstraints.WEST;
              merge_token_label_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Merge_Token_Label, merge_token_label_constraints );
            }

        Merge_Token_Text.setBackground
          ( SystemColor.window
          );
        Merge_Token_Text.setEditable
          ( false
          );
        Merge_Token_Text.setFont
          ( this.getFont ()
          );
        Merge_Token_Text.setForeground
          ( SystemColor.windowText
          );
        Merge_Token_Text.setName
          ( "Merge_Token_Text"
          );
            {
              GridBagConstraints merge_token_text_constraints = new GridBagConstraints();
              merge_token_text_constraints.gridx   = 1;
              merge_token_text_constraints.gridy   = 7;
              merge_token_text_constraints.fill    = GridBagConstraints.HORIZONTAL;
              merge_token_text_constraints.anchor  = GridBagConstraints.WEST;
              merge_token_text_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Merge_Token_Text, merge_token_text_constraints );
            }

        Token_Plane_Label.setBackground
          ( this.getBackground ()
          );
        Token_Plane_Label.setFont
          ( this.getFont ()
          );
        Token_Plane_Label.setForeground
          ( this.getForeground ()
          );
        Token_Plane_Label.setName
          ( "Token_Plane_Label"
          );
        Token_Plane_Label.setText
          ( FX_602P_Desktop.getString 
            ( "Token_Plane:"
            )
          );
            {
              GridBagConstraints token_plane_label_constraints = new GridBagConstraints();
              token_plane_label_constraints.gridx   = 0;
              token_plane_label_constraints.gridy   = 8;
              token_plane_label_constraints.fill    = GridBagConstraints.HORIZONTAL;
              token_plane_label_constraints.anchor  = GridBagConstraints.WEST;
              token_plane_label_constraints.insets  = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Token_Plane_Label, token_plane_label_constraints );
            }

        Token_Plane_Text.setBackground
          ( SystemColor.window
          );
        Token_Plane_Text.setEditable
          ( false
          );
        Token_Plane_Text.setFont
          ( this.getFont ()
          );
        Token_Plane_Text.setForeground
          ( SystemColor.windowText
          );
        Token_Plane_Text.setName
          ( "Token_Plane_Text"
          );
            {
              GridBagConstraints token_plane_text_constraints = new GridBagConstraints();
              token_plane_text_constraints.gridx    = 1;
              token_plane_text_constraints.gridy    = 8;
              token_plane_text_constraints.fill     = GridBagConstraints.HORIZONTAL;
              token_plane_text_constraints.insets   = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Token_Plane_Text, token_plane_text_constraints );
            }

        Indirect_Checkbox.setBackground
          ( this.getBackground ()
          );
        // Disabled so the user cannot toggle it; its state is set only by Update from the engine's
        // indirect flag.
        Indirect_Checkbox.setEnabled
          ( false
          );
        Indirect_Checkbox.setFont
          ( this.getFont ()
          );
        Indirect_Checkbox.setForeground
          ( this.getForeground ()
          );
        Indirect_Checkbox.setLabel
          ( FX_602P_Desktop.getString 
            ( "Indirect"
            )
          );
        Indirect_Checkbox.setName
          ( "Indirect_Checkbox"
          );
            {
              GridBagConstraints indirect_checkbox_constraints = new GridBagConstraints();
              indirect_checkbox_constraints.gridx    = 0;
              indirect_checkbox_constraints.gridy    = 9;
              indirect_checkbox_constraints.fill     = GridBagConstraints.HORIZONTAL;
              indirect_checkbox_constraints.anchor   = GridBagConstraints.WEST;
              indirect_checkbox_constraints.insets   = new Insets ( 4, 4, 4, 4 );

              Debug_Data.add ( Indirect_Checkbox, indirect_checkbox_constraints );
            }

        // The panel goes into the scroll pane only after all its rows are added, so it is complete
        // when the scroll pane lays it out.
        Scroll_Pane.add
          ( Debug_Data
          );

        // A Frame uses BorderLayout by default, so CENTER gives the scroll pane the whole content
        // area.
        this.add
          ( Scroll_Pane
          , BorderLayout.CENTER
          );

        Menu_Bar.setFont
          ( this.getFont ()
         );
        Menu_Bar.setName
          ( "Menu_Bar"
          );

        Menu_File.setFont
          ( Menu_Bar.getFont ()
          );
        Menu_File.setLabel
          ( FX_602P_Desktop.getString 
            ( "File"
            )
          );
        Menu_File.setName
          ( "Menu_File"
          );

        Menu_File_Close.setFont
          ( Menu_File.getFont ()
          );
        Menu_File_Close.setLabel
          ( FX_602P_Desktop.getString 
            ( "Close"
            )
          );
        Menu_File_Close.setName
          ( "Menu_File_Close"
          );
        // MenuShortcut with only a key code uses the platform's menu modifier, Ctrl on most
        // systems and Command on macOS, so this item responds to that modifier with W.
        Menu_File_Close.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_W
              )
          );
        Menu_File_Close.addActionListener
          ( formListener
          );
        Menu_File.add
          ( Menu_File_Close
          );

        // This separator lands at index 1 of the File menu, the index the macOS branch of the
        // constructor removes.
        Menu_File.addSeparator ();

        // The action command does not affect routing: FormListener compares event sources, not
        // command strings.
        Menu_File_Quit.setActionCommand
          ( FX_602P_Desktop.getString 
            ( "Quit_FX-602P"
            )
          );
        Menu_File_Quit.setFont
          ( Menu_File.getFont ()
          );
        Menu_File_Quit.setLabel
		      ( "Quit FX-602P"
		      );                                         
        Menu_File_Quit.setName
          ( "Menu_File_Quit"
          );
        Menu_File_Quit.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_Q
              )
          );
        Menu_File_Quit.addActionListener 
          ( formListener
          );
        Menu_File.add 
          ( Menu_File_Quit
          );

        Menu_Bar.add
          ( Menu_File
          );

        Menu_Edit.setFont
          ( Menu_Bar.getFont ()
          );
        Menu_Edit.setLabel
          ( FX_602P_Desktop.getString 
            ( "Edit"
            )
          );
        Menu_Edit.setName
          ( "Menu_Edit"
          );

        Menu_Edit_Copy.setFont
          ( Menu_Edit.getFont ()
          );
        Menu_Edit_Copy.setLabel
          ( FX_602P_Desktop.getString 
            ( "Copy"
            )
          );
        Menu_Edit_Copy.setName
          ( "Menu_Edit_Copy"
          );
        Menu_Edit_Copy.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_C
              )
          );
        Menu_Edit_Copy.addActionListener
          ( formListener
          );
        Menu_Edit.add
          ( Menu_Edit_Copy
          );

        Menu_Bar.add
          ( Menu_Edit
          );

        Menu_Extras.setFont
          ( Menu_Bar.getFont ()
          );
        Menu_Extras.setLabel
          ( FX_602P_Desktop.getString 
            ( "Extras"
            )
          );

        Menu_Extras_Switch_On.setFont
          ( Menu_Extras.getFont ()
          );
        Menu_Extras_Switch_On.setLabel
        ( FX_602P_Desktop.getString 
            ( "Switch_On"
            )
        );
        Menu_Extras_Switch_On.setName
          ( "Menu_Extras_Switch_On"
          );
        Menu_Extras_Switch_On.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F2
              )
          );
        // Starts checked; Set_Menu_Status later overwrites it from the caller's own state.
        Menu_Extras_Switch_On.setState
          ( true
          );
        Menu_Extras_Switch_On.addItemListener
          ( formListener
          );
        Menu_Extras.add
          ( Menu_Extras_Switch_On
          );

        // The "Delete" command string is not used for routing here, since the item is matched by
        // identity in FormListener.
        Menu_Extras_Clear_Printout.setActionCommand
          ( "Delete"
          );
        Menu_Extras_Clear_Printout.setFont
          ( Menu_Edit.getFont ()
          );
        Menu_Extras_Clear_Printout.setLabel
          ( FX_602P_Desktop.getString 
            ( "Clear_Printout"
            )
          );
        Menu_Extras_Clear_Printout.setName
          ( "Menu_Extras_Clear_Printout"
          );
        Menu_Extras_Clear_Printout.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F3
              )
          );
        Menu_Extras_Clear_Printout.addActionListener 
          ( formListener
          );
        Menu_Extras.add 
          ( Menu_Extras_Clear_Printout
          );

        Menu_Extras_Reset_Calculator.setFont
          ( this.getFont ()
          );
        Menu_Extras_Reset_Calculator.setLabel
          ( FX_602P_Desktop.getString 
            ( "Reset_Calculator"
            )
          );
        Menu_Extras_Reset_Calculator.setName
          ( "Menu_Extras_Reset_Calculator"
          );
        Menu_Extras_Reset_Calculator.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F4
              )
          );
        Menu_Extras_Reset_Calculator.addActionListener 
          ( formListener
          );
        Menu_Extras.add 
          ( Menu_Extras_Reset_Calculator
          );

        Menu_Bar.add
          ( Menu_Extras
          );

        Menu_Window.setFont
          ( Menu_Bar.getFont ()
          );
        Menu_Window.setLabel
          ( FX_602P_Desktop.getString 
            ( "Window"
            )
          );
        Menu_Window.setName
          ( "Menu_Window"
          );

        Menu_Window_Minimize.setFont
          ( Menu_Window.getFont ()
          );
        Menu_Window_Minimize.setLabel
          ( FX_602P_Desktop.getString 
            ( "Minimize"
            )
          );
        Menu_Window_Minimize.setName
          ( "Menu_Window_Minimize"
          );
        Menu_Window_Minimize.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_M
              )
          );
        Menu_Window_Minimize.addActionListener 
          ( formListener
          );
        Menu_Window.add 
          ( Menu_Window_Minimize
          );

        Menu_Window.addSeparator ();

        Menu_Window_Printer.setFont
          ( Menu_Window.getFont ()
          );
        Menu_Window_Printer.setLabel
          ( FX_602P_Desktop.getString 
            ( "Printer"
            )
          );
        Menu_Window_Printer.setName
          ( "Menu_Window_Printer"
          );
        Menu_Window_Printer.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F5
              )
          );
        Menu_Window_Printer.addItemListener 
          ( formListener
          );
        Menu_Window.add 
          ( Menu_Window_Printer
          );

        Menu_Window_Register.setFont
          ( Menu_Window.getFont ()
          );
        Menu_Window_Register.setLabel
          ( FX_602P_Desktop.getString 
            ( "Register"
            )
          );
        Menu_Window_Register.setName
          ( "Menu_File_Register"
          );
        Menu_Window_Register.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F6
              )
          );
        Menu_Window_Register.addItemListener 
          ( formListener
          );
        Menu_Window.add 
          ( Menu_Window_Register
          );

        Menu_Window_Memory.setFont
          ( Menu_Window.getFont ()
          );
        Menu_Window_Memory.setLabel
          ( FX_602P_Desktop.getString 
            ( "Memory"
            )
          );
        Menu_Window_Memory.setName
          ( "Menu_Window_Memory"
          );
        Menu_Window_Memory.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F7
              )
          );
        Menu_Window_Memory.addItemListener 
          ( formListener
          );
        Menu_Window.add 
          ( Menu_Window_Memory
          );

        Menu_Window_Program.setFont
          ( Menu_Window.getFont ()
          );
        Menu_Window_Program.setLabel
          ( FX_602P_Desktop.getString 
            ( "Program"
            )
          );
        Menu_Window_Program.setName
          ( "Menu_Window_Program"
          );
        Menu_Window_Program.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F8
              )
          );
        Menu_Window_Program.addItemListener 
          ( formListener
          );
        Menu_Window.add 
          ( Menu_Window_Program
          );

        Menu_Window_Status.setFont
          ( Menu_Window.getFont ()
          );
        Menu_Window_Status.setLabel
          ( FX_602P_Desktop.getString 
            ( "Status"
            )
          );
        Menu_Window_Status.setName
          ( "Menu_File_Status"
          );
        Menu_Window_Status.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F9
              )
          );
        Menu_Window_Status.addItemListener 
          ( formListener
          );
        Menu_Window.add 
          ( Menu_Window_Status
          );

        Menu_Bar.add 
          ( Menu_Window
          );

        Menu_Help.setFont 
          ( Menu_Bar.getFont ()
          );
        Menu_Help.setLabel
          ( FX_602P_Desktop.getString 
            ( "Help"
            )
          );

        Menu_Help_Keyboard.setFont
          ( this.getFont ()
          );
        Menu_Help_Keyboard.setLabel
          ( FX_602P_Desktop.getString 
            ( "Keyboard_Shortcuts"
            )
          );
        Menu_Help_Keyboard.setName
          ( "Menu_Help_Keyboard"
          );
        Menu_Help_Keyboard.setShortcut
          ( new MenuShortcut 
              ( KeyEvent.VK_F1
              )
          );
        Menu_Help_Keyboard.addItemListener
          ( formListener
          );
        Menu_Help.add
          ( Menu_Help_Keyboard
          );

        // Separator at index 1 of the Help menu, again matched by the constructor's macOS removal.
        Menu_Help.addSeparator ();

        Menu_Help_About.setFont
          ( Menu_Help.getFont ()
          );
        Menu_Help_About.setLabel
          ( FX_602P_Desktop.getString 
            ( "About_FX-602P_Simulator"
            )
          );
        Menu_Help_About.setName
          ( "Menu_Help_About"
          );
        Menu_Help_About.addActionListener
          ( formListener
          );
        Menu_Help.add
          ( Menu_Help_About
          );

        Menu_Bar.add 
          ( Menu_Help
          );

        setMenuBar 
          ( Menu_Bar
          );
        // Packing after the menu bar is set lets the frame's preferred size include both the menu
        // bar and the status grid.
        pack ();
      }

    /**
     * Closing the window does not hide or dispose the frame here; it sends the same
     * "Menu_Window_Status" command as the Status menu item, so whatever observes Command_Notifier
     * decides what happens.
     */
    private void 
    exitForm 
      ( WindowEvent evt
      )
        {
          Command_Notifier.notifyObservers
            ( "Menu_Window_Status"
            );
        }

    /**
     * File Close behaves exactly like the close box and the Status item, so all three reach
     * observers as one identical command.
     */
    private void 
    Menu_File_CloseActionPerformed
      ( ActionEvent evt
      ) 
        {
          Command_Notifier.notifyObservers
            ( "Menu_Window_Status"
            );
        }

    /**
     * Sends "Menu_File_Exit", not the item's own name, so observers see quitting under that
     * command string.
     */
    private void 
    Menu_File_QuitActionPerformed
      ( ActionEvent evt
      ) // GEN-FIRST:event_Menu_File_QuitActionPerformed
        {
          Command_Notifier.notifyObservers
            ( "Menu_File_Exit"
            );
        } // GEN-LAST:event_Menu_File_QuitActionPerformed

	/**
	 * Fires on both checking and unchecking, and the event's new state is not passed on; receivers
	 * get only the item name and must read the state elsewhere.
	 */
	private void
	Menu_Extras_Switch_OnItemStateChanged(
	java.awt.event.ItemEvent evt)
		{// GEN-FIRST:event_Menu_Extras_Switch_OnItemStateChanged
		Command_Notifier.notifyObservers 
		(	"Menu_Extras_Switch_On" 
		);
		}// GEN-LAST:event_Menu_Extras_Switch_OnItemStateChanged

	/**
	 * The only menu handler that acts on the engine directly rather than through Command_Notifier,
	 * so Set_Calculator must have run before this item is used.
	 */
	private void
	Menu_Extras_ResetActionPerformed(
	java.awt.event.ActionEvent evt)
		{// GEN-FIRST:event_Menu_Extras_ResetActionPerformed
		this.Engine.Reset ();
		}// GEN-LAST:event_Menu_Extras_ResetActionPerformed

    /**
     * Minimising is left to the observers too; this frame does not iconify itself.
     */
    private void 
    Menu_Window_MinimizeActionPerformed
      ( java.awt.event.ActionEvent evt
      ) // GEN-FIRST:event_Menu_Window_MinimizeActionPerformed
        {// GEN-HEADEREND:event_Menu_Window_MinimizeActionPerformed
          Command_Notifier.notifyObservers
            ( "Menu_Window_Minimize"
            );
        } // GEN-LAST:event_Menu_Window_MinimizeActionPerformed

    /**
     * As with the other checkbox items, the same string goes out whether the item became checked
     * or unchecked.
     */
    private void
    Menu_Window_PrinterItemStateChanged
      ( java.awt.event.ItemEvent evt
      )// GEN-FIRST:event_Menu_Window_PrinterItemStateChanged
        {
          Command_Notifier.notifyObservers
            ( "Menu_Window_Printer"
            );
        }// GEN-LAST:event_Menu_Window_PrinterItemStateChanged

    private void
    Menu_Window_RegisterItemStateChanged
      ( java.awt.event.ItemEvent evt
      )// GEN-FIRST:event_Menu_Window_RegisterItemStateChanged
        {
          Command_Notifier.notifyObservers
            ( "Menu_Window_Register"
            );
        }// GEN-LAST:event_Menu_Window_RegisterItemStateChanged

    private void
    Menu_Window_MemoryItemStateChanged
      ( java.awt.event.ItemEvent evt
      )// GEN-FIRST:event_Menu_Window_MemoryItemStateChanged
        {
          Command_Notifier.notifyObservers
            ( "Menu_Window_Memory"
            );
        }// GEN-LAST:event_Menu_Window_MemoryItemStateChanged

    private void
    Menu_Window_ProgramItemStateChanged
      ( java.awt.event.ItemEvent evt
      )// GEN-FIRST:event_Menu_Window_ProgramItemStateChanged
        {
          Command_Notifier.notifyObservers
            ( "Menu_Window_Program"
            );
        }// GEN-LAST:event_Menu_Window_ProgramItemStateChanged

    /**
     * Same command string as exitForm and Menu_File_CloseActionPerformed, so the Status item, File
     * Close and the close box are indistinguishable to observers.
     */
    private void
    Menu_Window_StatusItemStateChanged
      ( java.awt.event.ItemEvent evt
      )// GEN-FIRST:event_Menu_Window_StatusItemStateChanged
        {
          Command_Notifier.notifyObservers
            ( "Menu_Window_Status"
            );
        }// GEN-LAST:event_Menu_Window_StatusItemStateChanged

    private void
    Menu_Help_KeyboardItemStateChanged
      ( java.awt.event.ItemEvent evt
      )// GEN-FIRST:event_Menu_Help_KeyboardItemStateChanged
        {
          Command_Notifier.notifyObservers
            ( "Menu_Help_Keyboard" 
            );
        }// GEN-LAST:event_Menu_Help_KeyboardItemStateChanged

	/**
	 * Update does nothing while the frame is hidden, so this catches the display up with any
	 * engine changes missed while it was not visible.
	 */
	private void 
	formComponentShown
	  ( ComponentEvent   evt
	  ) // GEN-FIRST:event_formComponentShown
		{
		  Update ();
		} // GEN-LAST:event_formComponentShown

    /**
     * Copy places a fixed notice string on the system clipboard instead of any status data.
     */
    private void
    Menu_Edit_CopyActionPerformed 
      ( ActionEvent evt
      )// GEN-FIRST:event_Menu_Edit_CopyActionPerformed
        {
          StringSelection Text = 
            new StringSelection
              ( "Clipboard not available for FX-601P Demo. Visit http://fx-602p.example for details of full version."
              );

          // Passing this frame as owner means lostOwnership is called when another program later
          // replaces the clipboard contents.
          Toolkit.getDefaultToolkit ().getSystemClipboard ().setContents
            ( Text
            , this
            );

          } // GEN-LAST:event_Menu_Edit_CopyActionPerformed

	/**
	 * Publishes the window that took focus; getOppositeWindow returns null when focus moves to
	 * another application or to no window, so observers must allow for null.
	 */
	private void formWindowLostFocus(java.awt.event.WindowEvent evt) {// GEN-FIRST:event_formWindowLostFocus
		Focus_Notifier.notifyObservers 
		(	evt.getOppositeWindow ()
		);
	} // GEN-LAST:event_formWindowLostFocus

    /**
     * The About dialog is not opened here; observers of Command_Notifier handle the
     * "Menu_Help_About" string.
     */
    private void
    Menu_Help_AboutActionPerformed
      ( ActionEvent evt
      )// GEN-FIRST:event_Menu_Help_AboutActionPerformed
        {
          Command_Notifier.notifyObservers
            ( "Menu_Help_About"
            );
        }// GEN-LAST:event_Menu_Help_AboutActionPerformed

	/**
	 * Reached through FormListener for the Clear Printout item; Engine is dereferenced without a
	 * check, so it needs Set_Calculator first.
	 */
	private void
	Menu_Extras_Clear_PrintoutActionPerformed(
	ActionEvent evt)
		{// GEN-FIRST:event_Menu_Extras_Clear_PrintoutActionPerformed
			// The printer comes from Get_FP10. A null result means no printer is attached, and
			// then nothing is cleared.
			Desktop_Printer
		Printer
          =
		Engine  
          .Get_FP10 ();
			if (Printer != null)
				Printer.Clear_Printout ();
		}// GEN-LAST:event_Menu_Extras_Clear_PrintoutActionPerformed

    /**
     * Returns the shared 15-point plain Dialog font, creating it on the first call; later calls
     * return the same Font object, so every component using it shares one instance.
     */
    public static Font 
    Get_Normal ()
        {
          if ( Normal == null )
            {
              Normal
                = new java.awt.Font 
                    ( "Dialog"
                    , Font.PLAIN
                    , 15
                    );
            }
            { return Normal;
            }
        }
    /**
     * Same lazy scheme for a 15-point plain Monospaced font, used for the stack list so that
     * listed entries line up in columns.
     */
    public static Font 
    Get_Mono ()
        {
          if ( Mono == null )
            {
              Mono
                = new java.awt.Font 
                    ( "Monospaced"
                    , Font.PLAIN
                    , 15
                    );
            }
            { return Mono;
            }
        }
    /**
     * Stores the engine, subscribes to its Program so later changes refresh this frame, then
     * refreshes once at once so a visible frame shows current values without waiting for the first
     * notification.
     */
    public void
    Set_Calculator
      ( Desktop_Calculator   Engine
      )
        { this.Engine = Engine;

          // From here on each notification from Program calls Calculator_Observer.update, which
          // reruns Update.
          this.Engine.Program.addObserver 
            ( this.Engine_Obeserver
            );
          
            {
              this.Update ();
            }
        }

    /**
     * Syncs the checkbox menu items with state held by the caller. All parameters are booleans, so
     * they must be passed strictly in this order: Switch_On, Help_Keyboard, the third one, Memory,
     * Program, Register, Status, Printer. The third is not applied to any item.
     * CheckboxMenuItem.setState does not fire item events, so syncing the ticks sends no commands
     * back through Command_Notifier.
     */
    public void 
    Set_Menu_Status
      ( boolean              Switch_On
      , boolean              Help_Keyboard
      , boolean              Unused
      , boolean              Memory
      , boolean              Program
      , boolean              Register
      , boolean              Status
      , boolean              Printer
      )
        { this.
          Menu_Extras_Switch_On.setState 
            ( Switch_On
            );
          this.
          Menu_Help_Keyboard.setState 
            ( Help_Keyboard
            );
          this.
          Menu_Window_Memory.setState 
            ( Memory
            );
          this.
          Menu_Window_Printer.setState 
            ( Printer
            );
          this.
          Menu_Window_Program.setState 
            ( Program
            );
          this.
          Menu_Window_Register.setState 
            ( Register
            );
          this.
          Menu_Window_Status.setState 
            ( Status
            );
        }

    /**
     * Copies every engine value into the display fields and rebuilds the stack list; it runs from
     * Set_Calculator, whenever the frame is shown, and on each Program notification.
     */
    public void
    Update()
        { 
            // Without an engine there is nothing to read, and while hidden the work is skipped;
            // formComponentShown repeats the call when the frame appears again.
            if ((this.Engine != null) && this.isVisible ())
            {
              String                        Command;

              // Values are read into locals first, and the stack pointer local is reused in the
              // loop below to pick the row to select.
              Integer                       Stack_Pointer       = this.Engine.Get_Stack_Pointer ();
              Integer                       Hlt_Position        = this.Engine.Get_Hlt_Position  ();
              Integer                       Token_Plane         = this.Engine.Get_Token_Plane   ();

              Boolean                       Indirect            = this.Engine.Indirect;

              IProgrammable_Operation                    Merge_Token         = this.Engine.Get_Merge_Token   ();
              Keyboard                      Merge_Key           = this.Engine.Get_Merge_Key     ();

              Display_Mode_Text       .setText ( Engine.Get_Display_Mode_Image   ());
              Execution_Mode_Text     .setText ( Engine.Get_Execution_Mode_Image ());
              Stack_Pointer_Text      .setText ( Stack_Pointer                 .toString ());
              // The halt position is shown through Engine.Get_Step, which formats the position as
              // text, rather than as a raw number like the stack pointer and token plane.
              Hlt_Position_Text       .setText ( Engine.Get_Step               ( Hlt_Position));
              Token_Plane_Text        .setText ( Token_Plane                   .toString ());
              Indirect_Checkbox       .setState ( Indirect                   );
              // Clearing the list first means each refresh shows exactly the current stack, with
              // no rows left over from earlier calls.
              Stack_List              .removeAll ()                          ;

              // A missing merge token or key shows as the literal text "null" instead of leaving
              // the previous value in place.
              if (Merge_Token != null)
                {
                  Merge_Token_Text    .setText ( Merge_Token.toString()
                                               );
                }
              else
                {
                  Merge_Token_Text    .setText ( "null"
                                               );
                }

              if (Merge_Key != null)
                {
                  Merge_Key_Text      .setText ( Merge_Key.toString()
                                               );
                }
              else
                {
                  Merge_Key_Text      .setText ( "null"
                                               );
                }

              // Get_Stack_Count is evaluated on every pass, so the loop follows the count the
              // engine reports at each step.
              for 
                ( int                   Stack_Index         = 0
                ; Stack_Index < Engine.Get_Stack_Count()
                ; Stack_Index++
                )
                {
                  Command             = Engine.Get_Stack (Stack_Index);

                  // Null entries are skipped, so list rows can fall out of step with stack
                  // indices; the selection below therefore uses the last added row, not
                  // Stack_Index. For entries A, null, C with pointer 2, the list holds A and C,
                  // and row 1 (C) is selected; if the pointer names a null entry, no row is
                  // selected.
                  if (Command != null)
                    {
                      Stack_List.add   ( Command
                                       );
                      if (Stack_Index == Stack_Pointer.intValue ())
                        {
                          Stack_List.select
                            ( Stack_List.getItemCount () - 1
                            );
                        }
                    }
                }
            }
        }


	/**
	 * Single dispatcher for all events the frame listens to: each callback compares the event
	 * source by identity against known components and calls the matching handler, so a source that
	 * matches no branch is silently ignored.
	 */
	private class
	FormListener
		implements	ActionListener
		,			ComponentListener
		,			ItemListener
		,			WindowListener
		,			WindowFocusListener
		{
		FormListener
		(
		)
			{
			super();
			}

		/**
		 * Covers the seven plain menu items; the checkbox items send item events instead and go
		 * through itemStateChanged.
		 */
		public void
		actionPerformed
		(	ActionEvent evt
		)
			{
			if (evt.getSource () == Menu_File_Close)
				{
							Menu_File_CloseActionPerformed(evt);
				} // if (evt.getSource () == Menu_File_Close)

			else if (evt.getSource () == Menu_File_Quit)
				{
							Menu_File_QuitActionPerformed(evt);
				} // else if (evt.getSource () == Menu_File_Quit)

			else if (evt.getSource () == Menu_Edit_Copy)
				{
							Menu_Edit_CopyActionPerformed(evt);
				} // else if (evt.getSource () == Menu_Edit_Copy)

			else if (evt.getSource () == Menu_Extras_Reset_Calculator)
				{
							Menu_Extras_ResetActionPerformed(evt);
				} // else if (evt.getSource () == Menu_Extras_Reset_Calculator)

			else if (evt.getSource () == Menu_Window_Minimize)
				{
							Menu_Window_MinimizeActionPerformed(evt);
				} // else if (evt.getSource () == Menu_Window_Minimize)

			else if (evt.getSource () == Menu_Help_About)
				{
							Menu_Help_AboutActionPerformed(evt);
				} // else if (evt.getSource () == Menu_Help_About)

			else if (evt.getSource () == Menu_Extras_Clear_Printout)
				{
							Menu_Extras_Clear_PrintoutActionPerformed(evt);
				} // else if (evt.getSource () == Menu_Extras_Clear_Printout)

			} // actionPerformed


		/**
		 * Required by ComponentListener; hiding, moving and resizing need no action, since Update
		 * only skips work while hidden.
		 */
		public void
		componentHidden
		(	ComponentEvent evt
		)
			{
			}

		public void
		componentMoved
		(	ComponentEvent evt
		)
			{
			}

		public void
		componentResized
		(	ComponentEvent evt
		)
			{
			}

		/**
		 * The source check keeps events from any other component from triggering a refresh.
		 */
		public void
		componentShown
		(	ComponentEvent evt
		)
			{
			if (evt.getSource () == Status_Frame.this)
				{
							formComponentShown(evt);
				} // if (evt.getSource () == Status_Frame.this)

			} // componentShown

		/**
		 * Handles the seven checkbox menu items; each branch forwards to a handler that publishes
		 * that item's command string.
		 */
		public void
		itemStateChanged
		(	ItemEvent evt
		)
			{
			if (evt.getSource () == Menu_Extras_Switch_On)
				{
							Menu_Extras_Switch_OnItemStateChanged(evt);
				} // if (evt.getSource () == Menu_Extras_Switch_On)

			else if (evt.getSource () == Menu_Window_Printer)
				{
							Menu_Window_PrinterItemStateChanged(evt);
				} // else if (evt.getSource () == Menu_Window_Printer)

			else if (evt.getSource () == Menu_Window_Register)
				{
							Menu_Window_RegisterItemStateChanged(evt);
				} // else if (evt.getSource () == Menu_Window_Register)

			else if (evt.getSource () == Menu_Window_Memory)
				{
							Menu_Window_MemoryItemStateChanged(evt);
				} // else if (evt.getSource () == Menu_Window_Memory)

			else if (evt.getSource () == Menu_Window_Program)
				{
							Menu_Window_ProgramItemStateChanged(evt);
				} // else if (evt.getSource () == Menu_Window_Program)

			else if (evt.getSource () == Menu_Window_Status)
				{
							Menu_Window_StatusItemStateChanged(evt);
				} // else if (evt.getSource () == Menu_Window_Status)

			else if (evt.getSource () == Menu_Help_Keyboard)
				{
							Menu_Help_KeyboardItemStateChanged(evt);
				} // else if (evt.getSource () == Menu_Help_Keyboard)

			} // itemStateChanged

		public void
		windowGainedFocus
		(	WindowEvent e
		)
			{
			}

		/**
		 * Only focus loss by this frame itself is forwarded; gaining focus needs no action.
		 */
		public void
		windowLostFocus
		(	WindowEvent evt
		)
			{
			if (evt.getSource () == Status_Frame.this)
				{
							formWindowLostFocus(evt);
				} // if (evt.getSource () == Status_Frame.this)

			} // windowLostFocus

		public void
		windowActivated
		(	WindowEvent e
		)
			{
			}

		public void
		windowClosed
		(	WindowEvent e
		)
			{
			}

		/**
		 * The close box is routed to exitForm, which only sends a command; the frame stays open
		 * unless an observer hides or disposes it.
		 */
		public void
		windowClosing
		(	WindowEvent evt
		)
			{
			if (evt.getSource () == Status_Frame.this)
				{
							exitForm(evt);
				} // if (evt.getSource () == Status_Frame.this)

			} // windowClosing

		public void
		windowDeactivated
		(	WindowEvent evt
		)
			{
			}

		public void
		windowDeiconified
		(	WindowEvent e
		)
			{
			}

		public void
		windowIconified
		(	WindowEvent e
		)
			{
			}

		public void
		windowOpened
		(	WindowEvent e
		)
			{
			}

		} // FormListener private class

	/**
	 * Required by ClipboardOwner because the Copy handler registers this frame as owner; losing
	 * the clipboard needs no action.
	 */
	public void
	lostOwnership
	(	Clipboard Clipboard
	,	Transferable Contents
	)
		{
		}

	/**
	 * Bridges engine notifications to Update; it keeps no state of its own and ignores both the
	 * Observable and the argument it receives.
	 */
	private class
    Calculator_Observer
      implements 
        Observer
	  {
		public void 
		update
		  ( Observable Other
		  , Object     Param
		  )
	      {
		    // Any exception thrown during the refresh is swallowed, so a failing display update
		    // never propagates back into the code that notified the Program's observers.
		    try
		      {
		        {
		          Status_Frame.this.Update ();
		        }
		      }
	        catch 
		      ( Exception ERROR
		      ) 
		        {
		          // errors while refreshing the display are ignored
		        }
		  }
	  }
  }
