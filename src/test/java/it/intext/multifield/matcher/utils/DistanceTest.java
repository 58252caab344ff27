package it.intext.multifield.matcher.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DistanceTest {

	@Test
	public void levenshteinIsDividedByTheLongerLength() {
		assertEquals(3.0 / 7, LevenshteinDistance.distance("kitten", "sitting", true), 1e-12);
		assertEquals(3.0 / 7, LevenshteinDistance.distance("sitting", "kitten", true), 1e-12);
	}

	@Test
	public void levenshteinHonoursTheCaseFlag() {
		assertEquals(0.0, LevenshteinDistance.distance("Roma", "rOMA", false), 1e-12);
		assertEquals(0.25, LevenshteinDistance.distance("Roma", "roma", true), 1e-12);
	}

	@Test
	public void numericDistanceIsRelativeToTheLargerMagnitude() {
		assertEquals(0.2, NumericDistance.distance(8.0, 10.0), 1e-12);
		assertEquals(0.2, NumericDistance.distance(10.0, 8.0), 1e-12);
		assertEquals(0.0, NumericDistance.distance(0.0, 0.0), 0);
	}
}
