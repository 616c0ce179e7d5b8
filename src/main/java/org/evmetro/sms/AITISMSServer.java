/*
 * Runs an SMS service on either an emulated phone gateway or a serial modem and passes each
 * inbound message to a handler task on a thread pool. doIt runs startService, blocks until input
 * arrives on standard input, then calls stopService, which ends the JVM. startService must come
 * first, because it creates the service and executor that process and stopService use. setComPort
 * and setProxyServer take effect only if called before startService.
 */
package org.evmetro.sms;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.smslib.AGateway;
import org.smslib.IInboundMessageNotification;
import org.smslib.InboundMessage;
import org.smslib.Library;
import org.smslib.Message;
import org.smslib.Service;
import org.smslib.modem.SerialModemGateway;

/**
 * The basic AITI SMS Server implementation class.
 * 
 */

public class AITISMSServer implements IInboundMessageNotification {
	/**
	 * While false, debugPrintln prints nothing.
	 */
	public static boolean DEBUG = true;

	/**
	 * Created by startService; getService returns null before that.
	 */
	private Service srv;

	/**
	 * Cached pool that runs one SMSHandlerThread per inbound message until stopService shuts it
	 * down.
	 */
	private ExecutorService executor;

	//The com port to bind to the modem
	private short comPort;

	//The speed to set for the port
	private int portSpeed;

	/**
	 * When true, startService builds an EmulatorGateway and ignores the com port settings.
	 */
	private boolean emulate = false;

	public AITISMSServer() {
	}

	public AITISMSServer(boolean emulate) {
		this.emulate = emulate;
	}

	public Service getService() {
		return srv;
	}

	/** Set the com port that the modem will bind to */
	public void setComPort(short port, int speed) {
		// Checked only when assertions are enabled; otherwise any value is stored.
		assert port >= 0 && port <= 8 : "Invalid com port setting";
		this.comPort = port;

		assert speed > 0 : "Invalid com port speed!";
		this.portSpeed = speed;
	}

	/** Set the http proxy server and port */
	public void setProxyServer(String proxyServer, int port) throws URISyntaxException {
		MyProxySelector ps = new MyProxySelector(ProxySelector.getDefault(), proxyServer, port);
		ProxySelector.setDefault(ps);

		ProxySelector defps = ProxySelector.getDefault();
		// The URI only probes the new selector; with an http scheme it returns the configured
		// proxy.
		List<Proxy> list = defps.select(new URI("http://www.wunderground.com/"));
		System.out.println("Using proxy: " + list.get(0));
	}

	public void doIt() throws Exception {
		startService();
		waitForInput();
		stopService();
	}

	public void waitForInput() {
		System.out.println("Now Sleeping - Hit <enter> to stop service.");
		try {
			System.in.read();
		} catch (IOException e) {
			e.printStackTrace();
		} // So you can see messages arrive!
	}

	public void startService() throws Exception {
		System.out.println("AITI/SMSLib SMS Server");
		System.out.println(Library.getLibraryDescription());
		System.out.println("Version: " + Library.getLibraryVersion());

		srv = new Service();
		executor = Executors.newCachedThreadPool();

		AGateway gateway = null;

		if (emulate) {
			gateway = new EmulatorGateway("AITIEmulator");
		} else {
			// For comPort 3 this gives gateway id "modem.com3" on port "COM3".
			gateway = new SerialModemGateway("modem.com" + comPort, "COM" + comPort, portSpeed, "aitiModem",
					"");
		}

		gateway.setProtocol(AGateway.Protocols.PDU);
		gateway.setInbound(true);
		gateway.setOutbound(true);

		// Routes every message the gateway receives to process.
		srv.setInboundNotification(this);

		srv.addGateway(gateway);

		srv.startService();

		if (gateway instanceof SerialModemGateway) {
			SerialModemGateway sGateway = (SerialModemGateway) gateway;
			System.out.println();
			System.out.println("Modem Information:");
			System.out.println("  Manufacturer: " + sGateway.getManufacturer());
			System.out.println("  Model: " + sGateway.getModel());
			System.out.println("  Serial No: " + sGateway.getSerialNo());
			System.out.println("  SIM IMSI: " + sGateway.getImsi());
			System.out.println("  Signal Level: " + sGateway.getSignalLevel() + "%");
			System.out.println();
		}

		//Clear out the messages:
		List<InboundMessage> msgList = new ArrayList<InboundMessage>();
		// Prints and deletes every stored message, so messages left on the device are not passed
		// to handlers.
		srv.readMessages(msgList, InboundMessage.MessageClasses.ALL);
		for (InboundMessage msg : msgList) {
			System.out.println(msg);
			srv.deleteMessage(msg);
		}
	}

	public void stopService() throws Exception {
		srv.stopService();

		executor.shutdown(); // Disable new tasks from being submitted
		// Gives running handlers at most one second before they are interrupted.
		executor.awaitTermination(1, TimeUnit.SECONDS);
		executor.shutdownNow();

		// Ends the JVM, so doIt never returns normally.
		System.exit(0);
	}

	@Override
	public void process(String gatewayId, Message.MessageTypes msgType, InboundMessage msg) {
		try {
			// Deletion happens before handling; a failure is only logged, and the message is still
			// handled.
			srv.deleteMessage(msg);
		} catch (Exception e) {
			System.err.println("Problem deleting message from Service");
			e.printStackTrace();
		}

		// The handler runs on a pool thread, so this callback returns at once.
		executor.submit(new SMSHandlerThread(srv, gatewayId, msgType, msg));
	}

	public static void debugPrintln(Object o) {
		if (DEBUG)
			System.out.println(o);
	}

}
