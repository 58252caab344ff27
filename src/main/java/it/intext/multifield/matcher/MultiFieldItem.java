/*
 * Holds one record as a map from field name to value; MultiFieldMatcher pairs two records' fields
 * by exact key, case and spaces included.
 */
package it.intext.multifield.matcher;

import java.util.HashMap;
import java.util.Map;

public class MultiFieldItem extends HashMap<String, String> {

	public MultiFieldItem() {
		super();
	}

	public MultiFieldItem(int initialCapacity, float loadFactor) {
		super(initialCapacity, loadFactor);
	}

	public MultiFieldItem(int initialCapacity) {
		super(initialCapacity);
	}

	public MultiFieldItem(Map<? extends String, ? extends String> m) {
		super(m);
	}
	
	public MultiFieldItem(String[] fields, String[] values) {
		super();
		// Pairs fields[j] with values[j]; a repeated name keeps its last value.
		if (fields.length!=values.length) throw new RuntimeException("Invalid constructor params");
		for(int j=0; j<fields.length; j++)
			super.put(fields[j], values[j]);
	}
	
	
}
