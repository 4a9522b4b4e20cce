package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Utilities for handling streams.
 */
public class StreamUtil {

	/**
	 * Reads stream content as string.
	 * 
	 * @param inputStream
	 *            Stream to read.
	 * @return Content of stream, each line ending with a line break.
	 * @throws InternalException
	 *             If the stream can not be read.
	 */
	public static String convertStreamToString(final InputStream inputStream) throws InternalException {
		StringBuffer content = new StringBuffer();

		try {
			// No charset is given, so the platform default applies. The stream is not closed here;
			// closing stays with the caller.
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

			String line = "";

			while ((line = bufferedReader.readLine()) != null) {
				// readLine drops "\n", "\r\n" or "\r", so every line ends in "\n". For example
				// "a\r\nb" becomes "a\nb\n". An empty stream gives "".
				content.append(line + "\n");
			}
		} catch (IOException e) {
			throw new InternalException(e);
		}

		return content.toString();
	}

}
