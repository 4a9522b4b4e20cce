package ch.torrivo.biodb.commons.validators;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.OperatingSystem;
import ch.torrivo.biodb.commons.process.model.ProcessResult;
import ch.torrivo.biodb.commons.process.util.ProcessRunner;
import ch.torrivo.biodb.commons.process.util.ProcessUtil;
import ch.torrivo.biodb.commons.util.OSUtil;

public class WgetValidator implements ToolValidator {

	private static final String TOOL_NAME = "wget";
	
	private static final int MINIMAL_MAJOR_VERSION = 1;
	private static final int MINIMAL_MINOR_VERSION = 12;
	
	
	@Override
	public void validate(String pathToCheck) throws InternalException {
		
		// check if wget is available and no permission error
		ProcessUtil.checkIfAvailable(TOOL_NAME, pathToCheck);
		
		// check version
		String wgetVersion = retrieveVersion(pathToCheck);
		// Runs after the availability check, so "--version" is only launched on a tool already
		// found usable.
		validateVersion(wgetVersion);
	}

	
	/**
	 * Launched only in case of the jar program is running under Linux OS
	 * (taking from the "GNU Wget" line of {@code wget --version} )
	 * If the wrong OS then the wget version check is not necessary and null is returning
	 * 
	 * @param pathToCheck
	 * @throws InternalException
	 */
	private String retrieveVersion(String pathToCheck) throws InternalException {
		
		String initialVersion = null;
		
		OperatingSystem currentOS = OSUtil.getCurrentOS();
		
		// Only Linux runs "--version"; on any other OS this returns null and the version check is
		// skipped.
		if (currentOS == OperatingSystem.LINUX) {
			String[] params = new String[] { pathToCheck, "--version" };
			ProcessResult processResult = ProcessRunner.executeCommand(params);
			String outputStream = processResult.getOutputStream();
			if(outputStream != null){
				// The version follows "GNU Wget" plus one space, hence the +9 (8 characters and
				// the space); it ends at the next space. For "GNU Wget 1.21.3 built on linux-gnu."
				// this yields "1.21.3".
				initialVersion = outputStream.substring(outputStream.indexOf("GNU Wget")+9);
				initialVersion = initialVersion.substring(0, initialVersion.indexOf(" "));
			}
		}
		
		return initialVersion;		
	}
	
	
	/**
	 * 
	 * @param wgetVersionAsString
	 * @throws InternalException
	 */
	private void validateVersion(String wgetVersionAsString) throws InternalException {
		
		// no version retrieved (non-Linux OS), the check is not necessary
		if (wgetVersionAsString == null) {
			return;
		}
		
		int major = 0;
		int minor = 0;
		
		String[] wgetSubversions = wgetVersionAsString.split("\\.");
		if (wgetSubversions != null) {
			
			if (wgetSubversions.length>0) {
				major = Integer.parseInt(wgetSubversions[0]); 
				
				if (wgetSubversions.length>1) {
					minor = Integer.parseInt(wgetSubversions[1]);
				}
			}	
		}
		
		// "1.21.3" gives 1.21 and passes, "1.11" fails, and "2.0" passes on major alone. A version
		// with no dot counts as minor 0.
		if (major > MINIMAL_MAJOR_VERSION || (major == MINIMAL_MAJOR_VERSION && minor >= MINIMAL_MINOR_VERSION)) {
			return;
		} else {
			throw new InternalException("Incorrect "+major+"."+minor+" version of "+TOOL_NAME+" installed. Version not lower than "+MINIMAL_MAJOR_VERSION+"."+MINIMAL_MINOR_VERSION+" required");
		}
	}

}
