import java.awt.Font;

// The fonts that the panels and STR draw with, made from Java's logical
// fonts (no TrueType font files ship with Mod2), and the operating system.

public class TheFonts {

	public static final boolean useTTFonts = false;
	public static final boolean MAC_OS_X = System.getProperty("os.name").startsWith("Mac OS X");
	public static final boolean PC_OS = System.getProperty("os.name").startsWith("Windows");

	public static Font bold12 = new Font("SansSerif", Font.BOLD, 12);
	public static Font bold16 = new Font("SansSerif", Font.BOLD, 16);
	public static Font italic16 = new Font("Serif", Font.ITALIC, 16);
	public static Font bolditalic16 = new Font("Serif", Font.BOLD+Font.ITALIC, 16);
	public static Font serif14 = new Font("Serif", Font.PLAIN, 14);
	public static Font symbol14 = new Font("Serif", Font.PLAIN, 14);

}
