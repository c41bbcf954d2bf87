package regionGrowing;

/**
 * Thrown when an algorithm does not handle the type of the image it is given.
 */
public class ImageTypeDoesntExist extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a checked exception, so callers must catch or declare it.
	 */
	public ImageTypeDoesntExist(String message) {
		super(message);
	}
}
