/*
 * Shows a frame whose six buttons call the SlideShowControl model and whose bottom label shows the
 * model's message. As an Observer registered on that model, the frame copies the message into the
 * label whenever the model notifies with the aspect "message". The constructor registers with the
 * model before it builds the components, and both the button listeners and update read the shared
 * model field.
 */
package zallaVik;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The slide show's window: buttons that step through the folder's images, choose the folder and
 * open the options, and the model's message.
 */
public class SlideShowControlView extends JFrame implements Observer {

	private static final long serialVersionUID = 1L;

	protected SlideShowControl model;

	private JPanel buttonsPanel = null;
	private JLabel messageLabel = null;

	public SlideShowControlView(SlideShowControl aModel) {
		super();
		this.model = aModel;
		model.addObserver(this);
		initialize();
	}

	private void initialize() {
		this.setTitle("Slide Show");
		this.getContentPane().add(getButtonsPanel(), BorderLayout.CENTER);
		this.getContentPane().add(getMessageLabel(), BorderLayout.SOUTH);
		// Closing only hides the frame, so the instance and its observer registration stay in
		// place and the frame can be shown again.
		this.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
		this.pack();
	}

	private JPanel getButtonsPanel() {
		if (buttonsPanel == null) {
			// One row; with the row count set, GridLayout works out the columns from the number of
			// buttons added.
			buttonsPanel = new JPanel(new GridLayout(1, 6));
			buttonsPanel.add(createButton("|<", "first"));
			buttonsPanel.add(createButton("<", "previous"));
			buttonsPanel.add(createButton(">", "next"));
			buttonsPanel.add(createButton(">|", "last"));
			buttonsPanel.add(createButton("folder...", "folder"));
			buttonsPanel.add(createButton("options...", "options"));
		}
		return buttonsPanel;
	}

	/**
	 * The action key, not the button text, chooses the model call. Each if is tested in turn, and
	 * a key that matches none does nothing.
	 */
	private JButton createButton(String text, final String action) {
		JButton button = new JButton(text);
		button.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (action.equals("first"))
					model.showFirstImage();
				if (action.equals("previous"))
					model.showPreviousImage();
				if (action.equals("next"))
					model.showNextImage();
				if (action.equals("last"))
					model.showLastImage();
				if (action.equals("folder"))
					model.browseForNewFolder();
				if (action.equals("options"))
					model.getOptionsView().setVisible(true);
			}
		});
		return button;
	}

	private JLabel getMessageLabel() {
		if (messageLabel == null) {
			// Starts with a space so the label takes a line of height when pack() sizes the frame
			// before any message arrives.
			messageLabel = new JLabel(" ");
		}
		return messageLabel;
	}

	public void update(Observable sender, Object aspect) {
		// Other aspects are ignored, and the aspect is compared by calling equals on it, so
		// notifications must pass a non-null aspect.
		if (aspect.equals("message"))
			getMessageLabel().setText(model.getMessage());
	}
}
