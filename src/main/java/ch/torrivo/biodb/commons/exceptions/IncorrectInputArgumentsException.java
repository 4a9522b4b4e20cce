package ch.torrivo.biodb.commons.exceptions;

/**
 * Class describes exception raised when incorrect arguments given on biodb
 * programme.
 * 
 */
public class IncorrectInputArgumentsException extends Exception {
	/**
	 * Checked exception. Its constructors mirror Exception, so a message, a cause or both can be
	 * carried.
	 */
	private static final long serialVersionUID = 1L;

	public IncorrectInputArgumentsException() {
		super();
	}

	public IncorrectInputArgumentsException(String message) {
		super(message);
	}

	public IncorrectInputArgumentsException(Throwable cause) {
		super(cause);
	}

	public IncorrectInputArgumentsException(String message, Throwable cause) {
		super(message, cause);
	}
}
