package ch.torrivo.biodb.commons.rest.model;

/**
 * This class is used in order to store the response of the Rest API on a
 * request.
 */
public class RestResponse {

	/** URL of the request. */
	private String restRequestUrl;

	/** HTTP response code. */
	private int responseCode;

	/** Response text, or the error description. */
	private String response;

	/** Whether the request failed. */
	private boolean wasError;

	public void setRestRequestUrl(final String restRequestUrl) {
		this.restRequestUrl = restRequestUrl;
	}

	public int getResponseCode() {
		return responseCode;
	}

	public void setResponseCode(final int responseCode) {
		this.responseCode = responseCode;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(final String response) {
		this.response = response;
	}

	/**
	 * Independent of responseCode; callers set both. The defaults are 0 and false until the
	 * setters run.
	 */
	public boolean isWasError() {
		return wasError;
	}

	public void setWasError(final boolean wasError) {
		this.wasError = wasError;
	}

}
