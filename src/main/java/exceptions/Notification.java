/*
 * Unchecked exception for task misuse and rethrown failures; the wrapping constructor keeps only
 * the message, not the cause.
 */
package exceptions;

public class Notification extends RuntimeException {

	private static final long serialVersionUID = -6039010971004223189L;

	public Notification(Throwable t) {
		super(t.getMessage());
	}

	public Notification(String s) {
		super(s);
	}
}
