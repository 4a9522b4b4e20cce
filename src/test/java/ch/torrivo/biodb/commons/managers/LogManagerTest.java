/*
 * Checks the logging side of LogManager and ExecutionResult. An error logged with mailing on must
 * arrive over SMTP at a GreenMail server on a free loopback port, with the dataset name in the
 * subject and the error as body. The same error must also appear in logs/biodb.log under the BioDB
 * root. Registering an error on a result must mark it, format it and log it too.
 */
package ch.torrivo.biodb.commons.managers;

import ch.torrivo.biodb.commons.email.model.SmtpServerEmailSenderProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.ExecutionResult;
import ch.torrivo.biodb.commons.util.BioDBUtil;
import ch.torrivo.biodb.commons.util.FileUtil;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.net.ServerSocket;

import javax.mail.internet.MimeMessage;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Tests logging, error e-mails over SMTP (against GreenMail on 127.0.0.1) and error registration.
 */
@RunWith(JUnit4.class)
public class LogManagerTest extends TestCase {

	@Test
	public void testErrorLoggedAndMailedWithUserName() throws Exception {
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			// The socket is closed before GreenMail binds the chosen port.
			port = socket.getLocalPort();
		}
		GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// GreenMail's account matches the user and password given to the sender properties, so
		// SMTP authentication succeeds.
		greenMail.setUser("biodb@biodb.example", "biodbuser", "secret");
		greenMail.start();
		try {
			SmtpServerEmailSenderProperties properties = new SmtpServerEmailSenderProperties("biodb@biodb.example",
					"127.0.0.1", String.valueOf(port), "biodbuser", "secret");
			properties.setRecipient("admin@biodb.example");
			// The sender must be initialized before logError, so the mail goes to this server.
			LogManager.initializeEmailSender(properties);

			// nanoTime makes the text unique, so the contains check on the shared log cannot match
			// an earlier run.
			String error = "Download of uniprot failed at " + System.nanoTime();
			LogManager.getLogManager().logError("uniprot", error, true);

			assertTrue(greenMail.waitForIncomingEmail(5000, 1));
			MimeMessage message = greenMail.getReceivedMessages()[0];
			assertEquals("BioDB - uniprot", message.getSubject());
			assertEquals(error, ((String) message.getContent()).trim());
			assertTrue(FileUtil.readFileContent(BioDBUtil.getBiodbRoot() + "logs/biodb.log").contains(error));
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			greenMail.stop();
		}
	}

	@Test
	public void testRegisterErrorRecordsAndLogs() throws Exception {
		ExecutionResult result = new ExecutionResult();

		String error = "file a differs " + System.nanoTime();
		result.registerError("Checksums of uniprot", new InternalException(error));

		assertTrue(result.isWasError());
		// The expected format is the description line followed by the exception message, each
		// ending with a line break.
		assertEquals("Checksums of uniprot\n" + error + "\n", result.getErrorTextAsString());
		assertTrue(FileUtil.readFileContent(BioDBUtil.getBiodbRoot() + "logs/biodb.log").contains(error));
	}
}
