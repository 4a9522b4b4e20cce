/*
 * Checks a set of local file hashes against a reference set, both mapping file name to hash. If
 * the sizes differ it reports which names exist on only one side; otherwise it reports names
 * missing locally and hash mismatches. Any difference is thrown as one InternalException.
 */
package ch.torrivo.biodb.commons.checksums.comparators;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.SetUtil;

import java.util.List;
import java.util.Map;

public class ChecksumsComparator {
	
	private Map<String, String> originalChecksums;
	private Map<String, String> localChecksums;
		
	public ChecksumsComparator(Map<String, String> originalChecksums, Map<String, String> localChecksums) {
		this.originalChecksums = originalChecksums;
		this.localChecksums = localChecksums;
	}
	
	public void compareChecksums() throws InternalException {
		
		// The size check runs first because the value loop below walks only the original keys and
		// would never notice extra local entries on its own. With equal sizes, any extra local key
		// forces a missing one, which the loop reports.
		if(originalChecksums.size() != localChecksums.size()) {
			throw new InternalException(generateErrorMessageForChecksumsWithDifferentNrOfItems());
		}
		
		compareChecksumsValues();
	}
	
	private void compareChecksumsValues() throws InternalException {
		
		StringBuffer errorText = new StringBuffer();
		
		for(String originalKey : originalChecksums.keySet()) {			
			if(localChecksums.containsKey(originalKey) == false) {
				errorText.append("File " + originalKey + " is missing in local checksum file" + "\n");				
			} else if(localChecksums.get(originalKey).equalsIgnoreCase(originalChecksums.get(originalKey)) == false) {
				errorText.append("Data integrity validation for file: " + originalKey + " failed." + " \n");
				errorText.append("Hash from original file is: " + originalChecksums.get(originalKey));
				errorText.append("Hash from local file is: " + localChecksums.get(originalKey));
			}
		}
		
		// An empty buffer means every original entry was found and matched, so the method returns
		// without throwing.
		String errorTextMessage = errorText.toString();
		
		if(!errorTextMessage.equals("")) {
		
			throw new InternalException(errorTextMessage);
		}
	}
	
	private String generateErrorMessageForChecksumsWithDifferentNrOfItems() {
		
		// Computed in both directions, so either list can be empty; each name is followed by a
		// semicolon in the message.
		List<String> missingLocalKeys = SetUtil.generateListOfMissingElements(originalChecksums.keySet(), localChecksums.keySet());
		List<String> missingOriginalKeys = SetUtil.generateListOfMissingElements(localChecksums.keySet(), originalChecksums.keySet());
		
		StringBuffer message = new StringBuffer("Number of files in original and local files is not the same. \n");
		
		if(missingLocalKeys.size() > 0) {
			
			message.append("The following files are present in original checksums file but not in local one: ");
			
			for(String missingLocalKey : missingLocalKeys) {
				message.append(missingLocalKey + ";");
			}
			message.append("\n");
		}
		
		if(missingOriginalKeys.size() > 0) {
			
			message.append("The following files are present in local checksums file but not in original one: ");
			
			for(String missingOriginalKey : missingOriginalKeys) {
				message.append(missingOriginalKey + ";");
			}
			message.append("\n");
		}
		
		return message.toString();
	}
}
