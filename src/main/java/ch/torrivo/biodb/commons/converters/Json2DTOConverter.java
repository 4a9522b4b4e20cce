/*
 * Parses JSON into dataset objects with default Gson settings. Some methods read the body of a
 * REST response and the others take a raw string. Each call creates its own Gson instance, and the
 * result is returned as Gson produced it.
 */
package ch.torrivo.biodb.commons.converters;

import ch.torrivo.biodb.commons.dto.DatasetDTO;
import ch.torrivo.biodb.commons.model.DatasetRemovalResult;
import ch.torrivo.biodb.commons.rest.model.RestResponse;
import ch.torrivo.biodb.content.dto.Dataset;
import ch.torrivo.biodb.content.dto.DatasetVersionAnnotatedFile;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class Json2DTOConverter {

	public static DatasetDTO convertDatasetDTOJsonToDTO(RestResponse restResponse) {

		Gson gson = new Gson();
		// A single object needs only its class, since it has no generic type argument to preserve.
		DatasetDTO dataset = gson.fromJson(restResponse.getResponse(), DatasetDTO.class);

		return dataset;
	}

	
	public static List<DatasetDTO> convertDatasetsDTOJsonToDTO(RestResponse restResponse) {

		Gson gson = new Gson();
		// Because of erasure, List.class cannot carry the element type, so an anonymous TypeToken
		// subclass captures List<DatasetDTO>. Without it Gson would build generic maps instead of
		// DatasetDTO objects.
		Type collectionType = new TypeToken<List<DatasetDTO>>(){}.getType();
		List<DatasetDTO> datasets = gson.fromJson(restResponse.getResponse(), collectionType);

		return datasets;
	}
	
	public static List<DatasetRemovalResult> convertDatasetRemovalResultToDTO(RestResponse restResponse) {
		
		Gson gson = new Gson();
		Type collectionType = new TypeToken<List<DatasetRemovalResult>>(){}.getType();
		List<DatasetRemovalResult> datasetRemovalResult = gson.fromJson(restResponse.getResponse(), collectionType);

		return datasetRemovalResult;
	}
	
	/**
	 * These two methods take the JSON text directly and mirror the converters in
	 * DTO2JsonConverter, so a string written there can be read back here.
	 */
	public static List<DatasetVersionAnnotatedFile> convertAnnotatedFilesListToDTO(String jsonString) {
		
		Gson gson = new Gson();
		Type collectionType = new TypeToken<List<DatasetVersionAnnotatedFile>>(){}.getType();
		List<DatasetVersionAnnotatedFile> annotatedContent = gson.fromJson(jsonString, collectionType);
		
		return annotatedContent;
	}
	
	public static List<Dataset> convertDatasetsListToDTO(String jsonString) {
		
		Gson gson = new Gson();
		Type collectionType = new TypeToken<List<Dataset>>(){}.getType();
		List<Dataset> datasets = gson.fromJson(jsonString, collectionType);
		
		return datasets;
	}
	
}
