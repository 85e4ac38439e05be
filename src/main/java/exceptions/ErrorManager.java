/*
 * Runs caller-supplied actions, consumers, suppliers and functions, catching any Throwable they
 * raise and handing it to the handler that the ExceptionMap returns for its class. Every try
 * method except trySequence records in validState whether its last call succeeded, which
 * hasValidState reports. The no-argument constructor installs a map whose only entry handles
 * Throwable by printing the message, so every exception class reaches that handler.
 */
package exceptions;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import util.Action;

public class ErrorManager implements AutoCloseable {

	private ExceptionMap map;
	private boolean validState;

	public ErrorManager(ExceptionMap map) {
		this.map = map;
		this.validState = true;
	}

	public ErrorManager() {
		this(new ExceptionMap());
		// The this(...) call sets an empty map first; this replaces it because
		// this::defaultHandler cannot be referenced inside an explicit constructor call.
		assignExceptionMap(new ExceptionMap().assign(Throwable.class, this::defaultHandler));
	}

	public ErrorManager assignExceptionMap(ExceptionMap map) {
		this.map = map;
		return this;
	}

	public boolean hasValidState() {
		return this.validState;
	}

	public ErrorManager tryAction(Action a) {
		try {
			a.execute();
			this.validState = true;
		} catch (Throwable t) {
			this.validState = false;
			// When recover finds neither an exact-class nor a Throwable handler, the exception is
			// dropped silently.
			this.map.recover(t.getClass()).ifPresent(f -> f.accept(t));
		}
		return this;
	}

	public <T> ErrorManager tryConsumer(Consumer<T> c, T param) {
		try {
			// A null param becomes an IllegalArgumentException, so it takes the same handler path
			// and leaves validState false.
			if (param == null)
				throw new IllegalArgumentException();
			c.accept(param);
			this.validState = true;
		} catch (Throwable t) {
			this.validState = false;
			this.map.recover(t.getClass()).ifPresent(f -> f.accept(t));
		}
		return this;
	}

	public <T> Optional<T> trySupplier(Supplier<T> s) {
		try {
			T value = s.get();
			this.validState = true;
			// Optional.of throws on null, and that is caught below, so a supplier returning null
			// yields an empty Optional and validState false.
			return Optional.of(value);
		} catch (Throwable t) {
			this.validState = false;
			this.map.recover(t.getClass()).ifPresent(f -> f.accept(t));
			return Optional.empty();
		}
	}

	public <T, Q> Optional<Q> tryFunction(Function<T, Q> n, T param) {
		try {
			if (param == null)
				throw new IllegalArgumentException();
			Q value = n.apply(param);
			this.validState = true;
			return Optional.of(value);
		} catch (Throwable t) {
			this.validState = false;
			this.map.recover(t.getClass()).ifPresent(f -> f.accept(t));
			return Optional.empty();
		}
	}

	public ErrorManager trySequence(Action... list) {
		// A failing action does not stop the later ones, and validState is left unchanged here.
		for (Action f : list) {
			try {
				f.execute();
			} catch (Throwable t) {
				this.map.recover(t.getClass()).ifPresent(n -> n.accept(t));
			}
		}
		return this;
	}

	// Herramientas de ayuda

	private void defaultHandler(Throwable t) {
		System.out.print("Ha ocurrido un error: ");
		// An IllegalArgumentException thrown without a message, as in tryConsumer, prints
		// "java.lang.IllegalArgumentException" through toString().
		System.out.println(t.getMessage() == null ? t.toString() : t.getMessage());
	}

	@Override
	public void close() {
	}
}
