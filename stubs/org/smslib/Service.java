// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs a set of gateways: starts and stops them, sends through them and hands what they receive to
 * the inbound notification.
 */
public class Service {
	private List<AGateway> gateways = new ArrayList<AGateway>();

	private IInboundMessageNotification inboundNotification;

	/**
	 * Sets who is told of received messages.
	 */
	public void setInboundNotification(IInboundMessageNotification notification) {
		inboundNotification = notification;
	}

	/**
	 * @return who is told of received messages
	 */
	public IInboundMessageNotification getInboundNotification() {
		return inboundNotification;
	}

	/**
	 * Adds a gateway, whose service this becomes.
	 */
	public void addGateway(AGateway gateway) {
		gateway.service = this;
		gateways.add(gateway);
	}

	/**
	 * Starts every gateway.
	 */
	public void startService() throws TimeoutException, GatewayException, IOException, InterruptedException {
		for (AGateway gateway : gateways) {
			gateway.startGateway();
		}
	}

	/**
	 * Stops every gateway.
	 */
	public void stopService() throws TimeoutException, GatewayException, IOException, InterruptedException {
		for (AGateway gateway : gateways) {
			gateway.stopGateway();
		}
	}

	/**
	 * Sends a message through the first started outbound gateway.
	 * 
	 * @return what that gateway answers, or false when there is none
	 */
	public boolean sendMessage(OutboundMessage msg) throws TimeoutException, GatewayException, IOException,
			InterruptedException {
		for (AGateway gateway : gateways) {
			if (gateway.isOutbound() && gateway.getStatus() == AGateway.GatewayStatuses.STARTED) {
				return gateway.sendMessage(msg);
			}
		}
		return false;
	}

	/**
	 * Reads the messages that the gateways store. None of the gateways here stores any: the emulator
	 * hands its messages straight to the notification and the modem stand-in has no memory.
	 */
	public void readMessages(List<InboundMessage> msgList, InboundMessage.MessageClasses msgClass) {
	}

	/**
	 * Deletes a stored message. As no gateway here stores any, there is nothing to delete.
	 * 
	 * @return false: nothing was deleted
	 */
	public boolean deleteMessage(InboundMessage msg) {
		return false;
	}
}
