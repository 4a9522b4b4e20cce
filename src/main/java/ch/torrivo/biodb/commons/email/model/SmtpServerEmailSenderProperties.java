/*
 * Immutable holder for the SMTP host, port, username and password that SmtpEmailSender reads, on
 * top of the sender kept by the parent class.
 */
package ch.torrivo.biodb.commons.email.model;

/**
 * Class describing properties needed to send notifications using smtp server.
 * 
 */
public class SmtpServerEmailSenderProperties extends EmailSenderProperties {

	private static final long serialVersionUID = 1L;
	private final String smtp;
	/**
	 * Kept as text; SmtpEmailSender puts it unchanged into the mail.smtp.port session property.
	 */
	private final String port;
	private final String username;
	private final String password;

	public SmtpServerEmailSenderProperties(String sender, String smtp,
			String port, String username, String password) {
		super(sender);
		this.smtp = smtp;
		this.port = port;
		this.username = username;
		this.password = password;
	}

	public String getSmtp() {
		return smtp;
	}

	public String getPort() {
		return port;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

}
