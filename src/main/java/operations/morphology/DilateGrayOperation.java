package operations.morphology;

/**
 * Names "dilate" as the operator for the inherited grayscale morphology processing.
 */
public class DilateGrayOperation extends MorphologyBaseOperation {
	
	private static final long serialVersionUID = 1L;

    @Override
    public String operator() {
        return "dilate";
    }
    
}
