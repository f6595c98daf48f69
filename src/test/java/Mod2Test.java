/*
 * Drives a real Mod2 frame through hand-made AWT events and checks its panels, shared state and
 * computed plot arrays. JUnit makes a fresh test instance for each test, and so a fresh frame,
 * which close disposes afterwards. Each helper first sets the control, then dispatches the
 * matching event on the event thread and waits. This means the handler and its redraw have
 * finished before any assertion runs. assertPlotHolds compares the plot's f and gradient arrays
 * with closed-form formulas.
 */
import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.function.DoubleBinaryOperator;
import org.junit.After;
import org.junit.Test;

// Mod2 as main builds it, driven through its controls' own events (needs a display).

public class Mod2Test {

	Mod2 m = new Mod2();

	@After public void close() { m.dispose(); }

	void fire(Component c, AWTEvent e) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(e));
	}

	void choose(int index) throws Exception {
		// Selecting a Choice from code fires no ItemEvent, so the event is built and sent here
		// with the newly selected item.
		m.input.ch.select(index);
		fire(m.input.ch, new ItemEvent(m.input.ch, ItemEvent.ITEM_STATE_CHANGED, m.input.ch.getSelectedItem(), ItemEvent.SELECTED));
	}

	void drag(Scrollbar s, int value) throws Exception {
		s.setValue(value);
		fire(s, new AdjustmentEvent(s, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, AdjustmentEvent.TRACK, value));
	}

	void type(TextField t, String text) throws Exception {
		t.setText(text);
		fire(t, new ActionEvent(t, ActionEvent.ACTION_PERFORMED, text));
	}

	// f at grid point (i,j), as the plot holds it
	double f(int i, int j) { return m.plot.fVals[i][j]; }

	void assertPlotHolds(DoubleBinaryOperator f, DoubleBinaryOperator fx, DoubleBinaryOperator fy) {
		Mod2Plot p = m.plot;
		// Every 13th grid point is sampled. Point (i,j) lies at x = -5 + i*dX, so i = 0 is the
		// left edge at -5.
		for (int i=0; i<p.numXgrids; i+=13)
			for (int j=0; j<p.numYgrids; j+=13) {
				double x = -5+i*p.dX, y = -5+j*p.dY, v = f.applyAsDouble(x,y);
				// The tolerance is 1e-9 times |v| but never below 1e-9, so large exponential
				// values are compared relatively.
				assertEquals(v, p.fVals[i][j], 1e-9*Math.max(1,Math.abs(v)));
			}
		for (int ix=0; ix<p.numGradXpts-1; ix++)
			for (int iy=0; iy<p.numGradYpts-1; iy++) {
				// Gradient arrow ix sits at grid index 3 + ix*stride. The last row and column of
				// arrows are left out of the check.
				double x = -5+(3+ix*p.stride)*p.dX, y = -5+(3+iy*p.stride)*p.dY;
				double gx = fx.applyAsDouble(x,y), gy = fy.applyAsDouble(x,y);
				assertEquals(gx, p.gradXvals[ix][iy], 1e-9*Math.max(1,Math.abs(gx)));
				assertEquals(gy, p.gradYvals[ix][iy], 1e-9*Math.max(1,Math.abs(gy)));
			}
	}

	boolean hasLabel(String text) {
		for (Component c : m.input.getComponents())
			if (c instanceof Label && ((Label)c).getText().equals(text)) return true;
		return false;
	}

	@Test public void startShowsBothPanelsWithTheInitialSurfaceDrawn() {
		assertEquals("Mod2", m.getTitle());
		assertTrue(m.input.isShowing() && m.plot.isShowing() && m.plot.instructionsButton.isShowing());
		assertTrue(m.plot.getX() >= m.input.getX()+m.input.getWidth());
		assertTrue(m.plot.instructionsButton.getY() >= m.input.getY()+m.input.getHeight());
		assertEquals(1, m.state.currentFunction);
		assertEquals("2", m.input.textM.getText().trim());
		assertPlotHolds((x,y) -> x*x+y*y, (x,y) -> 2*x, (x,y) -> 2*y);
		// f is highest at the corner (-5,-5): the top colour of the key
		BufferedImage im = (BufferedImage)m.plot.im;
		int top = m.state.colorTable[m.state.tableLength-1].getRGB();
		assertEquals(top, im.getRGB(m.plot.xMin+1, m.plot.yMax+1));
		assertEquals(top, im.getRGB(m.plot.xMax+30, m.plot.yMid-119));
	}

	@Test public void choosingAFunctionLaysItOutAndRedrawsThePlot() throws Exception {
		// Index 2 is the third choice, the sinusoidal, whose own m slider then becomes sliderM.
		choose(2);
		assertEquals(3, m.state.currentFunction);
		assertTrue(hasLabel("cos coefficent ") && hasLabel("sin parameter "));
		assertTrue(m.input.sliderM_sin.isVisible() && !m.input.sliderM_other.isVisible());
		assertSame(m.input.sliderM_sin, m.input.sliderM);
		assertPlotHolds((x,y) -> Math.cos(2*x)+Math.sin(2*y), (x,y) -> -2*Math.sin(2*x), (x,y) -> 2*Math.cos(2*y));
		choose(1);
		assertEquals(2, m.state.currentFunction);
		assertTrue(hasLabel("x coefficent ") && m.input.sliderM_other.isVisible());
		assertPlotHolds((x,y) -> Math.exp(2*x)+Math.exp(2*y), (x,y) -> 2*Math.exp(2*x), (x,y) -> 2*Math.exp(2*y));
	}

	@Test public void draggingASliderShowsItsValueAndRedrawsThePlot() throws Exception {
		// Slider value 150 reads as 5, so the a slider's 0 to 200 steps cover -10 to 10 in tenths.
		drag(m.input.sliderA, 150);
		assertEquals("5", m.input.textA.getText());
		drag(m.input.sliderN, 3);
		assertEquals("3", m.input.textN.getText());
		assertPlotHolds((x,y) -> 5*x*x+y*y*y, (x,y) -> 10*x, (x,y) -> 3*y*y);
		// the sinusoidal's own m slider, from -5 at its left end
		choose(2);
		// Value 1 gives m = -4, so this slider's scale starts at -5. f(0,0), at (-5,-5), uses a =
		// 5 and n = 3 kept from before the switch.
		drag(m.input.sliderM_sin, 1);
		assertEquals(-4, m.state.mVal, 0);
		assertEquals("-4", m.input.textM.getText());
		assertEquals(5*Math.cos(-4*-5.0)+Math.sin(3*-5.0), f(0,0), 1e-9);
	}

	@Test public void typingAValueMovesTheSliderAndRedrawsThePlot() throws Exception {
		// The reverse mapping: -2.5 puts the slider at (-2.5+10)*10 = 75.
		type(m.input.textA, "-2.5");
		assertEquals(75, m.input.sliderA.getValue());
		type(m.input.textM, "3");
		assertEquals(3, m.input.sliderM.getValue());
		assertPlotHolds((x,y) -> -2.5*x*x*x+y*y, (x,y) -> -7.5*x*x, (x,y) -> 2*y);
	}

	@Test public void typedValuesAreKeptInRange() throws Exception {
		// 12 is clamped to b's maximum of 10. Non-numeric text gives 0, an exponent of 3.6 rounds
		// to 4, and -3 clamps to the minimum of 0.
		type(m.input.textB, "12");
		assertEquals(10, m.state.bVal, 0);
		assertEquals(200, m.input.sliderB.getValue());
		type(m.input.textA, "abc");
		assertEquals(0, m.state.aVal, 0);
		assertEquals(100, m.input.sliderA.getValue());
		type(m.input.textM, "3.6");
		assertEquals(4, m.state.mVal, 0);
		assertEquals(4, m.input.sliderM.getValue());
		type(m.input.textN, "-3");
		assertEquals(0, m.state.nVal, 0);
		assertEquals(0, m.input.sliderN.getValue());
		assertEquals("0", m.input.textN.getText().trim());
		assertEquals(10, f(0,0), 1e-9);  // 0 x^4 + 10 y^0
	}

	@Test public void theInstructionsButtonOpensInstructionsThatClose() throws Exception {
		fire(m.plot.instructionsButton, new ActionEvent(m.plot.instructionsButton, ActionEvent.ACTION_PERFORMED, "Instructions"));
		Dialog d = null;
		// The dialog is found among all windows by type, visibility and title, since the handler
		// keeps no reference to it.
		for (Window w : Window.getWindows())
			if (w instanceof Dialog && w.isShowing() && ((Dialog)w).getTitle().equals("Instructions")) d = (Dialog)w;
		assertNotNull(d);
		assertTrue(((TextArea)d.getComponent(0)).getText().contains("press Enter"));
		fire(d, new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		assertFalse(d.isShowing());
		assertTrue(m.isShowing());
	}

}
