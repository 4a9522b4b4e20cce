package ch.torrivo.biodb.commons.rest.connectors;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.rest.model.RestResponse;
import ch.torrivo.biodb.commons.util.StreamUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This class connects to the Rest API and retrieves the response on certain request.
 * 
 */
public class RestAPIConnector
{

    /**
     * This method gets the response from the Rest API.
     * 
     * @param restRequestUrl
     *            Rest request URL.
     * @param acceptedContentType
     *                Accepted content type.
     * @param method
     *            Method which we want to use.
     * @param parameters
     *            Parameters which we want to pass with POST request.
     * @param encodedCredentials
     *                Credentials to use to connect to rest of the server.
     * @return Rest response.
     * @throws InternalException
     *             In case of error.
     */
    public static RestResponse getResponseFromRestAPI(final String restRequestUrl,
            final String acceptedContentType,
            final String method,
            final String parameters,
            final String encodedCredentials) throws InternalException
    {
        // Errors are reported through wasError and the response text rather than thrown, because
        // the catch below takes every Exception.
        RestResponse restResponse = new RestResponse();
        restResponse.setRestRequestUrl(restRequestUrl);
        
        try
        {
            // create a url object
            URL url = new URL(restRequestUrl);
            
            // create a url connection object
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            
            // set up url connection to get retrieve information back
            urlConnection.setRequestMethod(method);
            // Output is enabled for every method, but a body is only written for POST.
            urlConnection.setDoOutput(true);
            
            if (encodedCredentials != null)
            {
                // encodedCredentials must already be the encoded Basic credential; it is sent as
                // given after the "Basic " prefix.
                urlConnection.setRequestProperty("Authorization", "Basic " + encodedCredentials);
            }
            
            // This is an exact, case-sensitive match. For POST, parameters are written as the raw
            // body and must not be null.
            if (method.equals("POST"))
            {
                // write posted parameters
                setPostParameters(parameters, urlConnection.getOutputStream());
            }
            
            // Reading the code sends the request, so a POST body has to be written before this
            // point.
            int responseCode = urlConnection.getResponseCode();
            restResponse.setResponseCode(responseCode);
            // Only 200 counts as success. Other 2xx codes such as 201 or 204 are reported as
            // errors, and their body is not read.
            if (responseCode != HttpURLConnection.HTTP_OK)
            {
                restResponse
                        .setResponse("Response code is not correct - Can not retrieve data from Rest API - " +
                                urlConnection.getResponseMessage());
                restResponse.setWasError(true);
            }
            else
            {
                restResponse.setResponse(readResponse(urlConnection));
            }
        }
        catch (Exception e)
        {
            // Any failure ends up here, including a malformed URL, connection errors and read
            // errors. A response code already set above is kept.
            restResponse.setResponse("Exception during retrieving data from Rest API: " +
                    e.getMessage());
            restResponse.setWasError(true);
        }
        return restResponse;
    }
    
    /**
     * This method sets the parameters which needs to be posted on the URL.
     * 
     * @param parameters
     *            Parameters which needs to be posted
     * @param connectionOutputStream
     *            Output Stream to which we need to post the parameters.
     * @throws IOException
     *             Exception during writing to the output stream
     */
    private static void setPostParameters(final String parameters, final OutputStream connectionOutputStream)
            throws IOException
    {
        // Uses the platform default charset. The writer is flushed but not closed, so the
        // connection output stream stays open.
        OutputStreamWriter outputStreamWriter = new OutputStreamWriter(connectionOutputStream);
        outputStreamWriter.write(parameters);
        outputStreamWriter.flush();
    }
    
    /**
     * This method reads the response from the url connection.
     * 
     * @param urlConnection
     *            The HttpURLConnection object from which we want to read the information
     * @return The response
     * @throws InternalException
     *                 Internal Application Exception
     */
    private static String readResponse(final HttpURLConnection urlConnection)
            throws InternalException
    {
        // retrieve Rest request URL response.
        InputStream inputStream = null;
        
        try
        {
            // get input stream from connection.
            inputStream = urlConnection.getInputStream();
            
            // read the response into a string.
            String text = StreamUtil.convertStreamToString(inputStream);
            
            return text;
        }
        catch (IOException e)
        {
            throw new InternalException(e);
        }
        finally
        {
            // Closed in finally so the stream is released on read failures too. Close errors are
            // ignored so they cannot replace the result or the original exception.
            if (inputStream != null)
            {
                try
                {
                    inputStream.close();
                }
                catch (Throwable ignored)
                {
                }
            }
        }
    }
}
