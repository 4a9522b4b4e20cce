package ch.torrivo.biodb.commons.downloaders.model;

/**
 * This class is a data model class. It represents the download properties of a
 * downloadable dataset for rsync downloading.
 * 
 */
public class RsyncDownloadProperties extends DownloadProperties {

	private static final long serialVersionUID = 1L;

	private boolean delete;

	/**
	 * The public constructor.
	 * 
	 * @param downloadProperties
	 *            The download properties
	 */
	public RsyncDownloadProperties(DownloadProperties downloadProperties) {
		// Only base fields are copied, so delete starts false even when the argument is itself an
		// RsyncDownloadProperties.
		super(downloadProperties);
	}

	public boolean isDelete() {
		return this.delete;
	}

	public void setDelete(boolean delete) {
		this.delete = delete;
	}
}
