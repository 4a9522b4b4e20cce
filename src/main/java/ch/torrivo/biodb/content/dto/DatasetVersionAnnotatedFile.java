/*
 * Holds a file path with its description and user, all set once in the constructor; unlike
 * Dataset, it does not implement Serializable.
 */
package ch.torrivo.biodb.content.dto;

public class DatasetVersionAnnotatedFile {

	private final String path;
	private final String description;
	private final String user;
	
	
	public DatasetVersionAnnotatedFile(String path, String description, String user) {
		super();
		this.path = path;
		this.description = description;
		this.user = user;
	}


	public String getPath() {
		return path;
	}


	public String getDescription() {
		return description;
	}


	public String getUser() {
		return user;
	}
	
}
