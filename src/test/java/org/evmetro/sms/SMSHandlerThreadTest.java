/*
 * Runs two SMSHandlerThreads directly and checks that each message reaches a RecordingHandler that
 * is neither the registered one nor the one used before, and that inbound and status-report
 * messages are each announced on the console.
 */
package org.evmetro.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.smslib.InboundMessage;
import org.smslib.Message;
import org.smslib.Service;

public class SMSHandlerThreadTest {
	/** Handler that records each instance that processes a message. */
	public static class RecordingHandler implements IAITIInboundMessageNotification {
		/**
		 * Static because the instances that process messages are not the registered one, so only a
		 * shared list can gather them.
		 */
		static List<RecordingHandler> used = new ArrayList<RecordingHandler>();

		public void process(Service srv, String gatewayId, Message.MessageTypes msgType, InboundMessage msg) {
			used.add(this);
		}
	}

	@Test
	public void eachMessageGetsANewHandlerAndStatusReportsAreAnnounced() {
		RecordingHandler registered = new RecordingHandler();
		SMSHandlerThread.setAITIInboundMessageNotification(registered);
		InboundMessage msg = new InboundMessage(new Date(), "5550100", "hi", 0, "MEM");

		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			// run is called on the test's own thread, so both handlers have finished before the
			// asserts.
			new SMSHandlerThread(new Service(), "g1", Message.MessageTypes.INBOUND, msg).run();
			new SMSHandlerThread(new Service(), "g2", Message.MessageTypes.STATUSREPORT, msg).run();
		} finally {
			// Restored in finally so that a failing run does not leave the console captured.
			System.setOut(console);
		}

		assertEquals(2, RecordingHandler.used.size());
		assertNotSame(registered, RecordingHandler.used.get(0));
		assertNotSame(RecordingHandler.used.get(0), RecordingHandler.used.get(1));
		assertTrue(out.toString().contains(">>> New Inbound message detected from Gateway: g1"));
		assertTrue(out.toString().contains(">>> New Inbound Status Report message detected from Gateway: g2"));
	}
}
