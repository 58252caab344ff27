/*
 * Holds one piece of text and, when it is built, tries to read that text as a double. If parsing
 * succeeds, number is true and numValue holds the value; otherwise numValue is null and number is
 * false. Tokenizer creates one Token for each regex match.
 */
package it.intext.multifield.matcher.utils;

public class Token {

	final String txtValue;
	Double numValue;
	boolean number;

	public Token(String txtValue) {
		super();
		this.txtValue = new String(txtValue);
		try {
			numValue = Double.parseDouble(this.txtValue);
			number = true;
		} catch (Exception e) {
			numValue = null;
			number = false;
		}
	}

	public Double getNumValue() {
		return numValue;
	}

	public void setNumValue(Double numValue) {
		this.numValue = numValue;
	}

	public boolean isNumber() {
		return number;
	}

	public void setNumber(boolean number) {
		this.number = number;
	}

	public String getTxtValue() {
		return txtValue;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Token [txtValue=");
		builder.append(txtValue);
		// The numeric fields are printed only for tokens that parsed as numbers.
		if (number) {
			builder.append(", numValue=");
			builder.append(numValue);
			builder.append(", number=");
			builder.append(number);
		}
		builder.append("]");
		return builder.toString();
	}
}
