package org.evmetro.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

import org.smslib.InboundMessage;
import org.smslib.Message;

/**
 * Compose screen of the emulated phone. Sending feeds the typed text into the service as if a
 * gateway had received it from the phone's current number.
 */
public class ComposeMenu implements ActionListener {

	// containing a back and a send button
	// and a text area for inputing message
	private JButton backButton;
	private JButton sendButton;
	private JTextArea composeBox;
	private SMSPhone phone;
	JFrame frame;

	/**
	 * Creates new compose screen with back, send buttons and text area
	 */

	public ComposeMenu(SMSPhone ph) {
		phone = ph;
		frame = phone.getFrame();

		backButton = new JButton("BACK");
		sendButton = new JButton("SEND");
		// Rows and columns only; the visible size comes from setBounds in showComposeMenu.
		composeBox = new JTextArea(245, 220);

		sendButton.addActionListener(this);
		sendButton.setActionCommand("send");

		backButton.addActionListener(this);
		backButton.setActionCommand("back");

		composeBox.setEditable(true);
		composeBox.requestFocus();
		composeBox.setCaretPosition(0);
		composeBox.setLineWrap(true);
		composeBox.setWrapStyleWord(true);
	}

	/**
	 * Puts the back and send buttons and the compose box in their proper
	 * locations
	 */

	public synchronized void showComposeMenu(boolean state) {

		// Cleared on every show, so a previous draft never carries over. The state argument is not
		// used.
		composeBox.setText("");
		backButton.setSize(SMSPhone.buttonWidth, SMSPhone.buttonHeight);
		backButton.setLocation(20, 285);
		sendButton.setSize(SMSPhone.buttonWidth, SMSPhone.buttonHeight);
		sendButton.setLocation(185, 285);

		composeBox.setBounds(20, 100, 245, 180);

		frame.add(backButton);
		frame.add(sendButton);
		frame.add(composeBox);
		phone.displayPhoneBackground();

	}

	/**
	 * Removes the compose box and the back and send buttons from the frame
	 * 
	 * @param frame
	 *            The frame that buttons are place on
	 */

	public synchronized void removeComposeMenu(JFrame frame) {

		frame.remove(composeBox);
		frame.remove(backButton);
		frame.remove(sendButton);

		frame.repaint();
		frame.validate();
	}

	/**
	 * Hands the composed text to the service as an inbound message when the
	 * send button is pushed, then returns to the main menu
	 * 
	 * @param e
	 *            The send or back button push
	 */

	public void actionPerformed(ActionEvent e) {

		// Determines which menu button was pushed and responds accordingly
		if (e.getActionCommand().equals("send")) {
			// Stamped with the current time and with the number confirmed in the phone's number
			// field at the moment of sending.
			InboundMessage msg = new InboundMessage(Calendar.getInstance().getTime(), SMSPhone.getNum(), composeBox
					.getText(), 0, "MEM");
			// This is the same notification path that real gateway messages take, under the
			// gateway id "Emulator".
			phone.getGateway().getService().getInboundNotification().process("Emulator", Message.MessageTypes.INBOUND, msg);

		}
		// Both SEND and BACK end by returning to the main menu.
		removeComposeMenu(phone.getFrame());
		phone.showMain(true);

	}

}
