/*
 * Checked exception with the four standard constructors, each passing its message and cause
 * unchanged to Exception; AddressMatcher declares it.
 */
package it.intext.multifield.matcher.exception;

/** 
 * Eccezione generica di {@link MultiFieldMatcher} 
 *
 */
public class ComparerException extends Exception {

	public ComparerException() {
		super();
	}

	public ComparerException(String message, Throwable cause) {
		super(message, cause);
	}

	public ComparerException(String message) {
		super(message);
	}

	public ComparerException(Throwable cause) {
		super(cause);
	}
}
