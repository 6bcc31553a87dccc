package net.sourceforge.melvinex.fx602p;

import static net.sourceforge.melvinex.fx602p.Programmable_Operation.*;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Arrays;

import net.sourceforge.melvinex.fa2.Desktop_Interface;
import net.sourceforge.melvinex.fp10.Desktop_Printer;

/**
 * The calculator engine: number entry, the A and L registers, the memories, the program memory
 * with its stack, and the FP-10 printer and FA-2 interface. The canvas hands it each key; after
 * every key both notifiers tell the frames to refresh.
 */
public class Desktop_Calculator {
    /**
     * Six A registers hold x and the left operands still waiting. At most five binary operations
     * can be pending, because Binary fails once A_Active reaches the last index.
     */
    private static final int A_Count = 6;
    /**
     * L holds the pending operation codes and the "(" markers. Each binary operation uses one A
     * register and one L entry, but "(" uses only an L entry.
     */
    private static final int L_Count = 18;
    private static final int M_Count = 10;
    private static final int Steps_Count = 512;
    private static final int Last_Step = Steps_Count - 1;
    private static final int Stack_Count = 10;
    /**
     * A result or entry of this magnitude or more sets the error. This applies from 1E100 upward,
     * whichever sign it has.
     */
    private static final double Overflow = 1E100;

    /**
     * Notifiers for the program and the register observers.
     */
    public final Notifier Program = new Notifier();
    public final Notifier Register = new Notifier();

    /**
     * The program memory, one step code each, Empty for an empty step.
     */
    public final int[] Steps = new int[Steps_Count];

    /**
     * Index of the A register which holds x.
     */
    public int A_Active = 0;

    /**
     * Set by ind while a memory prefix waits for its digit.
     */
    public boolean Indirect = false;

    private final double[] A = new double[A_Count];
    private final int[] L = new int[L_Count];
    /**
     * Number of used entries in L. Entries at and above it are stale and are never read.
     */
    private int L_Top = 0;
    final double[] Memory = new double[M_Count];

    /**
     * The number as typed, empty when no entry is open.
     */
    private String P_Text = "";

    /**
     * Decimals of the Fix display mode, -1 for Norm.
     */
    int Fix_Decimals = -1;

    /**
     * This is 1 after INV and 0 otherwise. Every key resets it, so INV applies only to the next
     * key.
     */
    private int Token_Plane = 0;
    private Keyboard Merge_Key = null;
    private Programmable_Operation Merge_Token = null;
    private boolean Power = false;
    private boolean Error = false;
    private boolean Learn = false;
    private boolean Halted = false;
    private boolean Running = false;

    /**
     * Next step to run; one past the last step when a program ran off the end.
     */
    private int Program_Counter = 0;
    /**
     * The step where LRN mode stores the next token. It stays on the last step once that step has
     * been written.
     */
    private int Program_Store = 0;
    private int Hlt_Position = 0;
    private String Last_Stored = "";
    private final int[] Stack = new int[Stack_Count];
    /**
     * This is -1 for an empty stack and otherwise the index of the newest return step.
     */
    private int Stack_Pointer = -1;

    private final Desktop_Printer FP10 = new Desktop_Printer();
    private final Desktop_Interface FA2 = new Desktop_Interface();

    public Desktop_Calculator() {
        Reset();
    }

    /**
     * Bring everything back to its first state; the printout and the FA-2 directory stay.
     */
    public void Reset() {
        Arrays.fill(Steps, Empty);
        Arrays.fill(Memory, 0);
        Fix_Decimals = -1;
        Learn = Halted = Running = false;
        Program_Counter = Program_Store = Hlt_Position = 0;
        Stack_Pointer = -1;
        Last_Stored = "";
        All_Clear();
        Notify();
    }

    /**
     * Switch the calculator on (acting as AC) or off.
     */
    public void Set_Power(boolean On) {
        Power = On;
        if (On) {
            All_Clear();
        }
        Notify();
    }

    public boolean Is_On() {
        return Power;
    }

    /**
     * Tell the frames and the canvas to refresh.
     */
    void Notify() {
        Program.notifyObservers();
        Register.notifyObservers();
    }

    /**
     * Replace the program memory.
     *
     * @return false, leaving the memory as it was, when the codes are no program
     */
    boolean Set_Steps(int[] Codes) {
        if (Codes.length != Steps_Count) {
            return false;
        }
        for (int Code : Codes) {
            // One code that Get cannot map rejects the whole array. The check runs before anything
            // is copied.
            if (Code != Empty && Get(Code) == null) {
                return false;
            }
        }
        System.arraycopy(Codes, 0, Steps, 0, Steps_Count);
        return true;
    }

