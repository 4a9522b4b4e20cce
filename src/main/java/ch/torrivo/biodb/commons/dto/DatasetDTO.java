/*
 * Serializable, read-only record of a dataset's name, institution, source and last version name,
 * all set once by the constructor.
 */
package ch.torrivo.biodb.commons.dto;

import java.io.Serializable;

public class DatasetDTO implements Serializable {

	/**
	 * Change this value when the fields change incompatibly, so that older serialized copies are
	 * rejected on reading.
	 */
	private static final long serialVersionUID = 1L;

	private final String name;
	private final String institution;
	private final String source;
	private final String lastVersion;

	public DatasetDTO(String name, String institution, String source, String lastVersion) {
		super();
		this.name = name;
		this.institution = institution;
		this.source = source;
		this.lastVersion = lastVersion;
	}

	public String getName() {
		return name;
	}

	public String getInstitution() {
		return institution;
	}

	public String getSource() {
		return source;
	}

	public String getLastVersion() {
		return lastVersion;
	}

}
