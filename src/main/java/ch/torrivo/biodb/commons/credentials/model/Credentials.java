/*
 * Pair of a user name and a password, both fixed in the constructor and only read afterwards.
 */
package ch.torrivo.biodb.commons.credentials.model;

/**
 * Credentials of a user.
 *
 */
public class Credentials {

	private final String user;

	private final String password;

	public Credentials(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}
}
