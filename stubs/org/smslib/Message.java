// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

import java.util.Date;

/**
 * A text message with its date.
 */
public abstract class Message {
	/**
	 * The kinds of message that reach an inbound notification.
	 */
	public enum MessageTypes {
		INBOUND, STATUSREPORT
	}

	private Date date;

	private String text;

	protected Message(Date date, String text) {
		this.date = date;
		this.text = text;
	}

	/**
	 * @return the date the message was received or made
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @return the message's text
	 */
	public String getText() {
		return text;
	}
}
