package ch.torrivo.biodb.commons.generators;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.OperatingSystem;
import ch.torrivo.biodb.commons.model.ProcessingType;
import ch.torrivo.biodb.commons.util.FileUtil;
import ch.torrivo.biodb.commons.util.OSUtil;
import ch.torrivo.biodb.commons.util.SymLinkUtil;

/**
 * Class used to generate current version link
 * 
 */
public class CurrentLinkGenerator {

	/**
	 * Method used to create link to the newest version of dataset
	 * 
	 * @param datasetDirectoryName
	 *            name of directory in biodb installation containing all
	 *            information for particular dataset
	 * @param processingType
	 *            type of creating link :
	 *            {@link ch.torrivo.biodb.commons.model.ProcessingType}
	 * @throws InternalException
	 *             exception raised during current link recreation process
	 */
	public static void createCurrentLink(String datasetDirectoryName,
			ProcessingType processingType) throws InternalException {
		String lastVersion = ProcessedDatasetVersionsGenerator
				.getLastSuccesfullyProcessedVersionName(datasetDirectoryName,
						processingType);
		// The link is managed only on Linux, and only when at least one version is processed
		// without a marker file left.
		if ((lastVersion != null)
				&& (OSUtil.getCurrentOS() == OperatingSystem.LINUX)) {
			String currentLinkPath = generateCurrentLinkPath(datasetDirectoryName);
			String currentLinkPathTarget = null;
			if (FileUtil.checkIfExists(currentLinkPath)) {
				// The target is compared with a bare version name such as 12345678, so the link
				// must hold a relative target.
				currentLinkPathTarget = SymLinkUtil
						.resolveSymlink(currentLinkPath).trim();
			}
			// If the link already points at the newest version, nothing is changed.
			if ((currentLinkPathTarget == null)
					|| !currentLinkPathTarget.equals(lastVersion)) {
				// An outdated link is removed first so the new link can be created under the same
				// name.
				if ((currentLinkPathTarget != null)
						&& !currentLinkPathTarget.equals(lastVersion)) {
					SymLinkUtil.removeSymlink(currentLinkPath);
				}
				SymLinkUtil.createRelativeSymlink(datasetDirectoryName,
						"current", lastVersion);
			}

		}
	}

	/**
	 * Method that generate path to current link
	 * 
	 * @param datasetDirectoryName
	 *            name of directory in biodb installation containing all
	 *            information for particular dataset
	 * @return current version link
	 */
	private static String generateCurrentLinkPath(String datasetDirectoryName) {
		// No separator is inserted, so the directory name must end with one: data/abc/ gives
		// data/abc/current.
		String currentLinkPath = datasetDirectoryName + "current";
		return currentLinkPath;
	}
}
