package org.evmetro.sms;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * ProxySelector that sends http and https URLs through the given proxy
 * server and leaves all other URLs to the previously configured proxy
 * selector, if any.
 * 
 */

public class MyProxySelector extends ProxySelector {
	// Save the previously used ProxySelector, if any.
	private ProxySelector defsel = null;

	private String proxyAddress;

	private int port;

	/**
	 * 
	 * @param def
	 *            the previously used ProxySelector
	 */
	public MyProxySelector(ProxySelector def, String proxyAddress, int port) {
		this.proxyAddress = proxyAddress;
		this.port = port;

		defsel = def;
	}

	/**
	 * http and https always get a single HTTP proxy entry. Other schemes go to the previous
	 * selector, or connect directly if there is none.
	 */
	public List<Proxy> select(URI uri) {
		if (uri == null) {
			throw new IllegalArgumentException("URI can't be null.");
		}

		String protocol = uri.getScheme();
		if ("http".equalsIgnoreCase(protocol) || "https".equalsIgnoreCase(protocol)) {
			ArrayList<Proxy> l = new ArrayList<Proxy>();
			// A new address is built on every call, so the host name is resolved each time.
			l.add(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyAddress, port)));
			return l;
		} else if (defsel != null) {
			return defsel.select(uri);
		} else {
			ArrayList<Proxy> l = new ArrayList<Proxy>();
			l.add(Proxy.NO_PROXY);
			return l;
		}
	}

	/**
	 * Failure reports are only argument-checked. The same proxy keeps being returned afterwards.
	 */
	public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
		if (uri == null || sa == null || ioe == null) {
			throw new IllegalArgumentException("Arguments can't be null.");
		}
	}
}
