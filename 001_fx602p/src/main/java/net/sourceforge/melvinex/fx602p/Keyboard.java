package net.sourceforge.melvinex.fx602p;

/**
 * The 35 keys of the calculator in the order the canvas draws them: 5 columns, 7 rows, row by row.
 * Each key has its label, the label of its meaning after INV (null if it has none) and one keyboard
 * shortcut.
 */
public enum Keyboard {
    /**
     * Declaration order is drawing order, one line of source per row of five. Moving a constant
     * moves its key.
     */
    Mode("MODE", null, 'o'), Inv("INV", null, 'i'), Ind("ind", null, 'd'), Hlt("HLT", null, 'h'), Exe("EXE", null, '\n'),
    P("P", null, 'p'), Gsb("GSB", null, 'g'), Save("SAVE", null, 's'), Load("LOAD", null, 'l'), Square("x²", "√", 'q'),
    Min("Min", null, 'm'), MR("MR", null, 'r'), M_Plus("M+", "M-", 'a'), Open("(", null, '('), Close(")", null, ')'),
    /**
     * Backspace types C and Escape types AC.
     */
    Digit_7("7", null, '7'), Digit_8("8", null, '8'), Digit_9("9", null, '9'), C("C", null, '\b'), AC("AC", null, '\u001b'),
    Digit_4("4", null, '4'), Digit_5("5", null, '5'), Digit_6("6", null, '6'), Multiply("×", null, '*'), Divide("÷", null, '/'),
    Digit_1("1", null, '1'), Digit_2("2", null, '2'), Digit_3("3", null, '3'), Plus("+", null, '+'), Minus("-", null, '-'),
    /**
     * The '-' shortcut is Minus; +/- uses 'n'.
     */
    Digit_0("0", null, '0'), Point(".", null, '.'), Exp("EXP", null, 'e'), Change_Sign("+/-", null, 'n'), Equals("=", null, '=');

    /**
     * Number of key columns and rows on the canvas.
     */
    public static final int Columns = 5;
    public static final int Rows = 7;

    public final String Label;
    public final String Inv_Label;
    public final char Shortcut;

    Keyboard(String Label, String Inv_Label, char Shortcut) {
        this.Label = Label;
        this.Inv_Label = Inv_Label;
        this.Shortcut = Shortcut;
    }

    /**
     * @return the digit of a digit key, -1 for any other key
     */
    public int Get_Digit() {
        // Only single-character digit labels count, so Digit_7 gives 7. "x²" has two characters
        // and gives -1.
        return Label.length() == 1 && Character.isDigit(Label.charAt(0)) ? Label.charAt(0) - '0' : -1;
    }

    /**
     * @return the shortcut as help mode shows it on the key
     */
    public String Get_Shortcut_Image() {
        switch (Shortcut) {
        case '\n':
            return "Enter";
        case '\b':
            return "Bksp";
        case '\u001b':
            return "Esc";
        default:
            return String.valueOf(Shortcut);
        }
    }

    /**
     * @param Typed a character typed on the keyboard
     * @return the key with this shortcut, null if there is none
     */
    public static Keyboard Get_Key(char Typed) {
        // Should two keys share a shortcut, the first declared wins.
        for (Keyboard Key : values()) {
            if (Key.Shortcut == Typed) {
                return Key;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return Label;
    }
}
