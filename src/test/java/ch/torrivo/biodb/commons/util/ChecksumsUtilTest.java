/*
 * Tests ChecksumsUtil on classpath resources. A resource file's checksum must equal a fixed
 * uppercase hex string, and loading a checksum file must give a map from relative path to
 * checksum. Both calls must throw InternalException for a path that does not exist.
 */
package ch.torrivo.biodb.commons.util;

import ch.torrivo.biodb.commons.checksums.util.ChecksumsUtil;
import ch.torrivo.biodb.commons.exceptions.InternalException;

import java.net.URL;
import java.util.Map;
import java.util.TreeMap;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public class ChecksumsUtilTest extends TestCase {

	@Test(expected = InternalException.class)
	public void testCalculateCheckSumForNoneExistingFile() throws InternalException {
		// The path is used as given rather than looked up on the classpath, so it names a file
		// system location that is expected not to exist.
		ChecksumsUtil.calculateCheckSumForFile("/resources/input_fasta_nonexist");
	}

	@Test
	public void testCalculateCheckSumForExistingFile() throws InternalException {
		URL inputFile = this.getClass().getResource("/resources/input_fasta");
		// getPath gives a usable file path only while test resources sit in a plain directory, not
		// inside a jar.
		String inputFileName = inputFile.getPath();

		String expectedChecksum = "8DDD2B82796AFB5088919AA8D33C559E03334972641D018FDB6C99BD7D499DFC";
		String actualChecksum = ChecksumsUtil.calculateCheckSumForFile(inputFileName);

		assertEquals(expectedChecksum, actualChecksum);
	}

	@Test(expected = InternalException.class)
	public void testLoadChecksumsFromNonExistingFile() throws InternalException {
		ChecksumsUtil.loadChecksumsFromFile("/resources/input_fasta_nonexist");
	}

	public void testLoadChecksumsFromMalformedFile() {

	}

	@Test
	public void testLoadChecksumsFromFile() throws InternalException {
		URL inputFile = this.getClass().getResource("/resources/checksums");
		String inputFileName = inputFile.getPath();

		// Map.equals compares entries, so a TreeMap matches whatever Map implementation is
		// returned, whatever its order.
		Map<String, String> expectedChecksums = new TreeMap<String, String>();
		expectedChecksums.put("decoy/a", "123");
		expectedChecksums.put("orig/b", "456");

		Map<String, String> actualChecksums = ChecksumsUtil.loadChecksumsFromFile(inputFileName);

		assertEquals(expectedChecksums, actualChecksums);
	}

}
