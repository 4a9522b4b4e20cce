/*
 * Starts an HTTP server on a free loopback port before each test and records every request as one
 * line of method, URI, Authorization header and body, so tests can assert exactly what
 * RestAPIConnector sent. The server answers DELETE with a removal-result JSON array and anything
 * else with a dataset array, using status 404 when the path contains missing and 200 otherwise.
 * Tests build URLs with RestUrlGenerator, send them, convert answers with Json2DTOConverter, and
 * compare RestUrlGenerator with RestRequestGenerator for the same queries.
 */
package ch.torrivo.biodb.commons.rest.connectors;

import ch.torrivo.biodb.commons.converters.Json2DTOConverter;
import ch.torrivo.biodb.commons.dto.DatasetDTO;
import ch.torrivo.biodb.commons.model.DatasetRemovalResult;
import ch.torrivo.biodb.commons.model.DatasetType;
import ch.torrivo.biodb.commons.rest.generators.RestRequestGenerator;
import ch.torrivo.biodb.commons.rest.generators.RestUrlGenerator;
import ch.torrivo.biodb.commons.rest.model.RestDeleteInfo;
import ch.torrivo.biodb.commons.rest.model.RestGetInfo;
import ch.torrivo.biodb.commons.rest.model.RestPostInfo;
import ch.torrivo.biodb.commons.rest.model.RestResponse;
import ch.torrivo.biodb.commons.util.UrlUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.TreeSet;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/**
 * Tests {@link RestAPIConnector} and the URL generators against an HTTP server on 127.0.0.1.
 */
@RunWith(JUnit4.class)
public class RestAPIConnectorTest extends TestCase {

