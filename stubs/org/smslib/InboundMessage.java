// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

import java.util.Date;

/**
 * A message received from a phone.
 */
public class InboundMessage extends Message {
	/**
	 * Which stored messages to read.
	 */
	public enum MessageClasses {
		ALL
	}

	private String originator;

	/**
	 * @param memIndex
	 *            where the message is stored in the gateway's memory
	 * @param memLocation
	 *            the gateway's memory that holds it
	 */
	public InboundMessage(Date date, String originator, String text, int memIndex, String memLocation) {
		super(date, text);
		this.originator = originator;
	}

	/**
	 * @return the sender's number
	 */
	public String getOriginator() {
		return originator;
	}

	@Override
	public String toString() {
		return "From: " + originator + "\nDate: " + getDate() + "\nText: " + getText();
	}
}
