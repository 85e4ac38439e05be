/*
 * Shows the library from a caller's side in one run. An ErrorManager sends an ArithmeticException
 * to its mapped handler, a FunctionTask computes a factorial, a Dictionary and an ObservableList
 * are filled and printed, and Parallel.invoke sums squares. The sections share no state, and only
 * the last one waits on a latch before it reads its result.
 */
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import exceptions.ErrorManager;
import exceptions.ExceptionMap;
import threading.FunctionTask;
import threading.Parallel;
import util.Action;
import util.Dictionary;
import util.IDictionary;
import util.ObservableList;

/**
 * What a caller of the library writes: run after the build with
 * java -cp target/classes example/Example.java
 */
public class Example {

	public static void main(String[] args) throws InterruptedException {
		ExceptionMap handlers = new ExceptionMap()
				.assign(ArithmeticException.class, t -> System.out.println("Handled: " + t.getMessage()));
		ErrorManager manager = new ErrorManager(handlers);
		// With no command-line arguments this is 0, so the next division throws
		// ArithmeticException and the mapped handler prints it.
		int zero = args.length;
		manager.tryAction(() -> System.out.println(10 / zero));
		System.out.println("After the failing call, valid state: " + manager.hasValidState());
		// Integer division: 10 / 4 gives 2, and orElseThrow unwraps it from the Optional.
		System.out.println("10 / 4 = " + manager.tryFunction(n -> n / 4, 10).orElseThrow());

		FunctionTask<Integer, Long> task = new FunctionTask<>(Example::factorial, 10);
		task.start();
		task.await();
		System.out.println("10! computed by a task: " + task.result());

		IDictionary<String, Integer> lengths = new Dictionary<>();
		for (String word : new String[] { "alpha", "beta", "gamma" })
			lengths.put(word, word.length());
		lengths.forEach(kvp -> System.out.println(kvp.key + " -> " + kvp.value));

		ObservableList<String> list = new ObservableList<>();
		list.addCollectionListener(e -> System.out.println("List changed: added " + e.newItems + ", removed " + e.oldItems));
		list.add("one");
		list.add("two");
		list.remove("one");

		AtomicInteger sum = new AtomicInteger();
		CountDownLatch done = new CountDownLatch(10);
		Action[] squares = new Action[10];
		for (int i = 0; i < squares.length; i++) {
			// A copy of i, because a lambda can only capture an effectively final local.
			int n = i + 1;
			squares[i] = () -> {
				sum.addAndGet(n * n);
				done.countDown();
			};
		}
		Parallel.invoke(squares);
		// The sum is read only after all ten countDown calls, so it always prints 1 + 4 + … + 100
		// = 385.
		done.await();
		System.out.println("Sum of the squares of 1..10, in parallel: " + sum.get());
	}

	private static long factorial(int n) {
		// For 10 this gives 3628800. The int n is widened to long in the product.
		return n <= 1 ? 1 : n * factorial(n - 1);
	}
}
