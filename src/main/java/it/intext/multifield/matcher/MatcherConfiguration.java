/*
 * Holds the settings that MultiFieldMatcher.distance reads when comparing two items: a set of
 * default token-comparison parameters plus a map of per-field overrides. For each shared field the
 * matcher looks up the trimmed, upper-cased name in fieldConfigurations and, on a hit, uses that
 * entry's values, otherwise the default getters. fieldIntersectionOnly decides whether fields
 * present in only one item count towards the distance.
 */
package it.intext.multifield.matcher;

import it.intext.multifield.matcher.utils.Tokenizer;

import java.util.HashMap;
import java.util.Map;

public class MatcherConfiguration {
	/**
	 * Weight of each field without an override; with fieldIntersectionOnly false it is also the
	 * weight of each unmatched field.
	 */
	private double defaultFieldWeight=1;
	private double defaultSwapWeight=0;
	private double defaultMissWeight=0;
	private boolean defaultCaseSensitive=false;
	private boolean defaultUseNumberDistance=false;
	/**
	 * True averages shared fields only; false counts each one-sided field as distance 1 at the
	 * default weight.
	 */
	private boolean fieldIntersectionOnly=true;
	Tokenizer defaultTokenizer=new Tokenizer();
	/**
	 * Keys are trimmed and upper-cased, matching how the matcher normalises field names before
	 * lookup.
	 */
	final Map<String, MatcherFieldConfiguration> fieldConfigurations=new HashMap<String, MatcherFieldConfiguration>();
		
	/**
	 * Sets configuration for given field
	 * @param field field name
	 * @param conf field configuration
	 */
	public void setFieldConfiguration(String field, MatcherFieldConfiguration conf) {
		if (field==null || conf==null) throw new RuntimeException();
		// Names equal after normalisation share one key, so ' name' then 'NAME' leaves only the
		// second configuration.
		fieldConfigurations.put(field.trim().toUpperCase(), conf);
	}
	
	/**
	 * An override replaces all parameters at once: values not set keep this class's initial values
	 * (weight 1, swap and miss 0), not the parent's defaults.
	 */
	public static class MatcherFieldConfiguration {
		double fieldWeight=1;
		double swapWeight=0;
		double missWeight=0;
		boolean caseSensitive=false;
		/**
		 * Passed negated to the comparer as ignoreNumbers, so true lets two numeric tokens compare
		 * by numeric distance.
		 */
		boolean useNumberDistance=false;
		Tokenizer tokenizer=new Tokenizer();
		
		public double getFieldWeight() {
			return fieldWeight;
		}
		public void setFieldWeight(double fieldWeight) {
			this.fieldWeight = fieldWeight;
		}
		public double getSwapWeight() {
			return swapWeight;
		}
		public void setSwapWeight(double swapWeight) {
			this.swapWeight = swapWeight;
		}
		public double getMissWeight() {
			return missWeight;
		}
		public void setMissWeight(double missWeight) {
			this.missWeight = missWeight;
		}
		public boolean isCaseSensitive() {
			return caseSensitive;
		}
		public void setCaseSensitive(boolean caseSensitive) {
			this.caseSensitive = caseSensitive;
		}
		public boolean isUseNumberDistance() {
			return useNumberDistance;
		}
		public void setUseNumberDistance(boolean useNumberDistance) {
			this.useNumberDistance = useNumberDistance;
		}
		public Tokenizer getTokenizer() {
			return tokenizer;
		}
		public void setTokenizer(Tokenizer tokenizer) {
			this.tokenizer = tokenizer;
		}
	}

	public double getDefaultSwapWeight() {
		return defaultSwapWeight;
	}

	/**
	 * factor multiplied by permutation weight (#swaps/#compared_tokens)
	 * @param defaultSwapWeight
	 */
	public void setDefaultSwapWeight(double defaultSwapWeight) {
		this.defaultSwapWeight = defaultSwapWeight;
	}

	public double getDefaultMissWeight() {
		return defaultMissWeight;
	}

	/**
	 * factor multiplied by miss percent
	 * @param defaultMissWeight
	 */	
	public void setDefaultMissWeight(double defaultMissWeight) {
		this.defaultMissWeight = defaultMissWeight;
	}

	public boolean isDefaultCaseSensitive() {
		return defaultCaseSensitive;
	}

	public void setDefaultCaseSensitive(boolean defaultCaseSensitive) {
		this.defaultCaseSensitive = defaultCaseSensitive;
	}

	public boolean isDefaultUseNumberDistance() {
		return defaultUseNumberDistance;
	}

	public void setDefaultUseNumberDistance(boolean defaultUseNumberDistance) {
		this.defaultUseNumberDistance = defaultUseNumberDistance;
	}

	public Tokenizer getDefaultTokenizer() {
		return defaultTokenizer;
	}

	public void setDefaultTokenizer(Tokenizer defaultTokenizer) {
		this.defaultTokenizer = defaultTokenizer;
	}

	public double getDefaultFieldWeight() {
		return defaultFieldWeight;
	}

	public void setDefaultFieldWeight(double defaultFieldWeight) {
		this.defaultFieldWeight = defaultFieldWeight;
	}

	public boolean isFieldIntersectionOnly() {
		return fieldIntersectionOnly;
	}

	/**
	 * when true, missing fields are not taken in account
	 * @param fieldIntersectionOnly true, default
	 */
	public void setFieldIntersectionOnly(boolean fieldIntersectionOnly) {
		this.fieldIntersectionOnly = fieldIntersectionOnly;
	}
}
