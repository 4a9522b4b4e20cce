/*
 * Holds the outcome of running a process: an int exit code plus two strings of captured output and
 * error text, all set in the constructor and never changed afterwards.
 */
package ch.torrivo.biodb.commons.process.model;

import java.io.Serializable;

/**
 * Result of process execution container.
 * 
 */

public class ProcessResult implements Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * Stored as given without any range check, so negative or any other int values pass through
     * unchanged.
     */
    private final int exitCode;

    private final String outputStream;

    private final String errorStream;

    public ProcessResult(final int exitCode, final String outputStream, final String errorStream)
    {
        this.exitCode = exitCode;
        this.outputStream = outputStream;
        this.errorStream = errorStream;
    }

    public String getOutputStream()
    {
        return outputStream;
    }

    public String getErrorStream()
    {
        return errorStream;
    }

    public int getExitCode()
    {
        return exitCode;
    }
}
