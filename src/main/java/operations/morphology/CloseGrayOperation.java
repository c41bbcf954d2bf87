package operations.morphology;

/**
 * Names "close" as the operator for the inherited grayscale morphology processing.
 */
public class CloseGrayOperation extends MorphologyBaseOperation {

	private static final long serialVersionUID = 1L;

	@Override
	public String operator() {
		return "close";
	}
    
}
