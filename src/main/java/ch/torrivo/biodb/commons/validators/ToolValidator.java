/*
 * Contract for checking an external tool at a given path, with failures reported as
 * InternalException.
 */
package ch.torrivo.biodb.commons.validators;

import ch.torrivo.biodb.commons.exceptions.InternalException;

public interface ToolValidator {

	public void validate(String pathToCheck) throws InternalException;
	
}
