/*
 * Supplies "Open" as the command string for the inherited binary morphology behaviour.
 */
package operations.morphology;

public class BinaryOpenOperation extends BinaryMorphologyOperation {
    private static final long serialVersionUID = -5061250887754717129L;

	@Override
	protected String getCommand() {
		return "Open";
	}
}