	private HttpServer server;
	private String baseUrl;
	/**
	 * Synchronized because the server's handler thread appends while the test thread reads;
	 * entries keep arrival order, so index 0 is a test's first request.
	 */
	private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress when
		// building baseUrl.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// A missing Authorization header is concatenated as the text null and an empty body
			// leaves a trailing space, which is why GET and DELETE expectations end in "null ".
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
					+ exchange.getRequestHeaders().getFirst("Authorization") + " " + body);
			String answer = exchange.getRequestMethod().equals("DELETE")
					? "[{\"datasetName\":\"uniprot\",\"wasError\":true,\"errorText\":\"in use\"}]"
					: "[{\"name\":\"uniprot\",\"institution\":\"SIB\",\"source\":\"ftp.uniprot.org\",\"lastVersion\":\"20111129\"}]";
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			// The JSON body is still sent with a 404, and the declared length must match the bytes
			// written below.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().contains("missing") ? 404 : 200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@After
	public void tearDown() {
		// Delay 0 stops the server at once, freeing it before the next test's setUp starts
		// another.
		server.stop(0);
	}

	@Test
	public void testPostWithCredentialsSendsHeaderAndParameters() throws Exception {
		String url = new RestUrlGenerator(baseUrl).generateRestUrl(new RestPostInfo("uniprot"));
		TreeMap<String, String> parameters = new TreeMap<String, String>();
		parameters.put("version", "20111129");
		// Base64 of user:password; the recorded request shows the connector sends it after the
		// word Basic.
		String credentials = Base64.getEncoder().encodeToString("curator:secret".getBytes(StandardCharsets.UTF_8));

		RestResponse response = RestAPIConnector.getResponseFromRestAPI(url, "application/json", "POST",
				UrlUtil.convertMapIntoParametersString(parameters), credentials);

		assertFalse(response.getResponse(), response.isWasError());
		assertEquals(200, response.getResponseCode());
		// The path /datasets/uniprot comes from the dataset name in RestPostInfo, and the body is
		// the parameter map rendered as key=value.
		assertEquals("POST /datasets/uniprot Basic " + credentials + " version=20111129", requests.get(0));
	}

	@Test
	public void testGetAndDeleteAnswersConvertedToDTOs() throws Exception {
		RestUrlGenerator urlGenerator = new RestUrlGenerator(baseUrl);
		String getUrl = urlGenerator.generateRestUrl(new RestGetInfo.Builder().datasetType(DatasetType.DATASETS)
				.retrieveInstitution(true).retrieveSource(true).retrieveLastVersion(true).build());

		List<DatasetDTO> datasets = Json2DTOConverter.convertDatasetsDTOJsonToDTO(
				RestAPIConnector.getResponseFromRestAPI(getUrl, "application/json", "GET", null, null));

		// Each retrieve flag set on the builder appears as a yes parameter after json=yes, in the
		// order institution, source, lastversion.
		assertEquals("GET /datasets?json=yes&institution=yes&source=yes&lastversion=yes null ", requests.get(0));
		assertEquals("uniprot", datasets.get(0).getName());
		assertEquals("SIB", datasets.get(0).getInstitution());
		assertEquals("20111129", datasets.get(0).getLastVersion());

		// One name and one version in the sets become the path segments uniprot/20111129 under
		// datasets.
		String deleteUrl = urlGenerator.generateRestUrl(new RestDeleteInfo(new TreeSet<String>(Collections.singleton("uniprot")),
				new TreeSet<String>(Collections.singleton("20111129"))));
		List<DatasetRemovalResult> removals = Json2DTOConverter.convertDatasetRemovalResultToDTO(
				RestAPIConnector.getResponseFromRestAPI(deleteUrl, "application/json", "DELETE", null, null));

		assertEquals("DELETE /datasets/uniprot/20111129 null ", requests.get(1));
		assertEquals("uniprot", removals.get(0).getDatasetName());
		// wasError here comes from the JSON body, since the HTTP status for this DELETE was 200.
		assertTrue(removals.get(0).isWasError());
		assertEquals("in use", removals.get(0).getErrorTextAsString());
	}

	@Test
	public void testAnswerOtherThan200IsError() throws Exception {
		RestResponse response = RestAPIConnector.getResponseFromRestAPI(baseUrl + "missing", "application/json", "GET",
				null, null);

		// The body is still a valid dataset array, yet the 404 status alone makes the response an
		// error.
		assertTrue(response.isWasError());
		assertEquals(404, response.getResponseCode());
	}

	@Test
	public void testUrlGeneratorsAgree() {
		RestUrlGenerator urlGenerator = new RestUrlGenerator(baseUrl);
		RestRequestGenerator requestGenerator = new RestRequestGenerator(baseUrl);

		// The positional flags true, false, true must give the same URL as the builder with
		// institution and last version set and source left unset.
		assertEquals(requestGenerator.getDatasets(true, false, true, DatasetType.DATASETS),
				urlGenerator.generateRestUrl(new RestGetInfo.Builder().datasetType(DatasetType.DATASETS)
						.retrieveInstitution(true).retrieveLastVersion(true).build()));
		String versionsUrl = urlGenerator.generateRestUrl(new RestGetInfo.Builder().retrieveVersions(true)
				.datasetsToRetrieve(Collections.singleton("uniprot")).nrOfVersionsToRetrieve(2)
				.versionsToRetrieve(Collections.singleton("20111129")).build());
		// nr carries nrOfVersionsToRetrieve and versions the one requested version, while
		// availability=yes appears without any builder call setting it in this test.
		assertEquals(baseUrl + "versions/uniprot?json=yes&availability=yes&nr=2&versions=20111129", versionsUrl);
		assertEquals(requestGenerator.getVersionsOfDataset("uniprot", 2, Collections.singleton("20111129")), versionsUrl);
		// A status query uses the statuses path with only json=yes.
		assertEquals(baseUrl + "statuses/uniprot?json=yes", urlGenerator.generateRestUrl(
				new RestGetInfo.Builder().retrieveStatus(true).datasetsToRetrieve(Collections.singleton("uniprot")).build()));
	}
}
