import java.awt.Color;
import java.awt.Font;

// The state shared by the Input panel and the plot: the parameters and
// their ranges, the gradient terms, the current function, colours and font.

public class Mod2State {

	// f(x,y) parameters: a, b coefficients, m, n exponents or parameters
	public double aVal = 1, aMin = -10, aMax = 10;
	public double bVal = 1, bMin = -10, bMax = 10;
	public double mVal = 2, mMin = 0, mMax = 10;
	public double nVal = 2, nMin = 0, nMax = 10;

	// gradient terms (set by Mod2Input, read by Mod2Plot)
	public double coeff1, coeff2, coeff3, coeff4, exp1, exp2;

	// 1 = polynomial, 2 = exponential, 3 = sinusoidal
	public int currentFunction = 1;

	public Color color1 = new Color(200,0,0);
	public Color color2 = new Color(0,0,200);
	public Color color3 = new Color(0,130,0);
	public Color color4 = new Color(150,0,150);
	public Color axisColor = Color.black;

	// colour map, low values first: blue through green to red
	public int tableLength = 120;
	public Color[] colorTable = new Color[tableLength];

	public Font sanSerifFont = new Font("SansSerif", Font.PLAIN, 12);

	public Mod2State() {
		for (int i=0; i<tableLength; i++)
			colorTable[i] = Color.getHSBColor(0.67f*(tableLength-1-i)/(tableLength-1), 1f, 1f);
	}

}
