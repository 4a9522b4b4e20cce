package ch.torrivo.biodb.commons.downloaders.validators;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.validators.ToolValidatorFactory;

import java.util.Map;

/**
 * This class is responsible for validating the downloading tools.
 * 
 */
public class DownloadingToolsValidator {

	/**
	 * This method validates downloading tools.
	 * 
	 * @param downloaders
	 *            Tools and their necessity
	 * @throws InternalException
	 */
	public static void validateDownloadingTools(Map<String, String> downloaders) throws InternalException {

		// Each key names a tool, and its value, the tool's necessity, is passed to that tool's
		// validator. The first validator that throws stops the loop. Tools are checked in the
		// map's iteration order, and an empty map checks nothing.
		for (String downloader : downloaders.keySet()) {
			ToolValidatorFactory.getToolValidator(downloader).validate(downloaders.get(downloader));
		}
	}
}
