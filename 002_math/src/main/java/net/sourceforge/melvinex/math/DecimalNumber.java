package net.sourceforge.melvinex.math;

// ---------------------------------------------------------------------------------------------
// <INFO>
// Java arbitrary precision mathematics library
// 
// The DecimalNumber library provides arbitrary precision math support for Java applications
// </INFO>
// ---------------------------------------------------------------------------------------------
final class DecimalNumber 
{
	// ---------------------------------------------------------------------------------------------
	// <VARIABLES>
	//
	// ---------------------------------------------------------------------------------------------

	/** <DESCR>The digits of the decimal number, least significant first.</DESCR> */
	protected byte digits[];

	/** <DESCR>Sign of the number.</DESCR> */
	protected boolean negative;
	
	/** <DESCR>Number of digits</DESCR> */
	protected int length;
	
	/** <DESCR>Remainder digit of the last single digit division.</DESCR> */
	private byte remainderDigit;

	/** <DESCR>Remainder of last division.</DESCR> */
	private DecimalNumber remainder;
	
	// ---------------------------------------------------------------------------------------------
	// <HEADER TEXT="CONSTRUCTORS" />
	// ---------------------------------------------------------------------------------------------
	
    /**
	 * <NOTES>
	 * Create a blank DecimalNumber object.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="-" />
	 * <PROCESS DESCR="-" />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A new DecimalNumber object." />
	 */
	public DecimalNumber()
	{
		allocate( 0 );
	}
	
	public DecimalNumber( final DecimalNumber c )
	{
		// allocate clears the sign, so the sign is copied after it. A zero-length source has null
		// digits and the loop does not touch them.
		allocate( c.length );
		negative = c.negative;
		for ( int i = 0; i < length; i++ )
			digits[ i ] = c.digits[ i ];		
	}
	
    /**
	 * <NOTES>
	 * Create a DecimalNumber with the given length.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="The given length is 0 or less." />
	 * <INPUT DESCR="The required length." />
	 * <PROCESS DESCR="Allocate the digits array of the required length." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A new zero valued DecimalNumber object." />
	 */
	public DecimalNumber( int n )
	{
		allocate( n );
	}

    /**
	 * <NOTES>
	 * Add a DecimalNumber to another DecimalNumber
	 * DecimalNumber.add() is aware of digit rollover.
	 * </NOTES>
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="the DecimalNumber object which will be added to this object." />
	 * <PROCESS DESCR="Compares the two DecimalNumber objects and determines whether they are both of the same sign or of differing signs." />
	 * <PROCESS DESCR="IF both numbers are of equal sign." />
	 * <PROCESS DESCR="Add the numbers together." />
	 * <PROCESS DESCR="< < SEE addAbs() >  />
	 * <PROCESS DESCR="ELSE" />
	 * <PROCESS DESCR="Subtract the smaller number from the larger one and assign it's sign relative to operator precedence." />
	 * <PROCESS DESCR="< < SEE subtractAbs() >  />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A new DecimalNumber object as the sum of this DecimalNumber object and the input parameter." />
	 */
	public final DecimalNumber add( final DecimalNumber b )
	{
		// When signs are equal the sum takes this object's sign. Otherwise the smaller magnitude
		// is subtracted from the larger and the result takes the sign of the larger, so equal
		// magnitudes give a positive zero. Example: -7 + 3 gives 7 - 3 = 4, marked negative.
		DecimalNumber outcome;

		// ---------------------------------------------------------------------------------------------
		// OPERATOR PRECEDENCE (ADDITION).
		// ---------------------------------------------------------------------------------------------

		if ( negative == b.negative )					// Are both numbers of equal sign?
		{
			outcome = addAbs( b );						// Yes, add them.
		} else {
			int result;

			// Equal magnitudes also take this branch and give zero.
			if((result = compareAbs( b )) > 0)			// No, subtract the smaller number from the larger one.
				outcome = subtractAbs( b );				// Assign the result of the subtraction, determined
			else										// by the sign of the operand relative to operator precedence.
				outcome = b.subtractAbs( this );
			// subtractAbs always returns a positive object, so the sign is set only when the
			// larger magnitude was negative.
			if ((result > 0 && negative) || (result < 0 && b.negative))
				outcome.negative = true;
		}
		return outcome;									// Return our result.
	}
	
