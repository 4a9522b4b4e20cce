/*
 * Runs shell command text through ProcessRunner.executeCommand after wrapping it with
 * ProcessUtil.wrapForOS, and checks the exit code, captured standard output and error, the working
 * directory the child sees, and that a pending interrupt makes the call throw.
 */
package ch.torrivo.biodb.commons.process.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.model.ProcessResult;

import java.io.File;
import java.util.concurrent.TimeUnit;

import junit.framework.TestCase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Tests {@link ProcessRunner} with a command wrapped by {@link ProcessUtil}.
 */
@RunWith(JUnit4.class)
public class ProcessRunnerTest extends TestCase {

	/**
	 * Gives each test a fresh folder under target, removed afterwards, so the expected working
	 * directory has a known absolute path.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	@Test
	public void testCommandResultInWorkingDirectory() throws InternalException {
		String directory = folder.getRoot().getAbsolutePath();

		// pwd prints the directory the child runs in, so matching the folder path proves the
		// second argument became the working directory; exit 3 and the stderr echo show that a
		// nonzero code and error text come back in the result instead of being thrown.
		ProcessResult result = ProcessRunner.executeCommand(ProcessUtil.wrapForOS("pwd; echo failed >&2; exit 3"),
				directory);

		assertEquals(3, result.getExitCode());
		assertEquals(directory + "\n", result.getOutputStream());
		assertEquals("failed\n", result.getErrorStream());
	}

	@Test
	public void testCommandWrappedOnMac() throws InternalException {
		String osName = System.getProperty("os.name");
		// The old value is restored in finally so the changed property cannot leak into later
		// tests in the same JVM.
		System.setProperty("os.name", "Mac OS X");
		try {
			assertEquals("ok\n", ProcessRunner.executeCommand(ProcessUtil.wrapForOS("echo ok")).getOutputStream());
		} finally {
			System.setProperty("os.name", osName);
		}
	}

	@Test
	public void testInterruptedWaitEndsProcess() throws Exception {
		// With the interrupt flag already set, waiting on the 30-second sleep is interrupted at
		// once, and InternalException is expected instead of a result.
		Thread.currentThread().interrupt();
		try {
			ProcessRunner.executeCommand(new String[] { "sleep", "30" });
			fail("Interrupted wait gave a result");
		} catch (InternalException expected) {
		}
		// Each child still alive must end within five seconds or get throws TimeoutException,
		// failing the test.
		for (ProcessHandle child : ProcessHandle.current().children().toArray(ProcessHandle[]::new)) {
			child.onExit().get(5, TimeUnit.SECONDS);
		}
	}
}
