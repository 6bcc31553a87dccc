package net.sourceforge.melvinex.math;

/**
 * Example of the DecimalNumber library: the sum, difference, product, quotient and comparison of
 * two integers given on the command line.
 */
public final class DecimalNumber_Example {
    private DecimalNumber_Example() {
    }

    public static void main(String[] Arguments) {
        // Only an optional sign and digits are accepted: no point, exponent or blank.
        if (Arguments.length != 2 || !Arguments[0].matches("[-+]?[0-9]+") || !Arguments[1].matches("[-+]?[0-9]+")) {
            System.err.println("usage: DecimalNumber_Example <integer> <integer>");
            System.exit(1);
        }
        System.out.print(Calculate(Arguments[0], Arguments[1]));
    }

    /**
     * @return the results, one line each
     */
    static String Calculate(String First, String Second) {
        DecimalNumber A = new DecimalNumber();
        DecimalNumber B = new DecimalNumber();

        A.set(First);
        B.set(Second);
        // The difference is computed as A + (−B).
        DecimalNumber Negated_B = new DecimalNumber(B);
        Negated_B.negative = !B.negative;
        // Compared before B.trim, using both values as parsed.
        int Comparison = A.compareTo(B);
        String Result = "sum:        " + A.add(B) + "\n"
                + "difference: " + A.add(Negated_B) + "\n"
                + "product:    " + A.multiply(B) + "\n";

        // After trim a zero divisor has length 0, whether given as 0 or 000.
        B.trim();
        if (B.length() == 0) {
            Result += "quotient:   division by zero\n";
        } else {
            DecimalNumber Quotient = A.divide(B);

            // divide can mark a zero quotient negative; a plain 0 is printed instead
            Quotient.trim();
            // For example, −5 / 700 gives the quotient 0, printed without a sign.
            Quotient.negative = Quotient.negative && Quotient.length() > 0;
            Result += "quotient:   " + Quotient + "\n";
        }
        return Result + "comparison: " + First + (Comparison < 0 ? " < " : Comparison > 0 ? " > " : " = ") + Second + "\n";
    }
}
