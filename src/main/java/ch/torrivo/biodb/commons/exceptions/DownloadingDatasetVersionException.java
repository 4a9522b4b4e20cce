/*
 * Checked exception for failures while downloading a single dataset version; its four constructors
 * pass message and cause straight to Exception.
 */
package ch.torrivo.biodb.commons.exceptions;

/**
 * Class describes exception raised during downloading dataset version.
 * 
 */
public class DownloadingDatasetVersionException extends Exception {
	private static final long serialVersionUID = 1L;

	public DownloadingDatasetVersionException() {
		super();
	}

	public DownloadingDatasetVersionException(String message) {
		super(message);
	}

	public DownloadingDatasetVersionException(Throwable cause) {
		super(cause);
	}

	public DownloadingDatasetVersionException(String message, Throwable cause) {
		super(message, cause);
	}
}
