/*
 * Option holding a list of files kept in a ListEditor. The value is the files' absolute paths
 * joined by semicolons, and setupFrom splits that text back into File objects for the editor.
 */
package gui.options;

import gui.ListEditor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

public class ListOption extends Option {

	private static final long serialVersionUID = -5194832365859277225L;
		protected ListEditor editor;
	
	public ListOption() {
		super();
		editor = new ListEditor();
	}
		
	@Override
	public boolean isList() {
		return true;
	}
	
	@Override
	public Vector getListValue() {
		return editor.getList();
	}
	
	@Override
	public String getValue() {
		String result = "";
		Iterator it = getListValue().iterator();
		while (it.hasNext()) {
			// Each list element is cast to File.
			File aFile = (File)it.next();
			result += aFile.getAbsolutePath();
			if (it.hasNext())
				result += ";";
		}
		return result;
	}
	
	@Override
	public void setupFrom(BufferedReader in) throws IOException {
		super.setupFrom(in);
		Vector<File> files = new Vector<File>();
		String filenames[] = value.split(";");
		// Splitting an empty value yields one empty element, so the list stays empty instead of
		// getting a file with no name.
		if (!filenames[0].equals("")) {
			for (int i = 0; i < filenames.length; i++) {
				files.add(new File(filenames[i]));
			}
		}
		editor.setList(files);
	}

	@Override
	public ListEditor openEditor() {
		editor.show();
		return editor;
	}

	public ListEditor getEditor() {
		return editor;
	}
	
	
}
