/*
 * Starts a real rsync daemon on the loopback address that serves a module folder from a temporary
 * directory. It then builds downloaders through DownloaderFactory. The tests check that a mirror
 * download copies the data files and honours exclude patterns, and that it works with rsync inside
 * a folder whose name has a space. A missing source must report rsync's own error text. setUp
 * writes the daemon configuration and waits for the port, and tearDown stops the daemon after each
 * test.
 */
package ch.torrivo.biodb.commons.downloaders.executors;

import ch.torrivo.biodb.commons.downloaders.model.DownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.RsyncDownloadProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Downloads with rsync from an rsync daemon on 127.0.0.1.
 */
@RunWith(JUnit4.class)
public class RsyncDownloaderTest extends TestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	private Process daemon;
	private int port;
	private String rsyncLocation = "rsync";

	@Before
	public void setUp() throws Exception {
		String root = folder.getRoot().getAbsolutePath();
		new File(root + "/module/uniprot/sub").mkdirs();
		FileUtil.writeToFile(root + "/module/uniprot/entries.fasta", ">entry\nMVLS\n");
		FileUtil.writeToFile(root + "/module/uniprot/sub/more.fasta", ">more\nMKV\n");
		FileUtil.writeToFile(root + "/module/uniprot/skip.log", "skipped\n");
		// Turning chroot off and setting uid to the current user let the daemon run unprivileged.
		// The biodb module serves root/module read-only and logs to rsyncd.log.
		FileUtil.writeToFile(root + "/rsyncd.conf", "use chroot = no\nuid = " + System.getProperty("user.name")
				+ "\nlog file = " + root + "/rsyncd.log\n[biodb]\npath = " + root + "/module\nread only = yes\n");
		// Port 0 asks the system for a free port. The socket is closed at once so rsync can bind
		// the same number.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// --no-detach keeps rsync in the foreground, so this Process is the daemon itself and
		// destroy in tearDown stops it.
		daemon = new ProcessBuilder("rsync", "--daemon", "--no-detach", "--address=127.0.0.1", "--port=" + port,
				"--config=" + root + "/rsyncd.conf").start();
		// Polls up to 100 times, 50 ms apart (about 5 seconds), and returns on the first accepted
		// connection. Otherwise it falls through, and the download itself then fails.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (Exception notYetListening) {
				Thread.sleep(50);
			}
		}
	}

	@After
	public void tearDown() throws Exception {
		daemon.destroy();
		daemon.waitFor();
	}

	private Downloader createDownloader(String location) {
		DownloadProperties downloadProperties = new DownloadProperties();
		// The source takes the form host:port/module. The contents of location uniprot/ land
		// directly under the mirror prefix, as the assertions below show.
		downloadProperties.setSource("127.0.0.1:" + port + "/biodb");
		downloadProperties.setLocation(location);
		// *.log matches skip.log, whose absence is checked in testDownloadWithExcludes.
		downloadProperties.setExcludeFiles(Collections.singleton("*.log"));
		// A single try keeps the missing-source case from repeating.
		downloadProperties.setNrOfTries(1);
		downloadProperties.setTimeout(5);
		downloadProperties.setDoMirroring(true);
		downloadProperties.setDirectoryPrefix(folder.getRoot().getAbsolutePath() + "/mirror/");
		return DownloaderFactory.getDownloader(Collections.singletonMap("rsync", rsyncLocation),
				new RsyncDownloadProperties(downloadProperties));
	}

	@Test
	public void testDownloadWithExcludes() throws Exception {
		createDownloader("uniprot/").download();

		String mirror = folder.getRoot().getAbsolutePath() + "/mirror/";
		assertEquals(">entry\nMVLS\n", FileUtil.readFileContent(mirror + "entries.fasta"));
		assertEquals(">more\nMKV\n", FileUtil.readFileContent(mirror + "sub/more.fasta"));
		assertFalse(FileUtil.checkIfExists(mirror + "skip.log"));
	}

	@Test
	public void testDownloadWithRsyncInFolderWithSpace() throws Exception {
		// The wrapper forwards all arguments to the real rsync, so the test only proves that a
		// tool path containing a space is not split.
		File wrapper = new File(folder.newFolder("my rsync"), "rsync");
		FileUtil.writeToFile(wrapper.getAbsolutePath(), "#!/bin/sh\nexec rsync \"$@\"\n");
		wrapper.setExecutable(true);
		rsyncLocation = wrapper.getAbsolutePath();

		createDownloader("uniprot/").download();

		assertTrue(FileUtil.checkIfExists(folder.getRoot().getAbsolutePath() + "/mirror/entries.fasta"));
	}

	@Test
	public void testMissingSourceFailsWithRsyncOutput() {
		try {
			createDownloader("missing/").download();
			fail("Download of a missing folder succeeded");
		} catch (InternalException e) {
			// The test expects rsync's own error text to pass through into the exception message.
			assertTrue(e.getMessage(), e.getMessage().contains("No such file or directory"));
		}
	}
}
