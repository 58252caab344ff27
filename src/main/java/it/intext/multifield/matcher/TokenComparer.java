package it.intext.multifield.matcher;

import it.intext.multifield.matcher.exception.ComparerException;
import it.intext.multifield.matcher.exception.TokenizerException;
import it.intext.multifield.matcher.utils.LevenshteinDistance;
import it.intext.multifield.matcher.utils.NumericDistance;
import it.intext.multifield.matcher.utils.Token;
import it.intext.multifield.matcher.utils.Tokenizer;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

public class TokenComparer {	
	public double compare(Token a, Token b, boolean caseSensitive, boolean ignoreNumbers) {
		// A number compared with text falls back to text comparison through one recursive call
		// with ignoreNumbers set. Only two numbers use NumericDistance.
		if (!ignoreNumbers && (a.isNumber() || b.isNumber())) {
			if (a.isNumber() && b.isNumber()) {
				return NumericDistance.distance(a.getNumValue(), b.getNumValue());
			}else return compare(a, b, caseSensitive, true);
			}
		else return LevenshteinDistance.distance(a.getTxtValue(), b.getTxtValue(), caseSensitive);
	}
	
	/**
	 * Tokenize strings and pass to tokensCompare(Token[],Token[], boolean, boolean, double, double)
	 * 
	 * @param a first text
	 * @param b second text
	 * @param caseSensitive distance is case sensitive
	 * @param ignoreNumbers true: number, string comparison, false: numeric comparison
	 * @param swapsWeight factor multiplied by permutation weight (#swaps/#compared_tokens)
	 * @param missingWeight factor multiplied by miss percent
	 * @param tokenizer tokenizer for strings
	 * @return a distance value between 0 (perfect match) and 1 (completely different)
	 * @throws TokenizerException Tokenizer exception
	 */
	public double tokensCompare(String a, String b, boolean caseSensitive, boolean ignoreNumbers, double swapsWeight, double missingWeight, Tokenizer tokenizer) throws TokenizerException, ComparerException{
		// Both texts are tokenized with the same tokenizer.
		return tokensCompare(tokenizer.tokenize(a), tokenizer.tokenize(b), caseSensitive, ignoreNumbers, swapsWeight, missingWeight);
	}
	/**
	 * Generate distances from each token A to each token B with compare(Token, Token, boolean, boolean)
	 * (invokes LevenshteinDistance.distance(String, String, boolean) for comparing String or NumericDistance.distance(double, double) for comparing numbers)
	 * Distances are sorted in ascending order and are assigned using them in order (by increasing distance)
	 * Not assigned tokens accounts for missing weight
	 * distance_swap = swap_weight*#swaps / (#compared_tokens * (#compared_tokens-1))
	 * distance_miss = miss_weight*#missing / #tokens_of_longer_array
	 * result = (AVG(distances) + distance_swap + distance_miss)/(1+miss+swap)
	 * 
	 * @param a first tokens
	 * @param b second tokens
	 * @param caseSensitive distance is case sensitive
	 * @param ignoreNumbers true: number, string comparison, false: numeric comparison
	 * @param swapsWeight factor multiplied by permutation weight (#swaps/#compared_tokens)
	 * @param missingWeight factor multiplied by miss percent
	 * @return a distance value between 0 (perfect match) and 1 (completely different)
	 * @throws ComparerException wraps any error raised while comparing
	 * @see it.intext.multifield.matcher.utils.LevenshteinDistance#distance(String a, String b, boolean caseSensitive)
	 * @see it.intext.multifield.matcher.utils.NumericDistance#distance(double a, double b)
	 */
	public double tokensCompare(Token[] a, Token[] b, boolean caseSensitive, boolean ignoreNumbers, double swapsWeight, double missingWeight)  throws ComparerException {
		// Any exception raised inside, including runtime ones such as a null array, reaches
		// callers as ComparerException.
		try {
		//starting with min-len array, for each token, for each token on min-len, computing distance and relative position
		Token[] min=a.length <=b.length? a : b;
		Token[] max=a.length >b.length? a : b;
		// With no tokens on one side nothing can be matched: two empty arrays are equal, else all differs.
		if (min.length==0) return max.length==0?0:1;
		// Ties on minimum distance are broken by refPosition, which is unique per Distance. A
		// comparator returning 0 here would make the TreeSet drop that token's row.
		TreeSet<Distance> distances=new TreeSet<Distance>(new Comparator<Distance>() {
			@Override
			public int compare(Distance o1, Distance o2) {
				int c=Double.compare(o1.minDistance(), o2.minDistance());
				if (c==0) return o1.refPosition-o2.refPosition;
				else return c;
			}
		});
		
		
		for(int j=0; j<min.length; j++) {
			Token minK=min[j];
			Distance dst=new Distance();
			dst.refPosition=j;
			for(int i=0; i<max.length; i++) {
				PlacedDistance pd=new PlacedDistance();
				pd.distance=compare(minK, max[i], caseSensitive, ignoreNumbers);
				pd.position=i;
				pd.swaps=Math.abs(j-i);
				dst.distances.add(pd);
			}
			// added once its distances are known, so it is sorted by its real minimum
			distances.add(dst);
		}
		
		//assigning min-len array to min distance then relative position
		Map<Integer, Integer> mmap=new HashMap<Integer, Integer>();
		double sum=0;
		int sws=0;
		// Rows are taken from the smallest best distance upward. Each min token takes its nearest
		// max position not yet taken, preferring fewer swaps and then the lower position on ties.
		// Since min is never longer than max, a free position always remains. Every min token is
		// therefore matched, and mmap.size() equals min.length. mmap maps max position to min
		// position.
		for(Distance d: distances) {
			for (PlacedDistance pd: d.distances) {
				if (mmap.containsKey(pd.position)) continue;
				mmap.put(pd.position, d.refPosition);
				sum+=pd.distance;
				sws+=pd.swaps;
				break;
			}
		}
		
		
		//apply weights. if missingWeight==swapsWeight==0 factor=1 then distance=sum/#set_tokenpairs
		double factor=1+missingWeight+swapsWeight;
		double avg=sum/mmap.size();
		double missing=missingWeight*((double)(max.length-mmap.size())/max.length);
		// Swaps are divided by n*(n-1) for n matched tokens, or by 1 when n is 1. For example,
		// "foo bar" against "bar foo" gives sws=2, and 2/(2*1)=1.
		double swaps=swapsWeight*((double) sws/(mmap.size()*(mmap.size()>1? mmap.size()-1:1)));
		
		// Example: 2 tokens against 4, avg 0.2, missingWeight 1, swapsWeight 0. Then
		// missing=2/4=0.5 and the result is (0.2+0.5)/2=0.35. With both weights 0 the result is
		// the plain average.
		return (avg+missing+swaps)/factor;
		
		}catch(Exception e) {
			throw new ComparerException(e);
		}
		
	}

