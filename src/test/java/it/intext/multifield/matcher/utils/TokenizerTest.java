package it.intext.multifield.matcher.utils;

import static org.junit.Assert.assertEquals;

import it.intext.multifield.matcher.exception.TokenizerException;

import org.junit.Test;

public class TokenizerTest {

	@Test
	public void tokenizesAccentedWordsAndNumbers() throws TokenizerException {
		Token[] tokens = new Tokenizer().tokenize("Piazza Unit\u00e0 d'Italia, 12");
		String[] expected = { "Piazza", "Unit\u00e0", "d", "Italia", "12" };
		assertEquals(expected.length, tokens.length);
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i], tokens[i].getTxtValue());
			assertEquals(i == 4, tokens[i].isNumber());
		}
		assertEquals(12.0, tokens[4].getNumValue(), 0);
	}

	@Test(expected = TokenizerException.class)
	public void nullTextFails() throws TokenizerException {
		new Tokenizer().tokenize(null);
	}
}
