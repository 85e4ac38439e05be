/*
 * Task that runs a no-argument Action on its own thread, skipping it when null; both kinds of
 * event carry only the status.
 */
package threading;

import threading.events.TaskEvent;

import util.Action;

public class Task extends AbstractTask {
	
	private Action action;
	
	public Task(Action action) {
		this.action = action;
		this.status = TaskStatus.Created;
	}

	@Override
	protected void doRun() {
		if(this.action != null)
			this.action.execute();
	}
	
	@Override
	protected TaskEvent<?> statusChanged() {
		return new TaskEvent<Object>(this.status, null);
	}

	@Override
	protected TaskEvent<?> taskCompletion() {
		return new TaskEvent<Object>(this.status, null);
	}
}
