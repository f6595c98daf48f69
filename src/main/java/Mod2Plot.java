import java.awt.BasicStroke;
import java.awt.Button;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Transparency;
import java.awt.geom.Arc2D;
import java.text.DecimalFormat;

////////////////////////////////////////////////////////////////////////////
// CLASS: Mod2Plot
//
public class Mod2Plot extends Panel {

    //-------VARIABLES-------
    Mod2State state;
    Image im;
    Graphics imG;
    Graphics2D g2d;
    
    int mainWidth = 700;
    int mainHeight = 560;
    private Image plotKey;
    private int keyWidth = 25;
    private int keyHeight = 240;

    DecimalFormat dec = new DecimalFormat("#.#");
    DecimalFormat dec2 = new DecimalFormat("0.###E0");

    int yMin, yMax, yMid, xMin, xMax, xMid;
    int yMin_, yMax_, xMin_, xMax_;
    int yBorder, yOffset, xBorder, xOffset;

    private static int numberPixelsPerGrid = 3;  //how large (or small) to make the color grid
    int numberGridsPerDeltaX, numberGridsPerDeltaY; //how many finite element grid points per deltaX or deltaY
    double dX, dY;
    double lookupScaler;   
    double[][] fVals;
    int numXgrids, numYgrids;  //total number of grid points to use
    private double fMax;   //max and min values of the function
    private double fMin; 

    double[][] gradXvals;
    double[][] gradYvals;
    double[][] gradMagnitude;  //length of gradX,gradY arrow vectors
    private double gradMax;     //min and max arrow values
    private double gradMin;
    int stride = 10; //stride between gradient pts
    int numGradXpts, numGradYpts;

    double maxLengthOverMaxMinusMin = 1.0;  //scaler used in calculating vector lengths

    static final double maxVectorLength = 22;  //pixels
    static final double minVectorLength = 4;
    private static final Color bgColor = new Color(255,255,255);

    static double piOver4 = Math.PI/4;
    static double piOver180 = Math.PI/180;


    // GRIDPOINT VARIABLES
    double deltaY, deltaX;

    // FONT VARIABLES
    FontMetrics fm;
    int fontHeight;
    int ticLength;
    
    public Button instructionsButton;



    //////////////////////////////////////////////////
    // CONSTRUCTOR: Mod2Plot
    //
    public Mod2Plot(Mod2State state) {
	//Create the state member and initialize it.  This
	//member can be used to access the methods of
	//that class.
	this.state = state;
    }
    //
    // END CONSTRUCTOR: Mod2Plot
    //////////////////////////////////////////////////




    //////////////////////////////////////////////////
    // METHOD: initialPlot
    //
    public void initialPlot() {
    
	// With a null layout, child components need explicit bounds to appear.
	this.setLayout(null);
	setBackground(bgColor);
    
	// create plot images and a image placement rectangle
    GraphicsConfiguration gc = GraphicsEnvironment.
    getLocalGraphicsEnvironment().getDefaultScreenDevice().
    getDefaultConfiguration();
	// im is translucent and holds the whole plot. plotKey is opaque and is painted once here,
	// because the color table is only read at this point.
	im = gc.createCompatibleImage(mainWidth, mainHeight, Transparency.TRANSLUCENT);
	plotKey = gc.createCompatibleImage(keyWidth, keyHeight);

	imG = plotKey.getGraphics();
	g2d = (Graphics2D) imG;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                     RenderingHints.VALUE_ANTIALIAS_OFF);
	// Each color entry is a 2-pixel band, with the last table entry at the top so the key matches
	// the fMax label drawn above it. keyHeight 240 holds 120 entries.
	int ii = state.tableLength-1;
	for(int i=0;i<state.tableLength;i++) {
	    Color tempColor = state.colorTable[ii-i];
	    imG.setColor(tempColor);
	    g2d.fillRect(0, 2*i, keyWidth, 2);
	}

	// From here on imG and g2d draw into im. drawRectGrid and drawCylGrid use this g2d field
	// whatever Graphics they are given.
	imG = im.getGraphics();
	g2d = (Graphics2D) imG;

	instructionsButton = new Button("Instructions");
    
