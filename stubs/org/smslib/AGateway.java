// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

import java.io.IOException;

/**
 * A way in and out for messages, added to a Service.
 */
public abstract class AGateway {
	/**
	 * How the gateway talks to its device.
	 */
	public enum Protocols {
		PDU
	}

	/**
	 * Where the gateway is between stopped and started.
	 */
	public enum GatewayStatuses {
		STOPPED, STARTING, STARTED
	}

	private String gatewayId;

	private boolean outbound;

	private GatewayStatuses status = GatewayStatuses.STOPPED;

	// Set by Service.addGateway
	Service service;

	public AGateway(String id) {
		gatewayId = id;
	}

	/**
	 * @return the gateway's id
	 */
	public String getGatewayId() {
		return gatewayId;
	}

	/**
	 * Takes the gateway's capability flags, which nothing in this replacement reads.
	 */
	public void setAttributes(int attributes) {
	}

	/**
	 * Sets where the gateway is between stopped and started.
	 */
	public void setStatus(GatewayStatuses status) {
		this.status = status;
	}

	/**
	 * @return where the gateway is between stopped and started
	 */
	public GatewayStatuses getStatus() {
		return status;
	}

	/**
	 * Takes how the gateway talks to its device, which nothing in this replacement reads.
	 */
	public void setProtocol(Protocols protocol) {
	}

	/**
	 * Takes whether the gateway receives messages, which nothing in this replacement reads: a
	 * gateway hands what it receives to its service's inbound notification itself.
	 */
	public void setInbound(boolean inbound) {
	}

	/**
	 * Sets whether the gateway sends messages.
	 */
	public void setOutbound(boolean outbound) {
		this.outbound = outbound;
	}

	/**
	 * @return whether the gateway sends messages
	 */
	public boolean isOutbound() {
		return outbound;
	}

	/**
	 * @return the Service that the gateway was added to
	 */
	public Service getService() {
		return service;
	}

	/**
	 * Starts the gateway.
	 */
	public void startGateway() throws TimeoutException, GatewayException, IOException, InterruptedException {
		setStatus(GatewayStatuses.STARTED);
	}

	/**
	 * Stops the gateway.
	 */
	public void stopGateway() throws TimeoutException, GatewayException, IOException, InterruptedException {
		setStatus(GatewayStatuses.STOPPED);
	}

	/**
	 * Sends a message.
	 * 
	 * @return whether it was sent
	 */
	public abstract boolean sendMessage(OutboundMessage msg) throws TimeoutException, GatewayException, IOException,
			InterruptedException;
}
