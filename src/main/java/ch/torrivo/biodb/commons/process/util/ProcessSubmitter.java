package ch.torrivo.biodb.commons.process.util;

import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.model.ProcessResult;
import ch.torrivo.biodb.commons.process.readers.ProcessInputStreamConsumer;

import java.io.File;
import java.io.IOException;

/**
 * This class is responsible for starting the process.
 * 
 */
public class ProcessSubmitter
{
    
    private String[] command;
    
    private String   directoryPath;
    
    /**
     * Constructor.
     * 
     * @param command
     *            The command to be executed
     * @param directoryPath
     *            The path to the directory where the command needs to be executed.
     */
    public ProcessSubmitter(final String[] command, final String directoryPath)
    {
        this.command = command;
        this.directoryPath = directoryPath;
    }
    
    /**
     * This method executes the given command and returns the result.
     * 
     * @return Process result - containing output streams and exit code of the
     *         process.
     * @throws InternalException
     *             In case of error.
     */
    public ProcessResult executeCommand() throws InternalException
    {
        ProcessBuilder processBuilder = new ProcessBuilder(command);
        if (directoryPath != null)
        {
            File directory = new File(directoryPath);
            processBuilder.directory(directory);
        }
        
        // Start the process
        Process process = startProcess(processBuilder);
        
        // Create consumer instances for both input and error stream
        ProcessInputStreamConsumer inputStreamConsumer =
                new ProcessInputStreamConsumer(process.getInputStream());
        // Both streams are drained on their own threads while the process runs. If either were
        // left unread, a child that fills its pipe buffer would block and waitFor would never
        // return.
        ProcessInputStreamConsumer errorStreamConsumer =
                new ProcessInputStreamConsumer(process.getErrorStream());
        
        // Start the threads that are reading both input and error streams
        Thread inputStreamReader = startProcessStreamConsumer(inputStreamConsumer);
        Thread errorStreamReader = startProcessStreamConsumer(errorStreamConsumer);
        
        // Wait till the process is finished
        int exitCode = 0;
        try
        {
            // The initial 0 is never returned, because the catch below always throws.
            exitCode = process.waitFor();
        }
        catch (InterruptedException e)
        {
            // The child is destroyed before the exception is thrown, so it does not outlive the
            // call, and no partial output is returned.
            process.destroy();
            throw new InternalException(e);
        }
        
        // Get the output of input and error streams if possible
        String inputStreamOutput = getOutputOfStream(inputStreamReader, inputStreamConsumer);
        // Output is collected only after exit. Stdout is checked first, so a reader error on it is
        // thrown before stderr is looked at.
        String errorStreamOutput = getOutputOfStream(errorStreamReader, errorStreamConsumer);
        
        return new ProcessResult(exitCode, inputStreamOutput, errorStreamOutput);
    }
    
    /**
     * This method starts the process based on the input builder.
     * 
     * @param builder
     *            The builder containing information about the process which
     *            needs to be started.
     * @return The process.
     * @throws InternalException
     *             In case of error.
     */
    private Process startProcess(final ProcessBuilder builder) throws InternalException
    {
        Process process;
        try
        {
            process = builder.start();
        }
        catch (IOException e)
        {
            // The trace is printed, and the IOException is kept as the cause of the thrown
            // InternalException.
            e.printStackTrace();
            throw new InternalException("Exception during starting process", e);
        }
        return process;
    }
    
    /**
     * This method begins reading the input stream consumer in separate threads.
     * 
     * @param consumer
     *            The process input stream reader.
     * @return Thread where the input stream reader is running.
     */
    private Thread startProcessStreamConsumer(final ProcessInputStreamConsumer consumer)
    {
        Thread inputStreamReader = new Thread(consumer);
        // The reader is started before waitFor, so reading overlaps execution instead of starting
        // after exit.
        inputStreamReader.start();
        
        return inputStreamReader;
    }
    
    /**
     * This method collects the output of the stream in case it finished reading
     * it.
     * 
     * @param streamReader
     *            Input thread.
     * @param consumer
     *            The consumer of the input stream.
     * @return The output of the stream coming from the consumer.
     * @throws InternalException
     *             In case of error.
     */
    private String getOutputOfStream(final Thread streamReader,
            final ProcessInputStreamConsumer consumer) throws InternalException
    {
        // infinite loop till the thread (stream reader) dies
        while (streamReader.isAlive())
        {
            // sleep the current thread for 100 milliseconds
            try
            {
                // Polls every 100 ms instead of joining. Every interruption is swallowed, so this
                // loop keeps waiting until the reader thread ends.
                Thread.sleep(100);
            }
            catch (Throwable ex)
            {
                // just ignore
            }
        }
        
        // A failure inside the consumer surfaces here as an exception rather than as text in the
        // result.
        if (consumer.isWasError())
        {
            throw new InternalException(consumer.getErrorText());
        }
        
        return consumer.getOutput().toString();
    }
}
