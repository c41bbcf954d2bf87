package broadcaster;

import ij.gui.ImageWindow;
import ij.gui.StackWindow;

import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Observable;

/**
 * Observe ImageJ's activities and broadcast their occurrence to all registered
 * observers. 
 */
public class WindowManagerBroadcaster extends Observable implements PropertyChangeListener, WindowListener {

	static WindowManagerBroadcaster instance = null;  

	public WindowManagerBroadcaster() {
		super();
		initialize();
	} 

	/**
	 * Registers for changes of the active window.
	 */
	protected void initialize() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("activeWindow", this);
	}
	
	/**
	 * Notifies event subscribers that an ImageJ aspect changed.
	 * @param anAspect
	 */
	public void changed(String anAspect) {		
		// setChanged is required first, or notifyObservers does nothing.
		setChanged();
		notifyObservers(anAspect);
		clearChanged();
	}
	
	/**
	 * Lazily created and not synchronized, so calls from several threads may create more than one
	 * instance.
	 */
	public static WindowManagerBroadcaster getInstance() {
		if (instance == null)
			instance = new WindowManagerBroadcaster();
		return instance;
	}

	/**
	 * Is called when the active window changes. This may happen due
	 * to opening, closing or activation of a window. 
	 */
	public void propertyChange(PropertyChangeEvent pce) {
		// Property names are compared by reference, which relies on the listener having registered
		// with the same string literal.
		if (pce.getPropertyName() != "activeWindow") return;
		Window newWin = (Window) pce.getNewValue();
		if (newWin == null) return;
		
		// Exact class comparison, so subclasses of ImageWindow or StackWindow are never listened
		// to.
		if ((newWin.getClass() == ImageWindow.class) ||
			(newWin.getClass() == StackWindow.class)) {
			// A window is listened to from its activation until it is deactivated or closed.
			newWin.addWindowListener(this);
		}
	}

	/*
	 * The following methods are needed by the WindowListener interface but
	 * are not used.
	 */
	public void windowOpened(WindowEvent we) {}
	public void windowClosing(WindowEvent we) {}
	public void windowIconified(WindowEvent we) {}
	public void windowDeiconified(WindowEvent we) {}

	/* 
	 * The window being activated is the current image
	 */
	public void windowActivated(WindowEvent we) {
		Window newWin = we.getWindow();
		if (newWin == null) return;

		if ((newWin.getClass() == ImageWindow.class) || (newWin.getClass() == StackWindow.class)) {
			// Observers receive the aspect string "currentImage" as the notification argument.
			this.changed("currentImage");
		}
	}

	/*
	 * We won't have more than one image window active. So we can already
	 * unregister after losing focus.
	 */
	public void windowDeactivated(WindowEvent we) {
		// The listener is removed again on every deactivation, so each window carries at most one
		// registration from here.
		we.getWindow().removeWindowListener(this);
	}

	/*
	 * Unregister when window is closed
	 */
	public void windowClosed(WindowEvent we) {
		we.getWindow().removeWindowListener(this);
	}

}
