/*
 * Sends a notification through an SMTP server using JavaMail: it builds session properties from
 * the host and port, parses sender and recipient addresses, fills a MimeMessage and sends it over
 * a transport logged in with the configured username and password. A null or empty recipient, an
 * unparsable address or a MessagingException each end the call without sending and without
 * throwing.
 */
package ch.torrivo.biodb.commons.email.senders;

import ch.torrivo.biodb.commons.email.model.SmtpServerEmailSenderProperties;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Class used to send notifictaions by email using smtp server.
 * 
 */
public class SmtpEmailSender implements EmailSender {

	private SmtpServerEmailSenderProperties emailSenderProperties;

	public SmtpEmailSender(
			SmtpServerEmailSenderProperties emailSenderProperties) {
		this.emailSenderProperties = emailSenderProperties;
	}

	@Override
	public void sendEmail(String subject, String text) {
		if ((emailSenderProperties.getRecipient() == null)
				|| (emailSenderProperties.getRecipient().equals(""))) {
			return;
		}

		Properties properties = new Properties();
		properties.put("mail.smtp.host", emailSenderProperties.getSmtp());
		properties.put("mail.smtp.port", emailSenderProperties.getPort());

		// getDefaultInstance returns one shared session per JVM, so properties given on a later
		// call do not replace those of the first.
		Session session = Session.getDefaultInstance(properties);

		MimeMessage message = new MimeMessage(session);

		InternetAddress fromAddress = null;
		InternetAddress toAddress = null;

		try {
			fromAddress = new InternetAddress(emailSenderProperties.getSender());
			toAddress = new InternetAddress(emailSenderProperties.getRecipient());
		} catch (AddressException e) {
			e.printStackTrace();
			return;
		}

		try {
			message.setFrom(fromAddress);
			message.setRecipient(Message.RecipientType.TO, toAddress);
			message.setSubject(subject);
			message.setText(text);

			// Updates the message headers from its content before the transport sends it.
			message.saveChanges();

			Transport transport = session.getTransport("smtp");
			transport.connect(properties.getProperty("mail.smtp.host"),
					emailSenderProperties.getUsername(),
					emailSenderProperties.getPassword());
			transport.sendMessage(message,
					message.getAllRecipients());
			transport.close();

		} catch (MessagingException e) {
			e.printStackTrace();
		}
	}
}
