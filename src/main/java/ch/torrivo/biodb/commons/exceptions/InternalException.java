package ch.torrivo.biodb.commons.exceptions;

/**
 * Class that describes exception raised during process biodb tasks
 * 
 */
public class InternalException extends Exception {
	/**
	 * Also carries the error output of a failing mail process in SendmailEmailSender.
	 */
	private static final long serialVersionUID = 1L;

	public InternalException() {
		super();
	}

	public InternalException(String message) {
		super(message);
	}

	public InternalException(Throwable cause) {
		super(cause);
	}

	public InternalException(String message, Throwable cause) {
		super(message, cause);
	}
}
