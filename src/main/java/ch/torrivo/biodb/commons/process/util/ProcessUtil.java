package ch.torrivo.biodb.commons.process.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.model.OperatingSystem;
import ch.torrivo.biodb.commons.process.model.ProcessResult;
import ch.torrivo.biodb.commons.util.OSUtil;

/**
 * Utility for helping with processes.
 * 
 */
public class ProcessUtil
{
    /**
     * This method checks if the tool from the input is available on the system.
     * 
     * @param toolName
     *            The name of the tool.
     * @param toolPath
     *            The path where the tool is.
     * @throws InternalException
     *             Exception during searching for processes.
     */
    public static void checkIfAvailable(final String toolName,
            final String toolPath) throws InternalException
    {
        // if OS is linux - we need to check if tools exist
        if (OSUtil.getCurrentOS() == OperatingSystem.LINUX)
        {
            // Only Linux is checked; on other systems the method returns without any lookup.
            // toolPath, not toolName, is looked up, and toolName only appears in the error
            // message.
            String[] command = new String[] { "which", toolPath };
            
            ProcessResult processResult;
            processResult = ProcessRunner.executeCommand(command);
            
            // A non-zero exit, missing stdout or empty stdout each count as not found.
            if (processResult.getExitCode() != 0 ||
                    processResult.getOutputStream() == null ||
                    processResult.getOutputStream().equals(""))
            {
                throw new InternalException("Command " + toolName + " - " + toolPath +
                        " can not be found.");
            }
        }
    }
    
    /**
     * This method takes as input defined command and converts it to command which will be in
     * String array and wrapped on certain operating systems, if needed.
     * 
     * @param originalCommand
     *            String value of original command.
     * @return String array containing wrapped command, which is suitable for command line
     *         execution.
     */
    public static String[] wrapForOS(String originalCommand)
    {
        String[] command;
        
        // If the OS is not Windows - we need to wrap command with sh
        if (OSUtil.getCurrentOS() != OperatingSystem.WINDOWS)
        {
            // Everything after -c is one argument parsed by sh, so pipes, redirects and quoting in
            // originalCommand work. This applies to every non-Windows system, not only Linux.
            command = new String[] { "/bin/sh", "-c", originalCommand };
        }
        else
        {
            // if Windows, just return input command
            command = new String[] { originalCommand };
        }
        // On Windows no shell is added and the whole string is passed as a single element.
        return command;
    }
    
}
