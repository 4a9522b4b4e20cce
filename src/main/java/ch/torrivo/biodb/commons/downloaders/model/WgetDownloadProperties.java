/*
 * Adds wget-only options to the shared download settings. The generator builds this type when a
 * dataset's method is "wget" or when no method is configured at all. It passes in the global
 * download properties, so the inherited fields start as copies of those.
 */
package ch.torrivo.biodb.commons.downloaders.model;

/**
 * This class is a data model class. It represents the download properties of a downloadable dataset for wget downloading.
 * 
 */
public class WgetDownloadProperties extends DownloadProperties {

	private static final long serialVersionUID = 1L;

	private String downloadingFileName;

	private boolean includeParent;

	private boolean hostDirectories;

	private String robots;

	private String includeDirectory;

	private int cutDirs;

	private String cutPath;

	/**
	 * The public constructor.
	 * 
	 * @param downloadProperties
	 *            The download properties
	 */
	public WgetDownloadProperties(DownloadProperties downloadProperties) {
		// Only the inherited fields come from the argument. The wget-only fields start null, false
		// or 0 even when the argument is itself a WgetDownloadProperties, and keep those values
		// until their setters are called.
		super(downloadProperties);
	}

	public boolean isIncludeParent() {
		return this.includeParent;
	}

	public void setIncludeParent(boolean includeParent) {
		this.includeParent = includeParent;
	}

	public boolean isHostDirectories() {
		return this.hostDirectories;
	}

	public void setHostDirectories(boolean hostDirectories) {
		this.hostDirectories = hostDirectories;
	}

	public String getRobots() {
		return this.robots;
	}

	public void setRobots(String robots) {
		this.robots = robots;
	}

	public String getIncludeDirectory() {
		return this.includeDirectory;
	}

	public void setIncludeDirectory(String includeDirectory) {
		this.includeDirectory = includeDirectory;
	}

	public String getCutPath() {
		return this.cutPath;
	}

	public void setCutPath(String cutPath) {
		this.cutPath = cutPath;
	}

	public int getCutDirs() {
		return this.cutDirs;
	}

	public void setCutDirs(int cutDirs) {
		this.cutDirs = cutDirs;
	}

	public String getDownloadingFileName() {
		return this.downloadingFileName;
	}

	public void setDownloadingFileName(String downloadingFileName) {
		this.downloadingFileName = downloadingFileName;
	}
}
