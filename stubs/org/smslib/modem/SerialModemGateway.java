// This project's replacement for the SMS library org.smslib: a plain stand-in for a GSM modem on a
// serial port, a device these machines lack. It opens no port, receives nothing and sends nothing.
package org.smslib.modem;

import org.smslib.AGateway;
import org.smslib.OutboundMessage;

/**
 * Stand-in for a GSM modem on a serial port: opens no port.
 */
public class SerialModemGateway extends AGateway {
	private String port;

	private int baudRate;

	private String manufacturer;

	private String model;

	public SerialModemGateway(String id, String port, int baudRate, String manufacturer, String model) {
		super(id);
		this.port = port;
		this.baudRate = baudRate;
		this.manufacturer = manufacturer;
		this.model = model;
	}

	/**
	 * Marks the gateway started without opening its port.
	 */
	@Override
	public void startGateway() {
		System.out.println("Gateway " + getGatewayId() + ": modem stand-in, " + port + " at " + baudRate
				+ " not opened");
		setStatus(GatewayStatuses.STARTED);
	}

	/**
	 * Sends nothing: there is no modem.
	 * 
	 * @return false
	 */
	@Override
	public boolean sendMessage(OutboundMessage msg) {
		return false;
	}

	/**
	 * @return the manufacturer given
	 */
	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * @return the model given
	 */
	public String getModel() {
		return model;
	}

	/**
	 * @return a placeholder: no modem to ask
	 */
	public String getSerialNo() {
		return "none";
	}

	/**
	 * @return a placeholder: no SIM to ask
	 */
	public String getImsi() {
		return "none";
	}

	/**
	 * @return a placeholder: no signal measured
	 */
	public int getSignalLevel() {
		return 0;
	}
}
