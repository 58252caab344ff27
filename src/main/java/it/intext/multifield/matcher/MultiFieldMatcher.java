package it.intext.multifield.matcher;

import it.intext.multifield.matcher.exception.ComparerException;
import it.intext.multifield.matcher.exception.TokenizerException;

import java.util.Map;

public class MultiFieldMatcher {
	final MatcherConfiguration conf; 
	public MultiFieldMatcher(MatcherConfiguration conf) {
		this.conf=conf;
	}
	/**
	 * Computes distance between two items.
	 * Distance is weighted on fields distances (weights can be edited in configuration).
	 * Fields distances are computed with TokenComparer.tokensCompare method.
	 * Meta-parameters (CaseSensitive, UseNumberDistance, SwapWeight, MissWeight, Tokenizer) are taken from configuration using this mapping:
	 * <li>when a specific (upper case trimmed) field configuration is found, SpecificFieldConfiguration is used
	 * <li>when no specific field configuration is found, DefaultFieldConfiguration is used
	 * 
	 * @param a first item
	 * @param b second item
	 * @return a number between 0 (equal) and 1 (completely different)
	 * @throws TokenizerException when a field value cannot be tokenized
	 * @throws ComparerException when token comparison fails
	 * @see TokenComparer#tokensCompare(String a, String b, boolean caseSensitive, boolean ignoreNumbers, double swapsWeight, double missingWeight, Tokenizer tokenizer)
	 */
	public double distance(MultiFieldItem a, MultiFieldItem b) throws TokenizerException, ComparerException {
		if (a==null || b==null) throw new RuntimeException("null item.");
		if (conf==null) throw new RuntimeException("null configuration.");
		TokenComparer comparer=new TokenComparer();
		double matchedFields=0;
		double summedScore=0;
		int missFields=0;
		
		// On equal sizes small is a and big is b, so a's value is passed to the comparer first.
		MultiFieldItem big=a.size()>b.size()?a : b;
		MultiFieldItem small=a.size()<=b.size()?a: b;
		for(Map.Entry<String, String> e: small.entrySet()) {
			if (!big.containsKey(e.getKey())) {
				missFields++;
				continue;
			}
			// Item keys must match exactly between the two items. Only the configuration lookup
			// ignores case and surrounding spaces.
			String field=e.getKey().trim().toUpperCase();
			String valueA=e.getValue();
			String valueB=big.get(e.getKey());
			double distance;
			if (conf.fieldConfigurations.containsKey(field)) {
				MatcherConfiguration.MatcherFieldConfiguration fieldConf=conf.fieldConfigurations.get(field);
				distance=comparer.tokensCompare(valueA, valueB, fieldConf.caseSensitive, !fieldConf.useNumberDistance, fieldConf.swapWeight, fieldConf.missWeight, fieldConf.tokenizer);
				matchedFields+=fieldConf.fieldWeight;
				summedScore+=fieldConf.fieldWeight*distance;
			} else {
				distance=comparer.tokensCompare(valueA, valueB, conf.isDefaultCaseSensitive(), !conf.isDefaultUseNumberDistance(), conf.getDefaultSwapWeight(), conf.getDefaultMissWeight(), conf.getDefaultTokenizer());
				matchedFields+=conf.getDefaultFieldWeight();
				summedScore+=conf.getDefaultFieldWeight()*distance;
			} 
		}
		
		// Adds the fields found only in big, those not among the shared ones. For example, {A,B}
		// against {A,C,D} gives 1 miss from B plus 3-1=2, so 3 in total.
		missFields+=big.size()-(small.size()-missFields);
		// Zero total weight, including no shared fields or two empty items, goes to the else
		// branch. It returns 0 when only the intersection counts, otherwise 1.
		if (matchedFields>0) {
			// Example: two shared fields of weight 1 with distances 0.2 and 0.4, plus one miss.
			// Intersection only gives 0.6/2=0.3; otherwise the result is (1+0.6)/(2+1)≈0.53.
			return conf.isFieldIntersectionOnly()?(summedScore/matchedFields):(missFields*conf.getDefaultFieldWeight()+summedScore)/(matchedFields+missFields*conf.getDefaultFieldWeight());
			
		}
		else return conf.isFieldIntersectionOnly()?0:1;
	}
	public MatcherConfiguration getConf() {
		return conf;
	}
	
}
