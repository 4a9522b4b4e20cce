/*
 * Serializable wrapper holding one dataset version name, fixed when constructed and read through
 * getName.
 */
package ch.torrivo.biodb.content.dto;

import java.io.Serializable;

public class DatasetVersion implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	public DatasetVersion(String name) {
		super();
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