    /**
	 * <NOTES>
	 * Compare the present DecimalNumber object with another.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="The two numbers are of the same value." />
	 * <CHECKS DESCR="-" STATE="The two numbers are of differing sign." />
	 * <INPUT DESCR="The present DecimalNumber object." />
	 * <INPUT DESCR="The DecimalNumber object to compare to." />
	 * <PROCESS DESCR="Compares the sign of the two numbers being compared." />
	 * <PROCESS DESCR="IF the sign of the parameter number is different than the sign of the present DecimalNumber object." />
	 * <RETURN DESCR="An integer specifying the result of the comparison." />
	 * <OUTPUT DESCR="-" />
	 */
	public final int compareTo( final DecimalNumber b )
	{
		// Signs are compared before magnitudes, so a number flagged negative with no nonzero
		// digits still orders below a positive zero.
		int result = 0;
		
		/* Same sign */
		if ((!negative && !b.negative) || (negative && b.negative))
		{
			result = compareAbs( b );
			// For two negatives the larger magnitude is the smaller value.
			if ( negative && b.negative ) result = -result;
		}
		else /* Different sign */
			if (negative)
				result = -1;
			else
				result = 1;
		return result;
	}

	/**
	 * Long division of magnitudes. The quotient is returned and the remainder is left in
	 * this.remainder, which is always non-negative. The divisor is trimmed in place, so the
	 * caller's object loses its leading zeros, and a zero divisor ends with no digits and a
	 * positive sign.
	 */
	public final DecimalNumber divide( DecimalNumber b )
	{
		int i, j;
		DecimalNumber outcome;
		
		byte digit;
		
		b.trim();
		
		if ( b.length > 1 )											// Divisor of more than a single digit.
		{
			// ---------------------------------------------------------------------------------------------
			// See Knuth, the Art of Computer Programming, Vol. 2, sec. 4.3.1, algorithm D (division of nonnegative
			// numbers).
			//
			// Regarding the following, b is the divisor, this is the dividend, outcome is the quotient.
			// ---------------------------------------------------------------------------------------------
			{
				DecimalNumber d;						// Normalized dividend.
				// If the dividend has fewer digits than the divisor, m + 1 is zero or less. The
				// quotient then gets no digits and reads as 0, the loop does not run, and the
				// whole scaled dividend becomes the remainder. Leading zeros of the dividend are
				// not trimmed and count toward m.
				int n = b.length, m = length - n;		// Length of divisor, length of quotient minus one.
	
				outcome = new DecimalNumber( m + 1 );	// Allocate quotient
	
				
				// ---------------------------------------------------------------------------------------------
				// Normalize.
				// ---------------------------------------------------------------------------------------------

				byte factor = (byte) (10 / (b.digits[n - 1] + 1));	// Multiply by this digit
				// Scaling the dividend and divisor by the same factor leaves the quotient
				// unchanged. It lifts the divisor's top digit to at least 5, so each two-digit
				// estimate below is at most two too large. Example: top digit 3 gives factor 10 /
				// 4 = 2, top digit 1 gives 5, and top digit 9 gives 1. d gets one extra digit, so
				// d.digits[j + n] exists at j = m.
				d = multiplyDigit( factor );
				// Only digits n - 1 and n - 2 of the scaled divisor are read as its leading pair.
				// n is at least 2 in this branch, so both exist.
				DecimalNumber divisor = b.multiplyDigit( factor );	// Normalized divisor.

				for ( j = m; j >= 0; j-- )
				{
					byte remainder;

					// Estimate the quotient digit from the top two digits of the window d[j .. j +
					// n] and the divisor's top digit. Example: a window starting 4, 7 with divisor
					// top 6 gives 47 / 6 = 7, remainder 5.
					digit = (byte) ((d.digits[ j + n ] * 10 + d.digits[ j + n - 1 ]) / divisor.digits[ n - 1 ]);
					remainder = (byte) ((d.digits[ j + n ] * 10 + d.digits[ j + n - 1 ]) % divisor.digits[ n - 1 ]);
	
					// ---------------------------------------------------------------------------------------------
					// Test check.
					// ---------------------------------------------------------------------------------------------
	
					if (digit == 10 || digit * divisor.digits[ n - 2 ] > remainder * 10 + d.digits[ j + n - 2 ])
					{
						// An estimate of 10 cannot be a digit. A product with the second divisor
						// digit above the widened three-digit remainder also means the estimate is
						// too large. Step down once, and again only while the remainder is still a
						// single digit, because at 10 or more the test can no longer hold.
						digit--;
						if (((remainder += divisor.digits[ n - 1 ]) < 10) && (digit == 10 || digit * divisor.digits[ n - 2 ] > remainder * 10 + d.digits[ j + n - 2 ]))
							digit--;
					}
	
					// ---------------------------------------------------------------------------------------------
					// Subtract.
					// ---------------------------------------------------------------------------------------------
					{
						// Copy the n + 1 digit window of the running remainder that this quotient
						// digit acts on.
						DecimalNumber window = new DecimalNumber( n + 1 );		// Length(divisor) + 1. This will be the length of our subtraction result.
						
						for ( i = j; i < j + n + 1; i++ )
							window.digits[ i - j ] = d.digits[ i ];
	
						// The difference is negative only when the estimate was still one too
						// large. That case is handled by the add-back below.
						window = window.subtract( divisor.multiplyDigit( digit ) );

						// The digit is stored first so the add-back can lower it in place.
						outcome.digits[ j ] = digit;
	
						// ---------------------------------------------------------------------------------------------
						// Would have been a negative result: add the divisor back.
						// ---------------------------------------------------------------------------------------------
	
						if ( window.negative )
						{
							--outcome.digits[ j ];
							// window is negative and divisor positive, so add yields divisor minus
							// |window| with a positive sign.
							window = window.add( divisor );
						}

						// Write the reduced window back. It is smaller than the divisor, so
						// d.digits[j + n] becomes zero and the next step starts one position
						// lower.
						for ( i = 0; i <= n; i++ )
							d.digits[ i + j ] = window.digits[ i ];
					}
				}
				
				// ---------------------------------------------------------------------------------------------
				// Unnormalize remainder (if any)
				// ---------------------------------------------------------------------------------------------
	
				this.remainder = d.divideDigit( factor );
			}

		} else {
			// ---------------------------------------------------------------------------------------------
			// Divide by single digit divisor.
			// ---------------------------------------------------------------------------------------------
	
			outcome = this.divideDigit( b.digits[ 0 ] );

			// ---------------------------------------------------------------------------------------------
			// Compute remainder.
			// ---------------------------------------------------------------------------------------------
		
			this.remainder = new DecimalNumber( 1 );
			// divideDigit left the single remainder digit on this object; it is wrapped here as a
			// one-digit number.
			this.remainder.digits[ 0 ] = this.remainderDigit;
		}
		// The quotient sign comes only from the operand flags, so a zero quotient can still be
		// marked negative.
		if (negative != b.negative)
			outcome.negative = true;
		return outcome;
	}
	
