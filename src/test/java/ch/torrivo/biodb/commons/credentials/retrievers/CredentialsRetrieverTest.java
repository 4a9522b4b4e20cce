/*
 * Reads credentials from test resources and checks them with CredentialsValidator. The credentials
 * resource must yield the expected user and password and pass the user check. Reading and
 * validating global.conf instead must throw InternalException.
 */
package ch.torrivo.biodb.commons.credentials.retrievers;

import ch.torrivo.biodb.commons.credentials.model.Credentials;
import ch.torrivo.biodb.commons.credentials.validators.CredentialsValidator;
import ch.torrivo.biodb.commons.exceptions.InternalException;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public class CredentialsRetrieverTest extends TestCase {

	@Test
	public void testCredentialsRetrievedAndValidated() throws InternalException {
		// getResource(...).getPath() gives a usable file path only while the resources sit in a
		// plain directory, not inside a jar.
		Credentials credentials = CredentialsRetriever
				.retrieveCredentialsFromFile(getClass().getResource("/resources/credentials").getPath());

		assertEquals("curator", credentials.getUser());
		assertEquals("secret", credentials.getPassword());
		CredentialsValidator.checkIfUserSet(credentials);
	}

	@Test(expected = InternalException.class)
	public void testCredentialsWithoutUserRejected() throws InternalException {
		CredentialsValidator.checkIfUserSet(CredentialsRetriever
				.retrieveCredentialsFromFile(getClass().getResource("/resources/global.conf").getPath()));
	}
}
