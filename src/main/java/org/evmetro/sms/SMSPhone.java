package org.evmetro.sms;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The emulated phone holding the screens of the application
 */
public class SMSPhone extends JFrame {

	static final int buttonWidth = 80;

	static final int buttonHeight = 30;

	// The Main Menu screen containing inbox button and compose text message
	// menu

	private static MainMenu main;

	// The screen used to compose text messages containing text area, back
	// button, and send button

	private static ComposeMenu compose;

	// The screen used to display text messages received TextArea and back
	// button

	private static DisplayMessageScreen dispMess;

	// The screen to display messages in the inbox
	private static InboxScreen inbox;

	// the frame to display the entire program on
	private static JFrame frame;

	// The image of a cellular phone for the background of the program
	private static JLabel phoneLabel;

	// The phone number of this emulated phone
	private static JTextField number;

	/**
	 * Static so that ComposeMenu can read it through getNum without a phone reference.
	 */
	private static String currNum = "123456789";
	
	private EmulatorGateway emulatorGateway;
	
	/**
	 * Constructor that sets the application caption, the menu for the
	 * application, and the IconLable for the background of the phone
	 */

	public SMSPhone(EmulatorGateway em) {

		emulatorGateway = em;
		frame = new JFrame("AITI A1 Mobile Phone");
		// Closing the window exits the JVM, as the EXIT button does.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		// The image is loaded from the classpath, next to the MainMenu class.
		ImageIcon phoneImage = new ImageIcon(MainMenu.class.getResource("aiti_phone.png"));
		phoneLabel = new JLabel(phoneImage);

		KeyListener keyListener = new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					// A new number applies only after Enter. Edits without Enter leave the old
					// number on composed messages.
					currNum = number.getText();
					System.out.println("New phone number: " + currNum);
				}
			}
		};

		// creates an editable text field and sets the text to the default phone
		// number
		number = new JTextField(currNum);
		number.setBounds(20, 70, 245, 20);
		number.addKeyListener(keyListener);

		// creates the main, compose, message display, and inbox screens
		main = new MainMenu(this);
		// Showing the main menu also makes the frame visible through displayPhoneBackground.
		showMain(true);
		compose = new ComposeMenu(this);
		dispMess = new DisplayMessageScreen(this);
		inbox = new InboxScreen(this);

	}

	public EmulatorGateway getGateway() {
		return emulatorGateway;
	}
	
	public InboxScreen getInboxScreen() {
		return inbox;
	}

	/**
	 * Puts the phone background on the frame
	 */

	public void displayPhoneBackground() {

		// Re-added on every screen change. Swing moves a component that is already in the
		// container instead of adding it twice, and pack then resizes the window.
		frame.add(number);
		frame.add(phoneLabel);
		frame.pack();
		frame.setVisible(true);
	}

	/**
	 * Returns the DisplayMessageScreen
	 * 
	 * @return DisplayMessageScreen
	 */

	public DisplayMessageScreen getDisplayMessageScreen() {
		return dispMess;
	}

	/**
	 * Sets the phones menu as the main menu
	 */

	public void showMain(Boolean flag) {
		main.showMainMenu(flag);
	}

	/**
	 * Sets the Applications menu as the compose menu
	 */

	public void showCompose(Boolean flag) {
		compose.showComposeMenu(flag);
	}

	/**
	 * Sets the applications menu as the display message screen menu
	 */

	public void showMess(Boolean flag) {
		dispMess.showMessage(flag);
	}

	/**
	 * Sets the applications menu as the inbox screen
	 */

	public void showInbox(Boolean flag) {
		inbox.showInboxScreen(flag);
	}

	/**
	 * @return The Frame of the Applications
	 */

	public JFrame getFrame() {
		return frame;
	}

	/**
	 * 
	 * @return The phone number currently entered
	 */

	public static String getNum() {
		return currNum;
	}

}
