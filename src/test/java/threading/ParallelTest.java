package threading;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import util.Action;

/**
 * Runs in src/test/workdir, whose bin/conf/Parallel.ini sets NUM_HILOS = 3.
 */
class ParallelTest {

	@Test
	void runsEveryActionAtMostNumHilosMinusOneAtOnce() throws InterruptedException {
		AtomicInteger running = new AtomicInteger();
		AtomicInteger most = new AtomicInteger();
		// Several rounds, since a miscounted worker slot carries over to the next one
		for (int round = 0; round < 8; round++) {
			Action[] actions = new Action[300];
			CountDownLatch done = new CountDownLatch(actions.length);
			for (int i = 0; i < actions.length; i++) {
				actions[i] = () -> {
					most.accumulateAndGet(running.incrementAndGet(), Math::max);
					try {
						Thread.sleep(1);
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					running.decrementAndGet();
					done.countDown();
				};
			}
			Parallel.invoke(actions);
			assertTrue(done.await(10, TimeUnit.SECONDS), "round " + round + " did not end");
		}
		assertTrue(most.get() <= 2, "at once: " + most.get());
	}
}
