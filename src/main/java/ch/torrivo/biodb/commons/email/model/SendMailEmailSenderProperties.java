package ch.torrivo.biodb.commons.email.model;

/**
 * Class describing properties needed to send notifications using sendmail
 * service.
 * 
 */
public class SendMailEmailSenderProperties extends EmailSenderProperties {

	private static final long serialVersionUID = 1L;

	/**
	 * Path to the sendmail program, stored as given; the constructor does not check it.
	 */
	private final String sendMailLocation;

	public SendMailEmailSenderProperties(String sender, String sendMailLocation) {
		super(sender);
		this.sendMailLocation = sendMailLocation;
	}

	public String getSendMailLocation() {
		return sendMailLocation;
	}
}
