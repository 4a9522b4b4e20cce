/*
 * Drains an input stream line by line into an in-memory StringWriter when run, for use as a
 * Runnable on its own thread. A read failure does not propagate; it ends reading and is recorded
 * as a flag plus message and stack text. The caller reads results through the getters after run
 * returns; these are plain fields, so a reader on another thread needs a happens-before edge such
 * as Thread.join to see them.
 */
package ch.torrivo.biodb.commons.process.readers;

import ch.torrivo.biodb.commons.util.ThrowableUtil;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;

/**
 * Writes 'console output' to StringWriter.
 * 
 */
public class ProcessInputStreamConsumer implements Runnable
{
    private final StringWriter output;

    private final InputStream inputStream;

    private boolean wasError;

    private String errorText;

    public ProcessInputStreamConsumer(final InputStream inputStream)
    {
        this.inputStream = inputStream;

        output = new StringWriter();
    }

    public void run()
    {
        InputStreamReader inputStreamReader = null;

        BufferedReader bufferedReader = null;

        try
        {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;

            // readLine drops line terminators and each line gets "\n" back, so "a\r\nb" is stored
            // as "a\nb\n", and a last line without a terminator still gains one.
            while ((line = bufferedReader.readLine()) != null)
            {
                output.append(line + "\n");
            }
        }
        catch (Exception e)
        {
            // Any Exception stops the loop; lines read before it stay in output, and a null
            // exception message yields the text "null\n" before the stack trace.
            wasError = true;
            errorText = e.getMessage() + "\n";
            errorText += ThrowableUtil.convertThrowableStackIntoString(e);
        }
        finally
        {
            // Close failures are swallowed so they never replace the error already recorded; the
            // second close covers the case where only the InputStreamReader was created.
            if (bufferedReader != null)
            {
                try
                {
                    bufferedReader.close();
                }
                catch (Throwable t)
                {
                    // Ignoring exception
                }
            }

            if (inputStreamReader != null)
            {
                try
                {
                    inputStreamReader.close();
                }
                catch (Throwable t)
                {
                    // Ignoring exception
                }
            }
        }
    }

    /**
     * Returns the live writer, so its contents keep growing while run is still in progress.
     */
    public StringWriter getOutput()
    {
        return this.output;
    }

    public boolean isWasError()
    {
        return wasError;
    }

    public String getErrorText()
    {
        return errorText;
    }
}
