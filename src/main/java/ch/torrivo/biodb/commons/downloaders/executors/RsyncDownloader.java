package ch.torrivo.biodb.commons.downloaders.executors;

import ch.torrivo.biodb.commons.downloaders.model.RsyncDownloadProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.model.ProcessResult;
import ch.torrivo.biodb.commons.process.util.ProcessRunner;
import ch.torrivo.biodb.commons.process.util.ProcessUtil;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.io.File;

/**
 * Rsync downloader.
 * 
 *
 */
public class RsyncDownloader implements Downloader {

	private String rsyncLocation;

	private RsyncDownloadProperties rsyncDownloadProperties;

	public RsyncDownloader(String rsyncLocation,
			RsyncDownloadProperties rsyncDownloadProperties) {

		this.rsyncLocation = rsyncLocation;
		this.rsyncDownloadProperties = rsyncDownloadProperties;
	}

	@Override
	public void download() throws InternalException {

		String options = generateOptions();
		String location = prepareSourceLocation(rsyncDownloadProperties
				.getSource())
				+ rsyncDownloadProperties.getLocation();
		String command = "'" + rsyncLocation + "' " + options + " " + "--timeout="
				+ rsyncDownloadProperties.getTimeout() + " " + "--contimeout="
				+ rsyncDownloadProperties.getTimeout() + " " + location + " "
				+ rsyncDownloadProperties.getDirectoryPrefix();

		createDownloadingFileLocation();
		executeRsyncCommand(command);
	}

	/**
	 * Generates options for Rsync.
	 * 
	 * @return
	 */
	private String generateOptions() {

		StringBuffer options = new StringBuffer();

		// -p and -l are always passed, keeping permissions and copying symlinks as links; -r is
		// added only when mirroring is enabled.
		options.append("-p ");
		options.append("-l ");
		if (rsyncDownloadProperties.isDoMirroring()) {
			options.append("-r ");
		}
		if (rsyncDownloadProperties.isDelete()) {
			options.append("--delete ");
		}
		// Entries named systemsxdownloading and systemsxpublishing are excluded on every run; each
		// configured directory or file pattern then gets its own double-quoted --exclude.
		options.append("--exclude \"systemsxdownloading\" " + "--exclude \"systemsxpublishing\" ");

		if (rsyncDownloadProperties.getExcludeDirectories() != null
				&& rsyncDownloadProperties.getExcludeDirectories().size() > 0) {
			for (String exclude : rsyncDownloadProperties
					.getExcludeDirectories()) {
				options.append("--exclude \"" + exclude + "\" ");
			}
		}
		if (rsyncDownloadProperties.getExcludeFiles() != null
				&& rsyncDownloadProperties.getExcludeFiles().size() > 0) {
			for (String exclude : rsyncDownloadProperties.getExcludeFiles()) {
				options.append("--exclude \"" + exclude + "\" ");
			}
		}

		return options.toString();
	}

	/**
	 * Prepare source location.
	 * 
	 * @param source
	 * @return
	 */
	private String prepareSourceLocation(String source) {

		String sourceLocation = source;
		String serverLocation = "";

		// Any http or https scheme is stripped, the text before the first slash becomes the server
		// and the rest the module path, and a trailing slash is added so rsync copies the
		// directory's contents.
		if (sourceLocation.startsWith("http://")
				|| sourceLocation.startsWith("https://")) {
			sourceLocation = sourceLocation.substring(sourceLocation
					.indexOf("//") + 2);
		}

		if (sourceLocation.contains("/")) {
			serverLocation = sourceLocation.substring(0,
					sourceLocation.indexOf("/"));
			sourceLocation = sourceLocation.substring(sourceLocation
					.indexOf("/") + 1);
		}

		sourceLocation = "rsync://" + serverLocation + "/" + sourceLocation
				+ "/";

		return sourceLocation;
	}

	/**
	 * Generates location for downloading file. This location can be
	 * automatically evaluated to a directory if there is a place for this kind
	 * of structure.
	 * 
	 * @throws InternalException
	 */
	private void createDownloadingFileLocation() throws InternalException {

		String downloadingFileLocation = rsyncDownloadProperties
				.getDirectoryPrefix()
				+ File.separator
				+ rsyncDownloadProperties.getLocation();

		// If the prefix does not exist yet, only the parent of prefix/location is created: prefix
		// /data with location db/x/ gives /data/db/x/, minus the trailing separator /data/db/x,
		// cut at the last separator to /data/db.
		if (!FileUtil.checkIfExists(rsyncDownloadProperties
				.getDirectoryPrefix())) {
			if (downloadingFileLocation.endsWith(File.separator)) {
				downloadingFileLocation = downloadingFileLocation.substring(0,
						downloadingFileLocation.length() - 1);
			}
			downloadingFileLocation = downloadingFileLocation.substring(0,
					downloadingFileLocation
							.lastIndexOf(File.separator));
		}

		FileUtil.createDirectoryIfNotExisting(downloadingFileLocation);
	}

	/**
	 * Executes Rsync command and downloads the data.
	 * 
	 * @param command
	 * @throws InternalException
	 */
	private void executeRsyncCommand(String command) throws InternalException {

		boolean downloadingResult = false;
		ProcessResult rsyncProcessResult = null;

		// Each attempt re-wraps the command for the OS and runs it afresh.
		int counter = 0;
		while (!downloadingResult
				&& counter < rsyncDownloadProperties.getNrOfTries()) {

			String[] rsyncCommand = ProcessUtil.wrapForOS(command);
			rsyncProcessResult = ProcessRunner.executeCommand(rsyncCommand);

			if (rsyncProcessResult.getExitCode() == 0) {
				downloadingResult = true;
			}

			counter++;
		}

		// Only the output and error streams of the last attempt go into the exception.
		if (!downloadingResult) {
			throw new InternalException(
					rsyncProcessResult.getOutputStream()
							+ "\n"
							+ rsyncProcessResult.getErrorStream());
		}
	}

}
