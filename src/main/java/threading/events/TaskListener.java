/*
 * Receives task events for status changes and for completion, with any result type.
 */
package threading.events;

import java.util.EventListener;

public interface TaskListener extends EventListener {
    void onStatusChanged(TaskEvent<?> event);

    void onTaskCompleted(TaskEvent<?> event);
}
