/*
 * Supplies "Close-" as the command string for the inherited binary morphology behaviour.
 */
package operations.morphology;

public class BinaryCloseOperation extends BinaryMorphologyOperation {
    private static final long serialVersionUID = 5548145494160093884L;

	@Override
	protected String getCommand() {
		return "Close-";
	}
}