    /**
     * A key pressed on the canvas. Switched off, or after an error but for AC, it is ignored.
     */
    public void Press_Key(Keyboard Key) {
        if (Power && (!Error || Key == Keyboard.AC)) {
            // Read the plane before clearing it, so INV toggles relative to the state before this
            // key. INV INV therefore returns to plane 0.
            int Plane = Token_Plane;

            Token_Plane = 0;
            // A key that does not complete the waiting prefix cancels it and is then handled as a
            // key of its own.
            if (Merge_Token == null || !Merge(Key)) {
                Cancel_Merge();
                if (Key == Keyboard.Inv) {
                    Token_Plane = 1 - Plane;
                } else {
                    Press(Key, Plane);
                }
            }
            Notify();
        }
    }

    /**
     * Complete the waiting prefix with a digit, or take ind after a memory prefix.
     *
     * @return false when the key is no part of the merge
     */
    private boolean Merge(Keyboard Key) {
        int Digit = Key.Get_Digit();
        Programmable_Operation Prefix = Merge_Token;

        // ind is taken only after the memory prefixes, whose codes lie from Min to M_Minus. A
        // second ind just sets the flag again.
        if (Key == Keyboard.Ind && Prefix.Get_Code() >= Min && Prefix.Get_Code() <= M_Minus) {
            Indirect = true;
            return true;
        }
        if (Digit < 0) {
            return false;
        }
        // Code = prefix code + the indirect offset when ind was given + the digit. Each prefix
        // therefore needs ten free codes after it.
        int Code = Prefix.Get_Code() + (Indirect ? Programmable_Operation.Indirect : 0) + Digit;

        // Cancel before the branches below. Otherwise the MODE 7 branch would lose the Fix prefix
        // it sets up with Wait.
        Cancel_Merge();
        if (Prefix != Mode_Prefix) {
            Token(Code);
        } else if (Digit == 0 || Digit == 1) {
            Learn = Digit == 1;
            Halted = false;
            Last_Stored = "";
        } else if (Digit == 7) {
            Wait(Keyboard.Mode, Fix_Prefix);
        } else if (Digit == 9) {
            Token(Norm);
        }
        return true;
    }

    private void Cancel_Merge() {
        Merge_Key = null;
        Merge_Token = null;
        Indirect = false;
    }

    private void Wait(Keyboard Key, Programmable_Operation Prefix) {
        Merge_Key = Key;
        Merge_Token = Prefix;
    }

    private void Press(Keyboard Key, int Plane) {
        switch (Key) {
        case Mode:
            Wait(Key, Mode_Prefix);
            break;
        case Min:
            Wait(Key, Min_Prefix);
            break;
        case MR:
            Wait(Key, MR_Prefix);
            break;
        case M_Plus:
            // On the INV plane M+ becomes M-.
            Wait(Key, Plane == 1 ? M_Minus_Prefix : M_Plus_Prefix);
            break;
        case P:
            Wait(Key, P_Prefix);
            break;
        case Gsb:
            Wait(Key, Gsb_Prefix);
            break;
        case AC:
            All_Clear();
            break;
        case C:
            if (!Learn) {
                P_Text = "";
                A[A_Active] = 0;
            }
            break;
        case Exe:
            // In LRN mode EXE does nothing. When halted, it resumes the program at the step after
            // HLT; otherwise it acts as =.
            if (Halted && !Learn) {
                Halted = false;
                Run();
            } else if (!Learn) {
                Execute(Equals);
            }
            break;
        case Save:
            try {
                FA2.Save(Steps);
            } catch (IOException Failure) {
                Fail();
            }
            break;
        case Load:
            try {
                if (!Set_Steps(FA2.Load())) {
                    Fail();
                }
            } catch (IOException Failure) {
                Fail();
            }
            break;
        case Square:
            Token(Plane == 1 ? Root : Square);
            break;
        case Ind:
            break;
        default:
            // Every other key is looked up by its label.
            Token(Get_Code(Key.Label));
        }
    }

    /**
     * A complete token: stored in LRN mode, executed otherwise.
     */
    private void Token(int Code) {
        if (!Learn) {
            Execute(Code);
        } else {
            // On the last step the code is still stored and the error is set afterwards.
            // Program_Store then stays on the last step.
            Steps[Program_Store] = Code;
            Last_Stored = Get(Code).toString();
            if (Program_Store < Last_Step) {
                Program_Store++;
            } else {
                Fail();
            }
        }
    }

