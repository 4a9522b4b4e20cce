/*
 * Creates a dataset folder with two dated version folders and an unrelated notes folder. It then
 * checks that createCurrentLink points current at the newest version, and that the link moves to a
 * newer version only after that version's downloading marker is removed.
 */
package ch.torrivo.biodb.commons.generators;

import ch.torrivo.biodb.commons.model.ProcessingType;
import ch.torrivo.biodb.commons.util.FileUtil;
import ch.torrivo.biodb.commons.util.SymLinkUtil;

import java.io.File;

import junit.framework.TestCase;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Tests {@link CurrentLinkGenerator} on a dataset folder.
 */
@RunWith(JUnit4.class)
public class CurrentLinkGeneratorTest extends TestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	private String dataset;

	@Before
	public void setUp() throws Exception {
		dataset = folder.getRoot().getAbsolutePath() + "/";
		folder.newFolder("20111001");
		folder.newFolder("20111129");
		// notes sorts after the digit-named folders, yet current is expected at 20111129, so a
		// non-version folder name must be ignored.
		folder.newFolder("notes");
	}

	@Test
	public void testCurrentLinkCreatedOnNewestVersion() throws Exception {
		CurrentLinkGenerator.createCurrentLink(dataset, ProcessingType.UPDATING);

		// trim removes whitespace around the resolved link target, such as a trailing line break.
		assertEquals("20111129", SymLinkUtil.resolveSymlink(dataset + "current").trim());
	}

	@Test
	public void testCurrentLinkMovedOnlyWhenNewerVersionComplete() throws Exception {
		CurrentLinkGenerator.createCurrentLink(dataset, ProcessingType.UPDATING);
		folder.newFolder("20111201");
		// The marker makes 20111201 incomplete, so the link must stay on 20111129 until the marker
		// is deleted.
		FileUtil.createFile(dataset + "20111201/systemsxdownloading");

		CurrentLinkGenerator.createCurrentLink(dataset, ProcessingType.UPDATING);
		assertEquals("20111129", SymLinkUtil.resolveSymlink(dataset + "current").trim());

		FileUtil.deleteFile(dataset + "20111201/systemsxdownloading");
		CurrentLinkGenerator.createCurrentLink(dataset, ProcessingType.UPDATING);
		assertEquals("20111201", SymLinkUtil.resolveSymlink(dataset + "current").trim());
	}
}