	// DEFINE GRID SPACING FOR PLOT BORDER
	yOffset = 10;
	yBorder = 30;
    yOffset = 20;
    xOffset = 10;
    xBorder = 30;
    xOffset = 20;
	// With these values the plot square is 50..440 on both axes, so deltaX = deltaY = 390/10 = 39
	// pixels per unit.
	xMin = xBorder+xOffset;
	xMax = 440;
	xMid = (int)(0.5*(xMax + xMin));
	yMin = yBorder+yOffset;
	yMax = 440;
	yMid = (int)(0.5*(yMax + yMin));
	xMin_ = xMin - 5;
	xMax_ = xMax + 5;
	yMin_ = yMin - 5;
	yMax_ = yMax + 5;


	deltaY = (yMax-yMin)/10.;
	deltaX = (xMax-xMin)/10.;
    
	//setup grid parameters
	numberGridsPerDeltaX = (int)(deltaX/numberPixelsPerGrid);
	numberGridsPerDeltaY = (int)(deltaY/numberPixelsPerGrid);
	// 39/3 gives 13 cells per unit, so dX = dY = 1/13.
	dX = 1.0/numberGridsPerDeltaX;
	dY = 1.0/numberGridsPerDeltaY;
	// 390/3 + 1 = 131 cells per axis; the +1 covers both edges.
	numXgrids = (xMax-xMin)/numberPixelsPerGrid + 1;
	numYgrids = (yMax-yMin)/numberPixelsPerGrid + 1;
    
	fVals = new double[numXgrids][numYgrids];
    	
	// 131/10 + 1 = 14 slots, one more than the 13 samples taken.
	numGradXpts = numXgrids/stride+1;
	numGradYpts = numYgrids/stride+1;
	
	gradXvals = new double[numGradXpts][numGradYpts];
	gradYvals = new double[numGradXpts][numGradYpts];
	gradMagnitude = new double[numGradXpts][numGradYpts];
	
	//FONT VARIABLES 
	this.setFont(TheFonts.bold16);
	fm = getFontMetrics(getFont());
	fontHeight = fm.getHeight();
	// Tick length follows the font: the width of "w" minus 4 pixels.
	ticLength = fm.stringWidth("w") - 4;

