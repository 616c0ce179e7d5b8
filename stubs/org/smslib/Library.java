// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

/**
 * Describes this replacement of the SMS library.
 */
public class Library {
	/**
	 * @return what this library is
	 */
	public static String getLibraryDescription() {
		return "SMS library replacement: service, gateways and messages for the AITI SMS Server";
	}

	/**
	 * @return the version of this replacement
	 */
	public static String getLibraryVersion() {
		return "1.0";
	}
}
