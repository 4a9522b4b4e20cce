package ch.torrivo.biodb.commons.managers;

import ch.torrivo.biodb.commons.email.model.EmailSenderProperties;
import ch.torrivo.biodb.commons.email.model.SendMailEmailSenderProperties;
import ch.torrivo.biodb.commons.email.model.SmtpServerEmailSenderProperties;
import ch.torrivo.biodb.commons.email.senders.EmailSender;
import ch.torrivo.biodb.commons.email.senders.SendmailEmailSender;
import ch.torrivo.biodb.commons.email.senders.SmtpEmailSender;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.util.ProcessUtil;
import ch.torrivo.biodb.commons.util.BioDBUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Log manager responsible for logging errors
 * 
 */
public class LogManager
{
    /**
     * Created eagerly when the class loads, so log4j is configured before any caller can log
     * through this manager.
     */
    private static LogManager INSTANCE = new LogManager();

    private static Logger logger = Logger.getRootLogger();

    private static EmailSender emailSender;

    /**
     * Constructor using log4j configurations.
     */
    private LogManager()
    {
        // The base configuration comes from the classpath root, and only the file of appender R is
        // overridden here.
        try (InputStream log4jConfInputStream = getClass().getResourceAsStream("/log4j.properties"))
        {
            // The root is joined to "logs" without a separator, so it must already end with one,
            // e.g. "/opt/biodb/" gives "/opt/biodb/logs/biodb.log".
            String logPath =
                    BioDBUtil.getBiodbRoot() + "logs" + File.separator + "biodb.log";
            Properties logProperties = new Properties();
            logProperties.load(log4jConfInputStream);
            logProperties.setProperty("log4j.appender.R.File", logPath);
            PropertyConfigurator.configure(logProperties);
        }
        catch (InternalException e)
        {
            // Failures are only printed, and configure is not reached; the instance is still
            // created and the application continues.
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Initialize email sender engine.
     * 
     * @param emailSenderProperties - data needed for email sender initialization.
     * @throws InternalException
     */
    public static void initializeEmailSender(final EmailSenderProperties emailSenderProperties)
            throws InternalException
    {
        // Null or any other subtype leaves emailSender as it was, so email may stay disabled
        // without an error.
        if (emailSenderProperties != null)
        {
            if (emailSenderProperties instanceof SendMailEmailSenderProperties)
            {
                // If this check throws, emailSender is not replaced.
                ProcessUtil.checkIfAvailable("mail", "mail");

                emailSender =
                        new SendmailEmailSender((SendMailEmailSenderProperties) emailSenderProperties);
            }
            else if (emailSenderProperties instanceof SmtpServerEmailSenderProperties)
            {
                emailSender =
                        new SmtpEmailSender((SmtpServerEmailSenderProperties) emailSenderProperties);
            }
        }
    }

    /**
     * Write a string to log files and email recipients
     * 
     * @param title - Title of the email
     * @param message - Message to write into the log.
     * @param sendEmail - If this is true: send email also
     * @param level - Level of the message
     */
    public void logMessage(final String title, final String message, final boolean sendEmail,
            final Level level)
    {
        // The message is always logged; email goes out only when requested and a sender was
        // initialized, otherwise it is skipped silently.
        logger.log(level, message);
        if (sendEmail && emailSender != null)
        {
            // Subject example: title "Update" gives "BioDB - Update".
            emailSender.sendEmail("BioDB - " + title, message);
        }
    }

    /**
     * Write a string to log files desired log level
     * 
     * @param message - Message to write into the log.
     * @param level - Level of the message
     */
    public void logMessage(final String message, final Level level)
    {
        logger.log(level, message);
    }

    /**
     * Log throwable exception and send email to recipients if this is requested
     * 
     * @param title
     * @param t
     * @param sendEmail
     */
    public void logError(final String title, final Throwable t, final boolean sendEmail)
    {
        logger.error(t.getMessage(), t);
        if (sendEmail && emailSender != null)
        {
            // The email body holds only the exception message, while the log entry above also gets
            // the stack trace.
            emailSender.sendEmail("BioDB - " + title, t.getMessage());
        }
    }

    /**
     * Log error message and send email to recipients if this is requested. No exception needed for this method.
     * 
     * @param title
     * @param error
     * @param sendEmail
     */
    public void logError(final String title, final String error, final boolean sendEmail)
    {
        logger.error(error);
        if (sendEmail && emailSender != null)
        {
            emailSender.sendEmail("BioDB - " + title, error);
        }
    }

    /**
     * INSTANCE is created at class load, so every call returns the same object.
     */
    public synchronized static LogManager getLogManager()
    {
        return INSTANCE;
    }
}
