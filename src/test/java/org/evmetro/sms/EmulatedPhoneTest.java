/*
 * Runs the server on the emulated phone with EchoHandler registered, and drives the phone window
 * on the Swing event thread so that a message sent from the phone should come back to its inbox.
 * The helpers look only among the content pane's direct children, so each lookup sees whatever
 * screen the frame shows at that moment.
 */
package org.evmetro.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.smslib.OutboundMessage;

/**
 * Drives the emulated phone's own components, with the server started as EchoHandler's main joins
 * it, short of waiting for console input.
 */
public class EmulatedPhoneTest {
	private PrintStream console = System.out;

	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	private AITISMSServer server;

	private JFrame frame;

	@Before
	public void startServer() throws Exception {
		System.setOut(new PrintStream(out, true));
		SMSHandlerThread.setAITIInboundMessageNotification(new EchoHandler());
		server = new AITISMSServer(true);
		server.startService();
		// The phone window is found among the open frames by its title; closePhone disposes it
		// after each test.
		for (Frame f : Frame.getFrames()) {
			if (f.isShowing() && "AITI A1 Mobile Phone".equals(f.getTitle())) {
				frame = (JFrame) f;
			}
		}
	}

	@After
	public void closePhone() {
		System.setOut(console);
		frame.dispose();
	}

	@Test
	public void messageSentFromThePhoneComesBackIntoItsInbox() throws Exception {
		assertTrue(out.toString().contains("AITI/SMSLib SMS Server"));
		// The main menu starts with two options: 0 composes a message, 1 opens the inbox.
		assertEquals(2, components(JList.class).get(0).getModel().getSize());
		// Only checks that an EXIT button exists; it is not pressed.
		button("EXIT");

		JTextField number = components(JTextField.class).get(0);
		onScreen(() -> number.setText("5550100"));
		// Enter confirms 5550100 as the phone's number; 5559999 is then typed without Enter, and
		// the inbox entry starting with 5550100 shows that only the confirmed number is used.
		enter(number);
		onScreen(() -> number.setText("5559999"));

		chooseFromMenu(0);
		onScreen(() -> components(JTextArea.class).get(0).setText("not sent"));
		// BACK leaves the compose screen without sending, so "not sent" must not reach the inbox.
		click("BACK");
		chooseFromMenu(0);
		onScreen(() -> components(JTextArea.class).get(0).setText("hello phone"));
		click("SEND");

		chooseFromMenu(1);
		JList<?> inbox = components(JList.class).get(0);
		// The echo comes back asynchronously, so this polls up to 100 times 50 ms, 5 seconds in
		// all, for the first entry, then waits half a second more so that an unexpected second
		// message would show before the count is checked.
		for (int i = 0; i < 100 && inbox.getModel().getSize() == 0; i++) {
			Thread.sleep(50);
		}
		Thread.sleep(500);
		assertEquals(1, inbox.getModel().getSize());
		assertTrue(inbox.getModel().getElementAt(0).toString().startsWith("5550100    "));
		assertTrue(out.toString().contains("New phone number: 5550100"));
		assertTrue(out.toString().contains("hello phone"));

		onScreen(() -> inbox.setSelectedIndex(0));
		enter(inbox);
		assertEquals("hello phone", components(JTextArea.class).get(0).getText());
		click("BACK");
		onScreen(() -> inbox.clearSelection());
		// With nothing selected, READ opens no message screen, so no text area appears.
		click("READ");
		assertEquals(0, components(JTextArea.class).size());
		onScreen(() -> inbox.setSelectedIndex(0));
		click("READ");
		assertEquals("hello phone", components(JTextArea.class).get(0).getText());
	}

	@Test
	public void replyIsSplitIntoInboxEntriesOf160Characters() throws Exception {
		// 400 characters are expected to split into 160, 160 and 80, marked (1/3) to (3/3), while
		// exactly 160 characters stays one entry whose text has no "(" at all, 4 entries in all.
		String text = "a".repeat(160) + "b".repeat(160) + "c".repeat(80);
		assertTrue(server.getService().sendMessage(new OutboundMessage("5550400", text)));
		assertTrue(server.getService().sendMessage(new OutboundMessage("5550160", "d".repeat(160))));

		chooseFromMenu(1);
		JList<?> inbox = components(JList.class).get(0);
		assertEquals(4, inbox.getModel().getSize());
		assertTrue(inbox.getModel().getElementAt(0).toString().endsWith(" (1/3)"));
		assertTrue(inbox.getModel().getElementAt(2).toString().endsWith(" (3/3)"));
		assertTrue(inbox.getModel().getElementAt(3).toString().matches("5550160    [^(]*"));
		onScreen(() -> inbox.setSelectedIndex(1));
		click("READ");
		assertEquals("b".repeat(160), components(JTextArea.class).get(0).getText());
	}

	/** Selects an option of the main menu and presses Enter on it. */
	private void chooseFromMenu(int index) throws Exception {
		JList<?> menu = components(JList.class).get(0);
		onScreen(() -> menu.setSelectedIndex(index));
		enter(menu);
	}

	private void enter(Component c) throws Exception {
		// The key press is dispatched straight to the component, so it needs no keyboard focus.
		onScreen(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
				KeyEvent.VK_ENTER, '\n')));
	}

	private void click(String label) throws Exception {
		AbstractButton b = button(label);
		onScreen(() -> b.doClick());
	}

	private AbstractButton button(String label) {
		for (AbstractButton b : components(AbstractButton.class)) {
			if (b.getText().equals(label)) {
				return b;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The components of a type on the phone's current screen. */
	private <T> List<T> components(Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : frame.getContentPane().getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
		}
		return found;
	}

	private void onScreen(Runnable action) throws Exception {
		// Blocks until the action has run on the event thread, so the test's next read sees its
		// effect.
		SwingUtilities.invokeAndWait(action);
	}
}
