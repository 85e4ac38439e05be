/*
 * Carries a task's status and an optional result of any type. `isResultPresent` is true only when
 * the result is not null.
 */
package threading.events;

import threading.TaskStatus;

public class TaskEvent<TResult> {
    public final TaskStatus status;
    public final TResult result;

    public TaskEvent(TaskStatus status, TResult result) {
        this.status = status;
        this.result = result;
    }

    public boolean isResultPresent() {
        if(result != null) {
            return true;
        } else {
            return false;
        }
    }
}
