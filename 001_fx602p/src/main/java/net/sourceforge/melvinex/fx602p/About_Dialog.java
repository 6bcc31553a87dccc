/*
 * Shows the simulator's name and version from the FX-602P-Desktop resource bundle above an OK
 * button. The constructor only builds an empty layout; Initialize must run afterwards to fill the
 * labels, size the dialog to the text and centre it on its parent. Both OK and the window's close
 * box only hide the dialog, so one instance can be shown again and again.
 */
package net.sourceforge.melvinex.fx602p;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * Dialog showing the name and version of the simulator.
 */
public class About_Dialog extends Dialog {
    private static final long serialVersionUID = 1L;

    private static final ResourceBundle FX_602P_Desktop = ResourceBundle.getBundle("FX-602P-Desktop");

    private final Label Name_Label = new Label("", Label.CENTER);
    private final Label Version_Label = new Label("", Label.CENTER);
    private final Button OK_Button = new Button();

    public About_Dialog(Frame Parent, boolean Modal) {
        super(Parent, Modal);
        initComponents();
    }

    private void initComponents() {
        setFont(Calculator_Frame.Get_Normal());
        setName("About_Dialog");
        setTitle(FX_602P_Desktop.getString("About_FX-602P_Simulator"));
        // Three rows in one column with 8 pixel gaps hold the name, the version and the button,
        // each stretched to the same width.
        setLayout(new GridLayout(3, 1, 8, 8));
        Name_Label.setName("Name_Label");
        Version_Label.setName("Version_Label");
        OK_Button.setName("OK_Button");
        OK_Button.setLabel(FX_602P_Desktop.getString("OK"));
        OK_Button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent Event) {
                setVisible(false);
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent Event) {
                setVisible(false);
            }
        });
        add(Name_Label);
        add(Version_Label);
        add(OK_Button);
    }

    /**
     * Fill the dialog with the name and version.
     */
    public void Initialize() {
        Name_Label.setText(FX_602P_Desktop.getString("Program_Name"));
        Version_Label.setText(FX_602P_Desktop.getString("Version"));
        // pack must follow the setText calls so the dialog fits the texts just set, and
        // setLocationRelativeTo must follow pack because centring uses the final size.
        pack();
        setLocationRelativeTo(getParent());
    }
}
