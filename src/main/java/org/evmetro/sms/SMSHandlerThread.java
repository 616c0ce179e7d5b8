package org.evmetro.sms;

import org.smslib.InboundMessage;
import org.smslib.Message;
import org.smslib.Service;

/**
 * 
 * Represents a thread - started by the service when we receive a new message
 * 
 */
public class SMSHandlerThread implements Runnable {
	//Our service that will be doing all the work for us
	protected Service srv;

	//The gateway that the inbound message was received on
	protected String inboundGateway;

	//The message type
	protected Message.MessageTypes inboundMsgType;

	protected InboundMessage inboundMsg;

	//Inherited classes will need to reference the class of the IMessageNotification
	//processor without an instantiation in hand.
	protected static IAITIInboundMessageNotification yourProcessor;

	public SMSHandlerThread(Service srv, String gatewayId, Message.MessageTypes msgType, InboundMessage msg) {
		this.srv = srv;
		this.inboundGateway = gatewayId;
		this.inboundMsgType = msgType;
		this.inboundMsg = msg;
	}

	public static void setAITIInboundMessageNotification(IAITIInboundMessageNotification proc) {
		yourProcessor = proc;
	}

	public void run() {
		if (this.inboundMsgType == Message.MessageTypes.INBOUND) {
			AITISMSServer.debugPrintln(">>> New Inbound message detected from Gateway: " + inboundGateway);
		} else if (this.inboundMsgType == Message.MessageTypes.STATUSREPORT) {
			AITISMSServer.debugPrintln(">>> New Inbound Status Report message detected from Gateway: " + inboundGateway);
		}

		AITISMSServer.debugPrintln(inboundMsg);

		//Get the instantiation by reflection- so you can inject your own calls
		IAITIInboundMessageNotification handler = null;

		try {
			// Only the class of the registered processor is used. Each message gets a new
			// instance, so handlers share no instance state.
			handler = yourProcessor.getClass().newInstance();
		} catch (Exception e) {
			System.err.println("Error creating your processor in a handler thread");
			e.printStackTrace();
			// Without a processor the message can't be handled; the thread ends here.
			return;
		}

		//Hand the message to the new processor instance
		handler.process(srv, inboundGateway, inboundMsgType, inboundMsg);
	}
}
