/*
 * Checked exception for failures while downloading a whole dataset; its four constructors pass
 * message and cause straight to Exception.
 */
package ch.torrivo.biodb.commons.exceptions;

/**
 * Class describes exception raised during downloading whole dataset.
 * 
 */
public class DownloadingDatasetException extends Exception {
	private static final long serialVersionUID = 1L;

	public DownloadingDatasetException() {
		super();
	}

	public DownloadingDatasetException(String message) {
		super(message);
	}

	public DownloadingDatasetException(Throwable cause) {
		super(cause);
	}

	public DownloadingDatasetException(String message, Throwable cause) {
		super(message, cause);
	}
}
