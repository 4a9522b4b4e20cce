/*
 * Holds the settings for downloading one dataset as plain fields with getters and setters, and
 * does no checks on the values set. The copy constructor lets a subclass start from a shared set
 * of global settings and then have dataset-specific values written over them. The generator uses
 * it this way to build a wget or rsync variant from the global download properties. The
 * no-argument constructor leaves sets and strings null, numbers 0 and flags false.
 */
package ch.torrivo.biodb.commons.downloaders.model;

import java.io.Serializable;
import java.util.Set;

/**
 * This class is a data model class. It represents the download properties of a
 * downloadable dataset.
 * 
 */
public class DownloadProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The generator sets this from the dataset's "use_ssl" value and keeps the copied value when
	 * that key is absent or empty.
	 */
	protected boolean useSSL;

	/**
	 * The generator fills this from "exclude_directories" only when the copied set is empty, so a
	 * non-empty global set wins over the dataset setting; excludeFiles follows the same rule with
	 * "exclude_files".
	 */
	protected Set<String> excludeDirectories;

	protected Set<String> excludeFiles;

	/**
	 * The generator fills this from "versions" through Integer.parseInt, so the text "3" becomes
	 * 3.
	 */
	protected int nrOfVersionsToKeep;

	protected boolean noDirectories;

	protected Set<String> versionsToDownload;

	protected int nrOfTries;

	protected int timeout;

	protected String location;

	protected boolean doMirroring;

	protected String directoryPrefix;

	protected String source;
	
	/**
	 * Unlike the protected fields above, this field and continueDownloading are private, so
	 * subclasses reach them only through the accessors.
	 */
	private String caCertificate;
	
	private boolean continueDownloading;

	/**
	 * The public constructor.
	 */
	public DownloadProperties() {

	}

	/**
	 * The copy constructor.
	 * 
	 * @param downloadProperties
	 *            A download properties object to copy
	 */
	public DownloadProperties(DownloadProperties downloadProperties) {
		// Sets and strings are assigned by reference, so the new object shares the same exclude
		// and version sets with its source. Adding to one of those sets shows through both
		// objects, while replacing a set through a setter affects only that object.
		this.excludeDirectories = downloadProperties.getExcludeDirectories();
		this.excludeFiles = downloadProperties.getExcludeFiles();
		this.useSSL = downloadProperties.isUseSSL();
		this.versionsToDownload = downloadProperties.getVersionsToDownload();
		this.source = downloadProperties.getSource();
		this.caCertificate = downloadProperties.getCaCertificate();
		this.nrOfVersionsToKeep = downloadProperties.getNrOfVersionsToKeep();
		this.noDirectories = downloadProperties.isNoDirectories();
		this.nrOfTries = downloadProperties.getNrOfTries();
		this.timeout = downloadProperties.getTimeout();
		this.location = downloadProperties.getLocation();
		this.doMirroring = downloadProperties.isDoMirroring();
		this.directoryPrefix = downloadProperties.getDirectoryPrefix();
		this.continueDownloading = downloadProperties.isContinueDownloading();
	}

	public boolean isUseSSL() {
		return this.useSSL;
	}

	public void setUseSSL(boolean useSSL) {
		this.useSSL = useSSL;
	}

	public Set<String> getExcludeDirectories() {
		return this.excludeDirectories;
	}

	public void setExcludeDirectories(Set<String> excludeDirectories) {
		this.excludeDirectories = excludeDirectories;
	}

	public Set<String> getExcludeFiles() {
		return this.excludeFiles;
	}

	public void setExcludeFiles(Set<String> excludeFiles) {
		this.excludeFiles = excludeFiles;
	}

	public int getNrOfVersionsToKeep() {
		return this.nrOfVersionsToKeep;
	}

	public void setNrOfVersionsToKeep(int nrOfVersionsToKeep) {
		this.nrOfVersionsToKeep = nrOfVersionsToKeep;
	}

	public boolean isNoDirectories() {
		return this.noDirectories;
	}

	public void setNoDirectories(boolean noDirectories) {
		this.noDirectories = noDirectories;
	}

	public Set<String> getVersionsToDownload() {
		return this.versionsToDownload;
	}

	public void setVersionsToDownload(Set<String> versionsToDownload) {
		this.versionsToDownload = versionsToDownload;
	}

	public int getNrOfTries() {
		return this.nrOfTries;
	}

	public void setNrOfTries(int nrOfTries) {
		this.nrOfTries = nrOfTries;
	}

	public int getTimeout() {
		return this.timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public String getLocation() {
		return this.location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public boolean isDoMirroring() {
		return this.doMirroring;
	}

	public void setDoMirroring(boolean doMirroring) {
		this.doMirroring = doMirroring;
	}

	public String getDirectoryPrefix() {
		return this.directoryPrefix;
	}

	public void setDirectoryPrefix(String directoryPrefix) {
		this.directoryPrefix = directoryPrefix;
	}

	public String getSource() {
		return this.source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getCaCertificate() {
		return this.caCertificate;
	}

	public void setCaCertificate(String caCertificate) {
		this.caCertificate = caCertificate;
	}

	public boolean isContinueDownloading() {
		return this.continueDownloading;
	}

	public void setContinueDownloading(boolean continueDownloading) {
		this.continueDownloading = continueDownloading;
	}
}
