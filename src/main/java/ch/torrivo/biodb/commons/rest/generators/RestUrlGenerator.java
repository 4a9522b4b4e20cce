package ch.torrivo.biodb.commons.rest.generators;

import ch.torrivo.biodb.commons.rest.model.RestDeleteInfo;
import ch.torrivo.biodb.commons.rest.model.RestGetInfo;
import ch.torrivo.biodb.commons.rest.model.RestInfo;
import ch.torrivo.biodb.commons.rest.model.RestPostInfo;
import ch.torrivo.biodb.commons.util.StringUtil;

/**
 * This class builds the Rest URL based on the input field.
 * 
 */
public class RestUrlGenerator
{
    /**
     * Paths are appended directly, so the base must end with a slash.
     */
    private String restBaseUrl;
    
    /**
     * Constructor.
     * 
     * @param restBaseUrl
     *            URL on which the server is available.
     */
    public RestUrlGenerator(final String restBaseUrl)
    {
        this.restBaseUrl = restBaseUrl;
    }
    
    /**
     * This method generate rest URL based on the input parameters.
     * 
     * @param restInfo
     *            Parameters which define URL.
     * @return String containing Rest URL.
     */
    public String generateRestUrl(final RestInfo restInfo)
    {
        // Returns null for null input and for any RestInfo subtype other than the three handled
        // below.
        String restUrl = null;
        
        if (restInfo instanceof RestGetInfo)
        {
            restUrl = generateRestUrlForQuerying((RestGetInfo)restInfo);
        }
        else if (restInfo instanceof RestPostInfo)
        {
            restUrl = generateRestUrlForPosting((RestPostInfo)restInfo);
        }
        else if (restInfo instanceof RestDeleteInfo)
        {
            restUrl = generateRestUrlForDeleting((RestDeleteInfo)restInfo);
        }
        
        return restUrl;
    }
    
    /**
     * This method generate rest URL based on the input parameters which are go to be used for
     * querying.
     * 
     * @param restInfo
     *            Parameters which define URL.
     * @return String containing Rest URL.
     */
    private String generateRestUrlForQuerying(final RestGetInfo restInfo)
    {
        String restUrl = null;
        // Status takes precedence over versions when both flags are set. With neither set, a
        // dataset query is built.
        if (restInfo.isRetrieveStatus())
        {
            restUrl = generateQueryForStatus(restInfo);
        }
        else if (restInfo.isRetrieveVersions())
        {
            restUrl = generateQueryForVersions(restInfo);
        }
        else
        {
            restUrl = generateQueryForDatasets(restInfo);
        }
        return restUrl;
    }
    
    /**
     * This method generate rest URL based on the input parameters which are go to be used for
     * posting to the server.
     * 
     * @param restInfo
     *            Parameters which define URL.
     * @return String containing Rest URL.
     */
    private String generateRestUrlForPosting(final RestPostInfo restInfo)
    {
        // The name is appended without encoding, and no query string is added.
        String restUrl = restBaseUrl + "datasets/" + restInfo.getName();
        return restUrl;
    }
    
    /**
     * This method generate rest URL based on the input parameters which are go to be used for
     * deleting.
     * 
     * @param restInfo
     *            Parameters which define URL.
     * @return String containing Rest URL.
     */
    private String generateRestUrlForDeleting(final RestDeleteInfo restInfo)
    {
        StringBuffer resultUrlBuilder = new StringBuffer();
        
        // Appends datasets part to the URL
        resultUrlBuilder.append(restBaseUrl + "datasets/");
        
        // Appending all comma separated datasets
        String datasets =
                StringUtil.mergeSetOfStringsIntoCommaSeparatedString(restInfo.getDatasets());
        // getDatasets and getVersions are not null-checked here, unlike in the status and dataset
        // queries. The result has the form datasets/<datasets>/<versions>.
        resultUrlBuilder.append(datasets);
        
        // If we do have versions - adding also slash and versions
        if (restInfo.getVersions().size() > 0)
        {
            // The slash is added only when versions exist, so a delete without versions addresses
            // whole datasets.
            resultUrlBuilder.append("/");
            
            // Appending all comma separated versions
            String versions =
                    StringUtil.mergeSetOfStringsIntoCommaSeparatedString(restInfo.getVersions());
            resultUrlBuilder.append(versions);
        }
        return resultUrlBuilder.toString();
    }
    
    /**
     * This method creates a Rest query, which retrieves data from download versions data set.
     * 
     * @param restInfo
     *            Parameters which define URL.
     * @return Rest query containing data regarding to versions of certain data set.
     */
    private String generateQueryForVersions(final RestGetInfo restInfo)
    {
        // All datasets are joined into one path segment. getDatasetsToRetrieve is not null-checked
        // here.
        String url =
                restBaseUrl + "versions/" +
                        StringUtil.mergeSetOfStringsIntoCommaSeparatedString(restInfo
                                .getDatasetsToRetrieve()) + "?json=yes&availability=yes";
        
        // 0 leaves out the nr parameter.
        if (restInfo.getNrOfVersionsToRetrieve() != 0)
        {
            url += "&nr=" + restInfo.getNrOfVersionsToRetrieve();
        }
        
        if (restInfo.getVersionsToRetrieve() != null && restInfo.getVersionsToRetrieve().size() > 0)
        {
            url +=
                    "&versions=" +
                            StringUtil
                                    .mergeSetOfStringsIntoCommaSeparatedString(restInfo
                                            .getVersionsToRetrieve());
        }
        
        return url;
    }
    
    /**
     * Generation of Rest string request which retrieves data related to downloaded data sets and
     * its versions.
     * 
     * @param restInfo
     *            Parameters which define URL.
     * @return Rest URL query for retrieving data regarding downloaded data sets and its versions
     */
    private String generateQueryForDatasets(final RestGetInfo restInfo)
    {
        // getDatasetType must not return null, because its name forms the path.
        String url = restBaseUrl + restInfo.getDatasetType().getName();
        
        if (restInfo.getDatasetsToRetrieve() != null &&
                restInfo.getDatasetsToRetrieve().size() > 0)
        {
            url +=
                    "/" +
                            StringUtil
                                    .mergeSetOfStringsIntoCommaSeparatedString(restInfo
                                            .getDatasetsToRetrieve());
        }
        
        // json=yes is always the first parameter, so each optional one can start with "&".
        url += "?json=yes";
        
        if (restInfo.isRetrieveInstitution())
        {
            url += "&institution=yes";
        }
        if (restInfo.isRetrieveSource())
        {
            url += "&source=yes";
        }
        if (restInfo.isRetrieveLastVersion())
        {
            url += "&lastversion=yes";
        }
        
        return url;
    }
    
    /**
     * Generation of Rest string request which retrieves data related to download data sets
     * statuses.
     * 
     * @param restInfo
     *            Parameters which define URL.
     * @return Rest URL query for retrieving data regarding download data sets statuses.
     */
    private String generateQueryForStatus(final RestGetInfo restInfo)
    {
        String url = restBaseUrl + "statuses";
        
        // Null or empty datasets leave the path at "statuses" with no trailing slash.
        if (restInfo.getDatasetsToRetrieve() != null &&
                restInfo.getDatasetsToRetrieve().size() > 0)
        {
            url +=
                    "/" +
                            StringUtil
                                    .mergeSetOfStringsIntoCommaSeparatedString(restInfo
                                            .getDatasetsToRetrieve());
        }
        
        url += "?json=yes";
        
        return url;
    }
}
