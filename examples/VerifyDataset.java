/*
 * Command-line action that takes one dataset name and finds that dataset's folder under the data
 * directory of the BioDB root. It then picks the last version successfully processed for updating
 * and recomputes the checksums of that version folder. These are compared with the checksum file
 * stored in that folder, and the current link is created afterwards. main hands the action to
 * ActionRunner, which calls initialize before start, so datasetDirectory and datasetName are set
 * by the time start uses them. A failed step registers its InternalException on result and prints
 * the error text to standard error.
 */
import ch.torrivo.biodb.commons.actions.GenericAction;
import ch.torrivo.biodb.commons.actions.runners.ActionRunner;
import ch.torrivo.biodb.commons.checksums.comparators.ChecksumsComparator;
import ch.torrivo.biodb.commons.checksums.generators.ChecksumsGenerator;
import ch.torrivo.biodb.commons.checksums.util.ChecksumsUtil;
import ch.torrivo.biodb.commons.exceptions.IncorrectInputArgumentsException;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.generators.CurrentLinkGenerator;
import ch.torrivo.biodb.commons.generators.ProcessedDatasetVersionsGenerator;
import ch.torrivo.biodb.commons.managers.LogManager;
import ch.torrivo.biodb.commons.model.ProcessingType;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.io.File;

import org.apache.log4j.Level;

/**
 * Example BioDB action: verifies the newest complete version of a dataset against its
 * torrivo-sha checksum file and points the dataset's current link at it.
 * 
 * Usage: VerifyDataset <action> <dataset>
 */
public class VerifyDataset extends GenericAction {

	private String datasetName;

	private String datasetDirectory;

	public VerifyDataset() throws InternalException {
		super();
	}

	public static void main(String[] args) throws Exception {
		ActionRunner.run(new VerifyDataset(), args);
	}

	@Override
	public void initialize(String[] args) throws IncorrectInputArgumentsException {
		// Exactly one argument is required, because the runner strips the action name first; for
		// example "verify uniprot" arrives here as the single element uniprot.
		if (args == null || args.length != 1) {
			throw new IncorrectInputArgumentsException("One dataset name expected");
		}
		datasetName = args[0];
		// The code assumes the root value ends with a separator. The trailing separator lets start
		// append a version name directly.
		datasetDirectory = globalProperties.getBiodbRoot() + "data" + File.separator + datasetName + File.separator;
		if (!FileUtil.checkIfIsDirectory(datasetDirectory)) {
			throw new IncorrectInputArgumentsException("No dataset folder " + datasetDirectory);
		}
	}

	@Override
	public void start() {
		try {
			String version = ProcessedDatasetVersionsGenerator.getLastSuccesfullyProcessedVersionName(datasetDirectory,
					ProcessingType.UPDATING);
			// A null result means no version in the dataset folder counts as completed, so there
			// is nothing to verify.
			if (version == null) {
				throw new InternalException("No complete version in " + datasetDirectory);
			}
			String versionDirectory = datasetDirectory + version + File.separator;

			// compareChecksums throws InternalException on any differing, missing or extra file,
			// so the current link below is only created after a clean comparison.
			new ChecksumsComparator(ChecksumsUtil.loadChecksumsFromFile(versionDirectory + "torrivo-sha"),
					ChecksumsGenerator.generateChecksumsForDirectory(versionDirectory)).compareChecksums();
			// The link generator picks the version itself from the dataset folder rather than
			// being given version.
			CurrentLinkGenerator.createCurrentLink(datasetDirectory, ProcessingType.UPDATING);

			String message = "Version " + version + " of " + datasetName + " verified, current points at it";
			LogManager.getLogManager().logMessage(message, Level.INFO);
			System.out.println(message);
		} catch (InternalException e) {
			result.registerError("Verification of " + datasetName + " failed", e);
			System.err.println(result.getErrorTextAsString());
		}
		// This line is reached after success and after a caught InternalException alike.
		finished = true;
	}

	@Override
	public void usage() {
		System.out.println("Usage: VerifyDataset <action> <dataset>");
	}

	@Override
	public String getActionName() {
		return "verify";
	}
}
