package it.intext.multifield.matcher;

import static org.junit.Assert.assertEquals;

import it.intext.multifield.matcher.exception.ComparerException;
import it.intext.multifield.matcher.utils.Token;
import it.intext.multifield.matcher.utils.Tokenizer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class TokenComparerTest {

	private final TokenComparer comparer = new TokenComparer();
	private final Tokenizer tokenizer = new Tokenizer();

	@Test
	public void comparesTexts() throws Exception {
		assertEquals(0.0, comparer.tokensCompare("Via Roma", "via ROMA", false, false, 0, 0, tokenizer), 1e-12);
		// rosso-rossa 1/5, verde-verde 0
		assertEquals(0.1, comparer.tokensCompare("rosso verde", "verde rossa", false, false, 0, 0, tokenizer), 1e-12);
	}

	@Test
	public void mainPrintsTheAverageOfMatchedTokens() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			TokenComparer.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		double expected = (0 + 1.0 / 4 + 2.0 / 5 + 20000.0 / 65846) / 4;
		assertEquals(expected, Double.parseDouble(buffer.toString().trim()), 1e-12);
	}

	@Test
	public void comparesNumbersNumericallyUnlessIgnored() {
		Token eight = new Token("8"), ten = new Token("10");
		assertEquals(0.2, comparer.compare(eight, ten, false, false), 1e-12);
		assertEquals(1.0, comparer.compare(eight, ten, false, true), 1e-12);
		// a number against a word falls back to text: "12" against "12a" is one insertion in 3
		assertEquals(1.0 / 3, comparer.compare(new Token("12"), new Token("12a"), false, false), 1e-12);
	}

	@Test
	public void weighsSwaps() throws Exception {
		// sws=2 over 2*1 compared pairs gives swaps=1, then (0+1)/(1+1)
		assertEquals(0.5, comparer.tokensCompare("foo bar", "bar foo", false, false, 1, 0, tokenizer), 1e-12);
	}

	@Test
	public void weighsMissingTokens() throws Exception {
		// avg (0.2+0.2)/2, missing 2/4, then (0.2+0.5)/2
		assertEquals(0.35, comparer.tokensCompare("rossa verdi", "rosso verde mare sole", false, false, 0, 1, tokenizer), 1e-12);
	}

	@Test
	public void emptyTextEqualsOnlyEmptyText() throws Exception {
		assertEquals(1.0, comparer.tokensCompare("", "Via Roma", false, false, 0, 0, tokenizer), 0);
		assertEquals(0.0, comparer.tokensCompare(" ", "", false, false, 0, 0, tokenizer), 0);
	}

	@Test(expected = ComparerException.class)
	public void nullTokensFail() throws ComparerException {
		comparer.tokensCompare(null, new Token[] { new Token("a") }, false, false, 0, 0);
	}
}
