package device.attributes;

/**
 * Checked exception; a detail message given on its own must not be empty.
 */
public class ValidationException extends Exception {

	public ValidationException() {

	}

	/**
	 * Only this single-argument form checks the message; the message-and-cause form does not.
	 */
	public ValidationException(final String message) {
		super(message);
		common.Checks.checkNotEmpty(message, "Detail message must not be empty");
	}

	public ValidationException(final String message, final Throwable cause) {
		super(message, cause);
	}

}
