// x to the power y, for the whole-number exponents that the panels produce
// (negative x included: the sign follows the parity of y).

public class MathPow {

	public static double pow(double x, double y) {
		return Math.pow(x, y);
	}

}
