/*
 * Checks that STR splits markup at the first tag in a string and draws marked-up text onto an
 * image without its tags.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class STRTest {

	@Test public void parseStringSplitsAtTheFirstTagInTheString() {
		// *bold* stands earlier in the string, *italicize* earlier in STR.delims
		PARSEinfo p = STR.parseString("a*bold*b*end-bold*c*italicize*d*end-italicize*");
		assertEquals(1, p.delimType);
		assertEquals("a", p.str1);
		assertEquals("b", p.str2);
		// 18 is 1 for a, 6 for *bold*, 1 for b and 10 for *end-bold*.
		assertEquals(18, p.nextIndex);
		p = STR.parseString("plain text");
		assertEquals(99, p.delimType);
		assertEquals("plain text", p.str1);
		assertEquals("", p.str2);
		// With no tag, the whole string becomes str1 and nextIndex is its length.
		assertEquals(10, p.nextIndex);
		// a tag with no end tag runs to the end of the string, and so does the parse
		p = STR.parseString("x*red*abc");
		assertEquals("abc", p.str2);
		assertEquals(9, p.nextIndex);
	}

	@Test public void displayStringDrawsTheMarkedUpTextWithoutItsTags() {
		BufferedImage im = new BufferedImage(300, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = im.getGraphics();
		g.setFont(new Font("SansSerif", Font.PLAIN, 16));
		g.setColor(Color.white);
		String s = "x*superscript*2*end-superscript* *red*RED*end-red*";
		int end = STR.displayString(s, g, 10, 30);
		// The returned x lies past the width of the visible text but short of half the raw string,
		// which shows the tags are not drawn.
		assertTrue(end > 10+g.getFontMetrics().stringWidth("x2 RED"));
		assertTrue(end < 10+g.getFontMetrics().stringWidth(s)/2);
		boolean red = false, white = false;
		for (int x=0; x<300; x++)
			for (int y=0; y<40; y++) {
				Color c = new Color(im.getRGB(x,y));
				red |= c.getRed() > 200 && c.getGreen() < 100;
				white |= c.equals(Color.white);
			}
		// Red pixels come from the *red* tag, white ones from the colour set on the Graphics
		// beforehand.
		assertTrue(red && white);
	}

}
