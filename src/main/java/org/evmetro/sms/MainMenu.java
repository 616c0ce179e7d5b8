package org.evmetro.sms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;

/**
 * Main menu of the emulated phone: an option list navigated with Enter, plus an EXIT button.
 */
public class MainMenu implements ActionListener {

	private static SMSPhone phone;

	// All the buttons and options that are on the main menu
	private static String menuOptions[] = { "Compose Message", "Inbox" };

	private static JButton exitButton;
	private static JList listOptions;

	// Enter handler of the option list while the menu is shown
	private static KeyListener keyListener;

	// The application frame where the phone buttons will be displayed
	private static JFrame frame;

	/**
	 * Creates the main menu option list and exit button
	 * 
	 * @param phone
	 *            Name of the SMSPhone the main menu will be displayed on
	 */

	public MainMenu(SMSPhone phone) {

		// Initializes frame and phone of the phone interface
		frame = phone.getFrame();
		MainMenu.phone = phone;

		// Initializes the exit button
		exitButton = new JButton("EXIT");

		// Any action on this listener exits; no command is checked.
		exitButton.addActionListener(this);

		// create the list

		listOptions = new JList(menuOptions);

	}

	/**
	 * Puts the option list and exit button in their proper locations, or
	 * removes them
	 */

	public synchronized void showMainMenu(boolean state) {

		if (state) {

			// These are the locations of the buttons that will be in the main
			// menu
			listOptions.requestFocus();

			exitButton.setSize(SMSPhone.buttonWidth, SMSPhone.buttonHeight);
			exitButton.setLocation(185, 285);

			// Enter is the only way to open Compose or Inbox from this menu.
			keyListener = new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						// if enter key is pressed and compose menu is selected
						if (listOptions.getSelectedValue() == "Compose Message") {
							phone.showMain(false);
							phone.showCompose(true);
						}
						// if enter key is pressed and inbox selected
						else if (listOptions.getSelectedValue() == "Inbox") {
							phone.showMain(false);
							phone.showInbox(true);
						}
					}
				}
			};

			// Set blocation of the list of options on the menu
			listOptions.setSize(245, 180);
			listOptions.setLocation(20, 100);

			listOptions.addKeyListener(keyListener);

			frame.add(listOptions);
			frame.add(exitButton);
			phone.displayPhoneBackground();
		} else
			removeMainMenu(frame);
	}

	/**
	 * Lets the user exit the phone interface
	 * 
	 * @param event
	 *            The user pressed the exit button to quit emulator
	 */

	public void actionPerformed(ActionEvent event) {

		// Ends the whole JVM, including the SMS service, without calling stopService.
		System.exit(0);

	}

	/**
	 * Removes main menu buttons from the frame
	 * 
	 * @param frame
	 *            The frame that buttons are place on
	 */

	public void removeMainMenu(JFrame frame) {
		// Removed on every hide, so each show leaves the list with one Enter handler.
		listOptions.removeKeyListener(keyListener);
		frame.remove(listOptions);
		frame.remove(exitButton);
		frame.repaint();
		frame.validate();
		// pack resizes the frame to the components that remain.
		frame.pack();
	}
}
