package ch.torrivo.biodb.commons.downloaders.executors;

import ch.torrivo.biodb.commons.exceptions.InternalException;

/**
 * Class for downloading data for all applications.
 *
 */
public interface Downloader {

	/**
	 * Downloads the data.
	 * 
	 * @throws InternalException
	 */
	void download() throws InternalException;
}
