/*
 * Shows the slide show's settings as check boxes, a lookup table list and two spinners, kept in
 * step with an observed model. Controls are read from the model each time the window is shown. Any
 * user change writes every control back to the model at once. The reading flag stops the controls'
 * own events from writing while the view is being filled. The model's "lookupTables" notice
 * refills the lookup table list.
 */
package zallaVik;

import java.awt.GridLayout;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The slide show's options, each read from the model when shown and written to it when changed:
 * the lookup table to apply, the brightness (auto, or from min to max), which images to close
 * and whether a new image keeps the place of the last.
 */
public class SlideShowControlOptionsView extends JFrame implements Observer {

	private static final long serialVersionUID = 1L;

	/**
	 * Observed from the constructor on; read and written by this view.
	 */
	protected SlideShowControl model;

	/**
	 * True while the controls are set from the model, so that their change events write nothing.
	 */
	private boolean reading;

	/**
	 * Each control is built on the first call to its getter, so code uses the getters; a field
	 * stays null until then.
	 */
	private JCheckBox applyLookupTableCheckBox = null;
	private JComboBox lookupTableComboBox = null;
	private JCheckBox adjustBrightnessCheckBox = null;
	private JCheckBox autoCheckBox = null;
	private JSpinner minSpinner = null;
	private JSpinner maxSpinner = null;
	private JCheckBox closeLastImageCheckBox = null;
	private JCheckBox closeAllImagesCheckBox = null;
	private JCheckBox keepPositionCheckBox = null;

	/**
	 * Registers as observer first, so lookup table changes reach update, then builds the controls.
	 */
	public SlideShowControlOptionsView(SlideShowControl aModel) {
		super();
		this.model = aModel;
		model.addObserver(this);
		initialize();
	}

	private void initialize() {
		this.setTitle("Slide Show Options");
		// Zero rows with two columns puts the eleven components two per row, left to right,
		// leaving the last row half filled.
		JPanel panel = new JPanel(new GridLayout(0, 2));
		panel.add(getApplyLookupTableCheckBox());
		panel.add(getLookupTableComboBox());
		panel.add(getAdjustBrightnessCheckBox());
		panel.add(getAutoCheckBox());
		panel.add(new JLabel("min"));
		panel.add(getMinSpinner());
		panel.add(new JLabel("max"));
		panel.add(getMaxSpinner());
		panel.add(getCloseLastImageCheckBox());
		panel.add(getCloseAllImagesCheckBox());
		panel.add(getKeepPositionCheckBox());
		this.setContentPane(panel);
		this.pack();
	}

	@Override
	public void setVisible(boolean visible) {
		// Reading before showing makes the controls match the model, which may have changed while
		// the window was hidden.
		if (visible)
			readModel();
		super.setVisible(visible);
	}

	/**
	 * Sets each control from the model.
	 */
	protected void readModel() {
		// Setting a control fires its change or action event; without the flag each would call
		// writeModel and push the other, not yet set controls over the model's values.
		reading = true;
		getApplyLookupTableCheckBox().setSelected(model.isApplyLookupTable());
		getLookupTableComboBox().setSelectedItem(model.getLookupTable());
		getAdjustBrightnessCheckBox().setSelected(model.isAdjustBrightness());
		getAutoCheckBox().setSelected(model.isAuto());
		getMinSpinner().setValue(model.getMin());
		getMaxSpinner().setValue(model.getMax());
		getCloseLastImageCheckBox().setSelected(model.getCloseLastImage());
		getCloseAllImagesCheckBox().setSelected(model.getCloseAllImages());
		getKeepPositionCheckBox().setSelected(model.isKeepPosition());
		reading = false;
	}

