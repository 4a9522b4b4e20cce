/*
 * Runs DownloadingToolsValidator on maps from tool name to executable path. The tools found on the
 * PATH, and shell wrappers inside folders with a space, must be accepted. A nonexistent rsync path
 * and a wget script reporting version 1.11.4 must be rejected with matching messages.
 */
package ch.torrivo.biodb.commons.downloaders.validators;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import junit.framework.TestCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Tests {@link DownloadingToolsValidator} with the machine's wget and rsync.
 */
@RunWith(JUnit4.class)
public class DownloadingToolsValidatorTest extends TestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	@Test
	public void testInstalledToolsAccepted() throws InternalException {
		Map<String, String> tools = new HashMap<String, String>();
		tools.put("wget", "wget");
		tools.put("rsync", "rsync");

		DownloadingToolsValidator.validateDownloadingTools(tools);
	}

	@Test
	public void testToolsInFolderWithSpaceAccepted() throws Exception {
		Map<String, String> tools = new HashMap<String, String>();
		for (String tool : new String[] { "wget", "rsync" }) {
			File wrapper = new File(folder.newFolder("my " + tool), tool);
			// "$@" forwards every argument to the real tool, so version output and behaviour stay
			// those of the installed program.
			FileUtil.writeToFile(wrapper.getAbsolutePath(), "#!/bin/sh\nexec " + tool + " \"$@\"\n");
			wrapper.setExecutable(true);
			tools.put(tool, wrapper.getAbsolutePath());
		}

		DownloadingToolsValidator.validateDownloadingTools(tools);
	}

	@Test
	public void testMissingToolAndOldWgetRejected() throws Exception {
		File oldWget = folder.newFile("wget");
		// The fake wget only echoes a version line, and the 1.11 series is expected to be refused.
		FileUtil.writeToFile(oldWget.getAbsolutePath(), "#!/bin/sh\necho 'GNU Wget 1.11.4 built on linux-gnu.'\n");
		oldWget.setExecutable(true);
		// Each row gives the tool name, the path and the text expected in the error. Rows are
		// validated one at a time through singletonMap, so one rejection cannot hide the other.
		String[][] cases = { { "rsync", "/nonexistent/rsync", "can not be found" },
				{ "wget", oldWget.getAbsolutePath(), "Incorrect 1.11 version of wget" } };
		for (String[] rejected : cases) {
			try {
				DownloadingToolsValidator.validateDownloadingTools(Collections.singletonMap(rejected[0], rejected[1]));
				fail("Accepted " + rejected[1]);
			} catch (InternalException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(rejected[2]));
			}
		}
	}
}
