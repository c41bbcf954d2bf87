/*
 * A small frame of fixed size that shows the model's toolbar above its status bar, both taken from
 * the NeuronJ model while the frame is built. Closing the window first asks for confirmation, and
 * only a yes answer calls model.exit and then disposes the frame.
 */
package zallaVik;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

import neuronJgui.YesNoDialog;

public class NeuronJView extends JFrame {

	private static final long serialVersionUID = 1L;

	private JPanel ivjJFrameContentPane = null; 
	
	protected NeuronJ model;
	private JPanel barsPanel = null;

	
	public NeuronJView() {
		super();
		initialize();
	}
	
	public NeuronJView(NeuronJ aModel) {
		super();
		// model has to be set before initialize, because building the bars panel asks it for the
		// toolbar and the status bar.
		this.model = aModel;
		initialize();
	}

	
	
	/**
	 * This method initializes jFrameContentPane	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			ivjJFrameContentPane = new JPanel();
			ivjJFrameContentPane.setName("JFrameContentPane");
			ivjJFrameContentPane.setLayout(new BorderLayout());
			ivjJFrameContentPane.add(getBarsPanel(), BorderLayout.NORTH);
		}
		return ivjJFrameContentPane;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setContentPane(getJFrameContentPane());
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(getClass().getResource("/resources/images/neuronJIcon.gif")));
		this.setResizable(false);
		this.setName("JFrame1");
		// The default close is turned off, so the window listener alone decides. Answering no
		// leaves the window open and changes nothing.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setBounds(45, 25, 339, 76);
		this.setTitle("NeuronJ");
		this.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				YesNoDialog ynd = new YesNoDialog("Quit", "Do you really want to quit NeuronJ?");
				if(ynd.yesPressed()) {
					model.exit();
					dispose();
				}
				
			}
		});

	}

	/**
	 * This method initializes barsPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getBarsPanel() {
		if (barsPanel == null) {
			barsPanel = new JPanel();
			barsPanel.setLayout(new BorderLayout());
			barsPanel.add(model.getToolbar(), BorderLayout.NORTH);
			barsPanel.add(model.getStatusBar(), BorderLayout.SOUTH);
		}
		return barsPanel;
	}

}
