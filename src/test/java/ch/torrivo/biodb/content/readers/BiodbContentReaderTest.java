/*
 * Loads the content.json test resource through BiodbContentReader and checks dataset lookup,
 * version lists and the answers for an unknown name, then passes datasets and annotated files
 * through DTO2JsonConverter and back through Json2DTOConverter to show their fields survive the
 * round trip.
 */
package ch.torrivo.biodb.content.readers;

import ch.torrivo.biodb.commons.converters.DTO2JsonConverter;
import ch.torrivo.biodb.commons.converters.Json2DTOConverter;
import ch.torrivo.biodb.content.dto.Dataset;
import ch.torrivo.biodb.content.dto.DatasetVersionAnnotatedFile;

import java.util.Collections;
import java.util.List;

import junit.framework.TestCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

@RunWith(JUnit4.class)
public class BiodbContentReaderTest extends TestCase {

	@Test
	public void testDatasetsAndVersionsRead() throws Exception {
		// The reader receives the resource's filesystem path from the test classpath, not a
		// stream.
		BiodbContentReader reader = new BiodbContentReader(getClass().getResource("/resources/content.json").getPath());

		assertEquals(2, reader.getAllDatasets().size());
		assertEquals("Protein sequences", reader.getDatasetByName("uniprot").getDescription());
		assertEquals("20111129", reader.getAllVersionsOfDataset("uniprot").get(1).getName());
		// An unknown name gives null from the single lookup but an empty list, not null, from the
		// version lookup.
		assertNull(reader.getDatasetByName("embl"));
		assertTrue(reader.getAllVersionsOfDataset("embl").isEmpty());

		List<Dataset> datasets = Json2DTOConverter
				.convertDatasetsListToDTO(DTO2JsonConverter.convertDTOToDatasetsList(reader.getAllDatasets()));
		// After converting to JSON and back, the first dataset's first version must still be
		// 20111001, so version order survives conversion.
		assertEquals("20111001", datasets.get(0).getVersions().get(0).getName());
	}

	@Test
	public void testAnnotatedFilesConverted() {
		String json = DTO2JsonConverter.convertDTOToAnnotatedFilesList(
				Collections.singletonList(new DatasetVersionAnnotatedFile("sub/more.fasta", "More entries", "curator")));

		DatasetVersionAnnotatedFile file = Json2DTOConverter.convertAnnotatedFilesListToDTO(json).get(0);
		assertEquals("sub/more.fasta", file.getPath());
		assertEquals("More entries", file.getDescription());
		assertEquals("curator", file.getUser());
	}
}