    /**
	 * <NOTES>
	 * Return the number of digits (length) in the DecimalNumber.
	 * Not to be confused with the value of the number.
	 * </NOTES>
	 * @return outcome		The 32 bit length of the DecimalNumber object.
	 */
	public final int length()
	{
		// Counts stored digits including leading zeros, and 0 for an empty number.
		return length; 
	}

	public final DecimalNumber multiply( final DecimalNumber b )
	{
		int i;
		DecimalNumber outcome;

		// Schoolbook product: for each digit of b, this shifted by that digit's position and
		// multiplied by it is added in. Each addAbs adds one leading zero digit. Example: 12 × 34
		// adds 12 × 4 = 48 and 120 × 3 = 360, giving 408.
		outcome = new DecimalNumber( this.length + b.length );		// Allocate new number.

		for ( i = 0; i < b.length; i++ )
			outcome = outcome.addAbs( this.shiftLeft( i ).multiplyDigit( b.digits[ i ] ) );

		// addAbs keeps outcome's positive sign throughout, so the product sign is set once here.
		if (this.negative != b.negative)
			outcome.negative = true;

		return outcome;
	}

    /**
	 * <NOTES>
	 * Remove the leading zero digits.
	 * </NOTES>
	 */
	public final void trim()
	{
		int i;
		byte[] trimmed;
		
		for ( i = length - 1; i >= 0 && digits[i] == 0; --i);
		if (i < length - 1)
		{
			// allocate(0) also clears the sign, so a negative zero becomes a positive zero.
			if (i == -1)		// All digits are zero
				allocate(0);
			else {				// Strip the leading zeros
				trimmed = new byte[i + 1];
				
				for ( int j = 0; j <= i; j++ )
					trimmed[j] = digits[j];
					
				length = i + 1;
				digits = trimmed;
			}
		}
	}

