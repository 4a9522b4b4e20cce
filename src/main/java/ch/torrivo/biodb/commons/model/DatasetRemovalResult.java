package ch.torrivo.biodb.commons.model;

/**
 * Result of removing a dataset from the central information system
 * 
 */
public class DatasetRemovalResult extends DatasetProcessingResult
{
    /**
     * Adds no state; the subtype alone marks the result as a removal.
     */
    private static final long serialVersionUID = 1L;

    public DatasetRemovalResult(final String datasetName)
    {
        super(datasetName);
    }
}
