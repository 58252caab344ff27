package it.renrorel.greenebula.multifield.matcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AddressMatcherTest {

	private final AddressMatcher matcher = new AddressMatcher("Via Giuseppe Garibaldi", "12", "Torino");

	@Test
	public void matchesAddresses() throws Exception {
		assertTrue(matcher.match("garibaldi giuseppe VIA", "12", "TORINO"));
		assertFalse(matcher.match("Corso Vittorio Emanuele", "12", "Torino"));
	}

	@Test
	public void comparesCandidateWithoutLocality() throws Exception {
		// ADDRESS (weight 1): 1 of 3 tokens missing, (0 + 0.05/3)/1.05; CIVIC_NUMBER (0.5): 0
		assertEquals(0.05 / 3 / 1.05 / 1.5, matcher.distance("Via Garibaldi", "12", ""), 1e-12);
	}

	@Test
	public void thresholdIsInclusive() throws Exception {
		matcher.setThreshold(matcher.distance("Corso Vittorio Emanuele", "12", "Torino"));
		assertTrue(matcher.match("Corso Vittorio Emanuele", "12", "Torino"));
	}
}