    /**
	 * <NOTES>
	 * Return a long (64bit) representation of the DecimalNumber.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="The DecimalNumber cannot be represented as a long." />
	 * <INPUT DESCR="The DecimalNumber object." />
	 * <PROCESS DESCR="< < CREATE STRING REPRESENTATION > />
	 * <PROCESS DESCR="CALL Long.parseLong()" />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A long (64bit) representation of the DecimalNumber, or 0 if it cannot be represented." />
	 */
	public final long toLong()
	{
		try {
			// toString skips leading zeros, so parseLong sees a plain decimal. Values outside the
			// long range come back as 0, the same as a real zero.
			return Long.parseLong( toString() );
		} catch ( NumberFormatException e ) {
		}
		return 0;
	}

    /**
	 * <NOTES>
	 * Return a String representation of the DecimalNumber object.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="The DecimalNumber object's digit length is 0" />
	 * <CHECKS DESCR="-" STATE="There are zero-valued leading digits within the DecimalNumber object." />
	 * <INPUT DESCR="The DecimalNumber object." />
	 * <PROCESS DESCR="IF the number of digits (length) is 0 add a character '0' to the return string." />
	 * <PROCESS DESCR="FOR all digits in the DecimalNumber object, most significant first." />
	 * <PROCESS DESCR="Skip the leading zero digits, but never the last digit." />
	 * <PROCESS DESCR="Add a character representation of the value of the digit to the return string." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A String representation of the DecimalNumber object." />
	 */
	public final String toString()
	{
		String result = "";

		if (negative)
			result = "-";

		if ( length == 0 )
			result += "0";
		else
		{
			boolean isLeadingZero = true;
			
			for ( int i = length - 1; i >= 0; i-- )
			{
				// Index 0 is always printed, so an all-zero number with digits prints "0", with a
				// leading "-" if flagged negative.
				if ((digits[ i ] != 0) || (i == 0))
					isLeadingZero = false;
				if (!isLeadingZero)						// Skip leading zeros.
					result += Integer.toString( digits[ i ], 10 );
			}
		}

		return result;
	}
	
	// ---------------------------------------------------------------------------------------------
	// <HEADER TEXT="PRIVATE METHODS" />
	// ---------------------------------------------------------------------------------------------

    /**
	 * <NOTES>
	 * Add the absolute values of this DecimalNumber and another DecimalNumber object (used by add() and multiply())
	 * </NOTES>
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="The other DecimalNumber object to be added." />
	 * <PROCESS DESCR="Create a new object which is one digit longer than the largest of the two." />
	 * <PROCESS DESCR="FOR all digits in the largest of the two objects." />
	 * <PROCESS DESCR="IF the current digit index is smaller than this DecimalNumber object's number of digits (length)" />
	 * <PROCESS DESCR="Add the current digit in the target object to the digit in this object in the same index position." />
	 * <PROCESS DESCR="IF the current digit index is smaller than the other DecimalNumber objects' digit length (length)" />
	 * <PROCESS DESCR="Add the current digit in the target object to the digit in the other object in the same index position." />
	 * <PROCESS DESCR="IF the value of the current digit is 10 or larger" />
	 * <PROCESS DESCR="Subtract 10 from the current digit and add 1 to the next index position." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A new DecimalNumber object containing the sum of this DecimalNumber object and another DecimalNumber object, with the sign of this object." />
	 */
	private DecimalNumber addAbs( final DecimalNumber q )
	{
		int i;
		DecimalNumber outcome;

		int MaxLength = Math.max( length, q.length );
		// The extra digit takes the final carry and stays a leading zero when there is none. With
		// digits 0 to 9 a position holds at most 9 + 9 + 1 = 19, so one subtraction of 10
		// suffices. The result takes this object's sign, whatever q's is.
		outcome = new DecimalNumber( MaxLength + 1 );			// Output will be larger than maximum length
				
		for ( i = 0; i < MaxLength; i++ )
		{
			// outcome.digits[i] may already hold the carry from the previous position, hence +=.
			if ( i < length )
				outcome.digits[ i ] += this.digits[ i ];
			if ( i < q.length )
				outcome.digits[ i ] += q.digits[ i ];

			if (outcome.digits[ i ] >= 10)
			{
				outcome.digits[ i ] -= 10;
				outcome.digits[ i + 1 ] = (byte) (outcome.digits[ i + 1 ] + 1);
			}
		}
		outcome.negative = this.negative;
		return outcome;
	}

