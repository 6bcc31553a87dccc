/*
 * Checks the five result lines that Calculate builds for two integers, including a negative
 * operand, a zero quotient and a zero divisor.
 */
package net.sourceforge.melvinex.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DecimalNumber_Example_Test {
    @Test
    public void Large_Numbers_With_A_Negative_Operand_And_A_Multi_Digit_Divisor() {
        assertEquals("sum:        123456789011358024579246913569\n"
                + "difference: 123456789013333333223222222211\n"
                + "product:    -121932631246761163237311385323609205901126352690\n"
                + "quotient:   -124999998748\n"
                + "comparison: 123456789012345678901234567890 > -987654321987654321\n",
                DecimalNumber_Example.Calculate("123456789012345678901234567890", "-987654321987654321"));
    }

    @Test
    public void A_Zero_Quotient_Is_Plain_And_Division_By_Zero_Is_Reported() {
        // -5/700 truncates to zero and prints as a plain 0, not -0.
        assertEquals("quotient:   0", DecimalNumber_Example.Calculate("-5", "700").split("\n")[3]);
        // A zero divisor is reported instead of divided.
        assertEquals("quotient:   division by zero", DecimalNumber_Example.Calculate("5", "0").split("\n")[3]);
    }
}