	/**
	 * Writes every control to the model.
	 */
	protected void writeModel() {
		if (reading)
			return;
		// Every setting is written on any change, so one toggle resends all nine values.
		model.setApplyLookupTable(getApplyLookupTableCheckBox().isSelected());
		model.setLookupTable((String) getLookupTableComboBox().getSelectedItem());
		model.setAdjustBrightness(getAdjustBrightnessCheckBox().isSelected());
		model.setAuto(getAutoCheckBox().isSelected());
		// A SpinnerNumberModel made from ints holds Integer values, which this cast expects.
		model.setMin((Integer) getMinSpinner().getValue());
		model.setMax((Integer) getMaxSpinner().getValue());
		model.setCloseLastImage(getCloseLastImageCheckBox().isSelected());
		model.setCloseAllImages(getCloseAllImagesCheckBox().isSelected());
		model.setKeepPosition(getKeepPositionCheckBox().isSelected());
	}

	/**
	 * Field initializers run before the constructor body calls initialize, so this listener exists
	 * before any control is created.
	 */
	private final ChangeListener writer = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			writeModel();
		}
	};

	private JCheckBox createCheckBox(String text) {
		JCheckBox checkBox = new JCheckBox(text);
		checkBox.addChangeListener(writer);
		return checkBox;
	}

	private JSpinner createSpinner() {
		// Starts at 0 and steps by 1 within 0 to 65535, the range of an unsigned 16-bit value.
		JSpinner spinner = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
		spinner.addChangeListener(writer);
		return spinner;
	}

	private JCheckBox getApplyLookupTableCheckBox() {
		if (applyLookupTableCheckBox == null)
			applyLookupTableCheckBox = createCheckBox("apply lookup table");
		return applyLookupTableCheckBox;
	}

	private JComboBox getLookupTableComboBox() {
		if (lookupTableComboBox == null) {
			lookupTableComboBox = new JComboBox();
			// A combo box reports a new choice through action events, so it gets an action
			// listener instead of the shared change listener.
			lookupTableComboBox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					writeModel();
				}
			});
		}
		return lookupTableComboBox;
	}

	private JCheckBox getAdjustBrightnessCheckBox() {
		if (adjustBrightnessCheckBox == null)
			adjustBrightnessCheckBox = createCheckBox("adjust brightness");
		return adjustBrightnessCheckBox;
	}

	private JCheckBox getAutoCheckBox() {
		if (autoCheckBox == null)
			autoCheckBox = createCheckBox("auto");
		return autoCheckBox;
	}

	private JSpinner getMinSpinner() {
		if (minSpinner == null)
			minSpinner = createSpinner();
		return minSpinner;
	}

	private JSpinner getMaxSpinner() {
		if (maxSpinner == null)
			maxSpinner = createSpinner();
		return maxSpinner;
	}

	private JCheckBox getCloseLastImageCheckBox() {
		if (closeLastImageCheckBox == null)
			closeLastImageCheckBox = createCheckBox("close last image");
		return closeLastImageCheckBox;
	}

	private JCheckBox getCloseAllImagesCheckBox() {
		if (closeAllImagesCheckBox == null)
			closeAllImagesCheckBox = createCheckBox("close all images");
		return closeAllImagesCheckBox;
	}

	private JCheckBox getKeepPositionCheckBox() {
		if (keepPositionCheckBox == null)
			keepPositionCheckBox = createCheckBox("keep position");
		return keepPositionCheckBox;
	}

	/**
	 * Refreshes the choice of lookup tables.
	 */
	public void update(Observable sender, Object aspect) {
		// Other aspects are ignored here; the other controls are only refreshed when the window is
		// shown again.
		if (!aspect.equals("lookupTables"))
			return;
		// Emptying and refilling the list fires action events that would write a passing choice to
		// the model; the flag blocks them until the model's choice is selected again.
		reading = true;
		getLookupTableComboBox().removeAllItems();
		for (Object name : model.getLookupTables())
			getLookupTableComboBox().addItem(name);
		getLookupTableComboBox().setSelectedItem(model.getLookupTable());
		reading = false;
	}
}
