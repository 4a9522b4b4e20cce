package ch.torrivo.biodb.commons.model;

/**
 * Type of dataset listing, named by its path in the Rest API.
 * 
 */
public enum DatasetType
{
    /**
     * The string, not the constant name, is the path segment; renaming the constant leaves the
     * path unchanged.
     */
    DATASETS("datasets");

    private final String name;

    DatasetType(final String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
