/*
 * Task that calls a Supplier on its own thread and stores the value; result() throws Notification
 * unless the status is RunToCompletion, and the completion event carries the value.
 */
package threading;

import exceptions.Notification;

import java.util.function.Supplier;

import threading.events.TaskEvent;

public class SupplierTask<TResult> extends AbstractTask {

	private Supplier<TResult> action;
	private TResult result;

	public SupplierTask(Supplier<TResult> action) {
		this.action = action;
		status = TaskStatus.Created;
	}

	public TResult result() {
		if (status == TaskStatus.RunToCompletion) {
			return result;
		} else {
			throw new Notification("Esta tarea aún no ha terminado");
		}
	}

	@Override
	protected void doRun() {
		if (action != null) {
			// A null supplier leaves result null while the task still reaches RunToCompletion.
			result = action.get();
		}
	}

	@Override
	protected TaskEvent<?> statusChanged() {
		return new TaskEvent<Object>(status, null);
	}

	@Override
	protected TaskEvent<TResult> taskCompletion() {
		return new TaskEvent<TResult>(status, result);
	}
}
