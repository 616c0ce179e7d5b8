/*
 * Callback that SMSHandlerThread creates anew for each inbound message, given the service.
 */
package org.evmetro.sms;

import org.smslib.InboundMessage;
import org.smslib.Message;
import org.smslib.Service;

public interface IAITIInboundMessageNotification {
	public void process(Service srv, String gatewayId, Message.MessageTypes msgType, InboundMessage msg);
}
