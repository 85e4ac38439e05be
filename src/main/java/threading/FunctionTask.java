/*
 * Task that applies a Function to a stored parameter on its own thread and keeps the output for
 * result(), which throws Notification until the status is RunToCompletion.
 */
package threading;

import exceptions.Notification;

import java.util.function.Function;

import threading.events.TaskEvent;

public class FunctionTask<TParam, TResult> extends AbstractTask {

	private Function<TParam, TResult> action;
	private TParam param;
	private TResult result;

	public FunctionTask(Function<TParam, TResult> action, TParam param) {
		this.action = action;
		this.param = param;
		status = TaskStatus.Created;
	}

	public TResult result(){
		if(this.status == TaskStatus.RunToCompletion) {
			return this.result;
		} else {
			throw new Notification("Esta tarea aún no ha terminado");
		}
	}

	@Override
	protected void doRun() {
		if(action != null) {
			// With a null function the result stays null while the task still completes, so
			// result() then returns null.
			this.result = this.action.apply(this.param);
		}
	}

	@Override
	protected TaskEvent<?> statusChanged() {
		return new TaskEvent<Object>(this.status, null);
	}

	@Override
	protected TaskEvent<TResult> taskCompletion() {
		// Completion events carry the computed result, unlike status-change events, which carry
		// null.
		return new TaskEvent<TResult>(this.status, this.result);
	}
}
