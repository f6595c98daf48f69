/*
 * Builds the input panel for a two-variable function chooser, with three families: polynomial,
 * exponential and sinusoidal. Each of the four parameters a, b, m and n has a slider and a text
 * field, and both are kept in step with the matching values in the shared Mod2State. Slider moves
 * go through updateParam*, and text edits go through adjustSlider*, readTextUpdateSlider and
 * setStateValue. Each path ends by recomputing the gradient terms stored in the state. The layout*
 * methods swap the m and n sliders, ranges, labels and text positions for the chosen family, while
 * paint draws the equation text around the text fields.
 */
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.text.DecimalFormat;

public class Mod2Input extends Panel {

    /**
     * Shared model: this panel both reads from it and writes into it.
     */
    private Mod2State state;
	
	private static final Color bgcolor = new Color(236,236,236);
	/**
	 * Family selector, with items in the order polynomial, exponential, sinusoidal.
	 */
	public Choice ch;

    public TextField textA, textB, textM, textN;
	private Label labA, labB, labM, labN;
    public Scrollbar sliderA, sliderB, sliderM, sliderN;
    /**
     * Two slider pairs occupy the same bounds, and only one pair is visible at a time. sliderM and
     * sliderN alias whichever pair the last layout* call chose.
     */
    public Scrollbar sliderM_other, sliderN_other, sliderM_sin, sliderN_sin;
	public int ScrollMax = 200;
	public int ScrollMax_other = 10;
	public int ScrollMax_sin = 10;
	/**
	 * Slider range for the m and n sliders that are currently active. It is set by each layout*
	 * method and must be set before fixMandNValues or updateParamM/N run.
	 */
	public int ScrollMaxMN;

	private String gradientString = "";
	private String nullString = "NULL";
	
	private static Font tinyfont, boldTinyfont, labfont, boldLabfont, boldfont, normalfont;
	
	/**
	 * dec shows at most one decimal place, for a and b. dec2 shows whole numbers only, for m and
	 * n.
	 */
	DecimalFormat dec = new DecimalFormat("###.#");
	DecimalFormat dec2 = new DecimalFormat("##");
	