	//now initialize al the data
	drawPlot();
    }

    //
    // END METHOD: initialPlot
    //////////////////////////////////////////////////
    
    
    
    
    //////////////////////////////////////////////////
    // METHOD: drawPlot
    //  Recalculates the function and gradient values,
    //  paints them into the image and repaints.
    //
    public void drawPlot() {
    
	calcFunction();

	calcGradient();
	
	paintImage();
	repaint();
	
    }
    //
    // END METHOD: drawPlot
    //////////////////////////////////////////////////

    
    //////////////////////////////////////////////////
    // METHOD: calcFunction
    //
    private void calcFunction() {
    
	double x, y;
	int i=0, j=0;
	double value = 0;
		
	// Values that stay entirely above 9999 never lower fMin, so the range then starts at 9999
	// rather than at the true minimum.
	fMin = 9999.0;
	fMax = -9999.0;
	
	
    	// Walks -5..5 in steps of dX = 1/13, about 130 steps per axis against 131 slots in fVals.
    	// Accumulated floating-point steps can shift the count by one, and any slot not written
    	// keeps its earlier value.
    	for (x=-5; x<5; x=x+dX ) {   
    		for (y=-5; y<5; y=y+dY ) {   
    			//evaluate function value
    		      value = getFunctionValue(x,y);
    			
   			// save the function value and find fmin and fmax
   			fVals[i][j] = value; 
       		// Neither test passes for NaN, such as pow of a negative base with a fractional
       		// exponent. Those cells leave fMin and fMax unchanged and later cast to color index 0.
       		if ( value > fMax) { fMax  = value; }
       		if ( value < fMin) { fMin = value; }
		    
   	    	j++;
    	}
    	i++;
    	j=0;
    }

    // An unknown function, or one that is flat over the grid, would otherwise make the lookup
    // scale divide by zero.
    if (fMax == fMin) {
        fMax += 0.1;
        fMin -= 0.1;
    }

	// Maps fMin to color 0 and fMax to color tableLength-1. The widening above keeps the divisor
	// non-zero: a constant surface of 2 becomes the range 1.9..2.1, so every cell gets the middle
	// index (tableLength-1)/2.
	lookupScaler = (state.tableLength-1)/(fMax-fMin);

    }
    //
    // END METHOD: calcFunction
	//////////////////////////////////////////////////



    //////////////////////////////////////////////////
    // METHOD: getFunctionValue( x, y )
    //      
    private double getFunctionValue( double x, double y ) {

        double temp;

        switch(state.currentFunction) {
            case 1 : temp = (state.aVal * Math.pow(x,state.mVal)) +(state.bVal * Math.pow(y,state.nVal));
                break;
            case 2 : temp = (state.aVal * Math.exp(state.mVal*x)) +(state.bVal * Math.exp(state.nVal*y));
                break;
            case 3 : temp = (state.aVal * Math.cos(state.mVal*x)) +(state.bVal *Math.sin(state.nVal*y));
                break;
            default: temp = 0; break;
        }

        return(temp); 
    }
    ///
    // END METHOD: getFunctionValue( x, y )
    //////////////////////////////////////////////////
    

    //////////////////////////////////////////////////
    // METHOD: calcGradient
    // this method evaluates the gradient components and
    // their magnitudes.
    //
    // Note the gradient is only evaluated every stride number of
    // finite element grid points.
    //
    private void calcGradient() {

        double [] gradient = new double[2];   // gradient = [xcomponent, ycomponent]
        
        gradMin = 9999.0;
        gradMax = -9999.0;

		int ix = 0;
		int iy = 0;
		// Starts at grid index 3 so the sampled x matches the kx = 3 column whose pixel position
		// the arrows use.
		double x = -5. + 3.0 * dX;
		double y;

    	// Samples every tenth grid column starting at index 3: 3, 13, ..., 123, which is 13 points
    	// against 14 array slots. drawGradientPlot must walk the same kx/ky sequence so that ix
    	// and iy index the same samples.
    	for (int kx=3; kx<numXgrids; kx=kx+stride ) {
			iy = 0;
			y = -5. + 3.0 * dY;
			if (ix >= numGradXpts) {
				break;
			}
    		for (int ky=3; ky<numYgrids; ky=ky+stride ) {
    			
				if (iy >= numGradYpts) {
					break;
				}

    			gradient = getGradientValue( x, y);
				gradXvals[ix][iy] = gradient[0];
				gradYvals[ix][iy] = gradient[1];
			        
				//find magnitude
				gradMagnitude[ix][iy] = Math.sqrt((gradient[0]*gradient[0])+(gradient[1]*gradient[1]));
				if ( gradMagnitude[ix][iy] > gradMax ) { gradMax  = gradMagnitude[ix][iy]; }
				if ( gradMagnitude[ix][iy] < gradMin ) { gradMin = gradMagnitude[ix][iy]; }		    
			    
    			y = y + stride*dY;
				iy++;

    		}
    		
			x = x + stride*dX;
			ix++;

    	}

        // A uniform gradient field would give a zero divisor below. Widening by 1 on each side
        // makes every arrow 4 + 22/2 = 15 pixels long.
        if (gradMax == gradMin) {
            gradMax += 1.0;
            gradMin -= 1.0;
        }

    	// Scales magnitudes so arrow lengths run from minVectorLength to minVectorLength +
    	// maxVectorLength, that is 4 to 26 pixels.
    	maxLengthOverMaxMinusMin = maxVectorLength/(gradMax - gradMin);

    }

    //////////////////////////////////////////////////
    // METHOD: getGradientValue(x,y)
    // this method returns the x,y components of the gradient in an array.
    //
    private double [] getGradientValue( double x, double y ) {

        double [] temp = new double[2];

        switch(state.currentFunction) {
            case 1 : temp[0] = (state.coeff1 * Math.pow(x,state.exp1));
				     temp[1] = (state.coeff2 * Math.pow(y,state.exp2));
                break;
            case 2 : temp[0] = (state.coeff1 * Math.exp(state.exp1*x)); 
                     temp[1] = (state.coeff2 * Math.exp(state.exp2*y)); 
                break;
            case 3 : temp[0] = (state.coeff1 * Math.sin(state.coeff2*x)) ;
                     temp[1] = (state.coeff3 * Math.cos(state.coeff4*y)) ;
                break;
            default: temp[0] = 0; temp[1] = 0; break;
        }
        return(temp); 
    }
    ///
    // END METHOD: getGradientValue( x, y )
    //////////////////////////////////////////////////


    //////////////////////////////////////////////////
    // METHOD: paintImage
    //      this method paints the graphics objects
    //      into the image, and does not worry about
    //      how to paint img onto the screen (that's
    //      solely the repaint() method's job).
    //      Note: that the repaint method calls
    //      update().
    //
    //  This method calls the project specific 
    //  painting methods (paintAxis(),...)  and 
    //  all of these methods should write to the imG
    //  graphics object.
    //      
    public void paintImage() {
    	
        // The order matters: the background is cleared first, then the color cells, then the
        // arrows over them, and the axes, ticks and key last so they stay visible.
        imG.setColor(bgColor);
        imG.fillRect(0, 0, mainWidth, mainHeight);
 
 		drawFunctionPlot(imG);
        drawGradientPlot(imG);

        // DRAW THE AXIS IN USER SELECTED COLOR
        drawAxis(imG);
        drawAxisTicks(imG);
        drawBarKey( imG );
        drawPlotInfo( imG );
		
    }
    //
    // END METHOD: paintImage
    //////////////////////////////////////////////////


    //////////////////////////////////////////////////
    // METHOD: update
    //
    public void update(Graphics g) {
        // The default update clears the panel before painting. Drawing the buffered image directly
        // avoids that blank frame.
        paint(g);
    }
    //
    // END METHOD: update
    //////////////////////////////////////////////////
    
    //////////////////////////////////////////////////
    // METHOD: paint
    //      
    public void paint(Graphics g) {
        g.drawImage(im,0,0,this);
    }
    //
    // END METHOD: paint
    //////////////////////////////////////////////////


    //////////////////////////////////////////////////
    // METHOD: drawfunctionPlot
    //      
    private void drawFunctionPlot( Graphics g ) {

        int xGrid, yGrid;

        // Row j = 0 (y = -5) is painted at the bottom and each row moves up by 3 pixels. The last
        // of 131 rows lands at 440 - 130*3 = 50 = yMin.
        yGrid = yMax;
        xGrid = xMin;
        int colorIndex;
        Color tempColor;

	    Graphics2D g2d = (Graphics2D)g;
 	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
 

 	    for ( int i=0; i<numXgrids; i++ ) {
            for( int j=0; j<numYgrids; j++) {

                // Valid only for values inside the current fMin..fMax; anything outside would
                // index past colorTable.
                colorIndex = getLookupIndex(fVals[i][j]);
                tempColor = state.colorTable[colorIndex];
                g.setColor(tempColor);
                g2d.fillRect( xGrid,yGrid,numberPixelsPerGrid,numberPixelsPerGrid);
                yGrid = yGrid - numberPixelsPerGrid;
            }
            yGrid = yMax;
            xGrid = xGrid + numberPixelsPerGrid;

        }
	        
    }
    //
    // END METHOD: drawfunctionPlot
    //////////////////////////////////////////////////


    //////////////////////////////////////////////////
    // METHOD: getLookupIndex( value )
    //  given value in real number products an integer
    //  to be used in the color lookup table
    private int getLookupIndex( double value) {

        int index;

        value = value - fMin;  //rezero
        // The int cast truncates, so only a value equal to fMax reaches the top table entry.
        index = (int)(value*lookupScaler);

        return(index);
    }    
    //
    // END METHOD: getLookupIndex( value )
    //////////////////////////////////////////////////

    
    //////////////////////////////////////////////////
    // METHOD: drawGradientPlot
	// gradient plot consists of black arrows whose length
	// reflects the magnitude of the gradient.
    //      
    private void drawGradientPlot( Graphics g ) {
        
        double arrowWidth;
        double theta;
        double [] startPixelEnd = new double[2];
        double [] endPixelEnd = new double[2];
        double [] shortEnd = new double[2];

	    Graphics2D g2d = (Graphics2D)g;
 	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        arrowWidth = 4.0;
		
		startPixelEnd[1] = 0.0;
		endPixelEnd[1] = 0.0;
		
		//now plot all the gradient (arrow) values 
		int ix = 0;
		int iy = 0;
    	for (int kx=3; kx<numXgrids; kx=kx+stride ) {
			iy = 0;
			if (ix >= numGradXpts) {
				break;
			}
    		for (int ky=3; ky<numYgrids; ky=ky+stride ) {
    			if (iy >= numGradYpts) {
					break;
				}
    			
				Point pt = new Point(kx,ky);
				Point ptPixel = getPixelPointFromGridPoint( pt );
      			// atan2 gives a mathematical angle with y up. rotate_polyline converts it, so a
      			// positive y component points up on screen.
      			theta = Math.atan2(gradYvals[ix][iy], gradXvals[ix][iy]);
      			shortEnd = getVectorLength( gradMagnitude[ix][iy] );
      			startPixelEnd[0] = shortEnd[0];
      			endPixelEnd[0] = shortEnd[1];
	            plot_arrowline_local( arrowWidth, startPixelEnd, endPixelEnd, theta, ptPixel);
	            
    			iy++;
    		}
			ix++;
    	}

    }

    /**
     * Returns [-L/2, +L/2] with L = (mag-gradMin)*scale + 4. A magnitude midway between gradMin
     * and gradMax gives L = 15, so the result is [-7.5, 7.5].
     */
    private double [] getVectorLength( double mag ) {
        //given magnitude of a vector calculate its length, centered on zero
        double [] len = new double[2];

        len[0] = (mag-gradMin)*maxLengthOverMaxMinusMin + minVectorLength;
        len[0] = -0.5*(len[0]);
        len[1] = -1*len[0];

        return(len);
    }

    private Point getPixelPointFromGridPoint( Point gridPoint ) {
        Point pt = new Point (0,0);
        pt.x = xMin + gridPoint.x*numberPixelsPerGrid;
        // Grid index to pixel: column 3 maps to 50 + 3*3 = 59, and row 0 sits on yMax at the
        // bottom of the plot.
        pt.y = yMax -gridPoint.y*numberPixelsPerGrid;   //note screen and user y axes are reversed

        return( pt );

    }

    //////////////////////////////////////////////////
    // METHOD: plot_arrowline_local
    //

    private void plot_arrowline_local( double width, double []startEndLength, double []endPixelLength, double theta, Point point) {

        //we are really building a polygon
 
        double n=7; // number of pts in polygon
        double [] x = new double[(int)n];
        double [] y = new double[(int)n];
		double [] vector = new double[2];
        double at = 2; // arrow tail width
        double h = 4; // arrow head length (how much pixel space)
        double ah = at; // arrow head width
        double step = (h-1)*0.5;
		double length;

		// Only the [0] entries vary here; the [1] entries are fixed at 0, so length equals the
		// span returned by getVectorLength.
		vector[0] = endPixelLength[0] - startEndLength[0];
		vector[1] = endPixelLength[1] - startEndLength[1];
		length = Math.sqrt(square(vector[0])+square(vector[1]));

	     
	    // DEFINE POINTS OF ARROW PARALLEL TO X AXIS, THE ROTATION TO APPRO ANGLE
	    x[0] = 0.0;
	    y[0] = 0.5*at;
	    // The head is (h-1)*at = 6 pixels long, measured back from the tip at x = length.
	    x[1] = length - ((h-1)*at);  // WIDTH=h-1, START ARROW HEAD AT 
	    y[1] = y[0];
	    x[2] = x[1];
	    y[2] = y[1] + 0.6*ah*step;
	    x[3] = length;
	    y[3] = 0.0;
	    x[4] = x[2];
	    y[4] = -1*y[2];
	    x[5] = x[1];
	    y[5] = -1*y[1];
	    x[6] = x[0];
	    y[6] = -1.8*y[0];

      	// ROTATE POLYLINE TO APPROPRIATE ANGLE,
      	double xRotateOrigin = 0.5*length;
      	double yRotateOrigin = 0.0;
      	rotate_polyline( x, y, theta, xRotateOrigin, yRotateOrigin);
      	
      	// TRANSLATE POLYGON TO APPROPRIATE GRIDPOINT.
      	// THIS PLOTS THE TAIL OF THE ARROW AT THE GRIDPOINT
      	double xMinusAmount = xRotateOrigin;
      	double yMinusAmount = yRotateOrigin;
      	translate_polyline( x, y, point.x - xMinusAmount, point.y - yMinusAmount); 

        // AT THIS POINT ALL THE POINTS DEFINEING THE POLYGON HAS BEEN CALCULATED,
        // SO CONSTRUCT POLYGON, AND DEFINE DYNAMIC ARRAYS, THEN FILL THEN DRAW.
        imG.setColor(Color.black);
        int [] px = new int[(int)n];
        int [] py = new int[(int)n];
        for( int i=0; i<x.length; i++) {
            // The int casts truncate toward zero, so vertices can move by up to one pixel.
            px[i] = (int)x[i];
            py[i] = (int)y[i];
        }
        imG.fillPolygon( px, py, (int)n );

    }
 
    
    //////////////////////////////////////////////////
    // METHOD: rotate_polyline( x[], y[], theta)
    // this method rotates a polyline by amount theta.  
    // theta is negative theta to keep in line with mathematical notation,
    // where angles increase as they are rotated counter clockwise.
    // this is not the case on the screen, but in order to keep this method
    // with applications where you are building in a mathematical, not screen
    // world, its best to do it like this.
    //      
    private void rotate_polyline( double []x, double []y, double theta, double thetaOriginX, double thetaOriginY) {

        double xPrime, yPrime;
        
        for( int i=0; i<x.length; i++){
        	
            // Flips y to point up, rotates counterclockwise by theta, and flips back, because
            // screen y grows downward.
            xPrime = (x[i] - thetaOriginX)*Math.cos(theta) - (thetaOriginY - y[i])*Math.sin(theta);
            yPrime = (x[i] - thetaOriginX)*Math.sin(theta) + (thetaOriginY - y[i])*Math.cos(theta);
           
            x[i] = (xPrime + thetaOriginX);
            y[i] = (thetaOriginY - yPrime);
        }

    }
    //
    // END METHOD: rotate_polyline( x[], y[], theta)
    //////////////////////////////////////////////////


    //////////////////////////////////////////////////
    // METHOD: translate_polyline( x[], y[], xval, yval)
    // this method translates a polyline from its present location in
    // space to a location specified by the vector (xval,yval).
    // x and y are the present x,y location of the corresponding point
    //      
    private void translate_polyline( double []x, double []y, double xval, double yval) {
            
        for( int i=0; i<x.length; i++) {
            x[i] = x[i] + xval;
            y[i] = y[i] + yval;
        }

    }
    //
    // END METHOD: translate_polyline( x[], y[], xval, yval)
    //////////////////////////////////////////////////
 

    //////////////////////////////////////////////////
    // METHOD: square( value )
    //
    private double square( double value ) {
      return ( value*value );
    }
    //
    // END BLOCK: square( value )
    //////////////////////////////////////////////////


    
    //////////////////////////////////////////////////
    // METHOD: drawAxis
    //
    private void drawAxis(Graphics g) {
	
        g.setColor(state.axisColor);
        drawLine(g, xMid,yMin_,xMid,yMax_);  // DRAW VERTICAL LINE
        drawLine(g, xMin_,yMid,xMax_,yMid);  // DRAW HORIZONTAL LINE
        drawLine(g, xMin_,yMax_,xMin_,yMin_);  // LEFT BORDER
        drawLine(g, xMax_,yMax_,xMax_,yMin_);  // RIGHT BORDER
        drawLine(g, xMin_,yMin_,xMax_,yMin_);  // TOP BORDER
        drawLine(g, xMin_,yMax_,xMax_,yMax_);  // BOTTOM BORDER

    }
    //
    // END METHOD: drawAxis
    //////////////////////////////////////////////////
    

    //////////////////////////////////////////////////
    // METHOD: drawLine
    //
    //  Note:   The Java integer coordinate system is 
    //  defined to be between the pixels, so for
    //  horizontal and vertical lines there is a line
    //  drawn between the pixels just the line with
    //  1 more pixel in the above/right direction
    //  - therefore the integer wrt the image plane.
    private void drawLine(Graphics g, int startx, int starty, int endx, int endy) {				     	
	

        // Lines are drawn two pixels thick: vertical or sloped lines get a copy one pixel to the
        // right, and horizontal lines get a copy one pixel down.
        if((starty != endy)) {			
            g.drawLine(startx, starty, endx, endy);  //  main line
            g.drawLine(startx+1, starty, endx+1, endy);  //  right darker line
        }
        else {
            g.drawLine(startx, starty, endx, endy);  //  main line
            g.drawLine(startx, starty+1, endx, endy+1); //  bottom darker line
        }		    
    }
    //
    // END METHOD: drawLine
    //////////////////////////////////////////////////


    //////////////////////////////////////////////////
    // METHOD: drawPolyline
    //
    private void drawPolyline(Graphics g, int a[], int b[], int n) {
        // n points give n-1 segments, so n below 2 draws nothing.
        for(int i=0; i<n-1; i++) {
            drawLine(g, a[i], b[i], a[i+1], b[i+1] );
        }
    }
    //
    // END METHOD: drawPolyline
    //////////////////////////////////////////////////


    //////////////////////////////////////////////////
    // METHOD: drawAxisTics
    //
    private void drawAxisTicks(Graphics g)  {
    
        g.setColor(state.axisColor);
        
        // DRAW TICKS
        int x, y, yy;
	
        // FONT VARIABLES
        g.setFont(TheFonts.bold16);
        
        int yy_offset = yOffset + yBorder;
        
        // NOW DRAW AXIS X AND Y LABELS, AND TIC MARKS, Y FIRST
        for( int i=0; i < 11; i++) {
            // Row i sits at 50 + 39*i and is labelled 5 - i, so the top tick is 5 and the bottom
            // tick is -5.
            y = (int)(i*deltaY) + yy_offset;
            g.drawLine(xMin_, y, xMin_+(ticLength/2), y);
            g.drawLine(xMax_, y, xMax_-(ticLength/2), y);
            
            yy = 5-i;
            String str = String.valueOf(yy);
            g.drawString(str, (xMin_-(ticLength/2)-fm.stringWidth( str)-5), (y + (int)(0.5*fontHeight)-5));
                        
        }
        g.drawString("y", (xMid-(ticLength/4)), (fontHeight+yOffset-2));
        
            
        for( int i=0; i < 11; i++) {
            // Column i is labelled i - 5. With deltaX 39 all 11 ticks pass the xMax test, since
            // the last one lands exactly on 440.
            x = (int)(i*deltaX) + xMin;
            if ( x <= xMax) {
            
                yy = i - 5;

                g.drawLine( x, yMax_, x, (yMax_-(ticLength/2)));
                g.drawLine( x, yMin_, x, (yMin_+(ticLength/2)));
                
                String str = String.valueOf(yy);
                g.drawString(str, (x - (int)(0.5*(fm.stringWidth(str)))+3), (yMax_+fontHeight));
            }
            else {
                break;
            }
        }
        g.drawString("x", (xMax_+5), (yMid+5));


    }
    //
    // END METHOD: drawAxisTicks
    //////////////////////////////////////////////////

    
    //////////////////////////////////////////////////
    // METHOD: drawBarKey( Graphics g)
    //
    private void drawBarKey( Graphics g ) {

		DecimalFormat decFormat;
		
		g.setFont(TheFonts.bold12);
		// The key image is centred vertically on yMid, 25 pixels right of the plot, spanning
		// 125..365.
		g.drawImage(plotKey, (xMax+25), (yMid-keyHeight/2), this);

		//first the top number
		if ( ( Math.abs(fMax) > 999.999) || ( Math.abs(fMax) < 0.001) ) {
			decFormat = dec2;
		} 
		else {
			decFormat = dec;
		}
		g.drawString((decFormat.format(fMax)), (xMax+55), (yMid-keyHeight/2+(int)(0.5*fontHeight)));
	
		//now the bottom number
		if ( ( Math.abs(fMin) > 999.999) || ( Math.abs(fMin) < 0.001) ) {
			decFormat = dec2;
		} 
		else {
			decFormat = dec;
		}
		g.drawString((decFormat.format(fMin)), (xMax+55), (yMid+keyHeight/2));
		
    }
    //
    // END METHOD: drawBarKey( Graphics g)
    //////////////////////////////////////////////////
    

    //////////////////////////////////////////////////
    // METHOD: drawPlotInfo( Graphics g )
    //
    private void drawPlotInfo( Graphics g ) {

    	 g.setFont(TheFonts.bold16);
	     STR.displayString("*Boldital*f(x,y)*end-Boldital**bold* in color*end-bold*",
                           g, xMid-33, yMax+50 );
	     STR.displayString("*bold*"+Character.toString('\u2207')+"*end-bold*"+
    	                   "*Boldital*"+"f"+"*end-Boldital*"+
        	               "*bold*"+" in arrows"+"*end-bold*",
                    g, xMid-30, yMax+70 );

    }
    //
    // END METHOD: drawPlotInfo( Graphics g )
    //////////////////////////////////////////////////
	
	

    //////////////////////////////////////////////////
    // METHOD: drawRectGrid
    //
    private void drawRectGrid( Graphics g) {

        g2d.setPaint(Color.white);
        g2d.setStroke(new BasicStroke(0.5f));

        for( int i=0; i < 11; i++) {
            int x, y;
            x = (int)(i*deltaX) + xMin;
            g2d.drawLine( x, yMin, x, yMax);

            y = (int)(i*deltaY) + yMin;
            g2d.drawLine( xMin, y, xMax, y);
        }
        g2d.setStroke(new BasicStroke(1.0f));
    }
    //
    // END METHOD: drawRectGrid( Graphics g )
    //////////////////////////////////////////////////
  


	
    //////////////////////////////////////////////////
    // METHOD: drawCylGrid( Graphics g)
    //
    private void drawCylGrid( Graphics g) {

        g2d.setPaint(Color.white);
        g2d.setStroke(new BasicStroke(0.5f));
 	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

        // first draw the circles
        for(int i=1; i < 6; i++) {
            // Five ellipses with radii of 1 to 5 axis units, centred on the axis crossing.
            Arc2D.Double arc2d = new Arc2D.Double(xMid-(i*deltaX), yMid-(i*deltaY), (i*2)*deltaX, (i*2)*deltaY, 0, 360, Arc2D.OPEN);
            g2d.draw(arc2d);
        }

        // now draw the radial lines
		double temp = 0;
		int xx, yy;
		// 16 radial lines every 22.5 degrees complete one full turn. yMid - yy keeps angles
		// counterclockwise on screen.
		double spacing = 22.5*piOver180;
		
		for(int i=0; i < 16; i++) {
		
		    xx = (int)((xMax-xMid)*Math.cos(temp));
		    yy = (int)((yMax-yMid)*Math.sin(temp));
		    g2d.drawLine(xMid, yMid, xMid+xx, yMid-yy);
		    temp = temp+spacing;
		}
        g2d.setStroke(new BasicStroke(1.0f));
	    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_OFF);
    }
    //
    // END METHOD: drawCylGrid( Graphics g )
    //////////////////////////////////////////////////
  
  

    //////////////////////////////////////////////////
    // METHOD: pointInQuadrant1(Point)
    //
    private boolean pointInQuadrant1(MyPoint p) {
    
        // The tests are strict, so a point on either axis belongs to no quadrant.
        if ( (p.x > 0) && (p.y > 0) ) {
            return(true);
        }
        else {
            return(false);
        }

    }

    private boolean pointInQuadrant2(MyPoint p) {
    
        if ( (p.x < 0) && (p.y > 0) ) {
            return(true);
        }
        else {
            return(false);
        }

    }

    private boolean pointInQuadrant3(MyPoint p) {
    
        if ( (p.x < 0) && (p.y < 0) ) {
            return(true);
        }
        else {
            return(false);
        }

    }

    private boolean pointInQuadrant4(MyPoint p) {
    
        if ( (p.x > 0) && (p.y < 0) ) {
            return(true);
        }
        else {
            return(false);
        }

    }
}    
//
// END CLASS: Mod2Plot
////////////////////////////////////////////////////////////////////////////
