package ch.torrivo.biodb.commons.process.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.model.ProcessResult;

/**
 * This class runs a process.
 * 
 */
public class ProcessRunner
{

    /**
     * This method executes the input command.
     * 
     * @param command
     *            The command to be executed.
     * @param directoryPath
     *            The directory where the process should be started. If the path
     *            is null, process will be started in system default
     *            directory.
     * @return The result of the process.
     * @throws InternalException
     *             In case of error.
     */
    public static ProcessResult executeCommand(final String[] command, final String directoryPath)
            throws InternalException
    {
        // A new submitter is built for each call, so calls share no state. A null directoryPath
        // leaves the working directory to the ProcessBuilder default.
        ProcessSubmitter processSubmitter = new ProcessSubmitter(command, directoryPath);
        
        return processSubmitter.executeCommand();
    }
    
    /**
     * This method executes the input command.
     * 
     * @param command
     *            The command to be executed.
     * @return The result of the process.
     * @throws InternalException
     *             In case of error.
     */
    public static ProcessResult executeCommand(final String[] command) throws InternalException
    {
        // Same as the two-argument form with a null directory, so the child starts in the current
        // process's working directory.
        ProcessSubmitter processSubmitter = new ProcessSubmitter(command, null);
        
        return processSubmitter.executeCommand();
    }
}
