package net.sourceforge.melvinex.fx602p;

/**
 * The operations of the calculator: one object for every step code, and the prefix operations
 * (Min, MR, M+, M-, P, GSB, Fix and MODE) which wait for the digit that completes them.
 */
final class Programmable_Operation implements IProgrammable_Operation {
    /**
     * Step codes. A prefix code plus a digit gives the complete step; Indirect is added for the
     * memory prefixes after ind.
     */
    static final int Empty = 255;
    static final int Point = 10, Exp = 11, Change_Sign = 12, Plus = 13, Minus = 14, Multiply = 15,
            Divide = 16, Equals = 17, Open = 18, Close = 19, Square = 20, Root = 21, Hlt = 22, Norm = 23;
    /**
     * Indirect equals MR, so a memory prefix after ind moves four places on: Min 30 + 40 = 70,
     * which is "Min ind".
     */
    static final int Min = 30, MR = 40, M_Plus = 50, M_Minus = 60, Indirect = 40, P = 110, Gsb = 120,
            Fix = 130;

    private static final String[] Simple_Mnemonics = { ".", "EXP", "+/-", "+", "-", "×", "÷", "=", "(",
            ")", "x²", "√", "HLT", "Norm" };
    private static final String[] Prefix_Mnemonics = { "Min", "MR", "M+", "M-", "Min ind", "MR ind",
            "M+ ind", "M- ind", "P", "GSB", "Fix" };
    /**
     * Room for codes 0 to 139; codes 24 to 29, and Empty (255), have no entry, so Get returns null
     * for them.
     */
    private static final Programmable_Operation[] Operations = new Programmable_Operation[Fix + 10];

    static {
        // Codes 0 to 9 are digits named by their value; 10 to 23 take the mnemonic at Code -
        // Point, so 13 gives "+".
        for (int Code = 0; Code <= Norm; Code++) {
            Operations[Code] = new Programmable_Operation(Code,
                    Code < Point ? Integer.toString(Code) : Simple_Mnemonics[Code - Point]);
        }
        // The tens pick the prefix and the units its digit: 57 gives index 5 - 3 = 2, "M+ 7", and
        // 85 gives "MR ind 5".
        for (int Code = Min; Code < Operations.length; Code++) {
            Operations[Code] = new Programmable_Operation(Code,
                    Prefix_Mnemonics[Code / 10 - Min / 10] + " " + Code % 10);
        }
    }

    /**
     * The prefix operations while they wait for their digit. MODE has no step code of its own.
     */
    static final Programmable_Operation Min_Prefix = new Programmable_Operation(Min, "Min");
    /**
     * The prefixes share the code of the step with digit 0 but show only their name; Get returns
     * the table entry, never these.
     */
    static final Programmable_Operation MR_Prefix = new Programmable_Operation(MR, "MR");
    static final Programmable_Operation M_Plus_Prefix = new Programmable_Operation(M_Plus, "M+");
    static final Programmable_Operation M_Minus_Prefix = new Programmable_Operation(M_Minus, "M-");
    static final Programmable_Operation P_Prefix = new Programmable_Operation(P, "P");
    static final Programmable_Operation Gsb_Prefix = new Programmable_Operation(Gsb, "GSB");
    static final Programmable_Operation Fix_Prefix = new Programmable_Operation(Fix, "Fix");
    /**
     * The code -1 keeps MODE out of the table: Get(-1) returns null.
     */
    static final Programmable_Operation Mode_Prefix = new Programmable_Operation(-1, "MODE");

    private final int Code;
    private final String Mnemonic;

    private Programmable_Operation(int Code, String Mnemonic) {
        this.Code = Code;
        this.Mnemonic = Mnemonic;
    }

    /**
     * @return the operation of a step code, null for a code no operation has
     */
    static Programmable_Operation Get(int Code) {
        return Code >= 0 && Code < Operations.length ? Operations[Code] : null;
    }

    /**
     * @return the code of the simple step with this mnemonic, -1 if there is none
     */
    static int Get_Code(String Mnemonic) {
        // Only codes 0 to 23 are searched, so a prefix step such as "Min 3" gives -1.
        for (int Code = 0; Code <= Norm; Code++) {
            if (Operations[Code].Mnemonic.equals(Mnemonic)) {
                return Code;
            }
        }
        return -1;
    }

    @Override
    public int Get_Code() {
        return Code;
    }

    @Override
    public String toString() {
        return Mnemonic;
    }
}
