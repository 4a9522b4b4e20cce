/*
 * Serializable settings shared by email senders: the sender address is fixed at construction,
 * while the recipient starts as null until setRecipient is called.
 */
package ch.torrivo.biodb.commons.email.model;

import java.io.Serializable;

/**
 * Class describing properties common to all email senders.
 * 
 */
public class EmailSenderProperties implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String sender;

	private String recipient;

	public EmailSenderProperties(String sender) {
		this.sender = sender;
	}

	public String getSender() {
		return sender;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}
}
