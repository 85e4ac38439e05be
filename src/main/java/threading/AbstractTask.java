/*
 * Base for tasks that run doRun on a new thread and report to registered listeners. start sets
 * WaitingToRun and launches Internal, which moves the status to Running, then to RunToCompletion
 * or Faulted, firing onStatusChanged at each step and onTaskCompleted only on success. Subclasses
 * supply doRun and the event objects built from the current status.
 */
package threading;

import exceptions.Notification;

import java.util.ArrayList;
import java.util.List;

import threading.events.TaskEvent;
import threading.events.TaskListener;

abstract class AbstractTask {
	protected TaskStatus status;
	protected Thread thread;
	protected List<TaskListener> observers;

	protected AbstractTask() {
		observers = new ArrayList<>();
	}

	public final AbstractTask addTaskListener(TaskListener observer) {
		this.observers.add(observer);
		return this;
	}

	public final AbstractTask removeTaskListener(TaskListener observer) {
		this.observers.remove(observer);
		return this;
	}

	public final TaskStatus getStatus() {
		return this.status;
	}

	public final boolean isCompleted() {
		if (this.status == TaskStatus.RunToCompletion)
			return true;
		else
			return false;
	}

	public final boolean isFaulted() {
		if (this.status == TaskStatus.Faulted)
			return true;
		else
			return false;
	}

	public final AbstractTask start() {
		this.status = TaskStatus.WaitingToRun;
		notifyStatusChanged();
		// Status is set before the thread starts so the check in Internal passes.
		this.thread = new Thread(new Internal());
		this.thread.start();
		return this;
	}

	public final AbstractTask await() {
		// A Created or finished task returns at once; only a started, unfinished task is joined.
		if (this.status == TaskStatus.Running || this.status == TaskStatus.WaitingToRun)
			try {
				// The Notification wrapping an interruption is swallowed by the outer catch, so
				// await simply returns.
				try {
					this.thread.join();
				} catch (InterruptedException e) {
					throw new Notification(e);
				}
			} catch (@SuppressWarnings("unused") Throwable t) {
			}
		return this;
	}

	protected abstract void doRun();

	protected final void notifyStatusChanged() {
		observers.forEach(o -> o.onStatusChanged(statusChanged()));
	}

	protected abstract TaskEvent<?> statusChanged();

	protected final void notifyTaskCompletion() {
		observers.forEach(o -> o.onTaskCompleted(taskCompletion()));
	}

	protected abstract TaskEvent<?> taskCompletion();

	class Internal implements Runnable {
		@Override
		public void run() {
			// Refuses to run unless start() set WaitingToRun first.
			if (status != TaskStatus.WaitingToRun)
				throw new Notification("El método run() no debe ser invocado manualmente. Utilice start() en su lugar");
			status = TaskStatus.Running;
			notifyStatusChanged();
			try {
				doRun();
				status = TaskStatus.RunToCompletion;
				notifyTaskCompletion();
			} catch (@SuppressWarnings("unused") Throwable t) {
				// Also reached when a listener throws in onTaskCompleted, turning an already
				// completed task into Faulted; the throwable is discarded.
				status = TaskStatus.Faulted;
			} finally {
				// Runs on both outcomes, so listeners always see the final status.
				notifyStatusChanged();
			}
		}
	}
}
