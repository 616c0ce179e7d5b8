/*
 * Checks the server's console-facing behaviour: starting with a modem, waiting for Enter, debug
 * printing and the proxy selector it installs. Each test writes into a captured System.out, and
 * restore puts back the stream, System.in, the default ProxySelector and DEBUG, so the global
 * changes one test makes do not leak into the next.
 */
package org.evmetro.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class AITISMSServerTest {
	/**
	 * Saved when the instance is made, before any test changes them, so restore can put back the
	 * real console, keyboard and selector.
	 */
	private PrintStream console = System.out;

	private InputStream keyboard = System.in;

	private ProxySelector proxySelector = ProxySelector.getDefault();

	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	{
		// Runs for each test, since JUnit makes a new instance per test method, so every test
		// reads only its own output from out.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restore() {
		System.setOut(console);
		System.setIn(keyboard);
		ProxySelector.setDefault(proxySelector);
		// Set back to true because debugOutputFollowsDebug turns it off and also relies on it
		// starting on.
		AITISMSServer.DEBUG = true;
	}

	@Test
	public void modemStartPrintsTheInformationOfItsGateway() throws Exception {
		AITISMSServer server = new AITISMSServer();
		server.setComPort((short) 3, 9600);
		server.startService();
		// Only contains is checked, since the gateway prints more after the baud rate; com port 3
		// is expected to show as COM3 in the gateway id modem.com3.
		assertTrue(out.toString().contains("Gateway modem.com3: modem stand-in, COM3 at 9600"));
		assertTrue(out.toString().contains("Modem Information:\n  Manufacturer: aitiModem\n"));
	}

	@Test
	public void oneEnterEndsTheWaitForInput() throws Exception {
		PipedOutputStream enter = new PipedOutputStream();
		System.setIn(new PipedInputStream(enter));
		// waitForInput blocks, so it runs on its own thread; the piped stream lets the test type
		// the Enter, and the 5 second join limit turns a hang into a failed assertion.
		Thread waiting = new Thread(() -> new AITISMSServer().waitForInput());
		waiting.start();
		enter.write('\n');
		waiting.join(5000);
		assertFalse(waiting.isAlive());
	}

	@Test
	public void debugOutputFollowsDebug() {
		AITISMSServer.debugPrintln("shown");
		AITISMSServer.DEBUG = false;
		AITISMSServer.debugPrintln("hidden");
		assertEquals("shown\n", out.toString());
	}

	@Test
	public void proxyServerTakesHttpAndHttpsOnly() throws Exception {
		new AITISMSServer().setProxyServer("localhost", 3128);
		assertTrue(out.toString().startsWith("Using proxy: HTTP @ localhost"));
		Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("localhost", 3128));
		ProxySelector selector = ProxySelector.getDefault();
		assertEquals(List.of(proxy), selector.select(new URI("http://example.org/")));
		// The upper-case scheme is expected to be handled the same as https.
		assertEquals(List.of(proxy), selector.select(new URI("HTTPS://example.org/")));
		assertEquals(proxySelector.select(new URI("ftp://example.org/")), selector.select(new URI("ftp://example.org/")));
	}

	@Test
	public void otherSchemesGoToThePreviousSelectorOrDirect() throws Exception {
		List<Proxy> previous = List.of(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("localhost", 1080)));
		ProxySelector before = new ProxySelector() {
			public List<Proxy> select(URI uri) {
				return previous;
			}

			public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
			}
		};
		URI ftp = new URI("ftp://example.org/");
		assertEquals(previous, new MyProxySelector(before, "localhost", 3128).select(ftp));
		// With no previous selector, a scheme it does not handle goes direct.
		assertEquals(Collections.singletonList(Proxy.NO_PROXY), new MyProxySelector(null, "localhost", 3128).select(ftp));
	}

	@Test
	public void proxySelectorRefusesNullArguments() throws Exception {
		MyProxySelector selector = new MyProxySelector(null, "localhost", 3128);
		URI http = new URI("http://example.org/");
		assertRefused(() -> selector.select(null));
		assertRefused(() -> selector.connectFailed(null, new InetSocketAddress(80), new IOException()));
		assertRefused(() -> selector.connectFailed(http, null, new IOException()));
		assertRefused(() -> selector.connectFailed(http, new InetSocketAddress(80), null));
	}

	/**
	 * Passes only on IllegalArgumentException; a normal return fails, and any other exception
	 * propagates and fails the test.
	 */
	private void assertRefused(Runnable call) {
		try {
			call.run();
		} catch (IllegalArgumentException expected) {
			return;
		}
		throw new AssertionError("null argument accepted");
	}
}
