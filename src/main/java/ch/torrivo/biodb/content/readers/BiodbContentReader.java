/*
 * Reads the dataset catalogue from a JSON file once, when the reader is built, and then answers
 * lookups by dataset name from that in-memory list. Because the constructor swaps a null
 * conversion result for an empty list, the lookups never iterate a null list.
 */
package ch.torrivo.biodb.content.readers;

import ch.torrivo.biodb.commons.converters.Json2DTOConverter;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.util.FileUtil;
import ch.torrivo.biodb.content.dto.Dataset;
import ch.torrivo.biodb.content.dto.DatasetVersion;

import java.util.ArrayList;
import java.util.List;

public class BiodbContentReader {

	private List<Dataset> datasets;
	
	public BiodbContentReader(String jsonPath) throws InternalException {
		
		String content = FileUtil.readFileContent(jsonPath);
		
		this.datasets = Json2DTOConverter.convertDatasetsListToDTO(content);
		
		// replace a null datasets list by an empty one in order to not manage null
		if (this.datasets == null)
			this.datasets = new ArrayList<Dataset>();
	}
	
	
	public List<Dataset> getAllDatasets() {
		
		return datasets;
	}
	
	/**
	 * Scans in list order and returns the first dataset whose name equals the argument, or null if
	 * none matches.
	 */
	public Dataset getDatasetByName(final String datasetName) {
		
		if (datasets != null) 
			for (Dataset dataset : datasets)
				if (dataset.getName().equals(datasetName)) 
					return dataset;
		
		return null;
		
	}
	
	/**
	 * An unknown name gives a new empty list, while a found dataset gives its own versions list.
	 */
	public List<DatasetVersion> getAllVersionsOfDataset(final String datasetName) {
		
		Dataset dataset = getDatasetByName(datasetName);
		
		List<DatasetVersion> versions = new ArrayList<DatasetVersion>();
		if (dataset != null)
			versions = dataset.getVersions();
		
		return versions;
	}
	
	
	
}
