package patternMatching;

import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Moments of regions.
 */
public class BasicMomentUtil {

	/**
	 * The (p, q) moment, the sum of x^p * y^q over the pixels that the polygon contains.
	 */
	public static float moment(int p, int q, Polygon polygon) {
		Rectangle bounds = polygon.getBounds();
		float sum = 0;
		// Only integer pixel positions inside the bounds are tested. With p = q = 0 every term is
		// 1, so the result is the number of contained pixels.
		for (int y = bounds.y; y < bounds.y + bounds.height; y++)
			for (int x = bounds.x; x < bounds.x + bounds.width; x++)
				if (polygon.contains(x, y))
					sum += Math.pow(x, p) * Math.pow(y, q);
		return sum;
	}
}
