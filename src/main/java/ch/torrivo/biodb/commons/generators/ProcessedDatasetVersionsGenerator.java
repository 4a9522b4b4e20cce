package ch.torrivo.biodb.commons.generators;

import ch.torrivo.biodb.commons.model.ProcessingType;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class used to generate lists of successfully processed versions of a
 * dataset
 * 
 */
public class ProcessedDatasetVersionsGenerator {

	/**
	 * Method used to generate list of successfully processed versions
	 * 
	 * @param datasetDirectoryName
	 *            name of directory in biodb installation containing all
	 *            information for particular dataset on operating system
	 * @param versions
	 *            list of versions to check
	 * @param processingType
	 *            type of processing :
	 *            {@link ch.torrivo.biodb.commons.model.ProcessingType}
	 * @return list of versions, which was successfully processed
	 */
	public static List<String> generateListOfProcessedVersions(
			String datasetDirectoryName, List<String> versions,
			ProcessingType processingType) {
		List<String> successfullyProcessedVersions = new ArrayList<>();
		for (String version : versions) {
			// A version counts as processed only when its marker file is absent.
			if (!FileUtil.checkIfExists(generateProcessingMarkerFileName(
					datasetDirectoryName, version, processingType))) {
				successfullyProcessedVersions.add(version);
			}
		}
		return successfullyProcessedVersions;
	}

	/**
	 * Method used to generate name of last successfully processed version
	 * 
	 * @param datasetDirectoryName
	 *            name of directory in biodb installation containing all
	 *            information for particular dataset on operating system
	 * @param processingType
	 *            type of ending processing :
	 *            {@link ch.torrivo.biodb.commons.model.ProcessingType}
	 * @return newest proccessed datatset version
	 */
	public static String getLastSuccesfullyProcessedVersionName(
			String datasetDirectoryName, ProcessingType processingType) {
		String lastVersion = null;
		List<String> allVersions = FileUtil.listContentOfDirectory(
				datasetDirectoryName, "\\d\\d\\d\\d\\d\\d\\d\\d");
		List<String> downloadedVersions = generateListOfProcessedVersions(
				datasetDirectoryName, allVersions, processingType);
		// With no processed versions the result is null, which CurrentLinkGenerator takes as
		// nothing to link.
		if (downloadedVersions.size() > 0) {
			// This is a plain string sort. Because all names have eight digits it matches numeric
			// order: 00000009 sorts before 00000010. The last entry is the newest.
			Collections.sort(downloadedVersions);
			lastVersion = downloadedVersions.get(downloadedVersions.size() - 1);
		}
		return lastVersion;
	}

	/**
	 * Method used to generate of certain marker file name that informs if
	 * processing has beene successfull or not
	 * 
	 * @param datasetDirectoryName
	 *            name of directory in biodb installation containing all
	 *            information for particular dataset on operating system
	 * @param version
	 *            version of dataset
	 * @param processingType
	 *            type of processing :
	 *            {@link ch.torrivo.biodb.commons.model.ProcessingType}
	 * @return name of certain marker file that informs if processing has beene
	 *         successfull or not
	 */
	private static String generateProcessingMarkerFileName(
			String datasetDirectoryName, String version,
			ProcessingType processingType) {
		// Only UPDATING has a marker file name. Every other type gets an empty name.
		String markerFileName = "";
		if (processingType == ProcessingType.UPDATING) {
			// Example: data/abc/ and version 12345678 give data/abc/12345678/systemsxdownloading
			// on Unix.
			markerFileName = datasetDirectoryName + version + File.separator + "systemsxdownloading";
		}
		return markerFileName;
	}
}
