/*
 * Checks how DownloadPropertiesGenerator combines a local INI file, global properties read from
 * global.conf under the BioDB root, and a set of global download defaults. For uniprot the test
 * expects rsync properties, with excludes, SSL, the no-directories flag and versions-to-keep taken
 * from the dataset settings and the local INI winning. For pdb, which has no settings, it expects
 * wget properties with the global defaults.
 */
package ch.torrivo.biodb.commons.downloaders.generators;

import ch.torrivo.biodb.commons.downloaders.model.DownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.RsyncDownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.WgetDownloadProperties;
import ch.torrivo.biodb.commons.generators.GlobalPropertiesGenerator;
import ch.torrivo.biodb.commons.model.FileModeType;
import ch.torrivo.biodb.commons.model.GlobalProperties;
import ch.torrivo.biodb.commons.util.BioDBUtil;
import ch.torrivo.biodb.commons.util.HierarchicalINIConfigurationUtil;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.util.HashSet;

import junit.framework.TestCase;

import org.apache.commons.configuration.HierarchicalINIConfiguration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Tests {@link DownloadPropertiesGenerator} on the BIODB_ROOT that the build sets, with a local INI file.
 */
@RunWith(JUnit4.class)
public class DownloadPropertiesGeneratorTest extends TestCase {

	private HierarchicalINIConfiguration localIni;
	private GlobalProperties globalProperties;
	private DownloadProperties globalDownloadProperties;

	@Before
	public void setUp() throws Exception {
		localIni = HierarchicalINIConfigurationUtil.getHandler(getClass().getResource("/resources/local.ini").getPath(),
				FileModeType.READ);
		globalProperties = GlobalPropertiesGenerator.prepareGlobalProperties("global.conf", BioDBUtil.getBiodbRoot());
		globalDownloadProperties = new DownloadProperties();
		// Empty exclude sets and one version to keep are the fallbacks that the pdb case should
		// inherit unchanged.
		globalDownloadProperties.setExcludeDirectories(new HashSet<String>());
		globalDownloadProperties.setExcludeFiles(new HashSet<String>());
		globalDownloadProperties.setNrOfVersionsToKeep(1);
	}

	@Test
	public void testDatasetConfWithLocalIniTakingPrecedence() throws Exception {
		DownloadProperties properties = new DownloadPropertiesGenerator(localIni, globalProperties,
				globalDownloadProperties, "uniprot").generateDownloadProperties();

		assertTrue(properties instanceof RsyncDownloadProperties);
		// Splitting old,tmp gives the set {old, tmp}, and the set comparison ignores order.
		assertEquals(StringUtil.splitCommaSeparatedStringIntoSet("old,tmp"), properties.getExcludeDirectories());
		assertEquals(StringUtil.splitCommaSeparatedStringIntoSet("*.log"), properties.getExcludeFiles());
		assertTrue(properties.isUseSSL());
		assertTrue(properties.isNoDirectories());
		// The dataset value 5 overrides the global default of 1 set in setUp.
		assertEquals(5, properties.getNrOfVersionsToKeep());
	}

	@Test
	public void testDatasetWithoutSettingsGetsWgetAndGlobalValues() throws Exception {
		DownloadProperties properties = new DownloadPropertiesGenerator(localIni, globalProperties,
				globalDownloadProperties, "pdb").generateDownloadProperties();

		assertTrue(properties instanceof WgetDownloadProperties);
		assertTrue(properties.getExcludeFiles().isEmpty());
		assertEquals(1, properties.getNrOfVersionsToKeep());
	}
}
