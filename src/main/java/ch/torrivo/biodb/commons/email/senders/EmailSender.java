package ch.torrivo.biodb.commons.email.senders;

/**
 * Interface representing emailSender
 * 
 */
public interface EmailSender {

	/**
	 * Send email using email sender
	 * 
	 * @param subject
	 *            subject of the email
	 * @param text
	 *            body of the email
	 */
	void sendEmail(String subject, String text);
}