    /**
	 * <NOTES>
	 * Compare this DecimalNumber object and another DecimalNumber object absolutly (unsigned)
	 * </NOTES>
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="The other DecimalNumber object to be compared with." />
	 * <PROCESS DESCR="Set a maximum digits limit to the highest number of digit indexes between the two comparing objects." />
	 * <PROCESS DESCR="FOR all digits in the largest of the two objects." />
	 * <PROCESS DESCR="IF the current digit index is smaller than this DecimalNumber object's number of digits (length)." state="1" />
	 * <PROCESS DESCR="Create a temporary local digit with the value of the current digit in the comparing object." />
	 * <PROCESS DESCR="IF the other DecimalNumber object contains a digit index of the current digit index (length)." state="2" />
	 * <PROCESS DESCR="Create a temporary local digit with the value of the current digit in the other objects in the same index position." />
	 * <PROCESS DESCR="IF the current digit is larger than the temporary local digit." state="3" />
	 * <RETURN DESCR="An integer greater than 0 is returned to indicate that this DecimalNumber object is larger than another DecimalNumber object." state="3" />
	 * <PROCESS DESCR="IF the current digit is the smaller than the temporary local digit." state="4" />
	 * <RETURN DESCR="An integer smaller than 0 is returned to indicate that this DecimalNumber object is smaller than another DecimalNumber object." state="4" />
	 * <RETURN DESCR="If no return operation took place after finding the largest digit lengths then 0 is returned to indicate that this DecimalNumber object is equal to another DecimalNumber object." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="An integer containing the comparison result." />
	 */
	private int compareAbs( final DecimalNumber q )
	{
		int i;
		byte c1, c2;

		// Positions beyond an object's length count as zero, so leading zero digits never change
		// the result. Only -1, 0 or 1 is returned.
		int maxLength = Math.max( length, q.length );
		
		for ( i = maxLength - 1; i >= 0; i-- )
		{
			c1 = 0;
			if ( i < length )
			{
				c1 = this.digits[ i ];
			}
			c2 = 0;
			if ( i < q.length )
			{
				c2 = q.digits[ i ];
			}

			if ( c1 > c2 )
			{
				return 1;
			}

			if ( c1 < c2 )
			{
				return -1;
			}
		}
		return 0;
	}
	
