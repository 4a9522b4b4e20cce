/*
 * Serializable holder for a named dataset, its description and its versions, all set once by the
 * constructor and then only read.
 */
package ch.torrivo.biodb.content.dto;

import java.io.Serializable;
import java.util.List;

public class Dataset implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private final String name;
	private final String description;
	private final List<DatasetVersion> versions;
	
	public Dataset(String name, String description,	List<DatasetVersion> versions) {
		super();
		this.name = name;
		this.description = description;
		// The list reference is stored as given, so later changes made through the caller's list
		// show up in getVersions.
		this.versions = versions;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public List<DatasetVersion> getVersions() {
		return versions;
	}
	
	
	
}
