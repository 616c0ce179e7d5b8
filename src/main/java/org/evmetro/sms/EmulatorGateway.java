package org.evmetro.sms;

import java.io.IOException;

import org.smslib.AGateway;
import org.smslib.GatewayException;
import org.smslib.OutboundMessage;
import org.smslib.TimeoutException;

/**
 * Gateway that shows outbound messages in the emulated phone's inbox instead of sending them
 * through a modem.
 */
public class EmulatorGateway extends AGateway {

	//The phone screen to simulate
	private SMSPhone smsPhone;

	//Maximum length of one message part
	private static final int MAX_MESSAGE_LENGTH = 160;

	/**
	 * 
	 * @param id -
	 *            The arbitrary Gateway ID.
	 */
	public EmulatorGateway(String id) {
		super(id);
		//Gateway capability flags
		setAttributes(249);
	}

	/**
	 * Start the gateway.
	 */
	public void startGateway() throws TimeoutException, GatewayException, IOException,
			InterruptedException {
		setStatus(GatewayStatuses.STARTING);

		// The phone window is created only when the gateway starts. sendMessage relies on it
		// existing.
		smsPhone = new SMSPhone(this);

		setStatus(GatewayStatuses.STARTED);
	}

	/**
	 * Gets the interval at which the dispatch thread will try to send messages.
	 * Here 5 seconds.
	 * 
	 * @return time in milliseconds.
	 */
	public int getQueueSchedulingInterval() {
		return 5 * 1000;
	}

	public boolean sendMessage(OutboundMessage msg) throws TimeoutException,
			GatewayException, IOException, InterruptedException {
		//Append this message to the screen:

		String date = msg.getDate().toString();
		String[] splitted = date.split(" ");
		// Keeps the first four space-separated fields of Date.toString(): weekday, month, day and
		// time. Zone and year are dropped.
		String shortDate = splitted[0] + " " + splitted[1] + " " + splitted[2] + " " + splitted[3];

		//Split up messages that are longer than the max message length
		int msgLength = msg.getText().length();
		// One less than the number of parts: 160 chars gives 0 (one part), 161 gives 1, 400 gives
		// 2. Empty text gives 0 and one empty part.
		int parts = (msgLength - 1) / MAX_MESSAGE_LENGTH;

		for (int i = 0; i <= parts; i++) {
			int startIndex = i * MAX_MESSAGE_LENGTH;
			String part = msg.getText().substring(startIndex,
					Math.min(startIndex + MAX_MESSAGE_LENGTH, msgLength));
			String partDate = shortDate;

			//indicate the message split at the end of each part
			if (parts > 0)
				partDate += " (" + (i + 1) + "/" + (parts + 1) + ")";

			smsPhone.getInboxScreen().addMessage(msg.getRecipient(), partDate, part);
		}

		return true;
	}
}
