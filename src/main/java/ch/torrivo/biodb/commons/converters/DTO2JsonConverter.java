/*
 * Turns lists of datasets or annotated files into JSON strings with a default Gson instance, one
 * new instance per call and no custom adapters.
 */
package ch.torrivo.biodb.commons.converters;

import ch.torrivo.biodb.content.dto.Dataset;
import ch.torrivo.biodb.content.dto.DatasetVersionAnnotatedFile;

import com.google.gson.Gson;

import java.util.List;

public class DTO2JsonConverter {
	
	public static String convertDTOToAnnotatedFilesList(List<DatasetVersionAnnotatedFile> annotatedContent) {
		
		Gson gson = new Gson();
		String annotatedContentJson = gson.toJson(annotatedContent);
		
		return annotatedContentJson;
	}

	public static String convertDTOToDatasetsList(List<Dataset> datasets) {
		
		Gson gson = new Gson();
		String datasetsJson = gson.toJson(datasets);
		
		return datasetsJson;
	}
}
