/*
 * Builds a bottom-hat image in three steps. It first converts the image to 8-bit or 32-bit if the
 * morphology type asks for it. It then closes the image with a CloseGrayOperation that copies this
 * operation's radius and structuring element. Finally it takes the "Difference" between a copy
 * saved before the closing and the closed image. The closed image ends up in result, while the
 * difference image becomes the temporary current image.
 */
package operations.morphology;

import ij.IJ;
import ij.ImagePlus;
import ij.WindowManager;

import operations.image.ImageCalculationOperation;

public class BottomHatGrayOperation extends MorphologyBaseOperation {

	private static final long serialVersionUID = 1L;

    @Override
    public void runFilter() {
        
        //Convert to 8/32-bit if required
        if("8-bit".equals(getMorphologyType()) && result.getType()!=ImagePlus.GRAY8 && result.getType()!=ImagePlus.COLOR_256) {
            IJ.run("8-bit");
        }       
        
        if("32-bit".equals(getMorphologyType()) && result.getType()!=ImagePlus.GRAY32 && result.getType()!=ImagePlus.COLOR_RGB) {
            IJ.run("32-bit");
        }
        
        //copy the input image
        ImagePlus tmpImage = copyImage(WindowManager.getCurrentImage(),WindowManager.getCurrentImage().getTitle()+" tmp");
        
	    //apply CloseGray operation to the image
		CloseGrayOperation operation=new CloseGrayOperation();
		
		// The closing is not displayed, and each parameter is copied so it uses the same element
		// and radius.
		operation.setShowResult(false);
		operation.setInputImage(result);
		operation.setMorphologyType(getMorphologyType());
		operation.setRadius(getRadius());
		operation.setStructuringElement(getStructuringElement());
		operation.setStructuringElementType(getStructuringElementType());
		
		operation.run();
		result=operation.getResult();
		
		//difference between original image and closed image
		boolean floatResult=isFloatMorphology();

		ImageCalculationOperation subtract=new ImageCalculationOperation();
		
		subtract.setShowResult(false);
		subtract.setOperator("Difference");
		subtract.setFloatResult(floatResult);
		// The copy made before closing is the first operand and the closed result the second.
		subtract.setInputImage(tmpImage);
		subtract.setSecondInputImage(result);
		subtract.run();
		
		//set title
		subtract.getResult().setTitle(subtract.getResult().getTitle()+" - bottom hat");
		
		//make the result the current image
		WindowManager.setTempCurrentImage(subtract.getResult());
    }

	@Override
	public String operator() {
		return "bottom-hat";
	}

}