    /**
	 * <NOTES>
	 * Divide this DecimalNumber object by the input integer (used by divide()).
	 * </NOTES>
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="The integer to divide this DecimalNumber object by." />
	 * <PROCESS DESCR="CALL multiplyDigit( 1 )" />
	 * <PROCESS DESCR="FOR all digits in this DecimalNumber object." />
	 * <PROCESS DESCR="Create an integer based on the current digit index." />
	 * <PROCESS DESCR="Divide the digit based on the index upon the integer based on the input integer." />
	 * <PROCESS DESCR="REMAINDER = REMAINDER - (Divided digit by input divisor) / 10" />
	 * <PROCESS DESCR="REMAINDER = REMAINDER - (Divided digit by input divisor) % 10" />
	 * <PROCESS DESCR="IF REMAINDER is smaller than 0." />
	 * <PROCESS DESCR="REMAINDER = REMAINDER + 10" />
	 * <PROCESS DESCR="Decrement REMAINDER by 1." />
	 * <PROCESS DESCR="Create a REMAINDER digit equal to the first index position of REMAINDER." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A new DecimalNumber object containing the quotient of this DecimalNumber object divided by the input integer; the remainder is kept in remainderDigit." />
	 */
	private DecimalNumber divideDigit( int divisor )
	{
		int i, temp;

		// The working copy has one extra leading zero digit so digits[i + 1] exists at the top
		// position. The divisor is expected to be 1 to 9; zero throws ArithmeticException in the
		// integer division.
		DecimalNumber remainder = this.multiplyDigit( 1 );
		DecimalNumber outcome = new DecimalNumber( length );

		for ( i = length - 1; i >= 0; i-- )
		{
			// Before each step remainder.digits[i + 1] holds the carried part, which is below the
			// divisor, so temp / divisor is a single digit. Example: 47 / 3. At i = 1, 4 / 3 = 1
			// rest 1. At i = 0, 17 / 3 = 5 rest 2. The quotient is 15 and remainderDigit is 2.
			temp = remainder.digits[ i + 1 ] * 10 + remainder.digits[ i ];
			outcome.digits[ i ] = (byte) (temp / divisor);
			// Subtract quotient digit times divisor split into tens and units, then borrow from
			// the next position if the units went negative.
			remainder.digits[ i + 1 ] -= (byte) (outcome.digits[ i ] * divisor / 10);
			remainder.digits[ i ] -= (byte) (outcome.digits[ i ] * divisor % 10);
			if ( remainder.digits[ i ] < 0)
			{
				remainder.digits[ i ] += 10;
				remainder.digits[ i + 1 ]--;
			}
		}

		// The remainder lands on the object this was called on and the quotient is always
		// positive.
		this.remainderDigit = remainder.digits[ 0 ];
		
		return outcome;
	}

    /**
	 * <NOTES>
	 * Allocate a buffer of bytes (digits) of the given length with which to build the DecimalNumber.
	 * </NOTES>
	 * <CHECKS DESCR="-" STATE="The parameter is larger than 0." />
	 * <INPUT DESCR="The integer length of the DecimalNumber object." />
	 * <PROCESS DESCR="Assign the input parameter to the objects digit length." />
	 * <PROCESS DESCR="IF the object's digit length is greater than 0." />
	 * <PROCESS DESCR="Create a new byte buffer (array) based on the number of digits." />
	 * <PROCESS DESCR="ELSE" />
	 * <PROCESS DESCR="Set the number of digits to 0 and erase the digit buffer(array)." />
	 * <PROCESS DESCR="Assign the object a positive sign." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="-" />
	 */
	private void allocate( int n )
	{
		// Any n of 0 or less gives an empty number with length 0 and null digits, which every
		// digit loop must respect. The sign is reset to positive in every case.
		length = n;
		if ( length > 0 )													// Only bother to allocate memory if we have a non-0 sized number
			digits = new byte[ length ];
		else
		{
			length = 0;														// A zero sized number has no digits
			digits = null;
		}
		negative = false;
	}

    /**
	 * <NOTES>
	 * Multiply this DecimalNumber object by the input integer (used by multiply() and divide()).
	 * </NOTES>
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="The integer to multiply this DecimalNumber object by." />
	 * <PROCESS DESCR="Create a new object with a digit length 1 larger than the length of this DecimalNumber object." />
	 * <PROCESS DESCR="FOR all digits in the previous object." />
	 * <PROCESS DESCR="Create a temporary integer which is the sum of the digit at the current index position added to the product of the current index digit and the input factor integer." />
	 * <PROCESS DESCR="The digit is assigned the modulas value of the temporary integer and 10." />
	 * <PROCESS DESCR="The next digit index is assigned the division value of the temporary integer and 10." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A new positive DecimalNumber object based on the product of this DecimalNumber object and the input integer." />
	 */
	private DecimalNumber multiplyDigit( int factor )
	{
		int i, temp;
		
		// The result is one digit longer to take the final carry and is always positive. With
		// factor up to 10 a position holds at most 10 × 9 + 9 = 99, so the carry is one digit.
		// multiplyDigit(1) gives a magnitude copy with an extra zero digit.
		DecimalNumber result = new DecimalNumber( length + 1 );

		for ( i = 0; i < length; i++ )
		{
			temp = result.digits[ i ] + factor * digits[ i ];
			result.digits[ i ] = (byte) (temp % 10);
			result.digits[ i + 1 ] = (byte) (temp / 10);
		}

		return result;
	}

