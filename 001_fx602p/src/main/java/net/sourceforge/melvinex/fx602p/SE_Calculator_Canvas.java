package net.sourceforge.melvinex.fx602p;

import java.awt.Canvas;

/**
 * The screen of a calculator simulator: what is not particular to one calculator, the help mode in
 * which the keys show their keyboard shortcuts.
 */
public abstract class SE_Calculator_Canvas extends Canvas {
    private static final long serialVersionUID = 1L;

    /**
     * Starts off: the keys show their labels.
     */
    private boolean Help = false;

    /**
     * @return true while the keys show their keyboard shortcuts
     */
    public boolean Is_Help() {
        return Help;
    }

    /**
     * Switch the help mode and redraw.
     */
    public void Toggle_Help() {
        Help = !Help;
        // Subclasses read Is_Help when painting, so the new mode shows at the next paint.
        repaint();
    }
}
