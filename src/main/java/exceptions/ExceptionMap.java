/*
 * Maps exception classes to handler consumers and looks a handler up by class, falling back to the
 * Throwable entry.
 */
package exceptions;

import java.util.Optional;
import java.util.function.Consumer;

import util.Dictionary;
import util.IDictionary;
import util.KeyValuePair;

public class ExceptionMap {

	protected IDictionary<Class<? extends Throwable>, Consumer<Throwable>> map;

	public ExceptionMap() {
		map = new Dictionary<>();
	}

	public ExceptionMap assign(Class<? extends Throwable> e, Consumer<Throwable> f) {
		// Removing before putting means a repeated assign for the same class replaces the earlier
		// handler.
		if (map.containsKey(e))
			map.remove(e);
		map.put(e, f);
		return this;
	}

	public ExceptionMap clear() {
		map.clear();
		return this;
	}

	public Optional<Consumer<Throwable>> recover(Class<? extends Throwable> e) {
		// Matching uses equals, so subclasses never match a superclass entry: an IOException with
		// only Exception and Throwable assigned gets the Throwable handler.
		Optional<KeyValuePair<Class<? extends Throwable>, Consumer<Throwable>>> candidate = map.asList().stream()
				.filter(kvp -> kvp.key.equals(e)).findFirst();
		// Si no hay manejador para la clase exacta, se usa el de Throwable
		if (!candidate.isPresent()) {
			candidate = map.asList().stream().filter(kvp -> kvp.key.equals(Throwable.class)).findFirst();
		}
		if (candidate.isPresent())
			return Optional.of(candidate.get().value);
		return Optional.empty();
	}

}