    /**
	 * <NOTES>
	 * Subtract the absolute value of another DecimalNumber object from this DecimalNumber object (used by add()).
	 * </NOTES>
	 * <CHECKS DESCR="-" STATE="The parameter DecimalNumber object is smaller than this DecimalNumber object." />
	 * <INPUT DESCR="The other DecimalNumber object to subtract from this DecimalNumber object." />
	 * <PROCESS DESCR="Create a temporary object based on this DecimalNumber objects' respective digit length." />
	 * <PROCESS DESCR="FOR all digits in this DecimalNumber object." />
	 * <PROCESS DESCR="Add the digit value at the current index position." />
	 * <PROCESS DESCR="IF the digit length of the other DecimalNumber object is larger than the current index position." />
	 * <PROCESS DESCR="Subtract the digit value of the other object from the current digit." />
	 * <PROCESS DESCR="IF the digit value of the current index position is smaller than 0 and the current index position is not the last one." />
	 * <PROCESS DESCR="Add 10 to the current digit." />
	 * <PROCESS DESCR="Decrement the next digit by 1." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="A new DecimalNumber object based on the result of subtracting another DecimalNumber object from this DecimalNumber object." />
	 */
	private DecimalNumber subtractAbs( final DecimalNumber q )
	{
		DecimalNumber outcome;

		// Expects |this| >= |q|. Under that rule q's digits beyond this.length are zero and no
		// borrow leaves the top digit. The result is positive and has this.length digits.
		outcome = new DecimalNumber( this.length );

		for ( int i = 0; i < this.length; i++ )
		{
			outcome.digits[ i ] += this.digits[ i ];
			if ( i < q.length )
			{
				outcome.digits[ i ] -= q.digits[ i ];
			}
			if ( (outcome.digits[ i ] < 0) && (i < this.length - 1) )
			{
				outcome.digits[ i ] += 10;
				outcome.digits[ i + 1 ] = (byte) (outcome.digits[ i + 1 ] - 1);
			}
		}
		return outcome;
	}

    /**
	 * <NOTES>
	 * Subtract another DecimalNumber object from this one by adding a copy with the opposite sign (used by divide()).
	 * </NOTES>
	 */
	private DecimalNumber subtract( final DecimalNumber b )
	{
		// Works on a copy so b's sign is never touched; this minus b is this plus -b.
		DecimalNumber negated = new DecimalNumber( b );

		negated.negative = !negated.negative;
		DecimalNumber outcome = add( negated );
		negated.negative = !negated.negative;

		return outcome;
	}

	// ---------------------------------------------------------------------------------------------
	// <HEADER TEXT="PROTECTED METHODS" />
	// ---------------------------------------------------------------------------------------------

    /**
	 * <NOTES>
	 * Return a new DecimalNumber object with the magnitude of this one incremented by one.
	 * The parameter is not used.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="-" />
	 * <PROCESS DESCR="-" />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="-" />
	 */
	protected final DecimalNumber addOne( int i )
	{
		DecimalNumber outcome;

		// Magnitude plus one with this sign kept, so -5 gives -6. Digit 0 is seeded with 1, then
		// this is added with carry into the extra top digit. Example: 99 gives 100. An empty
		// number gives 1.
		int newlen = length + 1;

		outcome = new DecimalNumber( newlen );

		outcome.digits[ 0 ] = 1;

		for ( int j = 0; j < newlen - 1; j++ )
		{
			if ( j < length )
				outcome.digits[ j ] += this.digits[ j ];

			if ( outcome.digits[ j ] >= 10 )
			{
				outcome.digits[ j ] -= 10;
				outcome.digits[ j + 1 ] = (byte) (outcome.digits[ j + 1 ] + 1);
			}
		}

		outcome.negative = this.negative;
		return outcome;
	}

    /**
	 * <NOTES>
	 * Set a long (64 bit) as the value of the DecimalNumber object.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="-" />
	 * <INPUT DESCR="The long (64bit) representation of the DecimalNumber object." />
	 * <PROCESS DESCR="CALL Long.toString( number )" />
	 * <PROCESS DESCR="CALL set( String )." />
	 * <RETURN DESCR="-" />
	 * <OUTPUT DESCR="-" />
	 */
	protected final void set( long value )
	{
		set( Long.toString( value ) );
	}

