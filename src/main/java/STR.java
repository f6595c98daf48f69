/*
 * Draws a string with inline markup tags onto an AWT Graphics context and returns the x coordinate
 * just past the drawn text. parseString splits off the plain text before the earliest opening tag,
 * the text up to that tag's closing tag, and the resume offset, using getMinNonNegativeIndex to
 * pick the earliest tag. displayString loops over the remaining text, draws the plain part in the
 * current font, then draws the tagged part with a style chosen by the tag's slot number. Each case
 * switches font, color or baseline, then puts the font and color back, so the next chunk starts
 * from the caller's style.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

public class STR {
   /**
    * Opening tags; each one starts and ends with a single asterisk and has none inside, so no tag
    * is a prefix of another and two tags can never be found at the same offset.
    */
   public static final String ITAL = "*italicize*";
   public static final String BOLD = "*bold*";
   public static final String BOLDITAL = "*Boldital*";
   public static final String SUP = "*superscript*";
   public static final String SUB = "*subscript*";
   public static final String BOLD_SUP = "*boldsuper*";
   public static final String BOLD_SUB = "*boldsub*";
   public static final String ITAL_SUP = "*italsuper*";
   public static final String ITAL_SUB = "*italsub*";
   public static final String RED = "*red*";
   public static final String BLUE = "*blue*";
   public static final String GREEN = "*green*";
   public static final String YELLOW = "*yellow*";
   public static final String PHIFONT = "*phifont*";
   public static final String SUBPHI = "*subphi*";
   public static final String SERIF14 = "*serif14*";
   public static final String SUBSUB = "*subsubscript*";
   public static final String SUPSUP = "*supsuperscript*";
   public static final String HAT = "*hat*";
   public static final String PHIHAT = "*phihat*";
   public static final String VBAR = "*vbar*";
   public static final String FRACTION = "*fraction*";
   public static final String XHAT = "*xhat*";
   public static final String YHAT = "*yhat*";
   /**
    * Closing tags; each is its opening tag with "end-" inserted after the leading asterisk.
    */
   public static final String ENDITAL = "*end-italicize*";
   public static final String ENDBOLD = "*end-bold*";
   public static final String ENDBOLDITAL = "*end-Boldital*";
   public static final String ENDSUP = "*end-superscript*";
   public static final String ENDSUB = "*end-subscript*";
   public static final String ENDBOLD_SUP = "*end-boldsuper*";
   public static final String ENDBOLD_SUB = "*end-boldsub*";
   public static final String ENDITAL_SUP = "*end-italsuper*";
   public static final String ENDITAL_SUB = "*end-italsub*";
   public static final String ENDRED = "*end-red*";
   public static final String ENDBLUE = "*end-blue*";
   public static final String ENDGREEN = "*end-green*";
   public static final String ENDYELLOW = "*end-yellow*";
   public static final String ENDPHIFONT = "*end-phifont*";
   public static final String ENDSUBPHI = "*end-subphi*";
   public static final String ENDSERIF14 = "*end-serif14*";
   public static final String ENDSUBSUB = "*end-subsubscript*";
   public static final String ENDSUPSUP = "*end-supsuperscript*";
   public static final String ENDHAT = "*end-hat*";
   public static final String ENDPHIHAT = "*end-phihat*";
   public static final String ENDVBAR = "*end-vbar*";
   public static final String ENDFRACTION = "*end-fraction*";
   public static final String ENDXHAT = "*end-xhat*";
   public static final String ENDYHAT = "*end-yhat*";
   /**
    * Slot order is significant: the position of a tag here is the delimType that parseString
    * reports and the case number that displayString switches on. Adding a tag means appending it
    * here, appending its closing tag at the same slot of enddelims, and adding a matching case.
    */
   static public String [] delims = {ITAL, BOLD, BOLDITAL, SUP, SUB, BOLD_SUP, BOLD_SUB, ITAL_SUP, ITAL_SUB, 
                                    RED, BLUE, GREEN, YELLOW, PHIFONT, SUBPHI, SERIF14, SUBSUB, SUPSUP, HAT, PHIHAT, VBAR, FRACTION, XHAT, YHAT };
   /**
    * Must stay parallel to delims: slot i closes the tag at slot i of delims, and parseString
    * looks it up by that shared slot.
    */
   static public String [] enddelims = {ENDITAL, ENDBOLD, ENDBOLDITAL, ENDSUP, ENDSUB, ENDBOLD_SUP, ENDBOLD_SUB, ENDITAL_SUP, ENDITAL_SUB, 
                                    ENDRED, ENDBLUE, ENDGREEN, ENDYELLOW, ENDPHIFONT, ENDSUBPHI, ENDSERIF14, ENDSUBSUB, ENDSUPSUP, ENDHAT, ENDPHIHAT, ENDVBAR, ENDFRACTION, ENDXHAT, ENDYHAT};
   //Output string info to screen
   static public int displayString(String inStr, Graphics g, int xIn, int yIn){
       // The caller's color and font are captured once so each case can put them back after
       // drawing its tagged text; metrics always has to be refreshed after a font change, because
       // widths are measured with it.
       Color currColor = g.getColor();
       FontMetrics metrics = g.getFontMetrics();
       String remain;
       Font currFont = g.getFont();
       int currFontSize = currFont.getSize();
       // finalX is the running pen position; each drawn piece advances it by its measured width
       // plus one pixel of spacing.
       int finalX = xIn;
       remain = inStr;
       // Each pass consumes one plain-plus-tagged chunk; for example "a*bold*b*end-bold*c" is
       // drawn as "a", then a bold "b", and a second pass draws "c".
       while (remain.length() >0){
          // delimType is the tag's slot in delims, or 99 when no tag remains; str1 is the text
          // before the tag, str2 the text inside it, and nextIndex the offset to resume from.
          PARSEinfo myInfo = parseString(remain);
          switch (myInfo.delimType){
             // Italic: with the useTTFonts flag set, the italic16 font is resized to the current
             // size; otherwise a Serif italic one point larger is built.
             case 0:
                g.drawString(myInfo.str1, finalX, yIn);
                finalX += metrics.stringWidth(myInfo.str1)+1;
                if (TheFonts.useTTFonts){ 
                  g.setFont(TheFonts.italic16.deriveFont((float)currFontSize));                  
                }
                else{ 
                  g.setFont(new Font("Serif",Font.ITALIC, currFontSize+1));
                }
                metrics = g.getFontMetrics();
                g.drawString(myInfo.str2, finalX, yIn);
                finalX += metrics.stringWidth(myInfo.str2)+1;
                // Restoring differs by mode: the flag set puts back the exact caller font, while
                // the else branch derives a PLAIN font of the same size, so a bold or italic
                // caller font comes back plain.
                if (TheFonts.useTTFonts)
                  g.setFont(currFont);
                else 
                  g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));
                metrics = g.getFontMetrics();
                break;
              case 1: 
                g.drawString(myInfo.str1, finalX, yIn);
                finalX += metrics.stringWidth(myInfo.str1)+1;                
                if (TheFonts.useTTFonts)  
                  g.setFont(TheFonts.bold16.deriveFont((float)currFontSize));  
                else
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize));
                metrics = g.getFontMetrics();
                g.drawString(myInfo.str2, finalX, yIn);
                finalX += metrics.stringWidth(myInfo.str2)+1;
                if (TheFonts.useTTFonts)
                   g.setFont(currFont);
                else
                   g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));
                metrics = g.getFontMetrics();
            break;
            case 2:
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
                
               if (TheFonts.useTTFonts)  
                  g.setFont(TheFonts.bolditalic16.deriveFont((float)currFontSize));  
               else
                  g.setFont(new Font("Serif",Font.BOLD+Font.ITALIC, currFontSize));
               metrics = g.getFontMetrics();
               g.drawString(myInfo.str2, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str2)+1;
               if (TheFonts.useTTFonts)
                   g.setFont(currFont);
               else
                   g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));

               metrics = g.getFontMetrics();
            break; 
            // Superscript: drawn three points smaller, with the baseline raised by a third of the
            // small font's height and then lowered again so yIn is unchanged for later chunks. For
            // example, a small-font height of 15 raises the text by 5 pixels.
            case 3: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               if (TheFonts.useTTFonts) 
                  g.setFont(currFont.deriveFont((float)currFontSize-3)); 
               else
                  g.setFont(currFont.deriveFont((float)(currFontSize-3)));
               metrics = g.getFontMetrics();
               yIn -= metrics.getHeight()/3;
               g.drawString(myInfo.str2, finalX, yIn);
               yIn += metrics.getHeight()/3;
               finalX += metrics.stringWidth(myInfo.str2)+1;  
               g.setFont(currFont.deriveFont((float)currFontSize));
                metrics = g.getFontMetrics();
          break;        
          
            // Subscript mirrors the superscript case but lowers the baseline; the font shrinks by
            // 4 points with the useTTFonts flag set and by 2 points without it.
            case 4: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               if (TheFonts.useTTFonts)
                  g.setFont(currFont.deriveFont((float)(currFontSize-4)));  
               else
                  g.setFont(currFont.deriveFont((float)(currFontSize-2)));
               metrics = g.getFontMetrics();
               yIn += metrics.getHeight()/3;
               g.drawString(myInfo.str2, finalX, yIn);
               yIn -= metrics.getHeight()/3;
               finalX += metrics.stringWidth(myInfo.str2)+1;    
               g.setFont(currFont.deriveFont((float)currFontSize));
                metrics = g.getFontMetrics();
          break;        
          
            case 5: 
               System.out.println("bold-superscript");
           break;        
          
            case 6: 
              System.out.println("bold-subscript");
           break;        
          
            case 7: 
              System.out.println("ital-superscript");
          break;        
            
            case 8: 
             System.out.println("ital-subscript");
          break;        
            
            // The four color cases change only the color, so the metrics taken from the unchanged
            // font still measure the tagged text correctly.
            case 9: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               
               g.setColor(Color.red.brighter().brighter());
               g.drawString(myInfo.str2, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str2)+1;
               g.setColor(currColor);
          break;   
          
            case 10: 
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               
               g.setColor(Color.blue.brighter().brighter());
               g.drawString(myInfo.str2, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str2)+1;
               g.setColor(currColor);
          break;   
          
            case 11:
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               
               g.setColor(Color.green.darker().darker());
               g.drawString(myInfo.str2, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str2)+1;
               g.setColor(currColor);
          break;   
          
            case 12: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               
               g.setColor(Color.yellow);
               g.drawString(myInfo.str2, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str2)+1;
               g.setColor(currColor);
          break;   
          
            case 13:
              // Symbol font case; both branches select symbol14, so the flag has no effect on
              // which font is chosen here.
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               if (TheFonts.useTTFonts) 
                  g.setFont(TheFonts.symbol14); 
               else
                  g.setFont(TheFonts.symbol14);
               metrics = g.getFontMetrics();

               // without TrueType fonts, phi is drawn as an O overstruck with a slash
               if( myInfo.str2.equals(Character.toString('\u03c6')) && !TheFonts.useTTFonts){
                  // The fallback glyph is a 12-point italic "O" with a 16-point "/" drawn over it,
                  // and the slash is nudged 3 pixels right on Mac or PC and 1 pixel elsewhere.
                  g.setFont(new Font("SanSerif",Font.ITALIC, 12));
                  FontMetrics metrics2 = g.getFontMetrics();                  
                  g.drawString("O", finalX, yIn);
                  g.setFont(new Font("Serif",Font.PLAIN, 16));
                  if (TheFonts.MAC_OS_X || TheFonts.PC_OS)
                    g.drawString("/", finalX+3, yIn+1);
                  else 
                     g.drawString("/", finalX+1, yIn+1);
                   // The advance uses the width of the "O" in the 12-point font, not the symbol
                   // font metrics, because only the "O" sets the glyph's width.
                   finalX += metrics2.stringWidth("O")+1;          
               } else{ 
                   g.drawString(myInfo.str2, finalX, yIn);
                   finalX += metrics.stringWidth(myInfo.str2)+1;
                  
               }  
               
               if (TheFonts.useTTFonts)
                   g.setFont(currFont);
               else
                   g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));

               metrics = g.getFontMetrics();
          break;   
          
            
            // Draws a small "o" with a "/" over it, lowered like a subscript, whatever characters
            // str2 holds. The pen still advances by the width of str2 in the small font, so a
            // one-character str2 keeps the spacing close to the glyph drawn.
            case 14: 
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               if (TheFonts.useTTFonts) 
                  g.setFont(currFont.deriveFont((float)(currFontSize-4))); 
               else
                  g.setFont(currFont.deriveFont((float)(currFontSize-2)));
               metrics = g.getFontMetrics();
               yIn += metrics.getHeight()/3;
               g.drawString("o", finalX, yIn);
               if (!TheFonts.MAC_OS_X && !TheFonts.PC_OS)
                  g.drawString("/", finalX, yIn+1);
               else if (TheFonts.MAC_OS_X)
                 g.drawString("/", finalX, yIn+1);
               else 
                 g.drawString("/", finalX+2, yIn+1);
               yIn -= metrics.getHeight()/3;
               finalX += metrics.stringWidth(myInfo.str2)+1;    
               g.setFont(currFont.deriveFont((float)currFontSize));
               metrics = g.getFontMetrics();
          break;        
          
            // Switches to a 14-point serif font for the tagged text and then goes back to the
            // exact caller font in both modes.
            case 15: 
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;               
               if (TheFonts.useTTFonts) 
                  g.setFont(TheFonts.serif14);
               else         
                  g.setFont(new Font("Serif",Font.PLAIN, 14));
               metrics = g.getFontMetrics();
               g.drawString(myInfo.str2, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str2)+1;
               g.setFont(currFont); 
               metrics = g.getFontMetrics();
          break;        
          
            // Second-level subscript: the font shrinks by 6 or 4 points and the baseline drops by
            // the small font's height divided by 1.5, cut to an int. For example, a height of 12
            // gives 8 pixels.
            case 16: 
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               if (TheFonts.useTTFonts) 
                  g.setFont(currFont.deriveFont((float)(currFontSize-6))); 
               else
                  g.setFont(currFont.deriveFont((float)(currFontSize-4)));
               metrics = g.getFontMetrics();
               yIn += (int)(metrics.getHeight()/1.5);
               g.drawString(myInfo.str2, finalX, yIn);
               yIn -= (int)(metrics.getHeight()/1.5);
               finalX += metrics.stringWidth(myInfo.str2)+1;    
               g.setFont(currFont.deriveFont((float)currFontSize));
               metrics = g.getFontMetrics();

          break;   

            // Second-level superscript: 4 points smaller in both modes, raised by the small height
            // divided by 1.5, then lowered back.
            case 17: 
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               if (TheFonts.useTTFonts) 
                  g.setFont(currFont.deriveFont((float)(currFontSize-4))); 
               else
                  g.setFont(currFont.deriveFont((float)(currFontSize-4)));
               metrics = g.getFontMetrics();
               yIn -= (int)(metrics.getHeight()/1.5);
               g.drawString(myInfo.str2, finalX, yIn);
               yIn += (int)(metrics.getHeight()/1.5);
               finalX += metrics.stringWidth(myInfo.str2)+1;    
               g.setFont(currFont.deriveFont((float)currFontSize));
               metrics = g.getFontMetrics();

          break;        
            
            // Hat: str2 is drawn in bold, then a circumflex is drawn at the same x in a font two
            // points larger than the caller's.
            case 18: 
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;  
               if (TheFonts.useTTFonts) 
                  g.setFont(TheFonts.bold16.deriveFont((float)currFontSize));
               else
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize));  
               metrics = g.getFontMetrics();
               g.drawString(myInfo.str2, finalX, yIn);
               if (TheFonts.useTTFonts)
                  g.setFont(currFont.deriveFont((float)currFontSize+2));
               else
                  g.setFont(currFont.deriveFont((float)currFontSize+2));
               // For "R" the circumflex sits 2 pixels higher than for other letters.
               if (myInfo.str2.equals("R"))
                  g.drawString("ˆ", finalX , yIn-2);
               else 
                  g.drawString("ˆ", finalX , yIn);
               // The advance uses the bold metrics taken before the circumflex font was set, so it
               // measures the bold letter.
               finalX += metrics.stringWidth(myInfo.str2)+1;    
               if (TheFonts.useTTFonts)
                   g.setFont(currFont);
               else
                  g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));
               metrics = g.getFontMetrics();

          break;        
          
            // Bold phi with a hat: without the useTTFonts flag, a phi is built from an overstruck
            // "O" and "/" with a circumflex on top, as in the symbol-font case. Other text, and
            // all text when the flag is set, is drawn in bold with no hat.
            case 19: 
              g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;  
               if (TheFonts.useTTFonts) 
                  g.setFont(TheFonts.bold16.deriveFont((float)currFontSize));
               else
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize));
               metrics = g.getFontMetrics();

               if( myInfo.str2.equals(Character.toString('\u03c6')) && !TheFonts.useTTFonts){
                 
                  g.setFont(new Font("SanSerif",Font.BOLD+Font.ITALIC, 12));
                  FontMetrics metrics3 = g.getFontMetrics();                  
                  g.drawString("O", finalX, yIn);
                  g.setFont(new Font("Serif",Font.PLAIN, 16));
                  if (TheFonts.MAC_OS_X || TheFonts.PC_OS)
                    g.drawString("/", finalX+3, yIn+1);
                  else
                    g.drawString("/", finalX+1, yIn+1);
                  g.drawString("ˆ", finalX+1, yIn);
                  finalX += metrics3.stringWidth("O")+1;          
               } else{ 
                   g.drawString(myInfo.str2, finalX, yIn);
                   finalX += metrics.stringWidth(myInfo.str2)+1;
               }  
               if (TheFonts.useTTFonts) 
                  g.setFont(currFont.deriveFont((float)currFontSize+2));
               else
                  g.setFont(currFont.deriveFont((float)currFontSize+2));
               if (TheFonts.useTTFonts)
                   g.setFont(currFont);
               else
                   g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));

               metrics = g.getFontMetrics();
          break;        
          
            // Both branches set a bold font of the caller's face and size, so this case draws str2
            // in bold.
            case 20: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;  
                if (TheFonts.useTTFonts) 
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize)); 
                else
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize)); 
                metrics = g.getFontMetrics();
               g.drawString(myInfo.str2, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str2)+1;
               if (TheFonts.useTTFonts)
                   g.setFont(currFont);
               else
                   g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));
               
               metrics = g.getFontMetrics();
          break;        
          
            // Fraction: str2 holds numerator and denominator split by the division sign, and each
            // part may hold up to three "**" markers, each followed by one character drawn smaller
            // and raised. If there is no division sign, only str1 is drawn and the pen advances
            // past str1 alone.
            case 21: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;
               metrics = g.getFontMetrics();
               // numerator and denominator are separated by the division sign
               int iDiv = myInfo.str2.indexOf((char)247);
               // Everything before the first division sign is the numerator and everything after
               // it is the denominator.
               if (iDiv != -1){
                  String numer = myInfo.str2.substring(0,iDiv);                 
                  String denom = myInfo.str2.substring(iDiv+1);  
                  // Parse numerator
                  int [] superIndex = new int[3];
                  int [] subIndex = new int[3];
                  String [] superStrs = new String[3];
                  String [] subStrs = new String[3];
                  int index = 0;
                  for (int i = 0; i < superIndex.length; i++){
                    superIndex[i] = numer.indexOf("**", index);
                    if (superIndex[i] == -1) break;
                    // The single character after "**" is taken, so each marker must be followed by
                    // at least one character. The next search starts after that character.
                    superStrs[i] = numer.substring(superIndex[i]+2, superIndex[i]+3);
                    index = superIndex[i] + 3;
                  }
                  // The denominator is scanned the same way as the numerator.
                  index = 0;
                  for (int i = 0; i < subIndex.length; i++){
                    subIndex[i] = denom.indexOf("**", index);
                    if (subIndex[i] == -1) break;
                    subStrs[i] = denom.substring(subIndex[i]+2, subIndex[i]+3);
                    index = subIndex[i] + 3;
                  } 
                  // switch to smaller font for computing widths
                  g.setFont(currFont.deriveFont((float)(currFontSize-4)));
                  // The small-font metrics are captured and the full-size font is set again at
                  // once, so the later measuring keeps using the full-size metrics.
                  FontMetrics smallmetrics = g.getFontMetrics();
                  g.setFont(currFont.deriveFont((float)(currFontSize)));
                  index = 0;
                  int numWidth = 0;                  
                  // Numerator width is the full-size width of each plain run plus the small width
                  // of each marker character, plus the plain tail after the last marker. For
                  // example, "x**2+1" sums width("x"), small width("2") and width("+1").
                  for (int i = 0; i < superIndex.length && superIndex[i] != -1; i++){
                        numWidth += (metrics.stringWidth(numer.substring(index, superIndex[i]))) + smallmetrics.stringWidth(superStrs[i]);  
                        index = superIndex[i]+3; 
                  }         
                  // After the loop, index points past the last marker character, or at 0 when
                  // there are no markers, so this adds the remaining plain text.
                  numWidth += metrics.stringWidth(numer.substring(index));
                  index = 0;
                  int subWidth = 0;
                  for (int i = 0; i < subIndex.length && subIndex[i] != -1; i++){
                        subWidth += (metrics.stringWidth(denom.substring(index, subIndex[i]))) + smallmetrics.stringWidth(subStrs[i]);  
                        index = subIndex[i]+3; 
                  }
                  subWidth += metrics.stringWidth(denom.substring(index));                  
                  int iStart = 0;
                  int iOffsetNumer = 0;                  
                  int iOffsetDenom = 0;
                  int iNumOffset = 0;
                  int iDenOffset = 0;
                  int hgt = yIn;
                  // center the narrower of numerator and denominator
                  if (numWidth > subWidth){
                      // The wider part starts at finalX and the narrower part is shifted by half
                      // the width difference. For example, a 40-pixel numerator over a 20-pixel
                      // denominator shifts the denominator by 10.
                      iNumOffset = 0;
                      iDenOffset = (Math.abs(numWidth - subWidth))/2;   
                  }else{
                      iNumOffset = (Math.abs(numWidth - subWidth))/2;
                      iDenOffset = 0;   
                  }
                  // Numerator pieces sit 7 pixels above yIn. Each plain run is drawn, then its
                  // marker character is drawn in the small font a quarter of the full font's
                  // height higher, and the offset grows by both widths plus one pixel.
                  for (int i = 0; i < superIndex.length && superIndex[i] != -1; i++){
                        g.drawString(numer.substring(iStart, superIndex[i]), finalX+iNumOffset+iOffsetNumer, hgt-7);
                        iOffsetNumer += metrics.stringWidth(numer.substring(iStart, superIndex[i]));
                        g.setFont(currFont.deriveFont((float)(currFontSize-4))); 
                        // hgt is raised only while the marker character is drawn and restored
                        // right after, so the following runs and the denominator use the unshifted
                        // line.
                        hgt -= metrics.getHeight()/4;
                        g.drawString(superStrs[i], finalX+iNumOffset+iOffsetNumer+1, hgt-7);
                        hgt += metrics.getHeight()/4;                        
                        iOffsetNumer +=  smallmetrics.stringWidth(superStrs[i]) + 1; 
                        g.setFont(currFont.deriveFont((float)(currFontSize))); 
                        iStart = superIndex[i]+3; 
                  }
                  if (iStart <= numer.length()){
                      g.drawString(numer.substring(iStart), finalX+iNumOffset+iOffsetNumer,hgt-7);
                  }   
                  iStart=0;
                  // Denominator pieces are drawn 7 pixels below yIn in the same way, with the same
                  // upward shift for their marker characters.
                  for (int i = 0; i < subIndex.length && subIndex[i] != -1; i++){
                        g.drawString(denom.substring(iStart, subIndex[i]),finalX+iDenOffset+iOffsetDenom, hgt+7);
                        iOffsetDenom += metrics.stringWidth(denom.substring(iStart, subIndex[i]));
                        g.setFont(currFont.deriveFont((float)(currFontSize-4))); 
                        hgt -= metrics.getHeight()/4;
                        g.drawString(subStrs[i], finalX+iDenOffset+iOffsetDenom+1, hgt+7);
                        hgt += metrics.getHeight()/4;                        
                        iOffsetDenom += smallmetrics.stringWidth(subStrs[i]) + 1; 
                        g.setFont(currFont.deriveFont((float)(currFontSize))); 
                        iStart = subIndex[i]+3; 
                  }
                  if (iStart <= denom.length()){
                      g.drawString(denom.substring(iStart), finalX+iDenOffset + iOffsetDenom, hgt+7);
                  }

                  // The fraction bar runs 5 pixels above yIn across the wider part, and the pen
                  // then advances by that width plus one.
                  g.drawLine(finalX, hgt-5, finalX+Math.max(numWidth, subWidth), hgt-5);
                  finalX += Math.max(numWidth,subWidth)+1;
               }
             
          break;        
            
            // Bold x-hat: without the useTTFonts flag an "x" gets a 12-point bold sans face; in
            // every path a 16-point serif circumflex is drawn one pixel left of the letter.
            case 22: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;  
               if (TheFonts.useTTFonts) 
                  g.setFont(TheFonts.bold16.deriveFont((float)currFontSize));
               else
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize));  
               metrics = g.getFontMetrics();
               // Only a lone "x" takes this path; any other text falls through to the general
               // bold-plus-circumflex drawing below.
               if( (myInfo.str2.equals("x") ) && !TheFonts.useTTFonts){                  
                  g.setFont(new Font("SanSerif",Font.BOLD, 12));
                  FontMetrics metrics4 = g.getFontMetrics();                  
                  g.drawString("x", finalX, yIn);
                  g.setFont(new Font("Serif",Font.PLAIN, 16));                  
                  g.drawString("ˆ", finalX-1, yIn);
                  finalX += metrics4.stringWidth("x")+1;          
               } else{ 
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize));
                  g.drawString(myInfo.str2, finalX, yIn);
                  g.setFont(new Font("Serif",Font.PLAIN, 16));
                  g.drawString("ˆ", finalX-1, yIn);
                  finalX += metrics.stringWidth(myInfo.str2)+1;                  
               }  
               if (TheFonts.useTTFonts)
                   g.setFont(currFont);
               else
                   g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));
               metrics = g.getFontMetrics();
          break;        
          
            // Bold y-hat, built the same way as the x-hat case but testing for a lone "y".
            case 23: 
               g.drawString(myInfo.str1, finalX, yIn);
               finalX += metrics.stringWidth(myInfo.str1)+1;  
                if (TheFonts.useTTFonts) 
                  g.setFont(TheFonts.bold16.deriveFont((float)currFontSize));
                else
                  g.setFont(currFont.deriveFont(Font.BOLD,currFontSize));                  
               metrics = g.getFontMetrics();

                if( (myInfo.str2.equals("y") ) && !TheFonts.useTTFonts){
                  
                  g.setFont(new Font("SanSerif",Font.BOLD, 12));
                  FontMetrics metrics5 = g.getFontMetrics();                  
                  g.drawString("y", finalX, yIn);
                  g.setFont(new Font("Serif",Font.PLAIN, 16));                  
                  g.drawString("ˆ", finalX-1, yIn);
                  finalX += metrics5.stringWidth("y")+1;          
                } else{ 
                   g.setFont(currFont.deriveFont(Font.BOLD,currFontSize));
                   g.drawString(myInfo.str2, finalX, yIn);
                   g.setFont(new Font("Serif",Font.PLAIN, 16));
                   g.drawString("ˆ", finalX-1, yIn);
                   finalX += metrics.stringWidth(myInfo.str2)+1;
                  
                }  
               if (TheFonts.useTTFonts)
                  g.setFont(currFont);
               else
                  g.setFont(currFont.deriveFont(Font.PLAIN,currFontSize));
               metrics = g.getFontMetrics();
          break;        
          
           // No tag remained, so the whole remaining text is in str1 and is drawn in the caller's
           // style.
           case 99:
              g.drawString(myInfo.str1, finalX, yIn);
              finalX += metrics.stringWidth(myInfo.str1)+1;
         break;
          
       }
       // When the resume offset reaches the end, for example because a closing tag was missing and
       // nextIndex was set to the text length, nothing is left to draw.
       if (myInfo.nextIndex >= remain.length()){
          return finalX;
       }
       // Drops the consumed chunk, including the closing tag, so the next pass parses what follows
       // it.
       remain = remain.substring(myInfo.nextIndex);
     }
     return finalX;
  }
   
   /**
    * Splits s at its earliest opening tag. str1 is the text before the tag, str2 runs from just
    * after the tag to the first occurrence of the matching closing tag, and nextIndex is just past
    * that closing tag.
    */
   static public PARSEinfo parseString(String s){
     PARSEinfo res; 
    
    // get first element of each type
     int[] elIndices = new int[delims.length];
     // Records the first offset of every tag, with -1 where a tag is absent, so the earliest one
     // can be picked.
     for (int i = 0; i < elIndices.length; i++){
        elIndices[i] = s.indexOf(delims[i]);
     }  
     // 99 is the no-tag value; it cannot clash with a real slot because delims has 24 entries.
     int theIndex = getMinNonNegativeIndex(elIndices);
     if (theIndex == 99){
           res = new PARSEinfo(99, s, "", s.length());
           return res;
        }
        else{    
           // The tagged text begins right after the opening tag. For "a*bold*b*end-bold*c" the tag
           // is at 1 and has length 6, so startPt is 7.
           int startPt = elIndices[theIndex] + delims[theIndex].length(); 
           // The closing tag is searched from the start of s, not from startPt. In the example it
           // is found at 8, so stop2 is 8 plus 10, which is 18.
           int stopPt = s.indexOf(enddelims[theIndex]);
           int stop2 = stopPt+enddelims[theIndex].length();
           // Without a closing tag the tagged text runs to the end of s, and the resume offset
           // equals the length, which ends the drawing loop.
           if (stopPt < 0) stopPt = stop2 = s.length();
           // The example yields str1 "a", str2 "b" and nextIndex 18, leaving "c" for the next
           // pass.
           res = new PARSEinfo(theIndex, s.substring(0, elIndices[theIndex]) , s.substring(startPt, stopPt), stop2);
        }
        return res;
   }

   // returns the slot of the earliest found delimiter, or 99 if none was found
   private static int getMinNonNegativeIndex(int[] a){
     // minVal starts at the largest int so any found offset replaces it; entries of -1 are skipped
     // by the non-negative test.
     int minVal = Integer.MAX_VALUE;
     int index = 99;
     for (int i = 0; i < a.length; i++){
       // The strict less-than keeps the lower slot on a tie, although distinct tags cannot start
       // at the same offset.
       if (a[i] < minVal && a[i] >= 0){
          minVal = a[i];
          index = i;
       }
     }
     return index;
   }
}
