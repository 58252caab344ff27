import it.renrorel.greenebula.multifield.matcher.AddressMatcher;

/**
 * Matches one address against a few candidates and prints distance and match for each.
 * Run from the project root after the build: java -cp target/classes examples/AddressExample.java
 */
public class AddressExample {

	public static void main(String[] args) throws Exception {
		AddressMatcher matcher = new AddressMatcher("Via Giuseppe Garibaldi", "12", "Torino");
		String[][] candidates = {
				{ "garibaldi giuseppe VIA", "12", "TORINO" },
				{ "Corso Vittorio Emanuele", "12", "Torino" },
				{ "Via Garibaldi", "12", "" } };
		for (String[] c : candidates)
			System.out.println(String.format("%s %s %s: distance %.4f, match %s", c[0], c[1], c[2],
					matcher.distance(c[0], c[1], c[2]), matcher.match(c[0], c[1], c[2])));
	}
}
