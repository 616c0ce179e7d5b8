package org.evmetro.sms;

import org.smslib.InboundMessage;
import org.smslib.Message;
import org.smslib.OutboundMessage;
import org.smslib.Service;

/**
 * Handler that sends every message's text back to its sender, and the program's start.
 */
public class EchoHandler implements IAITIInboundMessageNotification {

	/**
	 * Replies to the message's sender with the message's text.
	 */
	public void process(Service srv, String gatewayId, Message.MessageTypes msgType, InboundMessage msg) {
		try {
			srv.sendMessage(new OutboundMessage(msg.getOriginator(), msg.getText()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the server with this handler: with no arguments on the emulated phone, with PORT SPEED on
	 * the modem at that com port and speed.
	 */
	public static void main(String[] args) throws Exception {
		SMSHandlerThread.setAITIInboundMessageNotification(new EchoHandler());

		AITISMSServer server;
		if (args.length == 0) {
			server = new AITISMSServer(true);
		} else {
			server = new AITISMSServer();
			server.setComPort(Short.parseShort(args[0]), Integer.parseInt(args[1]));
		}
		server.doIt();
	}
}