    private void Execute(int Code) {
        int Digit = Code % 10;

        // The branches test code ranges in order, and each ">=" only sees codes not taken above.
        // Moving a branch changes which operation a code runs.
        if (Code < Point) {
            Enter_Digit(Code);
        } else if (Code == Point) {
            if (!P_Text.contains(".") && !P_Text.contains("E")) {
                // A point with no entry open starts "0.". A second point, or a point after EXP, is
                // ignored.
                Enter((P_Text.isEmpty() ? "0" : "") + ".");
            }
        } else if (Code == Exp) {
            // EXP needs an open mantissa and is allowed only once per entry.
            if (!P_Text.isEmpty() && !P_Text.contains("E")) {
                Enter("E");
            }
        } else if (Code == Change_Sign) {
            Change_Sign();
        } else if (Code <= Divide) {
            Binary(Code);
        } else if (Code == Equals) {
            P_Text = "";
            Reduce(1);
            // = also pops every "(" marker, so it closes all open parentheses. It stops early on
            // an error.
            while (!Error && L_Top > 0) {
                L_Top--;
                Reduce(1);
            }
            if (!Error) {
                FP10.Print(Image(A[A_Active]));
            }
        } else if (Code == Open) {
            P_Text = "";
            if (L_Top == L_Count) {
                Fail();
            } else {
                L[L_Top++] = Open;
            }
        } else if (Code == Close) {
            P_Text = "";
            Reduce(1);
            // A ")" without a "(" only reduces; it never pops an operation.
            if (L_Top > 0) {
                L_Top--;
            }
        } else if (Code == Square) {
            Set_X(A[A_Active] * A[A_Active]);
        } else if (Code == Root) {
            if (A[A_Active] < 0) {
                Fail();
            } else {
                Set_X(Math.sqrt(A[A_Active]));
            }
        } else if (Code == Hlt) {
            if (Running) {
                Running = false;
                Halted = true;
                // The counter is already past the HLT step, so subtracting 1 points at HLT itself.
                Hlt_Position = Program_Counter - 1;
            }
        } else if (Code == Norm) {
            Fix_Decimals = -1;
        } else if (Code >= Fix) {
            Fix_Decimals = Digit;
        } else if (Code >= Gsb && Running) {
            Call(Digit);
        } else if (Code >= P) {
            Start(Digit);
        } else {
            Memory_Operation(Code);
        }
    }

    private void Enter_Digit(int Digit) {
        int Exponent = P_Text.indexOf('E');

        if (Exponent >= 0) {
            // The exponent holds at most two digits, sign not counted. "1E5" takes one more digit
            // and becomes "1E56", while "1E56" ignores further digits.
            if (P_Text.substring(Exponent).replace("-", "").length() <= 2) {
                Enter(Integer.toString(Digit));
            }
        } else if (P_Text.replaceAll("[^0-9]", "").length() < 10) {
            // A lone leading zero is replaced, so "0" then 5 gives "5" and "-0" then 5 gives "-5".
            if (P_Text.equals("0") || P_Text.equals("-0")) {
                P_Text = P_Text.substring(0, P_Text.length() - 1);
            }
            Enter(Integer.toString(Digit));
        }
    }

    /**
     * Append to the entry, whose value becomes x.
     */
    private void Enter(String Text) {
        P_Text += Text;
        Update_X();
    }

    private void Update_X() {
        // A trailing E or sign is completed with 0 so the text parses. "12E-" parses as "12E-0".
        double Value = Double.parseDouble(P_Text.endsWith("E") || P_Text.endsWith("-") ? P_Text + "0" : P_Text);

        if (Fits(Value)) {
            A[A_Active] = Value;
        }
    }

    private void Change_Sign() {
        int Exponent = P_Text.indexOf('E');

        if (P_Text.isEmpty()) {
            // With no entry open, +/- negates x itself rather than the text.
            A[A_Active] = -A[A_Active];
        } else if (Exponent >= 0) {
            String Power_Of_Ten = P_Text.substring(Exponent + 1);

            // After EXP, +/- flips the sign of the exponent, so "1E5" becomes "1E-5".
            P_Text = P_Text.substring(0, Exponent + 1)
                    + (Power_Of_Ten.startsWith("-") ? Power_Of_Ten.substring(1) : "-" + Power_Of_Ten);
            Update_X();
        } else {
            P_Text = P_Text.startsWith("-") ? P_Text.substring(1) : "-" + P_Text;
            Update_X();
        }
    }

    /**
     * Set x from a result, closing the entry.
     */
    private void Set_X(double Value) {
        P_Text = "";
        if (Fits(Value)) {
            A[A_Active] = Value;
        }
    }

