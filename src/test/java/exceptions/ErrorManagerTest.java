/*
 * Tests how ErrorManager runs code and reports failures. Handlers go to an ExceptionMap, a thrown
 * exception's class picks the handler, and hasValidState tells whether the last call failed. Each
 * test checks the order of entries in the shared handled list.
 */
package exceptions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.channels.NotYetConnectedException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class ErrorManagerTest {

	/**
	 * JUnit Jupiter makes a new instance for each test method by default, so every test starts
	 * with an empty list.
	 */
	private final List<String> handled = new ArrayList<>();

	private ExceptionMap handlers() {
		// IllegalStateException has its own handler. Throwable catches the rest, as long as no
		// handler is mapped to the exact class.
		return new ExceptionMap().assign(IllegalStateException.class, t -> handled.add("state: " + t.getMessage()))
				.assign(Throwable.class, t -> handled.add("any: " + t.getClass().getSimpleName()));
	}

	@Test
	void routesWhatAnActionThrowsToItsHandler() {
		ErrorManager manager = new ErrorManager(handlers());
		manager.tryAction(() -> {
			throw new IllegalStateException("roto");
		});
		// After the failure the state is invalid, and the next successful call makes it valid
		// again.
		assertFalse(manager.hasValidState());
		manager.tryAction(() -> handled.add("ran"));
		assertTrue(manager.hasValidState());
		assertEquals(List.of("state: roto", "ran"), handled);
	}

	@Test
	void exactClassWinsThenThrowableThenNothing() {
		ErrorManager manager = new ErrorManager(handlers());
		manager.tryAction(() -> {
			throw new IllegalStateException("exacta");
		});
		// A subclass of a handled class is not matched by it
		manager.tryAction(() -> {
			throw new NotYetConnectedException();
		});
		assertEquals(List.of("state: exacta", "any: NotYetConnectedException"), handled);

		// This map has no Throwable entry, so an ArithmeticException finds no handler. The state
		// still becomes invalid, and handled stays at 2 entries.
		ErrorManager noFallback = new ErrorManager(
				new ExceptionMap().assign(IllegalStateException.class, t -> handled.add("never")));
		noFallback.tryAction(() -> {
			throw new ArithmeticException();
		});
		assertFalse(noFallback.hasValidState());
		assertEquals(2, handled.size());
	}

	@Test
	void nullArgumentIsReportedWithoutCalling() {
		ErrorManager manager = new ErrorManager(handlers());
		// The cast picks the argument type. A null argument is reported as
		// IllegalArgumentException to the Throwable handler, and the lambda never runs.
		manager.tryConsumer(s -> handled.add("called"), (String) null);
		Optional<Integer> length = manager.tryFunction(s -> {
			handled.add("called");
			return s.length();
		}, (String) null);
		assertTrue(length.isEmpty());
		assertEquals(List.of("any: IllegalArgumentException", "any: IllegalArgumentException"), handled);
	}

	@Test
	void supplierAndFunctionGiveTheValueOrEmpty() {
		ErrorManager manager = new ErrorManager(handlers());
		assertEquals(Optional.of(3), manager.tryFunction(String::length, "abc"));
		assertEquals(Optional.of("x"), manager.trySupplier(() -> "x"));
		assertTrue(manager.hasValidState());
		assertEquals(Optional.empty(), manager.trySupplier(() -> {
			throw new IllegalStateException("sin valor");
		}));
		assertFalse(manager.hasValidState());
		assertEquals(List.of("state: sin valor"), handled);
	}

	@Test
	void sequenceRunsEveryActionAfterOneFails() {
		// After the second action fails, the third still runs.
		new ErrorManager(handlers()).trySequence(() -> handled.add("1"), () -> {
			throw new IllegalStateException("2");
		}, () -> handled.add("3"));
		assertEquals(List.of("1", "state: 2", "3"), handled);
	}
}
