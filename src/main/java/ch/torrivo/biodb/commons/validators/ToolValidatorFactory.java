/*
 * Picks a validator by exact, case-sensitive tool name: "wget" or "rsync".
 */
package ch.torrivo.biodb.commons.validators;

public class ToolValidatorFactory {

	public static ToolValidator getToolValidator(String toolName) {
	
		ToolValidator toolValidator = null;
		if (toolName != null) {
			if (toolName.equals("wget"))
				toolValidator = new WgetValidator();
			else if (toolName.equals("rsync"))
				toolValidator = new RsyncValidator();			
		}		
		
		// Any other name, or null, returns null, so callers must check the result before calling
		// validate.
		return toolValidator;
	}
		
}
