package ch.torrivo.biodb.commons.model;

import ch.torrivo.biodb.commons.managers.LogManager;

import java.io.Serializable;

/**
 * Result of processing dataset by downloader
 * 
 */
public class ExecutionResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    protected StringBuffer errorText = new StringBuffer();

    protected boolean wasError;

    public String getErrorTextAsString()
    {
        return errorText.toString();
    }

    public void setErrorText(final String errorText)
    {
        // Replaces all accumulated text instead of appending to it; wasError is left unchanged.
        this.errorText = new StringBuffer(errorText);
    }

    public void appendErrorText(final String textToAppend)
    {
        this.errorText.append(textToAppend);
    }

    /**
     * Adds given error header to error StringBuilder, logs given error and sets that error was occurred
     * 
     * @param errorHeader
     * @param t
     */
    public void registerError(final String errorHeader, final Throwable t)
    {
        // Logged without email.
        LogManager.getLogManager().logError(errorHeader, t, false);

        // Each registered error adds two lines, e.g. header "Download failed" and message
        // "timeout" give "Download failed\ntimeout\n".
        errorText.append(errorHeader + "\n" + t.getMessage() + "\n");
        wasError = true;
    }

    public boolean isWasError()
    {
        return wasError;
    }

    public void setWasError(final boolean wasError)
    {
        this.wasError = wasError;
    }
}
