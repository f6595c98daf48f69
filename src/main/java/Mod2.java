/*
 * Builds the application frame and routes each control event to one of three handlers: a function
 * choice sets the shared Mod2State's function number and relays the Input panel, and a slider drag
 * or Enter in a text field updates one parameter. Each of these then redraws the plot. The Input
 * panel and the plot are built over the same Mod2State, so whatever the panel writes is what the
 * plot reads on its next drawPlot. The Instructions button instead opens a separate text dialog.
 */
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// The main window: the Input panel with the Instructions button under it,
// beside the plot; it passes the controls' events on to the two panels.

public class Mod2 extends Frame implements ItemListener, AdjustmentListener, ActionListener {

	Mod2State state = new Mod2State();
	Mod2Input input = new Mod2Input(state);
	Mod2Plot plot = new Mod2Plot(state);

	static final String instructions =
		"Select function: choose polynomial, exponential or sinusoidal.\n\n" +
		"Drag a slider to change a coefficient, exponent or parameter,\n" +
		"or type a value in the equation and press Enter.\n\n" +
		"The colours show f(x,y) (see the key for its max and min),\n" +
		"the arrows its gradient.";

	public static void main(String[] args) {
		new Mod2();
	}

	public Mod2() {

		super("Mod2");
		// The plot gets its first drawing before the frame is built and shown, so the initial
		// surface is ready when the window appears.
		plot.initialPlot();

		Panel p = new Panel();
		// With no layout manager these bounds are final: the plot starts at x 380, right of the
		// input's 10+360, and the button sits at y 320, below the input's 10+290. pack then sizes
		// the frame to the panel's preferred 960 by 540.
		p.setLayout(null);
		p.setPreferredSize(new Dimension(960, 540));
		p.add(input); input.setBounds(10,10,360,290);
		p.add(plot.instructionsButton); plot.instructionsButton.setBounds(140,320,100,25);
		p.add(plot); plot.setBounds(380,10,570,520);
		add(p);

		input.ch.addItemListener(this);
		input.sliderA.addAdjustmentListener(this);
		input.sliderB.addAdjustmentListener(this);
		input.sliderM_other.addAdjustmentListener(this);
		input.sliderN_other.addAdjustmentListener(this);
		input.sliderM_sin.addAdjustmentListener(this);
		input.sliderN_sin.addAdjustmentListener(this);
		input.textA.addActionListener(this);
		input.textB.addActionListener(this);
		input.textM.addActionListener(this);
		input.textN.addActionListener(this);
		plot.instructionsButton.addActionListener(this);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		pack();
		setVisible(true);

	}

	public void itemStateChanged(ItemEvent e) {

		// Choice indices 0 to 2 become function numbers 1 to 3, so the third entry (index 2)
		// selects the sinusoidal. The layout changes before displayFunction and drawPlot run.
		state.currentFunction = input.ch.getSelectedIndex()+1;
		switch(state.currentFunction) {
		case 1: input.layoutPolynomialEqn(); break;
		case 2: input.layoutExponentialEqn(); break;
		case 3: input.layoutSinusoidalEqn(); break;
		}
		input.displayFunction();
		plot.drawPlot();

	}

	public void adjustmentValueChanged(AdjustmentEvent e) {

		Object s = e.getSource();
		if (s == input.sliderA) input.updateParamA();
		else if (s == input.sliderB) input.updateParamB();
		else if (s == input.sliderM) input.updateParamM();
		else if (s == input.sliderN) input.updateParamN();
		// The plot is redrawn after any adjustment, including one whose source matches none of the
		// four names above.
		plot.drawPlot();

	}

	public void actionPerformed(ActionEvent e) {

		Object s = e.getSource();
		// The button returns early, so opening the instructions does not redraw the plot.
		if (s == plot.instructionsButton) { showInstructions(); return; }
		if (s == input.textA) input.adjustSliderA();
		else if (s == input.textB) input.adjustSliderB();
		else if (s == input.textM) input.adjustSliderM();
		else if (s == input.textN) input.adjustSliderN();
		plot.drawPlot();

	}

	private void showInstructions() {

		// This constructor makes a modeless dialog, so the main window stays usable. Closing the
		// dialog only disposes it, while closing the frame exits the program.
		final Dialog d = new Dialog(this, "Instructions");
		TextArea t = new TextArea(instructions, 9, 60, TextArea.SCROLLBARS_NONE);
		t.setEditable(false);
		d.add(t);
		d.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) { d.dispose(); }
		});
		d.pack();
		d.setVisible(true);

	}

}
