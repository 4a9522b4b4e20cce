package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Utilities for handling properties files.
 */
public class PropertiesUtil {

	/**
	 * Loads properties file.
	 * 
	 * @param filePath
	 *            Path to properties file.
	 * @return Loaded properties.
	 * @throws InternalException
	 *             If the file is missing or can not be read.
	 */
	public static Properties loadPropertiesFile(final String filePath) throws InternalException {
		// Created before the try, so only a fully loaded instance is returned.
		Properties properties = new Properties();

		// A missing file raises FileNotFoundException, an IOException, so it ends in the same
		// InternalException. Properties.load on a stream reads ISO 8859-1.
		try (InputStream inputStream = new FileInputStream(filePath)) {
			properties.load(inputStream);
		} catch (IOException e) {
			throw new InternalException("Can not load properties file " + filePath, e);
		}

		return properties;
	}

}
