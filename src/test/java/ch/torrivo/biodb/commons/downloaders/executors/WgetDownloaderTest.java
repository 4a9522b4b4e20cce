/*
 * Serves files from an in-process HTTP server on the loopback address and downloads them with wget
 * through DownloaderFactory. A fetched file must land under the directory prefix at its URL path,
 * and the downloading marker in the target folder must be removed. A wget path containing a space
 * must also work. A missing file must fail after the configured number of tries, with wget's
 * output in the error. Each request path is recorded so the tries can be counted.
 */
package ch.torrivo.biodb.commons.downloaders.executors;

import ch.torrivo.biodb.commons.downloaders.model.DownloadProperties;
import ch.torrivo.biodb.commons.downloaders.model.WgetDownloadProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Downloads with wget from an HTTP server on 127.0.0.1.
 */
@RunWith(JUnit4.class)
public class WgetDownloaderTest extends TestCase {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder(new File("target"));

	private HttpServer server;
	/**
	 * The list is synchronized because the handler adds to it on the server's thread while the
	 * test thread reads it.
	 */
	private final List<String> paths = Collections.synchronizedList(new ArrayList<String>());
	private String wgetLocation = "wget";

	@Before
	public void setUp() throws Exception {
		// Port 0 picks a free port; a backlog of 0 means the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			paths.add(path);
			byte[] body = ">entry\nMVLS\n".getBytes(StandardCharsets.UTF_8);
			// Only /pub/entries.fasta gets 200. Every other path gets 404 with the same body,
			// which makes the missing-file case fail.
			exchange.sendResponseHeaders(path.equals("/pub/entries.fasta") ? 200 : 404, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private Downloader createDownloader(String location, int nrOfTries) {
		DownloadProperties downloadProperties = new DownloadProperties();
		downloadProperties.setSource("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		downloadProperties.setLocation(location);
		downloadProperties.setNrOfTries(nrOfTries);
		downloadProperties.setTimeout(5);
		downloadProperties.setDoMirroring(true);
		// The downloaded path pub/entries.fasta is recreated under this prefix, giving
		// prefix/pub/entries.fasta.
		downloadProperties.setDirectoryPrefix(folder.getRoot().getAbsolutePath());
		WgetDownloadProperties wgetProperties = new WgetDownloadProperties(downloadProperties);
		// This marker name matches the file created beforehand in
		// testDownloadRemovesDownloadingFile, which must be gone after the download.
		wgetProperties.setDownloadingFileName("systemsxdownloading");
		return DownloaderFactory.getDownloader(Collections.singletonMap("wget", wgetLocation), wgetProperties);
	}

	@Test
	public void testDownloadRemovesDownloadingFile() throws Exception {
		String marker = folder.getRoot().getAbsolutePath() + "/pub/systemsxdownloading";
		new File(marker).getParentFile().mkdirs();
		FileUtil.createFile(marker);

		createDownloader("pub/entries.fasta", 1).download();

		assertEquals(">entry\nMVLS\n", FileUtil.readFileContent(folder.getRoot().getAbsolutePath() + "/pub/entries.fasta"));
		assertFalse(FileUtil.checkIfExists(marker));
	}

	@Test
	public void testDownloadWithWgetInFolderWithSpace() throws Exception {
		// The wrapper forwards all arguments to the real wget, so only the space in the tool path
		// is exercised.
		File wrapper = new File(folder.newFolder("my wget"), "wget");
		FileUtil.writeToFile(wrapper.getAbsolutePath(), "#!/bin/sh\nexec wget \"$@\"\n");
		wrapper.setExecutable(true);
		wgetLocation = wrapper.getAbsolutePath();

		createDownloader("pub/entries.fasta", 1).download();

		assertTrue(FileUtil.checkIfExists(folder.getRoot().getAbsolutePath() + "/pub/entries.fasta"));
	}

	@Test
	public void testMissingSourceFailsAfterAllTriesWithWgetOutput() {
		try {
			// With two tries, the assertion below expects exactly two requests for this path, one
			// per try.
			createDownloader("pub/missing.fasta", 2).download();
			fail("Download of a missing file succeeded");
		} catch (InternalException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("404"));
		}
		assertEquals(2, Collections.frequency(paths, "/pub/missing.fasta"));
	}
}