    /**
     * @return false, after failing, when the value is too large for the calculator
     */
    private boolean Fits(double Value) {
        if (Math.abs(Value) >= Overflow) {
            Fail();
        }
        // This is false whenever an error is set, including one set before this call.
        return !Error;
    }

    private void Fail() {
        Error = true;
        // Clearing Running ends the loop in Run on the next check.
        Running = false;
    }

    private static int Priority(int Operation) {
        // + and - bind weaker than × and ÷. Every other code counts as priority 2.
        return Operation == Plus || Operation == Minus ? 1 : 2;
    }

    private void Binary(int Operation) {
        P_Text = "";
        // Reducing first makes 2×3+ compute 6 before + is pushed. By contrast, 2+3× leaves +
        // pending.
        Reduce(Priority(Operation));
        if (!Error && (A_Active == A_Count - 1 || L_Top == L_Count)) {
            Fail();
        } else if (!Error) {
            L[L_Top++] = Operation;
            // The new x starts as a copy of the left operand, so 2×= gives 4.
            A[A_Active + 1] = A[A_Active];
            A_Active++;
        }
    }

    /**
     * Reduce the pending operations of this or a higher priority above the last "("; priority 1
     * reduces them all.
     */
    private void Reduce(int Lowest) {
        // Stops at "(" so operations opened before the parenthesis stay pending.
        while (!Error && L_Top > 0 && L[L_Top - 1] != Open && Priority(L[L_Top - 1]) >= Lowest) {
            int Operation = L[--L_Top];
            double Left = A[A_Active - 1];
            double Right = A[A_Active];

            // Division by zero yields an infinity or NaN for doubles rather than an exception. The
            // check below discards it.
            double Result = Operation == Plus ? Left + Right
                    : Operation == Minus ? Left - Right : Operation == Multiply ? Left * Right : Left / Right;

            // The right register is cleared and dropped even when the operation then fails.
            A[A_Active--] = 0;
            if (Operation == Divide && Right == 0) {
                Fail();
            } else if (Fits(Result)) {
                A[A_Active] = Result;
            }
        }
    }

    private void Memory_Operation(int Code) {
        // The tens give the operation and the units give the memory, so a code ending in 3
        // addresses M3.
        int Operation = Code / 10 * 10;
        int Index = Code % 10;

        if (Operation >= Min + Programmable_Operation.Indirect) {
            Operation -= Programmable_Operation.Indirect;
            double Pointer = Memory[Index];

            // With ind, the named memory must hold a whole number from 0 to 9. If M3 holds 7, M7
            // is used; 7.5 or 10 fails.
            if (Pointer != Math.rint(Pointer) || Pointer < 0 || Pointer >= M_Count) {
                Fail();
                return;
            }
            Index = (int) Pointer;
        }
        double Value = Operation == Min ? A[A_Active]
                : Operation == M_Plus ? Memory[Index] + A[A_Active] : Memory[Index] - A[A_Active];

        if (Operation == MR) {
            Set_X(Memory[Index]);
        } else if (Fits(Value)) {
            Memory[Index] = Value;
            // Storing closes the entry, so the next digit starts a new number.
            P_Text = "";
        }
    }

    private void All_Clear() {
        Arrays.fill(A, 0);
        A_Active = 0;
        L_Top = 0;
        P_Text = "";
        Cancel_Merge();
        Token_Plane = 0;
        Error = false;
    }

    /**
     * @return the step of the marker "P Number", -1 if there is none
     */
    private int Find(int Number) {
        // When a marker appears twice, the lowest step wins.
        for (int Step = 0; Step < Steps_Count; Step++) {
            if (Steps[Step] == P + Number) {
                return Step;
            }
        }
        return -1;
    }

    /**
     * Run program Number from its marker, with an empty stack.
     */
    private void Start(int Number) {
        int Marker = Find(Number);

        if (Marker < 0) {
            Fail();
        } else {
            Halted = false;
            // A P started from the keys drops any return steps left from an earlier run.
            Stack_Pointer = -1;
            Program_Counter = Marker + 1;
            Run();
        }
    }

    /**
     * GSB inside a program: push the return step and jump to program Number.
     */
    private void Call(int Number) {
        int Marker = Find(Number);

        // The stack holds ten return steps; an eleventh nested GSB fails.
        if (Marker < 0 || Stack_Pointer == Stack_Count - 1) {
            Fail();
        } else {
            // The counter is already past the GSB step, so the return resumes after it.
            Stack[++Stack_Pointer] = Program_Counter;
            Program_Counter = Marker + 1;
            P_Text = "";
        }
    }

