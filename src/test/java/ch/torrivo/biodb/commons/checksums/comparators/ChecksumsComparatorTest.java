/*
 * Builds a version folder in a temporary directory holding two data files, one of them in a
 * subfolder, plus a downloading marker. It writes the checksum file from freshly generated
 * checksums. The tests then require that comparing the loaded file with regenerated checksums
 * passes while nothing changed. The comparison must fail, naming the files, once content changes
 * or files appear or vanish. compare repeats the load-then-compare sequence that VerifyDataset
 * runs.
 */
package ch.torrivo.biodb.commons.checksums.comparators;

import ch.torrivo.biodb.commons.checksums.generators.ChecksumsGenerator;
import ch.torrivo.biodb.commons.checksums.util.ChecksumsUtil;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.io.File;
import java.util.Map;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Verifies a version's data against its torrivo-sha file.
 */
@RunWith(JUnit4.class)
public class ChecksumsComparatorTest extends TestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	private String version;

	@Before
	public void setUp() throws Exception {
		// The trailing slash lets file names be appended directly.
		version = folder.getRoot().getAbsolutePath() + "/";
		new File(version + "sub").mkdirs();
		FileUtil.writeToFile(version + "entries.fasta", ">entry\nMVLS\n");
		FileUtil.writeToFile(version + "sub/more.fasta", ">more\nMKV\n");
		FileUtil.createFile(version + "systemsxdownloading");
		// Checksums are generated before the checksum file exists, so it is not listed in itself.
		// The unchanged comparison is still expected to pass once it exists.
		FileUtil.writeToFile(version + "torrivo-sha",
				StringUtil.convertsMapIntoLines(ChecksumsGenerator.generateChecksumsForDirectory(version)));
	}

	private void compare() throws InternalException {
		Map<String, String> original = ChecksumsUtil.loadChecksumsFromFile(version + "torrivo-sha");
		new ChecksumsComparator(original, ChecksumsGenerator.generateChecksumsForDirectory(version)).compareChecksums();
	}

	@Test
	public void testUnchangedVersionVerifies() throws InternalException {
		Map<String, String> original = ChecksumsUtil.loadChecksumsFromFile(version + "torrivo-sha");

		// The two entries are entries.fasta and sub/more.fasta. The marker is not listed, and keys
		// are paths relative to the version folder.
		assertEquals(2, original.size());
		assertEquals(ChecksumsUtil.calculateCheckSumForFile(version + "sub/more.fasta"), original.get("sub/more.fasta"));
		compare();
	}

	@Test
	public void testDifferingMissingAndExtraFilesNamed() throws Exception {
		// One residue changes while the length stays the same, so only the content hash tells the
		// files apart.
		FileUtil.writeToFile(version + "sub/more.fasta", ">more\nMKW\n");
		try {
			compare();
			fail("Changed file verified");
		} catch (InternalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Data integrity validation for file: sub/more.fasta failed"));
		}

		// The stored list now names entries.fasta and sub/more.fasta, while locally only
		// extra.fasta is new. Both directions are reported, each name followed by a semicolon.
		FileUtil.writeToFile(version + "extra.fasta", ">extra\n");
		FileUtil.deleteFile(version + "entries.fasta");
		FileUtil.deleteFile(version + "sub/more.fasta");
		try {
			compare();
			fail("Missing and extra files verified");
		} catch (InternalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("present in original checksums file but not in local one: entries.fasta;sub/more.fasta;"));
			assertTrue(e.getMessage(), e.getMessage().contains("present in local checksums file but not in original one: extra.fasta;"));
		}
	}
}
