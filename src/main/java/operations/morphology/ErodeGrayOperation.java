package operations.morphology;

/**
 * Names "erode" as the operator for the inherited grayscale morphology processing.
 */
public class ErodeGrayOperation extends MorphologyBaseOperation {
    private static final long serialVersionUID = 2512369104176634612L;

	@Override
    public String operator() {
        return "erode";
    }
}