    /**
     * Run from the program counter up to HLT, an error, or the end of the program: an empty step,
     * the next P marker or the last step. The end of a called program returns to its caller.
     */
    private void Run() {
        P_Text = "";
        Running = true;
        while (Running) {
            // Running past the last step reads as an empty step and ends the program.
            int Code = Program_Counter > Last_Step ? Empty : Steps[Program_Counter];

            // Codes from P up to Gsb are P markers. Reaching one, or an empty step, returns to the
            // caller or stops.
            if (Code != Empty && (Code < P || Code >= Gsb)) {
                Program_Counter++;
                Execute(Code);
            } else if (Stack_Pointer >= 0) {
                Program_Counter = Stack[Stack_Pointer--];
            } else {
                Running = false;
            }
        }
        // Clears the entry so the display shows x after the run.
        P_Text = "";
    }

    /**
     * @return the display: empty when off, -E-, the LRN line, the entry or x
     */
    public String Get_Display_Image() {
        if (!Power) {
            return "";
        } else if (Error) {
            return "-E-";
        } else if (Learn) {
            // trim drops the trailing space when nothing has been stored yet, leaving "000".
            return String.format("%03d %s", Program_Store, Last_Stored).trim();
        } else if (!P_Text.isEmpty()) {
            return P_Text;
        }
        return Image(A[A_Active]);
    }

    /**
     * @return the number as the display mode shows it
     */
    String Image(double Value) {
        // new BigDecimal(double) takes the exact binary value. The rounding below works on that
        // value, not on a shortest decimal string.
        BigDecimal Number = new BigDecimal(Value);

        // Fix applies only below 1E10; larger values are shown as in Norm.
        if (Fix_Decimals >= 0 && Math.abs(Value) < 1E10) {
            return Number.setScale(Fix_Decimals, RoundingMode.HALF_UP).toPlainString();
        }
        // Ten significant digits, half up: 1/3 shows as 0.3333333333.
        Number = Number.round(new MathContext(10, RoundingMode.HALF_UP)).stripTrailingZeros();
        double Size = Math.abs(Number.doubleValue());

        // Otherwise, mantissa and exponent are shown. 12345678901 rounds to 12345678900 and shows
        // as 1.23456789E10.
        if (Size == 0 || (Size >= 1E-9 && Size < 1E10)) {
            return Number.toPlainString();
        }
        int Exponent = Number.precision() - Number.scale() - 1;

        return Number.movePointLeft(Exponent).toPlainString() + "E" + Exponent;
    }

    public Desktop_Printer Get_FP10() {
        return FP10;
    }

    public Desktop_Interface Get_FA2() {
        return FA2;
    }

    public int Get_Programm_Counter() {
        // After running off the end the counter is one past the last step; the display shows the
        // last step.
        return Math.min(Program_Counter, Last_Step);
    }

    public int Get_Programm_Store() {
        return Program_Store;
    }

    public int Get_Hlt_Position() {
        return Hlt_Position;
    }

    public int Get_Steps_Count() {
        return Steps_Count;
    }

    /**
     * @return the listing line of a step, null for an empty step
     */
    public String Get_Step(int Index) {
        return Steps[Index] == Empty ? null : String.format("%03d %s", Index, Get(Steps[Index]));
    }

    public int Get_A_Count() {
        return A_Count;
    }

    public String Get_A(int Index) {
        return Image(A[Index]);
    }

    public String Get_P() {
        return P_Text;
    }

    public int Get_L_Count() {
        return L_Count;
    }

    public String Get_L(int Index) {
        return Index < L_Top ? Get(L[Index]).toString() : "";
    }

    public int Get_M_Count() {
        return M_Count;
    }

    public String Get_M(int Index) {
        return Image(Memory[Index]);
    }

    public int Get_Stack_Pointer() {
        return Stack_Pointer;
    }

    public int Get_Stack_Count() {
        return Stack_Count;
    }

    public String Get_Stack(int Index) {
        return Index <= Stack_Pointer ? String.format("%03d", Stack[Index]) : null;
    }

    public int Get_Token_Plane() {
        return Token_Plane;
    }

    public IProgrammable_Operation Get_Merge_Token() {
        return Merge_Token;
    }

    public Keyboard Get_Merge_Key() {
        return Merge_Key;
    }

    public String Get_Display_Mode_Image() {
        return Fix_Decimals < 0 ? "Norm" : "Fix " + Fix_Decimals;
    }

    public String Get_Execution_Mode_Image() {
        return Learn ? "LRN" : Halted ? "HLT" : "RUN";
    }
}
