/*
 * Checks that the newest version directory under the bundled s_py_ref data without a downloading
 * marker is reported as the last processed one.
 */
package ch.torrivo.biodb.commons.generators;

import ch.torrivo.biodb.commons.model.ProcessingType;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Class used to testing
 * {@link ch.torrivo.biodb.commons.generators.ProcessedDatasetVersionsGenerator}
 * 
 */
@RunWith(JUnit4.class)
public class ProcessedDatasetVersionsGeneratorTest extends TestCase {

	private String datasetDirectoryName;

	@Before
	public void setUp() {
		// The trailing slash is needed because the generator appends version names to this path
		// with no separator of its own.
		datasetDirectoryName = getClass().getResource("/resources/data/s_py_ref").getPath() + "/";
	}

	@Test
	public void testGetLastSuccesfullyProcessedVersionName() {
		String expectedLastVersion = "20111129";
		String actualLastVersion = ProcessedDatasetVersionsGenerator
				.getLastSuccesfullyProcessedVersionName(datasetDirectoryName,
						ProcessingType.UPDATING);
		assertEquals(expectedLastVersion, actualLastVersion);
	}
}
