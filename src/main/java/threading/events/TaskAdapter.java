/*
 * Does nothing on either task callback, so a subclass can override only the one it needs.
 */
package threading.events;

public class TaskAdapter implements TaskListener {
  @Override
  public void onStatusChanged(TaskEvent<?> event) {
  }

  @Override
  public void onTaskCompleted(TaskEvent<?> event) {

  }
}
