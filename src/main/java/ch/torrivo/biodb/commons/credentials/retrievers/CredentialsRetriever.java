package ch.torrivo.biodb.commons.credentials.retrievers;

import ch.torrivo.biodb.commons.credentials.model.Credentials;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.PropertiesUtil;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.util.Properties;

/**
 * Retriever of credentials.
 *
 */
public class CredentialsRetriever {

	/**
	 * Retrieves credentials from the properties file on the specified location.
	 * 
	 * @param propertiesFileLocation
	 *            Name with relative location of the file
	 * @return Credentials info
	 * @throws InternalException
	 */
	public static Credentials retrieveCredentialsFromFile(
			String propertiesFileLocation) throws InternalException {

		Credentials credentials = null;

		Properties credentialsPropertiesHandler = PropertiesUtil
				.loadPropertiesFile(propertiesFileLocation);

		String username = null;
		String password = null;

		// A missing key leaves the field null, not empty. The validator treats null and "" alike,
		// so an absent user fails the same way as a blank one.
		if (credentialsPropertiesHandler.getProperty("user") != null) {
			username = StringUtil.trim(credentialsPropertiesHandler
					.getProperty("user"));
		}
		if (credentialsPropertiesHandler.getProperty("password") != null) {
			password = StringUtil.trim(credentialsPropertiesHandler
					.getProperty("password"));
		}

		// Credentials are built even when both keys are missing, so callers must run the validator
		// before use.
		credentials = new Credentials(username, password);

		return credentials;
	}
}
