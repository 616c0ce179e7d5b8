// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

import java.util.Date;

/**
 * A message to send to a phone, dated when it is made.
 */
public class OutboundMessage extends Message {
	private String recipient;

	public OutboundMessage(String recipient, String text) {
		super(new Date(), text);
		this.recipient = recipient;
	}

	/**
	 * @return the number the message goes to
	 */
	public String getRecipient() {
		return recipient;
	}
}
