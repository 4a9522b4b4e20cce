package ch.torrivo.biodb.commons.model;

/**
 * Container to store result of processing dataset by downloader
 * 
 */
public class DatasetProcessingResult extends ExecutionResult
{
    private static final long serialVersionUID = 1L;

    /**
     * Fixed at construction; error state is inherited from ExecutionResult.
     */
    private final String datasetName;

    public DatasetProcessingResult(final String datasetName)
    {
        this.datasetName = datasetName;
    }

    public String getDatasetName()
    {
        return datasetName;
    }
}
