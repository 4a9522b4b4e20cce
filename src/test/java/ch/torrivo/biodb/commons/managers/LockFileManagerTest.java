/*
 * Checks that a lock file can be created only once. A second createLockFile on an existing path
 * must throw InternalException with the path in its message. removeLockFile must then return true
 * and delete the file.
 */
package ch.torrivo.biodb.commons.managers;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.io.File;

import junit.framework.TestCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public class LockFileManagerTest extends TestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	@Test
	public void testLockCreatedOnceAndRemoved() throws Exception {
		String lock = folder.getRoot().getAbsolutePath() + "/uniprot.lock";

		LockFileManager.createLockFile(lock);
		assertTrue(FileUtil.checkIfExists(lock));
		try {
			LockFileManager.createLockFile(lock);
			fail("Lock created twice");
		} catch (InternalException e) {
			assertEquals("Can not create lock file: " + lock, e.getMessage());
		}

		assertTrue(LockFileManager.removeLockFile(lock));
		assertFalse(FileUtil.checkIfExists(lock));
	}
}
