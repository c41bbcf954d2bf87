package tools.moleculeLengthAnalyzer.model;

import java.util.ArrayList;

/**
 * The molecules found in a cell.
 */
public class Molecules extends ArrayList<Molecule> {

	private static final long serialVersionUID = 1L;
}
