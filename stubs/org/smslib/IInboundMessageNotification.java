// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

/**
 * Told of every message that a gateway of the service receives.
 */
public interface IInboundMessageNotification {
	public void process(String gatewayId, Message.MessageTypes msgType, InboundMessage msg);
}
