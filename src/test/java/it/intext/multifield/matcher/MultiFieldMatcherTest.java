package it.intext.multifield.matcher;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MultiFieldMatcherTest {

	private static MultiFieldItem item(String... fieldsAndValues) {
		MultiFieldItem item = new MultiFieldItem();
		for (int i = 0; i < fieldsAndValues.length; i += 2)
			item.put(fieldsAndValues[i], fieldsAndValues[i + 1]);
		return item;
	}

	private final MultiFieldItem a = item("NAME", "Mario Rossi", "CITY", "Roma");
	private final MultiFieldItem b = item("NAME", "rossi mario", "CITY", "Rome");

	@Test
	public void comparesRecordsWithDefaults() throws Exception {
		// NAME 0, CITY 1/4, both of weight 1
		assertEquals(0.125, new MultiFieldMatcher(new MatcherConfiguration()).distance(a, b), 1e-12);
	}

	@Test
	public void usesFieldConfigurationUnderNormalizedName() throws Exception {
		MatcherConfiguration conf = new MatcherConfiguration();
		MatcherConfiguration.MatcherFieldConfiguration city = new MatcherConfiguration.MatcherFieldConfiguration();
		city.setFieldWeight(3);
		conf.setFieldConfiguration(" city ", city);
		// (0*1 + 0.25*3)/(1+3)
		assertEquals(0.1875, new MultiFieldMatcher(conf).distance(a, b), 1e-12);
	}

	@Test
	public void countsMissingFieldsOnlyWhenAsked() throws Exception {
		// A: rossa-rosso 0.2, B: rossi-rosa 0.4, C missing
		MultiFieldItem x = item("A", "rossa", "B", "rossi");
		MultiFieldItem y = item("A", "rosso", "B", "rosa", "C", "verde");
		MatcherConfiguration conf = new MatcherConfiguration();
		MultiFieldMatcher matcher = new MultiFieldMatcher(conf);
		assertEquals(0.3, matcher.distance(x, y), 1e-12);
		conf.setFieldIntersectionOnly(false);
		assertEquals(1.6 / 3, matcher.distance(x, y), 1e-12);
		// A: 0.2; D from x, B and C from y missing
		assertEquals(3.2 / 4, matcher.distance(item("A", "rossa", "D", "blu"), y), 1e-12);
	}

	@Test
	public void comparesNumbersNumericallyOnlyWhenAsked() throws Exception {
		MatcherConfiguration conf = new MatcherConfiguration();
		MultiFieldMatcher matcher = new MultiFieldMatcher(conf);
		MultiFieldItem x = item("N", "8"), y = item("N", "10");
		// as text two edits in 2, as numbers 2/10
		assertEquals(1.0, matcher.distance(x, y), 1e-12);
		conf.setDefaultUseNumberDistance(true);
		assertEquals(0.2, matcher.distance(x, y), 1e-12);
		MatcherConfiguration.MatcherFieldConfiguration n = new MatcherConfiguration.MatcherFieldConfiguration();
		n.setUseNumberDistance(true);
		conf.setFieldConfiguration("N", n);
		conf.setDefaultUseNumberDistance(false);
		assertEquals(0.2, matcher.distance(x, y), 1e-12);
	}

	@Test
	public void noSharedFieldGivesZeroOrOne() throws Exception {
		MatcherConfiguration conf = new MatcherConfiguration();
		MultiFieldMatcher matcher = new MultiFieldMatcher(conf);
		assertEquals(0.0, matcher.distance(item("A", "x"), item("B", "x")), 0);
		conf.setFieldIntersectionOnly(false);
		assertEquals(1.0, matcher.distance(item("A", "x"), item("B", "x")), 0);
	}

	@Test(expected = RuntimeException.class)
	public void nullItemFails() throws Exception {
		new MultiFieldMatcher(new MatcherConfiguration()).distance(a, null);
	}
}
