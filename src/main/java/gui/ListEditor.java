/*
 * Shows a Vector of files in a JList and edits it from two buttons: "add" appends the files picked
 * in a multi-select chooser, "remove" drops the selected entries. After each change the Vector is
 * passed to setListData again so the view is rebuilt from it.
 */
package gui;

import java.awt.BorderLayout;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A small window that shows a list of files and lets the user add and remove files.
 */
public class ListEditor extends JFrame {

	private static final long serialVersionUID = 1L;

	protected Vector<File> list = new Vector<File>();

	private JList fileList = null;
	private JPanel buttonsPanel = null;

	public ListEditor() {
		super("files");
		initialize();
	}

	private void initialize() {
		getContentPane().add(new JScrollPane(getFileList()), BorderLayout.CENTER);
		getContentPane().add(getButtonsPanel(), BorderLayout.SOUTH);
		setSize(400, 250);
	}

	private JList getFileList() {
		if (fileList == null) {
			// The JList is built over whatever Vector the field holds when it is first asked for.
			fileList = new JList(list);
		}
		return fileList;
	}

	private JPanel getButtonsPanel() {
		if (buttonsPanel == null) {
			buttonsPanel = new JPanel();
			JButton addButton = new JButton("add");
			addButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					JFileChooser chooser = new JFileChooser();
					chooser.setMultiSelectionEnabled(true);
					if (chooser.showOpenDialog(ListEditor.this) == JFileChooser.APPROVE_OPTION) {
						// Duplicates are kept: a file picked twice is listed twice.
						list.addAll(Arrays.asList(chooser.getSelectedFiles()));
						getFileList().setListData(list);
					}
				}
			});
			JButton removeButton = new JButton("remove");
			removeButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// removeAll drops every entry equal to a selected file, so all copies of a
					// duplicated file go at once.
					list.removeAll(Arrays.asList(getFileList().getSelectedValues()));
					getFileList().setListData(list);
				}
			});
			buttonsPanel.add(addButton);
			buttonsPanel.add(removeButton);
		}
		return buttonsPanel;
	}

	public Vector<File> getList() {
		return list;
	}

	public void setList(Vector<File> list) {
		// Replaces the Vector itself, not its contents; from here on the buttons edit the caller's
		// Vector, and getList returns that same object.
		this.list = list;
		getFileList().setListData(list);
	}
}
