/*
 * Keeps ErrorManager instances under string names in one static dictionary shared by the whole
 * program; storing under a name already in use replaces the earlier manager.
 */
package exceptions;

import util.Dictionary;
import util.IDictionary;

public class ErrorManagerDepot {

	private ErrorManagerDepot() {
	}

	private static IDictionary<String, ErrorManager> depot = new Dictionary<>();

	public static void store(ErrorManager em, String name) {
		if (depot.containsKey(name))
			depot.remove(name);
		depot.put(name, em);
	}

	public static ErrorManager recover(String name) {
		return depot.get(name);
	}

	public static void remove(String name) {
		depot.remove(name);
	}

	public static void clear() {
		depot.clear();
	}
}
