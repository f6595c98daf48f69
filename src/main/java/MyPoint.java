// A point in plot coordinates.

public class MyPoint {

	public double x, y;

}
