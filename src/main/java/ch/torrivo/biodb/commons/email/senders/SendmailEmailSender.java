/*
 * Sends a notification by building one shell pipeline that echoes the escaped body into mail with
 * the escaped subject, wrapping it for the current OS and running it through ProcessRunner. A
 * non-zero exit code becomes an InternalException that is caught here and only printed, so
 * sendEmail returns normally either way.
 */
package ch.torrivo.biodb.commons.email.senders;

import ch.torrivo.biodb.commons.email.model.SendMailEmailSenderProperties;
import ch.torrivo.biodb.commons.exceptions.InternalException;
import ch.torrivo.biodb.commons.process.model.ProcessResult;
import ch.torrivo.biodb.commons.process.util.ProcessRunner;
import ch.torrivo.biodb.commons.process.util.ProcessUtil;

/**
 * Class used to send notifications by email using sendmail service.
 * 
 */
public class SendmailEmailSender implements EmailSender {

	private SendMailEmailSenderProperties emailSenderProperties;

	public SendmailEmailSender(
			SendMailEmailSenderProperties emailSenderProperties) {
		this.emailSenderProperties = emailSenderProperties;
	}

	@Override
	public void sendEmail(String subject, String text) {
		String command = "echo \"" + escapeForShell(text) + "\" | mail -s \""
				+ escapeForShell(subject) + "\" " + emailSenderProperties.getRecipient();

		String[] mailCommand = ProcessUtil.wrapForOS(command);
		try {
			ProcessResult sendingResult = ProcessRunner
					.executeCommand(mailCommand);
			if (sendingResult.getExitCode() != 0) {
				throw new InternalException(sendingResult.getErrorStream());
			}
		} catch (InternalException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Escapes characters that keep a special meaning inside a double-quoted
	 * shell string.
	 */
	private static String escapeForShell(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes must be doubled first: with a"b the quote then becomes \" and stays escaped,
		// while doing it the other way round would double that new backslash and end the quoted
		// string early.
		return value.replace("\\", "\\\\").replace("\"", "\\\"")
				.replace("$", "\\$").replace("`", "\\`");
	}
}
