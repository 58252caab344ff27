/*
 * Decides whether a candidate address is close to a fixed reference address. The constructor
 * configures a MultiFieldMatcher and builds the reference item once. distance turns each candidate
 * into an item with the same field names and asks the matcher for a distance. match compares that
 * distance with a threshold, 0.15 by default.
 */
package it.renrorel.greenebula.multifield.matcher;

import it.intext.multifield.matcher.MatcherConfiguration;
import it.intext.multifield.matcher.MultiFieldItem;
import it.intext.multifield.matcher.MultiFieldMatcher;
import it.intext.multifield.matcher.exception.ComparerException;
import it.intext.multifield.matcher.exception.TokenizerException;

import java.util.logging.Level;
import java.util.logging.Logger;

public class AddressMatcher {

	private String address;
	private String civicNumber;
	private String locality;
	private MultiFieldItem source;
	private MultiFieldMatcher matcher;
	/**
	 * Inclusive upper bound: match accepts any distance less than or equal to this value.
	 */
	private double threshold = 0.15;
	private boolean debug = false;
	private static final Logger log = Logger.getLogger(AddressMatcher.class
			.getName());

	/**
	 * Sets a default field weight of 0.5, a weight of 1.0 for LOCALITY and a miss weight of 0.05
	 * for ADDRESS. CIVIC_NUMBER gets no configuration of its own here.
	 */
	private void initConfiguration() {
		matcher = new MultiFieldMatcher(new MatcherConfiguration());
		// settaggi generici per tutti i campi
		matcher.getConf().setDefaultFieldWeight(0.5);
		// più peso al campo LOCALITY
		MatcherConfiguration.MatcherFieldConfiguration matcherFieldConfiguration = new MatcherConfiguration.MatcherFieldConfiguration();
		matcherFieldConfiguration.setFieldWeight(1.0);
		matcher.getConf().setFieldConfiguration("LOCALITY",
				matcherFieldConfiguration);
		// miss weight ridotto per il campo ADDRESS
		matcherFieldConfiguration = new MatcherConfiguration.MatcherFieldConfiguration();
		matcherFieldConfiguration.setMissWeight(0.05);
		matcher.getConf().setFieldConfiguration("ADDRESS",
				matcherFieldConfiguration);
	}

	public AddressMatcher(String address, String civicNumber, String locality) {
		this.address = address;
		this.civicNumber = civicNumber;
		this.locality = locality;
		// This runs in the constructor, so matcher already exists before distance can be called.
		initConfiguration();
		this.source = getMultiFieldItem(this.address, this.civicNumber,
				this.locality);
	}

	public double distance(String address, String civicNumber, String locality)
			throws TokenizerException, ComparerException {
		// A new item is built for the candidate on every call, while the reference item is reused.
		double distance = matcher.distance(this.source,
				getMultiFieldItem(address, civicNumber, locality));
		if (debug) {
			log.log(Level.INFO,
					String.format(
							"%s distance between \"%s %s %s\" and \"%s %s %s\"  ",
							distance, this.address, this.civicNumber,
							this.locality, address, civicNumber, locality));
		}
		return distance;
	}

	public boolean match(String address, String civicNumber, String locality)
			throws TokenizerException, ComparerException {
		double distance = this.distance(address, civicNumber, locality);
		if (debug)
			log.log(Level.INFO,
					String.format("Distance[%s] threshold[%s]", distance,
							threshold));
		// For example, a distance of 0.12 with the default threshold matches, and 0.2 does not.
		if (distance <= threshold)
			return true;
		return false;
	}

	public double getThreshold() {
		return threshold;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	private MultiFieldItem getMultiFieldItem(String address,
			String civicNumber, String locality) {
		// A null or empty locality leaves out the LOCALITY field, so a reference and a candidate
		// can end up with different sets of fields.
		if (locality != null && locality.length() > 0)
			return new MultiFieldItem(new String[] { "ADDRESS", "CIVIC_NUMBER",
					"LOCALITY" }, new String[] { address, civicNumber, locality });
		return new MultiFieldItem(new String[] { "ADDRESS", "CIVIC_NUMBER" },
				new String[] { address, civicNumber });
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}
}