	@SuppressWarnings("unused")
	private void printComputed(TreeSet<Distance> distances) {
		for(Distance d: distances) {
			System.out.println(d);
		}
	}
	@SuppressWarnings("unused")
	private void printMap(Token[] a, Token[] b, Map<Integer, Integer> mmap, double factor, double avg, double missing, double swaps) {
		for(Map.Entry<Integer, Integer> e: mmap.entrySet()) {
			System.out.println(a[e.getKey()]+" -> "+b[e.getValue()]);
		}
		System.out.println("factor: "+factor);
		System.out.println("avg: "+avg);
		System.out.println("missing: "+missing);
		System.out.println("swaps: "+swaps);		
	}
	static class Distance {
		int refPosition;
		/**
		 * Positions are unique within one row, so no PlacedDistance is dropped. Entries are
		 * ordered by distance, then swaps, then position.
		 */
		TreeSet<PlacedDistance> distances=new TreeSet<PlacedDistance>(new Comparator<PlacedDistance>() {
			@Override
			public int compare(PlacedDistance o1, PlacedDistance o2) {
				int c=Double.compare(o1.distance, o2.distance);
				if (c!=0) return c;
				if (o1.swaps!=o2.swaps) return o1.swaps-o2.swaps;
				return o1.position-o2.position;
			}
		});
		public double minDistance() {
			return distances.size()==0?1:distances.iterator().next().distance;
		}
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("Distance [refPosition=");
			builder.append(refPosition);
			builder.append(", distances=");
			builder.append(distances);
			builder.append("]");
			return builder.toString();
		}		
	}
	static class PlacedDistance {
		int position;
		int swaps;
		double distance;
		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("PlacedDistance [p:");
			builder.append(position);
			builder.append(",s:");
			builder.append(swaps);
			builder.append(",d:");
			builder.append(distance);
			builder.append("]");
			return builder.toString();
		}	
	}
	
	
	/**
	 * Case-insensitive run with numbers compared numerically and both weights 0, so it prints the
	 * plain average of the matched token distances.
	 */
	public static void main(String[] args) throws TokenizerException, ComparerException {
		TokenComparer comparer=new TokenComparer();
		System.out.println(comparer.tokensCompare("foo bar baz 45846",
				"bart foo mania place bazer 65846",
				false, false, 0, 0, new Tokenizer()));
	}
}
