/*
 * Checks that the rsync executable at the given path can be used, passing the whole check to the
 * shared availability helper.
 */
package ch.torrivo.biodb.commons.validators;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.util.ProcessUtil;

public class RsyncValidator implements ToolValidator {

	private static final String TOOL_NAME = "rsync";	
	
	@Override
	public void validate(String pathToCheck) throws InternalException {
		
		// There is no version check, unlike for wget, so any InternalException comes only from
		// this call.
		ProcessUtil.checkIfAvailable(TOOL_NAME, pathToCheck);		
	}

}
