package it.intext.multifield.matcher.exception;

/** 
 * Eccezione di {@link it.intext.multifield.matcher.utils.Tokenizer}
 *
 */
public class TokenizerException extends Exception {

	public TokenizerException(Throwable cause) {
		super(cause);
	}
}
