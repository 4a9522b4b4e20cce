package ch.torrivo.biodb.commons.exceptions;

/**
 * Class describes exception raised during downloading or transforming dataset
 * version beacuse version exist.
 * 
 */
public class VersionExistException extends Exception {
	/**
	 * Checked exception that carries only a message and an optional cause, with no version data.
	 */
	private static final long serialVersionUID = 1L;

	public VersionExistException() {
		super();
	}

	public VersionExistException(String message) {
		super(message);
	}

	public VersionExistException(Throwable cause) {
		super(cause);
	}

	public VersionExistException(String message, Throwable cause) {
		super(message, cause);
	}
}
