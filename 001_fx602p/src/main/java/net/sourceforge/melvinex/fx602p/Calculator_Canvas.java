/*
 * Draws the calculator as a display strip above a grid of keys and turns clicks and typed
 * characters into key presses on the engine. Set_Calculator attaches the engine and registers an
 * observer on its Register notifier, so every change there repaints the canvas. A click maps its
 * point to a key through Get_Key_At, a typed character maps through Keyboard.Get_Key, and Press
 * passes either to the engine, ignoring a null key or a missing engine. In help mode the keys show
 * their keyboard shortcuts instead of their labels.
 */
package net.sourceforge.melvinex.fx602p;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;
import java.util.Observer;

/**
 * The screen of the calculator: its display with a line of indicators and its 35 keys. A mouse
 * press on a key and the key's shortcut typed on the keyboard both send the key to the engine.
 */
public class Calculator_Canvas extends SE_Calculator_Canvas {
    private static final long serialVersionUID = 1L;

    private static final int Display_Height = 90;
    private static final int Key_Width = 60;
    private static final int Key_Height = 50;
    private static final int Gap = 6;
    private static final Color Case_Color = new Color(48, 48, 56);
    private static final Color Display_Color = new Color(182, 198, 170);
    private static final Color Key_Color = new Color(90, 90, 100);
    private static final Color Inv_Color = new Color(230, 170, 60);
    private static final Font Display_Font = new Font(Font.MONOSPACED, Font.BOLD, 26);

    /**
     * The font in which help mode shows the shortcuts.
     */
    private static Font Help_Font = null;

    private Desktop_Calculator Engine = null;

    /**
     * Repaints the canvas whenever the engine notifies its registers.
     */
    private final Observer Engine_Observer = new Observer() {
        @Override
        public void update(Observable Notifier, Object Argument) {
            repaint();
        }
    };

    public static void Set_Help_Font(Font Font) {
        Help_Font = Font;
    }

    public Calculator_Canvas() {
        setFocusable(true);
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent Event) {
                // Takes the keyboard focus on a click so that later typed characters reach this
                // canvas's key listener.
                requestFocus();
                Press(Get_Key_At(Event.getX(), Event.getY()));
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent Event) {
                Press(Keyboard.Get_Key(Event.getKeyChar()));
            }
        });
    }

    /**
     * Connect the canvas to the engine it shows and sends its keys to.
     */
    public void Set_Calculator(Desktop_Calculator Calculator) {
        Engine = Calculator;
        Engine.Register.addObserver(Engine_Observer);
        repaint();
    }

    private void Press(Keyboard Key) {
        if (Key != null && Engine != null) {
            Engine.Press_Key(Key);
        }
    }

    /**
     * @return the key drawn at this point, null outside the keys
     */
    Keyboard Get_Key_At(int X, int Y) {
        // Integer division gives the cell: a click at X 130 and Y 200 falls in column 2 and row 2,
        // since 130 / 60 is 2 and (200 - 90) / 50 is 2.
        int Column = X / Key_Width;
        int Row = (Y - Display_Height) / Key_Height;

        // The explicit X and Y checks are needed because division truncates toward zero: Y 60
        // gives (60 - 90) / 50 = 0 and would otherwise select row 0.
        if (X < 0 || Y < Display_Height || Column >= Keyboard.Columns || Row >= Keyboard.Rows) {
            return null;
        }
        // Keys are numbered row by row, the same order paint uses to place them.
        return Keyboard.values()[Row * Keyboard.Columns + Column];
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(Keyboard.Columns * Key_Width, Display_Height + Keyboard.Rows * Key_Height);
    }

    @Override
    public void update(Graphics Graphics) {
        // paint first fills the whole area with the case colour, so sending update straight to
        // paint leaves nothing for a background clear to do.
        paint(Graphics);
    }

    @Override
    public void paint(Graphics Graphics) {
        int Width = getWidth();

        Graphics.setColor(Case_Color);
        Graphics.fillRect(0, 0, Width, getHeight());
        Graphics.setColor(Display_Color);
        Graphics.fillRect(Gap, Gap, Width - 2 * Gap, Display_Height - 2 * Gap);
        if (Engine != null) {
            Graphics.setColor(Color.BLACK);
            Graphics.setFont(getFont().deriveFont(12f));
            Graphics.drawString(Get_Indicators(), 2 * Gap, 2 * Gap + 12);
            Graphics.setFont(Display_Font);
            String Display = Engine.Get_Display_Image();
            // Right-aligned with the baseline at 72 pixels, so the right end of the number stays
            // in place as its length changes.
            Graphics.drawString(Display, Width - 2 * Gap - Graphics.getFontMetrics().stringWidth(Display),
                    Display_Height - 3 * Gap);
        }
        for (Keyboard Key : Keyboard.values()) {
            // Each key is inset by half the gap inside its 60 by 50 cell, so the key after the
            // first full row sits at X 63 and Y 143.
            int X = Key.ordinal() % Keyboard.Columns * Key_Width + Gap / 2;
            int Y = Display_Height + Key.ordinal() / Keyboard.Columns * Key_Height + Gap / 2;

            Graphics.setColor(Key_Color);
            Graphics.fillRoundRect(X, Y, Key_Width - Gap, Key_Height - Gap, 8, 8);
            if (Is_Help()) {
                Graphics.setColor(Inv_Color);
                // Falls back to the canvas font until Set_Help_Font supplies one.
                Draw_Centered(Graphics, Help_Font != null ? Help_Font : getFont(), Key.Get_Shortcut_Image(), X,
                        Y + Key_Height / 2 + 2);
            } else {
                Graphics.setColor(Color.WHITE);
                Draw_Centered(Graphics, getFont(), Key.Label, X, Y + Key_Height / 2 + 8);
                if (Key.Inv_Label != null) {
                    Graphics.setColor(Inv_Color);
                    Draw_Centered(Graphics, getFont().deriveFont(11f), Key.Inv_Label, X, Y + 13);
                }
            }
        }
    }

    /**
     * @return INV, ind, the merge token, the execution mode unless RUN and the display mode unless
     *         Norm; nothing while switched off
     */
    private String Get_Indicators() {
        StringBuilder Indicators = new StringBuilder();

        if (Engine.Is_On()) {
            // Each indicator ends with a space, so with INV active, no indirection, no merge
            // token, RUN mode and Norm display the line reads "INV ".
            Indicators.append(Engine.Get_Token_Plane() == 1 ? "INV " : "");
            Indicators.append(Engine.Indirect ? "ind " : "");
            Indicators.append(Engine.Get_Merge_Token() != null ? Engine.Get_Merge_Token() + " " : "");
            Indicators.append(Engine.Get_Execution_Mode_Image().equals("RUN") ? "" : Engine.Get_Execution_Mode_Image() + " ");
            Indicators.append(Engine.Get_Display_Mode_Image().equals("Norm") ? "" : Engine.Get_Display_Mode_Image());
        }
        return Indicators.toString();
    }

    private void Draw_Centered(Graphics Graphics, Font Font, String Text, int X, int Baseline) {
        FontMetrics Metrics = Graphics.getFontMetrics(Font);

        Graphics.setFont(Font);
        // Centres the text within the 54 pixel wide key drawn at X by halving the space the text
        // leaves free.
        Graphics.drawString(Text, X + (Key_Width - Gap - Metrics.stringWidth(Text)) / 2, Baseline);
    }
}
