/*
 * Checks GlobalPropertiesGenerator against a bundled global.conf and against settings it must
 * refuse. The first test derives the installation root from the resource path, builds the expected
 * GlobalProperties from the setUp defaults and compares them field by field; the second writes
 * each refused configuration into a temporary conf directory and matches the exception text.
 */
package ch.torrivo.biodb.commons.generators;

import ch.torrivo.biodb.commons.email.model.EmailSenderProperties;
import ch.torrivo.biodb.commons.email.model.SmtpServerEmailSenderProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.GlobalProperties;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Class used to test {@link GlobalPropertiesGenerator}
 * 
 */
@RunWith(JUnit4.class)
public class GlobalPropertiesGeneratorTest extends TestCase {

	private String defaultBiodbRoot;
	private String defaultCisLocation;
	private Map<String, String> defaultToolsLocations;
	private boolean defaultUseSHA;
	private boolean defaultSendEmail;
	private EmailSenderProperties defaultEmailSenderProperties;
	private boolean defaultIsSendmailUsed;
	private String defaultCisCertificate;
	private String defaultCertsLocation = "fff";

	/**
	 * Created under target and removed by JUnit after each test, so the written conf files never
	 * outlive a test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	@Before
	public void setUp() {
		defaultCisLocation = "https://cis.example/biodb/";

		defaultToolsLocations = new HashMap<String, String>();
		defaultToolsLocations.put("wget", "/usr/bin/wget");

		defaultUseSHA = true;

		defaultSendEmail = true;

		// Never compared by value: the email settings are only checked by type below.
		defaultEmailSenderProperties = null;
		defaultIsSendmailUsed = false;

		defaultCisCertificate = "torrivo.pem";

		defaultCertsLocation = "https://cis.example/certs/";
	}

	@Test
	public void testParseGeneralGlobalPropertiesFile()
			throws InternalException {
		URL globalConfFile = this.getClass().getResource(
				"/resources/global-confs/conf/global.conf");
		String globalConfFilePath = globalConfFile.getPath();
		String parentPath = FileUtil.getParentFromPath(globalConfFilePath);
		// lastIndexOf finds the final conf, so .../global-confs/conf becomes .../global-confs/
		// even though global-confs also contains that text; the generator then adds conf back to
		// reach the file.
		parentPath = parentPath.substring(0, parentPath.lastIndexOf("conf"));
		defaultBiodbRoot = parentPath;
		GlobalProperties actualGlobalProperties = GlobalPropertiesGenerator
				.prepareGlobalProperties(
						FileUtil.getFileNameFromPath(globalConfFilePath),
						parentPath);

		GlobalProperties expectedGlobalProperties = new GlobalProperties.Builder()
				.biodbRoot(defaultBiodbRoot)
				.cisLocation(defaultCisLocation)
				.downloadersLocations(defaultToolsLocations)
				.useSHA(defaultUseSHA)
				.sendEmail(defaultSendEmail)
				.emailProperties(defaultEmailSenderProperties)
				.isSendmailUsed(defaultIsSendmailUsed)
				.cisCertificate(parentPath + "conf/certificates/" + defaultCisCertificate)
				.certsLocation(defaultCertsLocation)
				.build();

		assertEquals(expectedGlobalProperties.getBiodbRoot(), actualGlobalProperties.getBiodbRoot());
		assertEquals(expectedGlobalProperties.getCisLocation(), actualGlobalProperties.getCisLocation());
		assertEquals(expectedGlobalProperties.getDownloadersLocations(), actualGlobalProperties.getDownloadersLocations());
		assertEquals(expectedGlobalProperties.isUseSHA(), actualGlobalProperties.isUseSHA());
		assertEquals(expectedGlobalProperties.isSendEmail(), actualGlobalProperties.isSendEmail());
		// The expected value is null, so only the SMTP variant chosen from the file's settings is
		// asserted.
		assertTrue(actualGlobalProperties.getEmailProperties() instanceof SmtpServerEmailSenderProperties);
		assertEquals(expectedGlobalProperties.isSendmailUsed(), actualGlobalProperties.isSendmailUsed());
		assertEquals(expectedGlobalProperties.getCisCertificate(), actualGlobalProperties.getCisCertificate());
		assertEquals(expectedGlobalProperties.getCertsLocation(), actualGlobalProperties.getCertsLocation());
	}

	@Test
	public void testRejectedSettings() throws Exception {
		String root = folder.getRoot().getAbsolutePath() + File.separator;
		folder.newFolder("conf");
		// Each row pairs file content with a fragment of the expected message; each row fails at a
		// different check, in the order the generator runs them: the https prefix first, then the
		// certs_location key, then the readable certificate file.
		String[][] cases = {
				{ "cis_location=http://cis.example/\ncerts_location=https://cis.example/certs", "should start with https" },
				{ "cis_location=https://cis.example/", "certs_location property not specified" },
				{ "cis_location=https://cis.example/\ncerts_location=https://cis.example/certs\ncis_certificate=missing.pem",
						"conf/certificates/missing.pem can not be read" } };
		for (String[] rejected : cases) {
			// Rewriting the same file each round means every case sees only its own settings.
			FileUtil.writeToFile(root + "conf/global.conf", rejected[0]);
			try {
				GlobalPropertiesGenerator.prepareGlobalProperties("global.conf", root);
				// fail throws an AssertionFailedError, not an InternalException, so the catch
				// below does not swallow an accepted configuration.
				fail("Accepted " + rejected[0]);
			} catch (InternalException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(rejected[1]));
			}
		}
	}
}