	/**
	 * vPos ends as the y of the equation row, where the text fields sit, and vHeight is the common
	 * row height.
	 */
	int vPos, vHeight;
	
	
	public Mod2Input(Mod2State s) {
	
		// Standard initialization stuff
	
	    super();
		// Null layout, so every component below is placed by explicit setBounds calls.
		setLayout(null);
		setBackground(bgcolor);
		state = s;
		tinyfont = state.sanSerifFont.deriveFont(10f);
		boldTinyfont = state.sanSerifFont.deriveFont(Font.BOLD,10f);
		labfont = state.sanSerifFont.deriveFont(12f);
		boldLabfont = state.sanSerifFont.deriveFont(Font.BOLD,12f);
		normalfont = state.sanSerifFont.deriveFont(14f);
		boldfont = state.sanSerifFont.deriveFont(Font.BOLD,14f);
		
		Label labChoice = new  Label("Select function: ", Label.LEFT);
		labChoice.setFont(boldLabfont);
		ch = new Choice();
		ch.setFont(boldfont);
		ch.addItem(" polynomial");
		ch.addItem(" exponential");
		ch.addItem(" sinusoidal");
	
		// Labels and text fields
	
		labA = new Label("x coefficent ", Label.RIGHT);
		labA.setFont(boldfont);
		labA.setForeground(state.color1);
		labB = new Label("y coefficent ", Label.RIGHT);
		labB.setFont(boldfont);
		labB.setForeground(state.color2);
		labM = new Label("x exponent ", Label.RIGHT);
		labM.setFont(boldfont);
		labM.setForeground(state.color3);
		labN = new Label("y exponent ", Label.RIGHT);
		labN.setFont(boldfont);
		labN.setForeground(state.color4);
		textA = new TextField(5);
		textA.setFont(boldLabfont);
		textA.setForeground(state.color1);
		textB = new TextField(5);
		textB.setFont(boldLabfont);
		textB.setForeground(state.color2);
		textM = new TextField(2);
		textM.setForeground(state.color3);
		textN = new TextField(2);
		textN.setForeground(state.color4);
		
		// and sliders
		
		sliderA = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0,ScrollMax+1);
	    sliderB = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0,ScrollMax+1);
	    sliderM_other = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0,ScrollMax_other+1);
	    sliderN_other = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0,ScrollMax_other+1);
	    sliderM_sin = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0,ScrollMax_sin+1);
	    sliderN_sin = new Scrollbar(Scrollbar.HORIZONTAL, 0, 1, 0,ScrollMax_sin+1);
	    // The sinusoidal pair starts hidden because the constructor lays out the polynomial form
	    // first.
	    sliderM_sin.setVisible(false);
	    sliderN_sin.setVisible(false);
	    
	    add(labChoice);
	    add(ch);
	    add(labA);
	    add(labB);
	    add(labM);
	    add(labN);
	    add(textA);
	    add(textB);
	    add(textM);
	    add(textN);
	    add(sliderA);
	    add(sliderB);
	    add(sliderM_other);
	    add(sliderN_other);
	    add(sliderM_sin);
	    add(sliderN_sin);
	    labChoice.setBounds(20,35,120,20);
	    ch.setBounds(140,35,140,20);


        // Each parameter row advances vPos by vHeight+vSep = 28.
        vPos = 107; int vSep = 8;
        vHeight = 20;
	    
	    // Labels
	    
	    labA.setBounds(20,vPos,120,vHeight);
	    sliderA.setBounds(142,vPos+2,196,vHeight);
	    // AWT draws earlier-added components on top, so the slider sits above rectA, which sits
	    // above boxA. The nested bounds (200, 198 and 196 wide) give a 1-pixel black frame, then a
	    // 1-pixel colour band around each slider.
	    Panel rectA = new Panel();
	    rectA.setBackground(state.color1);
	    add(rectA); rectA.setBounds(141,vPos+1,198,vHeight+2);
	    Panel boxA = new Panel();
	    boxA.setBackground(Color.black);
	    add(boxA); boxA.setBounds(140,vPos,200,vHeight+4);
	    vPos += vHeight+vSep;
	    
	    labB.setBounds(20,vPos,120,vHeight);
	    sliderB.setBounds(142,vPos+2,196,vHeight);
	    Panel rectB = new Panel();
	    rectB.setBackground(state.color2);
	    add(rectB); rectB.setBounds(141,vPos+1,198,vHeight+2);
	    Panel boxB = new Panel();
	    boxB.setBackground(Color.black);
	    add(boxB); boxB.setBounds(140,vPos,200,vHeight+4);
	    vPos += vHeight+vSep;
	    
	    labM.setBounds(20,vPos,120,vHeight);
	    sliderM_other.setBounds(142,vPos+2,196,vHeight);
	    sliderM_sin.setBounds(142,vPos+2,196,vHeight);
	    Panel rectM = new Panel();
	    rectM.setBackground(state.color3);
	    add(rectM); rectM.setBounds(141,vPos+1,198,vHeight+2);
	    Panel boxM = new Panel();
	    boxM.setBackground(Color.black);
	    add(boxM); boxM.setBounds(140,vPos,200,vHeight+4);
	    vPos += vHeight+vSep;
	    
	    labN.setBounds(20,vPos,120,vHeight);
	    sliderN_other.setBounds(142,vPos+2,196,vHeight);
	    sliderN_sin.setBounds(142,vPos+2,196,vHeight);
	    Panel rectN = new Panel();
	    rectN.setBackground(state.color4);
	    add(rectN); rectN.setBounds(141,vPos+1,198,vHeight+2);
	    Panel boxN = new Panel();
	    boxN.setBackground(Color.black);
	    add(boxN); boxN.setBounds(140,vPos,200,vHeight+4);
	    // The extra row of spacing puts the equation row at 107 + 3·28 + 56 = 247, just above the
	    // baseline 262 that paint uses.
	    vPos += 2*(vHeight+vSep);
	    
	    // Initial label format
				
		layoutPolynomialEqn();
	    textA.setText("" + dec.format(state.aVal));
		// Maps a onto 0..ScrollMax. For example, with a range of -10..10 and a = 5, this gives
		// (int)(200·15/20) = 150.
		sliderA.setValue((int)(ScrollMax*(state.aVal-state.aMin)/(state.aMax-state.aMin)));
	    textB.setText("" + dec.format(state.bVal));
		sliderB.setValue((int)(ScrollMax*(state.bVal-state.bMin)/(state.bMax-state.bMin)));
	
	}
	
	// This is a ghastly way to do this, but it's a sort of brute-force way for now
	
	public void layoutPolynomialEqn() {
	
        // All three layout methods follow the same order: choose the slider range, show one slider
        // pair, set the m/n range, alias the sliders, relabel, and position the fields. Only then
        // do they clamp and recompute.
        ScrollMaxMN = ScrollMax_other;

	    sliderM_sin.setVisible(false);
	    sliderN_sin.setVisible(false);
	    sliderM_other.setVisible(true);
	    sliderN_other.setVisible(true);
		
		state.mMin = 0; state.mMax = 10;
		state.nMin = 0; state.nMax = 10;

	    sliderM = sliderM_other;
	    sliderN = sliderN_other;
	    
	    labA.setText("x coefficent ");
        labB.setText("y coefficent ");
        labM.setText("x exponent ");
        labN.setText("y exponent ");
	    textM.setFont(boldTinyfont);
	    textN.setFont(boldTinyfont);
	    
	    
	    textA.setBounds(70,vPos,40,vHeight);
	    // The m and n fields sit 10 pixels above the row so they read as exponents of x and y.
	    textM.setBounds(125,vPos-10,32,vHeight-5);
	    textB.setBounds(177,vPos,40,vHeight);
	    textN.setBounds(232,vPos-10,32,vHeight-5);

        // Re-clamps m and n into the new range and moves the newly aliased sliders to match.
        fixMandNValues();
	    // The gradient terms follow state.currentFunction as it stands at this moment; these
	    // layout methods never change it.
	    recalcGradientStuffA(); recalcGradientStuffB();

	}
	
	/**
	 * Clamps m and n into their current range, then syncs text and slider. For example, m = -3
	 * from the sinusoidal range becomes 0 under polynomial's 0..10.
	 */
	private void fixMandNValues() {
		
		if (state.mVal < state.mMin) state.mVal = state.mMin;
		else if (state.mVal > state.mMax) state.mVal = state.mMax;
		if (state.nVal < state.nMin) state.nVal = state.nMin;
		else if (state.nVal > state.nMax) state.nVal = state.nMax;
		
        textM.setText(""+dec2.format(state.mVal));
	    sliderM.setValue((int)(ScrollMaxMN*(state.mVal-state.mMin)/(state.mMax-state.mMin)));
	    textN.setText(""+dec2.format(state.nVal));
	    sliderN.setValue((int)(ScrollMaxMN*(state.nVal-state.nMin)/(state.nMax-state.nMin)));
	
	}
	
	public void layoutExponentialEqn() {
	
        ScrollMaxMN = ScrollMax_other;

	    sliderM_sin.setVisible(false);
	    sliderN_sin.setVisible(false);
	    sliderM_other.setVisible(true);
	    sliderN_other.setVisible(true);
		
		state.mMin = 0; state.mMax = 10;
		state.nMin = 0; state.nMax = 10;

	    sliderM = sliderM_other;
	    sliderN = sliderN_other;
	    
	    labA.setText("x coefficent ");
        labB.setText("y coefficent ");
        labM.setText("x exponent ");
        labN.setText("y exponent ");
	    textM.setFont(boldTinyfont);
	    textN.setFont(boldTinyfont);
	    
	    
	    textA.setBounds(70,vPos,40,vHeight);
	    // Exponent fields are raised by only 5 pixels here, to match the "e" text that paint
	    // draws.
	    textM.setBounds(125,vPos-5,32,vHeight-5);
	    textB.setBounds(186,vPos,40,vHeight);
	    textN.setBounds(240,vPos-5,32,vHeight-5);

        fixMandNValues();
	    recalcGradientStuffA(); recalcGradientStuffB();

	}
	
	public void layoutSinusoidalEqn() {
	
        ScrollMaxMN = ScrollMax_sin;

	    sliderM_sin.setVisible(true);
	    sliderN_sin.setVisible(true);
	    sliderM_other.setVisible(false);
	    sliderN_other.setVisible(false);
		
		// The sinusoidal m and n span -5..5 over ScrollMax_sin = 10 steps, so each slider step is
		// 1.
		state.mMin = -5; state.mMax = 5;
		state.nMin = -5; state.nMax = 5;

	    sliderM = sliderM_sin;
	    sliderN = sliderN_sin;
	    
	    labA.setText("cos coefficent ");
        labB.setText("sin coefficent ");
        labM.setText("cos parameter ");
        labN.setText("sin parameter ");
	    textM.setFont(boldLabfont);
	    textN.setFont(boldLabfont);
	    
	    
	    textA.setBounds(70,vPos,40,vHeight);
	    // Here m and n sit on the row itself, as arguments inside cos(…) and sin(…).
	    textM.setBounds(142,vPos,40,vHeight);
	    textB.setBounds(220,vPos,40,vHeight);
	    textN.setBounds(289,vPos,40,vHeight);

        fixMandNValues();
	    recalcGradientStuffA(); recalcGradientStuffB();

	}
	
	// Function to read slider A and display and update values
	
	public void updateParamA() {
	
			// A slider at or past the top snaps a to exactly aMax and resets the slider to match.
			// Otherwise the value is interpolated linearly, for example -10 + 20·150/200 = 5 on a
			// -10..10 range.
			if (sliderA.getValue() >= ScrollMax) {
				state.aVal = state.aMax;
				sliderA.setValue((int)(ScrollMax*(state.aVal-state.aMin)/(state.aMax-state.aMin)));
			}
			else
				state.aVal = state.aMin + (state.aMax-state.aMin)*sliderA.getValue()/ScrollMax;
	    	textA.setText(""+dec.format(state.aVal));
	    
	    recalcGradientStuffA();

	}
	
	// Function to read slider B and display and update values
	
	public void updateParamB() {
	
			if (sliderB.getValue() >= ScrollMax) {
				state.bVal = state.bMax;
				sliderB.setValue((int)(ScrollMax*(state.bVal-state.bMin)/(state.bMax-state.bMin)));
			}
			else
				state.bVal = state.bMin + (state.bMax-state.bMin)*sliderB.getValue()/ScrollMax;
    	textB.setText(""+dec.format(state.bVal));
	    
	    recalcGradientStuffB();

	}
	
	// Function to read slider M and display and update values
	
	public void updateParamM() {
	
			// Uses ScrollMaxMN and the current m range. In sinusoidal mode, slider 3 gives -5 +
			// 10·3/10 = -2.
			if (sliderM.getValue() >= ScrollMaxMN) {
				state.mVal = state.mMax;
				sliderM.setValue((int)(ScrollMaxMN*(state.mVal-state.mMin)/(state.mMax-state.mMin)));
			}
			else
				state.mVal = state.mMin + (state.mMax-state.mMin)*sliderM.getValue()/ScrollMaxMN;
	    textM.setText(""+dec2.format(state.mVal));
	    
	    // m feeds the x-term gradient and n feeds the y-term gradient, so each update recomputes
	    // only its own half.
	    recalcGradientStuffA();

	}
	
	// Function to read slider N and display and update values
	
	public void updateParamN() {
	
			if (sliderN.getValue() >= ScrollMaxMN) {
				state.nVal = state.nMax;
				sliderN.setValue((int)(ScrollMaxMN*(state.nVal-state.nMin)/(state.nMax-state.nMin)));
			}
			else
				state.nVal = state.nMin + (state.nMax-state.nMin)*sliderN.getValue()/ScrollMaxMN;
    	textN.setText(""+dec2.format(state.nVal));
	    
	    recalcGradientStuffB();

	}
	
	// Function to read text field for param A and update slider and
	// useable value
	
	public void adjustSliderA() {
	    
	    // Parses, clamps and writes aVal, then moves the slider; the recompute below therefore
	    // sees the new value.
	    readTextUpdateSlider(textA,sliderA,state.aMin,state.aMax);
	    
	    recalcGradientStuffA();

	}
	
	// Function to read text field for param B and update slider and
	// useable value
	
	public void adjustSliderB() {
	    
	    readTextUpdateSlider(textB,sliderB,state.bMin,state.bMax);
	    
	    recalcGradientStuffB();

	}
	
	// Function to read text field for param M and update slider and
	// useable value
	
	public void adjustSliderM() {
	    
	    readTextUpdateSlider(textM,sliderM,state.mMin,state.mMax);
	    
	    recalcGradientStuffA();

	}
	
	// Function to read text field for param N and update slider and
	// useable value
	
	public void adjustSliderN() {
	    
	    readTextUpdateSlider(textN,sliderN,state.nMin,state.nMax);
	    
	    recalcGradientStuffB();

	}
	
	// Recalculate the gradient terms from the current parameter values
	// (1 = polynomial, 2 = exponential, 3 = sinusoidal)

	private void recalcGradientStuffA() {
	
	    // Follows the power rule for each term. For a polynomial with a = 2 and m = 3, coeff1 = 6
	    // and exp1 = 2. For a sinusoid, coeff1 = -m·a and coeff2 = m. A currentFunction outside
	    // 1..3 leaves the terms unchanged.
	    switch(state.currentFunction) {
	    case 1:
	    	state.coeff1 = state.mVal*state.aVal;
	    	state.exp1 = state.mVal-1;
	    	break;
	    case 2:
	    	state.coeff1 = state.mVal*state.aVal;
	    	state.exp1 = state.mVal;
	    	break;
	    case 3:
	    	state.coeff1 = -1*state.mVal*state.aVal;
	    	state.coeff2 = state.mVal;
	    	break;
	    }
	
	}
	
	private void recalcGradientStuffB() {
	
	    switch(state.currentFunction) {
	    case 1:
	    	state.coeff2 = state.nVal*state.bVal;
	    	state.exp2 = state.nVal-1;
	    	break;
	    case 2:
	    	state.coeff2 = state.nVal*state.bVal;
	    	state.exp2 = state.nVal;
	    	break;
	    case 3:
	    	// In sinusoidal mode the y-term writes coeff3 and coeff4, so it does not overwrite
	    	// coeff2, which the x-term uses for m.
	    	state.coeff3 = state.nVal*state.bVal;
	    	state.coeff4 = state.nVal;
	    	break;
	    }
	
	}
	
	// General functions that reads entry from text field, and
	// valid(range between lower and upper), then adjusts
	// scrollbar and appropriate value in "state" accordingly.

    private void readTextUpdateSlider(TextField which, Scrollbar b,
    			double low, double high) {
    	
    	// Slider scale defaults to ScrollMax for a and b, and switches to ScrollMaxMN for m and n.
    	double sliderMax = ScrollMax; double value=0; int ivalue;
    	
    	if (which==textM || which==textN) {
            sliderMax = ScrollMaxMN;
            
		    try {
		    	// m and n are rounded to whole numbers, so "3.6" becomes 4. Unparsable text counts
		    	// as 0 and is then clamped like any other value.
		    	ivalue = Math.round(Float.valueOf(which.getText()).floatValue());
		    }
		    catch (NumberFormatException n) {
		    	ivalue = 0;
		    }
	    	value = ivalue;
	    	if (value <= high && value >= low) {
	    		which.setText(" " + dec2.format(ivalue));
	    		b.setValue((int)((value-low)*sliderMax/(high-low)));
	    	} else if (value > high) {
	    		value = high;
	    		which.setText(" " + dec2.format((int)value));
	    		b.setValue((int)sliderMax);
	    	} else if (value < low) {
	    		value = low;
	    		which.setText("" + dec2.format((int)value));
	    		b.setValue(0);
	    	}
    	}
    	else {
		    try {
		    	value = Double.valueOf(which.getText()).doubleValue();
		    }
		    catch (NumberFormatException n) {
		    	// Unparsable a or b text is treated as 0, which is then range-checked the same
		    	// way.
		    	value = 0;
		    }
    		if (value <= high && value >= low) {
	    		which.setText(" " + dec.format(value));
	    		b.setValue((int)(sliderMax*(value-low)/(high-low)));
    		} else if (value > high) {
	    		value = high;
	    		which.setText("" + dec.format(value));
	    		b.setValue((int)sliderMax);
	    	} else if (value < low) {
	    		value = low;
	    		which.setText("" + dec.format(value));
	    		b.setValue(0);
	    	}
	    }
	    // Writes the clamped value, not the raw input, into the state field that belongs to this
	    // text field.
	    setStateValue(which,value);
    	
    }
    
    /**
     * Picks the target field by comparing the TextField reference; a field not listed here changes
     * nothing.
     */
    private void setStateValue(TextField which, double value) {
    	
    	if (which == textA) state.aVal = value;
    	else if (which == textB) state.bVal = value;
    	else if (which == textM) state.mVal = value;
    	else if (which == textN) state.nVal = value;
    	
    }
    
	public void displayFunction() {
	
		repaint();
	
	}
	
	public void paint(Graphics g) {
	
	    g.setColor(bgcolor.darker());
	    // Draws a 2-pixel bevel: darker along the bottom and right edges, lighter along the top
	    // and left.
	    g.fillRect(0,getSize().height-2,getSize().width,2);
	    g.fillRect(getSize().width-2,0,2,getSize().height);
	    g.setColor(bgcolor.brighter());
	    g.fillRect(0,0,2,getSize().height-1);
	    g.fillRect(0,0,getSize().width-2,2);
	    
	    g.setColor(Color.black);
	    g.setFont(TheFonts.bold16);
	    STR.displayString("Input",g,10,20);
	    
	    g.setFont(boldfont);
	    g.setColor(Color.black);
	    // Fixed text is drawn at the equation row's baseline, in the gaps between the text fields
	    // placed by the current layout* method, so the x positions here must match those setBounds
	    // values.
	    STR.displayString("f(x,y) = ",g,18,262);
		switch(state.currentFunction) {
		case 1:
	    	STR.displayString("x ",g,112,262);
	    	STR.displayString("+ ",g,159,262);
	    	STR.displayString("y ",g,219,262);
		    break;
		case 2:
	    	STR.displayString("e",g,112,262);
	    	STR.displayString("*superscript*x*end-superscript* + ",g,161,262);
	    	STR.displayString("e",g,229,262);
	    	STR.displayString("*superscript*y*end-superscript*",g,277,262);
		    break;
		case 3:
	    	STR.displayString("cos(",g,112,262);
	    	STR.displayString("x) + ",g,184,262);
	    	STR.displayString("sin(",g,262,262);
	    	STR.displayString("y)",g,332,262);
		    break;
		}
		
	}
	
}
