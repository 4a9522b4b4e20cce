package ch.torrivo.biodb.commons.rest.generators;

import ch.torrivo.biodb.commons.model.DatasetType;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.util.Set;

/**
 * This class generates all legal GET request strings which can be used for the Rest API.
 * 
 */
public class RestRequestGenerator
{
    /**
     * Paths are appended directly, so the base must end with a slash; a base ending in "api/"
     * gives "api/versions/...".
     */
    private final String restBaseUrl;
    
    /**
     * Constructor.
     * 
     * @param restBaseUrl
     *            Base URL for the Rest API.
     */
    public RestRequestGenerator(String restBaseUrl)
    {
        this.restBaseUrl = restBaseUrl;
    }
    
    /**
     * This method creates a Rest query, which retrieves data from download versions data set.
     * 
     * @param datasetName
     *            Data set for which we want to retrieve information.
     * @param nrOfVersionsToRetrieve
     *            Specifies the amount of versions that will be retrieved from underlying data set
     *            query.
     * @param versionsToDownload
     *            Versions which have been selected to be downloaded.
     * @return Rest URL query for retrieving data regarding versions of certain data set
     */
    public String getVersionsOfDataset(String datasetName,
            int nrOfVersionsToRetrieve,
            Set<String> versionsToDownload)
    {
        // datasetName and the version strings are appended without URL encoding, so they must not
        // contain characters such as &, ? or spaces.
        String url = restBaseUrl + "versions/" + datasetName + "?json=yes&availability=yes";
        
        // 0 leaves out the limit; 5 appends "&nr=5". Negative values are sent as given.
        if (nrOfVersionsToRetrieve != 0)
        {
            url += "&nr=" + nrOfVersionsToRetrieve;
        }
        
        // A null set and an empty set both leave out the versions parameter.
        if (versionsToDownload != null && versionsToDownload.size() > 0)
        {
            url += "&versions=" +
                    StringUtil.mergeSetOfStringsIntoCommaSeparatedString(versionsToDownload);
        }
        
        return url;
    }
    
    /**
     * Generation of Rest string request which retrieves data related to downloaded data sets and
     * its versions.
     * 
     * @param isShowInstitution
     *            Shows the institution to which Rest query is related to.
     * @param isShowSource
     *            Shows the source to which Rest query is related to.
     * @param isShowLastVersion
     *            Shows the last version of the Rest query.
     * @param datasetType
     *            The type of user's data set.
     * @return Rest URL query for retrieving data regarding downloaded data sets and its versions
     */
    public String getDatasets(boolean isShowInstitution,
            boolean isShowSource,
            boolean isShowLastVersion,
            DatasetType datasetType)
    {
        // datasetType must not be null, because its name forms the path. Each flag adds its
        // parameter only when true; false is omitted rather than sent as "no".
        String url = restBaseUrl + datasetType.getName() + "?json=yes";
        
        if (isShowInstitution)
        {
            url += "&institution=yes";
        }
        if (isShowSource)
        {
            url += "&source=yes";
        }
        if (isShowLastVersion)
        {
            url += "&lastversion=yes";
        }
        
        return url;
    }
}
