/*
 * Checks that storing under a name already in use replaces the earlier manager, and that a removed
 * name recovers null.
 */
package exceptions;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class ErrorManagerDepotTest {

	@Test
	void keepsOneManagerByName() {
		ErrorManager first = new ErrorManager();
		ErrorManager second = new ErrorManager();
		ErrorManagerDepot.store(first, "red");
		assertSame(first, ErrorManagerDepot.recover("red"));
		ErrorManagerDepot.store(second, "red");
		assertSame(second, ErrorManagerDepot.recover("red"));
		// The depot is static, so the name is removed to leave no entry behind.
		ErrorManagerDepot.remove("red");
		assertNull(ErrorManagerDepot.recover("red"));
	}
}
