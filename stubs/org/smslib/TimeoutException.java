// This project's replacement for the SMS library org.smslib, written from how the project calls it.
package org.smslib;

/**
 * A gateway did not answer in time.
 */
public class TimeoutException extends Exception {
}
