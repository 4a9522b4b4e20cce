package ch.torrivo.biodb.commons.rest.model;

import java.util.Set;

/**
 * This class is used in order to store the required information from the rest
 * delete request.
 */
public class RestDeleteInfo implements RestInfo {

	/** Datasets to delete. */
	private final Set<String> datasets;

	/** Versions to delete from datasets. */
	private final Set<String> versions;

	/**
	 * Constructor.
	 * 
	 * @param datasets
	 *            Datasets to delete.
	 * @param versions
	 *            Versions to delete from datasets.
	 */
	public RestDeleteInfo(final Set<String> datasets, final Set<String> versions) {
		// Both sets are stored as passed, without copying or null checks, so later changes by the
		// caller show through the getters.
		this.datasets = datasets;
		this.versions = versions;
	}

	public Set<String> getDatasets() {
		return datasets;
	}

	public Set<String> getVersions() {
		return versions;
	}

}
