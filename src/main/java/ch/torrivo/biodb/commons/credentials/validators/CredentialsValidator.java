package ch.torrivo.biodb.commons.credentials.validators;

import ch.torrivo.biodb.commons.credentials.model.Credentials;
import ch.torrivo.biodb.commons.exceptions.InternalException;

/**
 * Artifact credentials validator.
 *
 */
public class CredentialsValidator {
	
	/**
	 * Checks if user is set.
	 * 
	 * @param credentials
	 * @throws InternalException
	 */
	public static void checkIfUserSet(Credentials credentials)
			throws InternalException {
		
		// Null and empty are rejected alike. Nothing is trimmed here, so a user made only of
		// spaces passes.
		if ( credentials.getUser() == null || credentials.getUser().equals("") ) {
			throw new InternalException("User not specified");
		}
	}
}