    /**
	 * <NOTES>
	 * Create a digit representation of a String representation of a number string.
	 * </NOTES>
	 * <PARENT CODE="-" VALUE="-" INFO="-" />
	 * <BEFORE CODE="+" VALUE="-" INFO="-" />
	 * <CHECKS DESCR="-" STATE="The DecimalNumber object's digit length is 0" />
	 * <CHECKS DESCR="The current string index's character value is either equal to the value of symbol for addition or subtraction or zero: '-', '+', '0'" state="1" />
	 * <INPUT DESCR="The String representation of the number." />
	 * <PROCESS DESCR="Assign the digit length of the object to the length of the input String." />
	 * <PROCESS DESCR="Set the DecimalNumber object's sign as negative if the input String starts with the '-' sign." />
	 * <PROCESS DESCR="WHILE the current String index is smaller than the length of the input String object and condition '1' is met." />
	 * <PROCESS DESCR="DecimalNumber digit length is decremented by 1." />
	 * <PROCESS DESCR="Increment the current String index." />
	 * <PROCESS DESCR="IF the DecimalNumber object's digit length is smaller than a length of 1." />
	 * <PROCESS DESCR="Set the DecimalNumber object's digit length to 0 and erase the digit buffer(array)." />
	 * <RETURN DESCR="-" />
	 * <PROCESS DESCR="Set the digit pointer to the most significant digit." />
	 * <PROCESS DESCR="FOR the remainder of the input String's character values." />
	 * <PROCESS DESCR="Assign the digit based on the current digit index the digit representation of the input String's current character value." />
	 * <PROCESS DESCR="Decrement the digit index pointer." />
	 * <OUTPUT DESCR="-" />
	 */
	protected final void set( String s )
	{
		// s must be non-empty, since charAt(0) throws StringIndexOutOfBoundsException on "".
		length = s.length();
		
		negative = false;
		
		if ( s.charAt( 0 ) == '-' )
			negative = true;
		
		int i = 0;

		// Any mix of leading '+', '-' and '0' is skipped, but only the first character sets the
		// sign. Example: "-007" gives negative, length 1, digits {7}. "000" gives length 0; "-0"
		// gives length 0 still flagged negative.
		while ( i < s.length() && (s.charAt( i ) == '+' || s.charAt( i ) == '-' || s.charAt( i ) == '0') )
		{
			--length;
			++i;
		}
		
		if ( length <= 0 )
		{
			length = 0;
			digits = null;
		} else {

			//
			// Set digits
			//
		
			int digitIndex = length - 1;

			// The remaining characters are stored least significant first and are each expected to
			// be a decimal digit.
			digits = new byte[ length ];

			while ( i < s.length() )
			{
				digits[ digitIndex-- ] = (byte) Character.digit( s.charAt( i++ ), 10 );
			}
		}
	}

    /**
	 * <NOTES>
	 * Return a new DecimalNumber object with the n least significant digits dropped.
	 * </NOTES>
	 */
	protected final DecimalNumber shiftRight( int n )
	{
		int i;

		// Drops the n lowest digits, truncating the magnitude by 10^n: 12345 with n = 2 gives 123.
		// n >= length gives an empty number that keeps the sign flag.
		int nlen = length - n;

		DecimalNumber result = new DecimalNumber( nlen );
		result.negative = negative;

		for ( i = 0; i < nlen; i++ )
		{
			result.digits[ i ] = digits[ i + n ];
		}
		return result;
	}

    /**
	 * <NOTES>
	 * Return a new DecimalNumber object with n zero digits appended at the least significant end.
	 * </NOTES>
	 */
	protected final DecimalNumber shiftLeft( int n )
	{
		int i;

		// The new digit array starts zero-filled, so the n low digits are zero: 12 with n = 2
		// gives 1200.
		int nlen = length + n;

		DecimalNumber result = new DecimalNumber( nlen );
		
		result.negative = negative;

		for ( i = n; i < nlen; i++ )
			result.digits[ i ] = digits[ i - n ];

		return result;
	}
}
