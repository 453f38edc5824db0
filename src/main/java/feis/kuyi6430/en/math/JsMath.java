package feis.kuyi6430.en.math;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Number helpers in JavaScript's manner: text is read as it is typed, and parseInt stops at the
 * first character that is not a digit.
 */
public class JsMath{
	private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+\\.?\\d*|\\.\\d+)");
	private static final Pattern LEADING_INT = Pattern.compile("\\s*[+-]?\\d+");

	/** A plain decimal number as it is typed: "12", "-3", "1.", ".5"; no exponent or suffix. */
	public static boolean isNumber(String s){
		return s != null && NUMBER.matcher(s).matches();
	}

	public static double parseDouble(String s){
		return Double.parseDouble(s);
	}

	public static float parseFloat(String s){
		return Float.parseFloat(s);
	}

	/** The leading integer part, so "1.5" gives 1; text with no leading digits gives 0. */
	public static int parseInt(String s){
		Matcher m = LEADING_INT.matcher(s);
		return m.lookingAt() ? Integer.parseInt(m.group().trim().replace("+","")) : 0;
	}

	/** s read in the given radix, keeping the low 32 bits: "ffff0000" in 16 is 0xFFFF0000. */
	public static int parseInt(String s,int radix){
		return new BigInteger(s,radix).intValue();
	}

	/** Lower-case hex digits of the bit pattern, so negatives give eight digits. */
	public static String hex(int i){
		return Integer.toHexString(i);
	}

	public static int max(int a,int b,int c){
		return Math.max(a,Math.max(b,c));
	}

	public static int min(int a,int b,int c){
		return Math.min(a,Math.min(b,c));
	}

	public static float max(float a,float b,float c){
		return Math.max(a,Math.max(b,c));
	}

	public static float min(float a,float b,float c){
		return Math.min(a,Math.min(b,c));
	}

	/** A whole number from from to to, both included. */
	public static int random(int from,int to){
		return from + (int)(Math.random() * (to - from + 1));
	}
}
