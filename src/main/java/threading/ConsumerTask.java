/*
 * Task that passes a stored parameter to a Consumer on its own thread; with a null consumer doRun
 * does nothing and the task still completes. Its events carry only the status.
 */
package threading;

import java.util.function.Consumer;

import threading.events.TaskEvent;

public class ConsumerTask<TParam> extends AbstractTask {
	
	private Consumer<TParam> action;
	private TParam param;
	
	public ConsumerTask(Consumer<TParam> action, TParam param) {
		this.action = action;
		this.param = param;
		status = TaskStatus.Created;
	}

	@Override
	protected void doRun() {
		if(action != null) {
			this.action.accept(param);
		}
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
