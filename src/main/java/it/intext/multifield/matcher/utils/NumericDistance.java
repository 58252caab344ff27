package it.intext.multifield.matcher.utils;

public class NumericDistance {

	/**
	 * Relative difference, e.g. 8 and 10 give 2/10 = 0.2; two equal numbers, zeros too, give 0.
	 */
	public static double distance(Double n1, Double n2) {
		if (n1.doubleValue()==n2.doubleValue()) return 0;
		return Math.abs(n1 - n2) / Math.max(Math.abs(n1), Math.abs(n2));
	}
}
