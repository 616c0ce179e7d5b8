package org.evmetro.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JTextArea;

/**
 * All fields are static, so each construction replaces them. Every instance shares the last phone,
 * frame and text area.
 */
public class DisplayMessageScreen implements ActionListener {

	private static JButton backButton;

	private static JTextArea message;

	private static SMSPhone phone;

	private static JFrame frame;

	/**
	 * Create new DisplayMessageScreen with back button and text area
	 * 
	 * @param phone
	 *            Name of the SMSPhone this Message Screen will be displayed on
	 */

	public DisplayMessageScreen(SMSPhone phone) {

		DisplayMessageScreen.phone = phone;

		frame = phone.getFrame();
		backButton = new JButton("BACK");
		// No action command is set, so it defaults to the button label "BACK", which
		// actionPerformed compares against.
		backButton.addActionListener(this);

		message = new JTextArea();
		message.setEditable(false);
		message.setLineWrap(true);
		message.setWrapStyleWord(true);
	}

	/**
	 * Set text in the message to incoming text message
	 * 
	 * @param text
	 *            Text from incoming message
	 */

	public void setMessageText(String text) {
		message.setText(text);
	}

	/**
	 * Shows or removes message text screen from the frame
	 * 
	 * @param state
	 *            Boolean variable used to determine whether to display or
	 *            remove message screen
	 */

	public void showMessage(Boolean state) {

		// Display the message screen or remove it
		if (state) {

			backButton.setSize(SMSPhone.buttonWidth, SMSPhone.buttonHeight);
			backButton.setLocation(185, 285);

			// Same bounds as the compose box and inbox list, so only one screen should be on the
			// frame at a time.
			message.setBounds(20, 100, 245, 180);

			frame.add(message);
			frame.add(backButton);
			phone.displayPhoneBackground();
		} else {
			frame.remove(message);
			frame.remove(backButton);
			// Validate and repaint so the removed components disappear from the window.
			frame.validate();
			frame.repaint();
		}

	}

	/**
	 * Returns to the inbox when the back button is pressed
	 * 
	 * @param e
	 *            The back button push
	 */

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("BACK")) {
			showMessage(false);
			phone.showInbox(true);
		}
	}
}
