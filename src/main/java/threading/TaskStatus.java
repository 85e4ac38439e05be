/*
 * States a task passes through: Created, WaitingToRun, Running, then RunToCompletion or Faulted.
 */
package threading;

public enum TaskStatus {
	Created,
	Faulted,
	RunToCompletion,
	Running,
	WaitingToRun
}
