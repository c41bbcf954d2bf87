/*
 * Adapts an ImageJ ResultsTable to a Swing table model. Column names are split once from the
 * tab-separated headings in the constructor, while rows and cell values are read live from the
 * ResultsTable.
 */
package gui;

import ij.measure.ResultsTable;

import javax.swing.table.AbstractTableModel;

/**
 * The MeasurementsTableModel transforms ImageJ's ResultsTable
 * into a Java TableModel that is needed by Java's table components.
 */
public class MeasurementsTableModel extends AbstractTableModel {

	private static final long serialVersionUID = -6826857055852063163L;
	private ResultsTable measurements;
	protected String[] headings;

	public MeasurementsTableModel(ResultsTable measurements) {
		super();
		this.measurements = measurements;
		this.headings = measurements.getColumnHeadings().split("\t");
		}

	public int getColumnCount() {
		int result = 0;
		// An empty heading string still splits into one element, so it is checked here to report
		// zero columns.
		if (!"".equals(measurements.getColumnHeadings()))
			result = headings.length;
		return result;
	}

	public int getRowCount() {
		return measurements.getCounter();
	}

	public Object getValueAt(int row, int column) {
		// Column 0 shows a one-based row number: row 0 displays 1.
		if (column == 0)
			return new Integer(row + 1);
		else {
			double result = measurements.getValue(headings[column],row);
			return new Double(result);
		}
	}

	public String getColumnName(int column) {
		if (column == 0) return "Nr.";
		return headings[column];
	}

}
