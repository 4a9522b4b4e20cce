/*
 * Downloads a remote tree with wget by building one command line from the wget properties and
 * running it through the process utilities, retrying on a nonzero exit code. download composes the
 * options, creates the parent directory of prefix/location, and names a file inside it from the
 * configured downloading file name; that file is deleted once a run succeeds. The try count is
 * passed to wget itself as well as used by the outer loop, so wget may retry within each outer
 * attempt.
 */
package ch.torrivo.biodb.commons.downloaders.executors;

import ch.torrivo.biodb.commons.downloaders.model.WgetDownloadProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.model.ProcessResult;
import ch.torrivo.biodb.commons.process.util.ProcessRunner;
import ch.torrivo.biodb.commons.process.util.ProcessUtil;
import ch.torrivo.biodb.commons.util.FileUtil;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.io.File;

/**
 * Downloader built on Wget command.
 *
 */
public class WgetDownloader implements Downloader {
	
	private String wgetLocation;
	
	private WgetDownloadProperties wgetDownloadProperties;
	
	public WgetDownloader(
			String wgetLocation,
			WgetDownloadProperties wgetDownloadProperties) {
		
		this.wgetLocation = wgetLocation;
		this.wgetDownloadProperties = wgetDownloadProperties;
	}
	
	@Override
	public void download() throws InternalException {
		
		String options = generateOptions();
		String sourceLocation = wgetDownloadProperties.getSource() + wgetDownloadProperties.getLocation();
		
		// Paths and values are single-quoted; --default-page names saved index pages
		// systemsxmirror and --reject "systemsxmirror*" drops files with that name, while
		// --cut-dirs removes that many leading remote directories from saved paths.
		String command = "'" + wgetLocation + "' " + options + " " +
				"--tries='" + wgetDownloadProperties.getNrOfTries() + "' " +
				"--timeout='" + wgetDownloadProperties.getTimeout() + "' " +
				"--cut-dirs=" + wgetDownloadProperties.getCutDirs() + " " +
				"--directory-prefix='" + wgetDownloadProperties.getDirectoryPrefix() + "' " +
				"--default-page=systemsxmirror " +
				"--reject \"systemsxmirror*\" " +
				sourceLocation;
		
		String downloadingFileLocation = prepareDownloadingFileLocationName();
		FileUtil.createDirectory(downloadingFileLocation);
		
		String downloadingFile = downloadingFileLocation + File.separator + wgetDownloadProperties.getDownloadingFileName();
		
		executeWgetCommand(command, downloadingFile);
	}
	
	/**
	 * Generates options for Wget.
	 * 
	 * @return
	 */
	private String generateOptions() {
		
		StringBuffer options = new StringBuffer();
		
		if ( wgetDownloadProperties.isDoMirroring() ) {
			options.append("-m ");
		}
		
		if ( wgetDownloadProperties.isContinueDownloading() ) {
			options.append("-c ");
		}
		
		// includeParent and hostDirectories work inverted: false adds --no-parent or
		// --no-host-directories.
		if ( ! wgetDownloadProperties.isIncludeParent() ) {
			options.append("--no-parent ");
		}
		
		if ( ! wgetDownloadProperties.isHostDirectories() ) {
			options.append("--no-host-directories ");
		}
		
		// Robots handling is turned off only when the setting equals exactly off; any other value
		// leaves wget's default.
		if ( wgetDownloadProperties.getRobots() != null
				&& wgetDownloadProperties.getRobots().equals("off") ) {
			options.append("-e robots=off ");
		}
		
		if ( wgetDownloadProperties.isUseSSL() ) {
			options.append("--ca-certificate='" + wgetDownloadProperties.getCaCertificate() + "' ");
		}
		
		if ( wgetDownloadProperties.getIncludeDirectory() != null && ! wgetDownloadProperties.getIncludeDirectory().equals("") ) {
			options.append("-I '" + wgetDownloadProperties.getIncludeDirectory() + "' ");
		}
		
		if ( wgetDownloadProperties.getExcludeDirectories() != null
				&& wgetDownloadProperties.getExcludeDirectories().size() > 0 ) {
			// Each exclude set is merged into one comma-separated argument for -X or --reject.
			options.append("-X '" + StringUtil.mergeSetOfStringsIntoCommaSeparatedString(wgetDownloadProperties.getExcludeDirectories()) + "' ");
		}
		
		if ( wgetDownloadProperties.getExcludeFiles() != null
				&& wgetDownloadProperties.getExcludeFiles().size() > 0 ) {
			options.append("--reject '" + StringUtil.mergeSetOfStringsIntoCommaSeparatedString(wgetDownloadProperties.getExcludeFiles()) + "' ");
		}
		
		if ( wgetDownloadProperties.isNoDirectories() ) {
			options.append("--no-directories ");
		}
		
		return options.toString();
	}
	
	/**
	 * Generates location for downloading file. This location can be
	 * automatically evaluated to a directory if there is a place for this kind
	 * of structure.
	 * 
	 * @return
	 */
	private String prepareDownloadingFileLocationName() {
		
		// Always drops the last path segment, using "/" rather than File.separator: prefix /data
		// and location db/x/ give /data/db/x/, then /data/db/x, then /data/db.
		String downloadingFileLocation = wgetDownloadProperties.getDirectoryPrefix() + "/" +
				wgetDownloadProperties.getLocation();
		
		if ( downloadingFileLocation.endsWith("/") ) {
			 downloadingFileLocation = downloadingFileLocation.substring(0, downloadingFileLocation.length() - 1);
		}
		
		downloadingFileLocation = downloadingFileLocation.substring(0, downloadingFileLocation.lastIndexOf("/"));
		
		return downloadingFileLocation;
	}
	
	/**
	 * Executes Wget command and downloads the data.
	 * 
	 * @param command
	 * @throws InternalException
	 */
	private void executeWgetCommand(String command, String downloadingFile) throws InternalException {
		
		boolean downloadingResult = false;
		ProcessResult wgetProcessResult = null;
		
		int counter = 0;
		
		// Each attempt re-wraps the command for the OS and starts a new process; the loop ends at
		// the first zero exit code.
		while ( ! downloadingResult && counter < wgetDownloadProperties.getNrOfTries() ) {
			
			String[] wgetCommand = ProcessUtil.wrapForOS(command);
			wgetProcessResult = ProcessRunner.executeCommand(wgetCommand);
			
			if ( wgetProcessResult.getExitCode() == 0 ) {
				downloadingResult = true;
			}
			
			counter++;
		}
		
		// The downloading file is removed only after success, and a failed removal is reported as
		// an error even though the data arrived.
		if ( downloadingResult ) {
			if (FileUtil.checkIfExists(downloadingFile)) {
				if (!FileUtil.deleteFile(downloadingFile)) {
					throw new InternalException(
							"Cannot remove downloading file " + downloadingFile);
				}
			}
		}
		
		// The exception carries the output and error streams of the last attempt only.
		if ( ! downloadingResult ) {
			throw new InternalException(
					wgetProcessResult.getOutputStream() + "\n"
							+ wgetProcessResult.getErrorStream());
		}
	}
}
