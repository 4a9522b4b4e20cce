package ch.torrivo.biodb.commons.util;

import java.util.Properties;

/**
 * Utilities for handling Boolean values.
 */
public class BooleanUtil {

	/**
	 * Retrieves boolean value from properties.
	 * 
	 * @param propertyName
	 * @param defaultValue
	 * @param propertiesHandler
	 * 
	 * @return Retrieved boolean value.
	 */
	public static boolean getBooleanValue(final String propertyName, final boolean defaultValue,
			final Properties propertiesHandler) {
		boolean result = defaultValue;

		// Trimmed before comparing, so " yes " counts as "yes".
		String propertyValue = StringUtil.trim(propertiesHandler.getProperty(propertyName));

		if (propertyValue != null) {
			// Case-sensitive: only "yes" and "true" give true. Any other present value, such as
			// "TRUE" or "1", gives false. Only a missing property keeps defaultValue.
			if (propertyValue.equals("yes") || propertyValue.equals("true")) {
				result = true;
			} else {
				result = false;
			}
		}

		return result;
	}

	/**
	 * Converts string value into boolean value.
	 * 
	 * @param value
	 *            String value of boolean.
	 * 
	 * @return Retrieved boolean value.
	 */
	public static boolean getBooleanValue(final String value) {
		boolean result = false;

		// Null gives false. Unlike the Properties overload, the value is not trimmed, so " true"
		// gives false.
		if (value != null) {
			if (value.equals("yes") || value.equals("true")) {
				result = true;
			}
		}

		return result;
	}

}
