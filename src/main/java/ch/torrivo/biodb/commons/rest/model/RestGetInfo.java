package ch.torrivo.biodb.commons.rest.model;

import ch.torrivo.biodb.commons.model.DatasetType;

import java.util.Set;

/**
 * This class is used in order to store the required information from the rest
 * get request.
 */
public class RestGetInfo implements RestInfo {

	/** Institution to retrieve. */
	private final boolean retrieveInstitution;

	/** Source to retrieve. */
	private final boolean retrieveSource;

	/** Dataset type. */
	private final DatasetType datasetType;

	/** Retrieve all version for all datasets. */
	private final boolean retrieveVersions;

	/** Retrieve last version for all datasets. */
	private final boolean retrieveLastVersion;

	/** Retrieve status. */
	private final boolean retrieveStatus;

	/** Set of datasets to retrieve. */
	private final Set<String> datasetsToRetrieve;

	/** Set of versions to retrieve. */
	private final Set<String> versionsToRetrieve;

	/** Number of last n versions to retrieve. */
	private final int nrOfVersionsToRetrieve;

	/**
	 * Fields never set keep Java defaults: false for flags, null for datasetType and both sets, 0
	 * for nrOfVersionsToRetrieve.
	 */
	public static class Builder {

		/** Institution to retrieve. */
		private boolean retrieveInstitution;

		/** Source to retrieve. */
		private boolean retrieveSource;

		/** Dataset type. */
		private DatasetType datasetType;

		/** Retrieve all version for all datasets. */
		private boolean retrieveVersions;

		/** Retrieve last version for all datasets. */
		private boolean retrieveLastVersion;

		/** Retrieve status. */
		private boolean retrieveStatus;

		/** Set of datasets to retrieve. */
		private Set<String> datasetsToRetrieve;

		/** Set of versions to retrieve. */
		private Set<String> versionsToRetrieve;

		/** Number of last n versions to retrieve. */
		private int nrOfVersionsToRetrieve;

		/**
		 * @param retrieveInstitution
		 *            Retrieve dataset institution.
		 * @return This builder.
		 */
		public Builder retrieveInstitution(final boolean retrieveInstitution) {
			this.retrieveInstitution = retrieveInstitution;
			return this;
		}

		/**
		 * @param retrieveSource
		 *            Retrieve dataset source.
		 * @return This builder.
		 */
		public Builder retrieveSource(final boolean retrieveSource) {
			this.retrieveSource = retrieveSource;
			return this;
		}

		/**
		 * @param datasetType
		 *            Dataset type to retrieve.
		 * @return This builder.
		 */
		public Builder datasetType(final DatasetType datasetType) {
			this.datasetType = datasetType;
			return this;
		}

		/**
		 * @param retrieveVersions
		 *            Retrieve all dataset versions.
		 * @return This builder.
		 */
		public Builder retrieveVersions(final boolean retrieveVersions) {
			this.retrieveVersions = retrieveVersions;
			return this;
		}

		/**
		 * @param retrieveLastVersion
		 *            Retrieve last dataset version.
		 * @return This builder.
		 */
		public Builder retrieveLastVersion(final boolean retrieveLastVersion) {
			this.retrieveLastVersion = retrieveLastVersion;
			return this;
		}

		/**
		 * @param retrieveStatus
		 *            Retrieve dataset status.
		 * @return This builder.
		 */
		public Builder retrieveStatus(final boolean retrieveStatus) {
			this.retrieveStatus = retrieveStatus;
			return this;
		}

		/**
		 * @param datasetsToRetrieve
		 *            List of dataset to retrieve.
		 * @return This builder.
		 */
		public Builder datasetsToRetrieve(final Set<String> datasetsToRetrieve) {
			// The set is kept by reference, and a RestGetInfo built from this builder shares the
			// same instance.
			this.datasetsToRetrieve = datasetsToRetrieve;
			return this;
		}

		/**
		 * @param versionsToRetrieve
		 *            List of dataset versions to retrieve.
		 * @return This builder.
		 */
		public Builder versionsToRetrieve(final Set<String> versionsToRetrieve) {
			this.versionsToRetrieve = versionsToRetrieve;
			return this;
		}

		/**
		 * @param nrOfVersionsToRetrieve
		 *            Number of versions to retrieve for each of the dataset.
		 * @return This builder.
		 */
		public Builder nrOfVersionsToRetrieve(final int nrOfVersionsToRetrieve) {
			// No range check: negative values are accepted, and 0 is both the default and an
			// explicit value, so the two cannot be told apart.
			this.nrOfVersionsToRetrieve = nrOfVersionsToRetrieve;
			return this;
		}

		/**
		 * Each call creates a new RestGetInfo from the builder's current values. The builder can
		 * be changed and built again, but the sets are shared between all results.
		 */
		public RestGetInfo build() {
			return new RestGetInfo(this);
		}

	}

	/**
	 * Copies the builder fields one to one with no validation. Combinations such as
	 * retrieveVersions and retrieveLastVersion both true, or a null datasetType, are accepted. Any
	 * new builder field must also be copied here, or it stays at its default.
	 */
	public RestGetInfo(Builder builder) {
		this.retrieveInstitution = builder.retrieveInstitution;
		this.retrieveSource = builder.retrieveSource;
		this.datasetType = builder.datasetType;
		this.retrieveVersions = builder.retrieveVersions;
		this.retrieveLastVersion = builder.retrieveLastVersion;
		this.retrieveStatus = builder.retrieveStatus;
		this.datasetsToRetrieve = builder.datasetsToRetrieve;
		this.versionsToRetrieve = builder.versionsToRetrieve;
		this.nrOfVersionsToRetrieve = builder.nrOfVersionsToRetrieve;
	}

	public boolean isRetrieveInstitution() {
		return retrieveInstitution;
	}

	public boolean isRetrieveSource() {
		return retrieveSource;
	}

	public DatasetType getDatasetType() {
		return datasetType;
	}

	public boolean isRetrieveVersions() {
		return retrieveVersions;
	}

	public boolean isRetrieveLastVersion() {
		return retrieveLastVersion;
	}

	public boolean isRetrieveStatus() {
		return retrieveStatus;
	}

	public Set<String> getDatasetsToRetrieve() {
		return datasetsToRetrieve;
	}

	public Set<String> getVersionsToRetrieve() {
		return versionsToRetrieve;
	}

	public int getNrOfVersionsToRetrieve() {
		return nrOfVersionsToRetrieve;
	}

}
