/*
 * Tests Parallel.invoke in three ways: the limit on how many actions run at once, calls made from
 * several threads, and a Parallel.ini with no NUM_HILOS line, run in a child JVM. Each test waits
 * on a latch or the child's exit code with a timeout, so a lost action fails the test and does not
 * hang it.
 */
package threading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
					// The count of actions running right now goes up, and most keeps the largest
					// count seen.
					most.accumulateAndGet(running.incrementAndGet(), Math::max);
					try {
						// A short sleep makes actions overlap, so the limit is actually tested.
						Thread.sleep(1);
					} catch (InterruptedException e) {
						// The interrupt flag is set again so that it is not lost.
						Thread.currentThread().interrupt();
					}
					running.decrementAndGet();
					done.countDown();
				};
			}
			Parallel.invoke(actions);
			assertTrue(done.await(10, TimeUnit.SECONDS), "round " + round + " did not end");
		}
		// With NUM_HILOS = 3 the limit is 2, which is one fewer than the setting.
		assertTrue(most.get() <= 2, "at once: " + most.get());
	}

	@Test
	void runsActionsInvokedFromSeveralThreadsAtOnce() throws InterruptedException {
		// Four threads each invoke 100 actions 20 times, so 8000 countdowns in all.
		CountDownLatch done = new CountDownLatch(4 * 20 * 100);
		Action[] actions = new Action[100];
		Arrays.fill(actions, (Action) done::countDown);
		for (int t = 0; t < 4; t++) {
			new Thread(() -> {
				for (int i = 0; i < 20; i++)
					Parallel.invoke(actions);
			}).start();
		}
		assertTrue(done.await(10, TimeUnit.SECONDS), "left undone: " + done.getCount());
	}

	@Test
	void runsActionsWhenParallelIniLacksNumHilos(@TempDir Path dir) throws Exception {
		Files.createDirectories(dir.resolve("bin/conf"));
		Files.writeString(dir.resolve("bin/conf/Parallel.ini"), "// sin NUM_HILOS\n");
		// The child JVM runs with dir as its working directory, where the Parallel.ini written
		// above has no NUM_HILOS line.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), ParallelTest.class.getName()).directory(dir.toFile())
				.inheritIO().start();
		assertTrue(child.waitFor(20, TimeUnit.SECONDS));
		assertEquals(0, child.exitValue());
	}

	// Runs in the child JVM: exits with 0 once an invoked action runs, else with 1
	public static void main(String[] args) throws InterruptedException {
		Parallel.invoke(() -> System.exit(0));
		// If no action runs within 5 seconds, the child exits with 1.
		Thread.sleep(5000);
		System.exit(1);
	}
}
