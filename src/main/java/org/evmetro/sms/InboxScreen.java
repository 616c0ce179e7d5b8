package org.evmetro.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * Inbox screen listing messages by sender and date; the text is looked up in the table by the
 * selected entry.
 */
public class InboxScreen implements ActionListener {

	static final int buttonWidth = 80;

	static final int buttonHeight = 30;

	// Contains button for reading inbox messages and back button
	private static JButton readButton;

	private static JButton backButton;

	// Hashtable containing inbox message
	private static Hashtable<String, String> inbox;

	// JList of messages
	private static JList messages;

	// the SMSPhone that the inbox screen is being displayed on
	private static SMSPhone phone;

	private static JFrame frame;

	// Listmodel for message list
	private static DefaultListModel model;

	// String for getting message
	private static String key;

	// Enter handler of the list while the inbox is shown
	private static KeyListener keyListener;

	/**
	 * Creates new InboxScreen with a read message button and back screen button
	 * 
	 * @param phone
	 *            the SMSPhone this inbox screen will bee displayed on
	 */

	public InboxScreen(SMSPhone phone) {

		// The phone the inbox is being displayed on
		InboxScreen.phone = phone;
		frame = phone.getFrame();

		// initialize Hashtable and the list model for message list
		inbox = new Hashtable<String, String>();
		// Holds exactly the strings used as table keys. That is how a list selection maps back to
		// a message.
		model = new DefaultListModel();

		// initialize read message and back screen buttons
		readButton = new JButton("READ");
		readButton.addActionListener(this);
		readButton.setActionCommand("read");

		backButton = new JButton("BACK");
		backButton.addActionListener(this);
		backButton.setActionCommand("back");

		// Link the messages to the list model
		messages = new JList(model);
	}

	/**
	 * Lists the messages in the inbox of the phone
	 * 
	 * @param state
	 *            The boolean determines whether the inbox screen should be
	 *            displayed or removed
	 */

	public void showInboxScreen(boolean state) {
		// If inbox screen should be displayed display the messages, read,
		// and back buttons
		if (state) {
			messages.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			messages.setBounds(20, 100, 245, 180);

			// Enter on a selected entry does the same as the READ button.
			keyListener = new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						if (messages.getSelectedValue() != null) {
							// the selected list entry is the key of the
							// message in the hashtable
							key = (String) messages.getSelectedValue();

							// gets the value of the key currently selected
							// and displays that value in the display message
							// screen
							String message = inbox.get(key);
							DisplayMessageScreen display = phone.getDisplayMessageScreen();

							// sets message in display message screen
							display.setMessageText(message);
							// The inbox is hidden before the message screen is shown, because both
							// use the same screen area.
							showInboxScreen(false);
							phone.showMess(true);
							phone.displayPhoneBackground();
						}
					}
				}
			};

			messages.addKeyListener(keyListener);

			backButton.setSize(buttonWidth, buttonHeight);
			backButton.setLocation(20, 285);
			readButton.setSize(buttonWidth, buttonHeight);
			readButton.setLocation(185, 285);

			frame.add(messages);
			frame.add(readButton);
			frame.add(backButton);

			phone.displayPhoneBackground();

			// Focus goes to the list so that arrow keys and Enter work without clicking first.
			messages.requestFocus();
		} else {
			// Removed on every hide, so each show leaves the list with one Enter handler.
			messages.removeKeyListener(keyListener);

			frame.remove(backButton);
			frame.remove(readButton);
			frame.remove(messages);

			frame.repaint();
			frame.validate();
		}
	}

	/**
	 * checks if the read message button or back button is pressed when back is
	 * pressed you return to the main menu, when message is selected and read
	 * message is clicked message text is displayed
	 * 
	 * param e The button push event
	 */

	public synchronized void actionPerformed(ActionEvent e) {

		if (e.getActionCommand().equals("back")) {
			showInboxScreen(false);
			phone.showMain(true);
		} else if (e.getActionCommand().equals("read")) {
			if (messages.getSelectedValue() != null) {

				// the selected list entry is the key of the message in the
				// hashtable
				key = (String) messages.getSelectedValue();

				// gets the value of the key currently selected and displays that
				// value in the display message screen
				String message = inbox.get(key);
				DisplayMessageScreen display = phone.getDisplayMessageScreen();

				// sets message in display message screen
				display.setMessageText(message);
				showInboxScreen(false);
				phone.showMess(true);
				phone.displayPhoneBackground();
			}
		}
	}

	public void addMessage(String phoneNumber, String shortDate, String message) {
		// The key built here must match the list entry below character for character, or READ
		// finds no text.
		inbox.put(phoneNumber + "    " + shortDate, message);
		model.addElement(phoneNumber + "    " + shortDate);
	}
}
