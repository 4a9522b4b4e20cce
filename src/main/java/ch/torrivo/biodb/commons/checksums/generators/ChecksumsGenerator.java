/*
 * Builds a name-to-hash map for every file found under a directory, including subdirectories,
 * skipping two fixed file names. The result is sorted by name and fits the maps that
 * ChecksumsComparator compares.
 */
package ch.torrivo.biodb.commons.checksums.generators;

import ch.torrivo.biodb.commons.checksums.util.ChecksumsUtil;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ChecksumsGenerator {
	
	public static Map<String, String> generateChecksumsForDirectory(String directoryPath) throws InternalException {
		
		List<String> content = FileUtil.listFilesInDirectoryWithSubdirectories(directoryPath);
		
		// A TreeMap keeps the keys in sorted order.
		Map<String, String> checkSums = new TreeMap<String, String>();
		
		List<String> filesToExclude = generateListOfFilesToExclude();
		
		for(String file : content) {
			// Exclusion is an exact string match against each listing entry, so an excluded name
			// inside a subdirectory still gets hashed unless the listing returns it bare.
			if(checkIfCalculateChecksum(filesToExclude, file)) {
				// The entry is appended directly to directoryPath, so directoryPath must end with
				// a separator if the entries do not begin with one.
				checkSums.put(file, ChecksumsUtil.calculateCheckSumForFile(directoryPath + file));
			}
		}
		
		return checkSums;
	}
	

	private static List<String> generateListOfFilesToExclude() {
		
		List<String> filesToExclude = new ArrayList<String>();
		
		filesToExclude.add("systemsxdownloading");
		filesToExclude.add("torrivo-sha");
		
		return filesToExclude;
	}


	private static boolean checkIfCalculateChecksum(List<String> filesToExclude, String fileName) {
		
		if(filesToExclude.contains(fileName)) {
			return false;
		} else {
			return true;
		}
	}
}
