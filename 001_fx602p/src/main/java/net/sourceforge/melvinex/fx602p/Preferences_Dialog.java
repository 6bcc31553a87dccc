/*
 * Edits the FA-2 home directory of a Desktop_Calculator in a small dialog. Initialize must run
 * before the dialog is shown: it stores the calculator, fills the text field from its FA-2, sizes
 * the dialog and places it over its parent. OK writes the field's text back through the
 * calculator's FA-2 and hides the dialog. Cancel and closing the window only hide it and leave the
 * directory unchanged. The dialog is hidden rather than disposed, so later calls to Initialize
 * fill it again.
 */
package net.sourceforge.melvinex.fx602p;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * Dialog for the home directory of the FA-2 interface.
 */
public class Preferences_Dialog extends Dialog {
    private static final long serialVersionUID = 1L;

    /**
     * Looked up once, when the class loads; if the bundle cannot be found, getBundle throws
     * MissingResourceException.
     */
    private static final ResourceBundle FX_602P_Desktop = ResourceBundle.getBundle("FX-602P-Desktop");

    private final Label Home_Directory_Label = new Label();
    private final TextField Home_Directory_Text = new TextField(30);
    private final Button OK_Button = new Button();
    private final Button Cancel_Button = new Button();

    /**
     * The calculator whose FA-2 is set.
     */
    private Desktop_Calculator Engine = null;

    /**
     * The components are built here, but the text field stays empty until Initialize sets it.
     */
    public Preferences_Dialog(Frame Parent, boolean Modal) {
        super(Parent, Modal);
        initComponents();
    }

    private void initComponents() {
        Panel Buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));

        setFont(Calculator_Frame.Get_Normal());
        setName("Preferences_Dialog");
        setTitle(FX_602P_Desktop.getString("Preferences"));
        Home_Directory_Label.setText(FX_602P_Desktop.getString("FA-2_Directory:"));
        Home_Directory_Text.setName("Home_Directory_Text");
        OK_Button.setName("OK_Button");
        OK_Button.setLabel(FX_602P_Desktop.getString("OK"));
        OK_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent Event) {
                // Engine is set only by Initialize, so OK depends on Initialize having run first.
                Engine.Get_FA2().Set_Home_Directroy(Home_Directory_Text.getText());
                setVisible(false);
            }
        });
        Cancel_Button.setName("Cancel_Button");
        Cancel_Button.setLabel(FX_602P_Desktop.getString("Cancel"));
        Cancel_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent Event) {
                setVisible(false);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent Event) {
                setVisible(false);
            }
        });
        // The default layout of a Dialog is BorderLayout, so the label goes on top, the field in
        // the middle and the buttons at the bottom.
        add(Home_Directory_Label, java.awt.BorderLayout.NORTH);
        add(Home_Directory_Text, java.awt.BorderLayout.CENTER);
        Buttons.add(OK_Button);
        Buttons.add(Cancel_Button);
        add(Buttons, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Show the current FA-2 home directory of the calculator.
     */
    public void Initialize(Desktop_Calculator Calculator) {
        Engine = Calculator;
        Home_Directory_Text.setText(Engine.Get_FA2().Get_Home_Directroy());
        // pack sizes the dialog to the 30-column field before setLocationRelativeTo centres it on
        // the parent.
        pack();
        setLocationRelativeTo(getParent());
    }
}
