/*
 * Runs one task that completes and one that faults. Both are checked through listener events and
 * the task's own state after await.
 */
package threading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import exceptions.Notification;
import threading.events.TaskAdapter;
import threading.events.TaskEvent;

class TaskTest {

	@Test
	void functionTaskCompletesWithItsResult() {
		List<Object> completed = new ArrayList<>();
		FunctionTask<String, Integer> task = new FunctionTask<>(String::length, "hilo");
		// The listener is registered before start so that it sees the events the test expects.
		task.addTaskListener(new TaskAdapter() {
			@Override
			public void onTaskCompleted(TaskEvent<?> event) {
				completed.add(event.result);
			}
		});
		task.start();
		task.await();
		assertTrue(task.isCompleted());
		// String::length applied to "hilo" gives 4, both from result() and in the completion
		// event.
		assertEquals(4, task.result());
		assertEquals(List.of(4), completed);
	}

	@Test
	void throwingTaskEndsFaulted() {
		List<TaskStatus> seen = new ArrayList<>();
		SupplierTask<String> task = new SupplierTask<>(() -> {
			throw new IllegalStateException();
		});
		task.addTaskListener(new TaskAdapter() {
			@Override
			public void onStatusChanged(TaskEvent<?> event) {
				seen.add(event.status);
			}
		});
		task.start();
		task.await();
		assertTrue(task.isFaulted());
		// A faulted task's result() throws Notification.
		assertThrows(Notification.class, task::result);
		// The status goes through exactly these three states, in this order.
		assertEquals(List.of(TaskStatus.WaitingToRun, TaskStatus.Running, TaskStatus.Faulted), seen);
	}
}
