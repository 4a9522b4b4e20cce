package ch.torrivo.biodb.commons.exceptions;

/**
 * Class describes exception raised during downloading or transforming dataset
 * version beacuse lock exist.
 * 
 */
public class LockExistException extends Exception {
	/**
	 * Checked exception, separate from VersionExistException, so callers can tell an existing lock
	 * from an existing version.
	 */
	private static final long serialVersionUID = 1L;

	public LockExistException() {
		super();
	}

	public LockExistException(String message) {
		super(message);
	}

	public LockExistException(Throwable cause) {
		super(cause);
	}

	public LockExistException(String message, Throwable cause) {
		super(message, cause);
	}
}
