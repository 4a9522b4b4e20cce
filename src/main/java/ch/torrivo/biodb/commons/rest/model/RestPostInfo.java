package ch.torrivo.biodb.commons.rest.model;

/**
 * This class is used in order to store the required information from the rest
 * post request.
 */
public class RestPostInfo implements RestInfo {

	/** Name of the dataset to post. */
	private final String name;

	/**
	 * Constructor.
	 * 
	 * @param name
	 *            Name of the dataset to post.
	 */
	public RestPostInfo(final String name) {
		this.name = name;
	}

	/**
	 * Returned exactly as passed; the constructor does not reject null.
	 */
	public String getName() {
		return name;
	}

}
