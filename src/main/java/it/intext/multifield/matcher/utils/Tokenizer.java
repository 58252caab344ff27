/*
 * Splits a string into Tokens, one for each maximal run of characters in the configurable
 * character class, so spaces and punctuation act as separators. For example, "Via Roma, 12" gives
 * Via, Roma and 12. Any failure, including an invalid pattern, is rethrown as TokenizerException.
 */
package it.intext.multifield.matcher.utils;

import it.intext.multifield.matcher.exception.TokenizerException;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tokenizer {

	String pattern = "[\\w\\d@&$_%£àáèéìíòóùúäöüß"
			+ "âæçêëîïôûñ¿åø]+";

	public Token[] tokenize(String in) throws TokenizerException {
		try {
			// The pattern is compiled again on every call, so a change made with setPattern
			// applies to the next tokenize.
			Matcher matcher = Pattern.compile(pattern).matcher(in);
			List<Token> ret = new ArrayList<Token>();
			while (matcher.find()) {
				String match = matcher.group().trim();
				if (match.length() > 0)
					ret.add(new Token(match));
			}
			return ret.toArray(new Token[ret.size()]);
		} catch (Exception e) {
			throw new TokenizerException(e);
		}
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
}
