package ch.torrivo.biodb.commons.email.generators;

import ch.torrivo.biodb.commons.email.model.EmailSenderProperties;
import ch.torrivo.biodb.commons.email.model.SendMailEmailSenderProperties;
import ch.torrivo.biodb.commons.email.model.SmtpServerEmailSenderProperties;
import ch.torrivo.biodb.commons.util.StringUtil;

import java.util.Properties;

/**
 * This class is responsible for generating email properties objects.
 * 
 */
public class EmailPropertiesGenerator {

	/**
	 * This method generates an email properties object.
	 * 
	 * @param propertiesHandler
	 *            The SIRIUS global properties object
	 * @param isSendmailUsed
	 *            The flag informing if the Sendmail sender is to be used
	 * @return The email properties object
	 */
	public static EmailSenderProperties generateEmailProperties(Properties propertiesHandler, boolean isSendmailUsed) {

		EmailSenderProperties emailSenderProperties = null;
		// The recipient is read once for both sender kinds and set after the specific object has
		// been built.
		String recipient = StringUtil.trim(propertiesHandler.getProperty("email_recipient"));

		if (isSendmailUsed) {
			emailSenderProperties = generateEmailPropertiesForSendmail(propertiesHandler);
		} else {
			emailSenderProperties = generateEmailPropertiesForSmtp(propertiesHandler);
		}

		emailSenderProperties.setRecipient(recipient);

		return emailSenderProperties;
	}

	/**
	 * This method generates an email properties object for SMTP.
	 * 
	 * @param propertiesHandler
	 *            The sirius properties object
	 * @return The generated email properties
	 */
	private static SmtpServerEmailSenderProperties generateEmailPropertiesForSmtp(Properties propertiesHandler) {

		String sender = StringUtil.trim(propertiesHandler.getProperty("email_sender"));
		String smtp = StringUtil.trim(propertiesHandler.getProperty("smtp_server"));
		// The port is passed on as a string; it is not parsed or range-checked here.
		String port = StringUtil.trim(propertiesHandler.getProperty("smtp_port"));
		String username = StringUtil.trim(propertiesHandler.getProperty("email_username"));
		String password = StringUtil.trim(propertiesHandler.getProperty("email_password"));

		return new SmtpServerEmailSenderProperties(sender, smtp, port, username, password);
	}

	/**
	 * This method generates an email properties object for Sendmail.
	 * 
	 * @param propertiesHandler
	 *            The sirius properties object
	 * @return The generated email properties
	 */
	public static SendMailEmailSenderProperties generateEmailPropertiesForSendmail(Properties propertiesHandler) {

		String sender = StringUtil.trim(propertiesHandler.getProperty("email_sender"));
		// The default applies only when the key is missing. A key present with an empty value
		// stays empty and does not fall back to /usr/sbin/sendmail.
		String sendmailLocation = StringUtil.trim(propertiesHandler.getProperty("sendmail_location", "/usr/sbin/sendmail"));

		return new SendMailEmailSenderProperties(sender, sendmailLocation);
	}
}
