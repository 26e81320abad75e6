/*
 * Draws text with up to three bitmap fonts, each an image grid of fixed-size glyph cells plus a
 * parsed text header giving the character set, cell size, column count and per-character advances.
 * All state is static and shared: loadSet fills a set's slot, selectSet picks the set later calls
 * use, and setGraphics must be called before drawing. drawString shows one glyph at a time by
 * clipping to a cell and offsetting the whole image under it. drawWrapped splits text with
 * splitLine to fit the box from setBox and draws it line by line, saving the Graphics clip first
 * and restoring it afterward.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont
{

	/**
	 * Every per-set array has three slots, so a set number must be 0, 1 or 2.
	 */
	public static Image[] images = new Image[3];
	
	public static int[] frameWidth = new int[3];   // Width of characters in pixels
	public static int[] frameHeight = new int[3];  // Height of characters in pixels
	public static int[] columns = new int[3];      // Number of characters in a row in the image
	
	public static String[] charSet = new String[3];
	/**
	 * advances[set][k] is the pixel step taken after the k-th character of charSet[set].
	 */
	public static int[][] advances = new int[3][];
	public static int[] charCount = new int[3];

	// Parameters and temporary variables
	public static int currentSet = 0;
	public static int spacing = 0;
	public static int lineGap = 0;
	
    /**
     * Target rectangle for drawWrapped, filled by setBox.
     */
    public static int boxX = 0;
    public static int boxY = 0;
    public static int boxWidth = 0;
    public static int boxHeight = 0;

    public static Graphics graphics;
    /**
     * Clip saved by drawString or drawWrapped; when clipEnabled is true, setClip intersects each
     * requested rectangle with it.
     */
    public static int clipX = 0;
    public static int clipY = 0;
    public static int clipWidth = 200000;
    public static int clipHeight = 200000;
    
    public static boolean clipEnabled = false;

	/**
	 * Stores the glyph image, then parses res as the header for the same set.
	 */
	public static final void loadSet(byte[] res, Image img, int set, Class obj){
		images[set] = img;
		parseSet(res, set);
	}

	/**
	 * Non-negative bytes map to the same char; negative bytes are shifted into a higher char range
	 * by a fixed base, with an extra correction for three specific codes.
	 */
	public static final char decodeChar(byte code){
	  int a = 0;
      if(code < 0){
    	  switch(code){
      	      case -71:
      	        a = 7437;
      	        break;
      	      case -88:
          	    a = 9;
      	        break;
      	      case -72:
      	    	a = 73;
      	        break;
      	  }
    	  return (char)(code + a - 64432);
      } else {
    	  return (char)code;   
      }
    }
	
	/**
	 * Header layout: the character string, then width, height and column count as decimal digits,
	 * then one advance per character. Each field ends with '\r' and one more byte is skipped after
	 * it, which fits '\r\n' endings; advances are split by single spaces, so "12 8 9\r" gives 12,
	 * 8 and 9.
	 */
	public static final void parseSet(byte[] res, int set){
        int i = 0;

        StringBuffer tmp = new StringBuffer();
        while(res[i] != '\r'){
            tmp.append(decodeChar(res[i]));
            i++;
        }

        charSet[set] = new String(tmp);
        charCount[set] = charSet[set].length();
        advances[set] = new int[charCount[set]];
        
        // Read font width
        i++;
        frameWidth[set] = 0;
        i++;
        while(res[i] != '\r'){
            // Accumulates decimal digits; bytes '1' then '6' give 1*10+6 = 16.
            frameWidth[set] = frameWidth[set]*10 + (res[i] - '0'); 
            i++;
        }

        // Read font height
        i++;
        frameHeight[set] = 0;
        i++;
        while(res[i] != '\r'){
            frameHeight[set] = frameHeight[set]*10 + (res[i] - '0'); 
            i++;
        }

        // Read number of columns
        i++;
        columns[set] = 0;
        i++;
        while(res[i] != '\r'){
            columns[set] = columns[set]*10 + (res[i] - '0'); 
            i++;
        }
        
        // Read character advances
        i++;
        for(int k = 0; k < charCount[set]; k++){
        	advances[set][k] = 0;
        	i++;
        	while(res[i] != ' ' && res[i] != '\r'){
        		advances[set][k] = advances[set][k]*10 + (res[i] - '0');
        		i++;
        	}
        }
        
    }
	
	public static final void selectSet(int set){
		currentSet = set;
	}
	
	public static final void setSpacing(int s){
		spacing = s;
	}
	
	public static final int getLineHeight(){
	    return frameHeight[currentSet] + lineGap;
	}
	
	public static final void setGraphics(Graphics g){
	    graphics = g;
	}
	
	/**
	 * With clipEnabled, the request is intersected with the saved clip: a saved x of 0 and width
	 * of 100, with a request at ox 90 and w 20, gives left 90, right min(100, 110) = 100 and width
	 * 10. No overlap gives a width or height of zero or less.
	 */
	public static final void setClip(int ox, int oy, int w, int h){
        if(clipEnabled){
            int clipLeft = max(ox, clipX);
            int clipTop = max(oy, clipY);
            int clipRight = min(clipX + clipWidth, ox + w);
            int clipBottom = min(clipY + clipHeight, oy + h);
            
            w = clipRight - clipLeft;
            h = clipBottom - clipTop;

            ox = clipLeft;
            oy = clipTop;
    
            graphics.setClip(ox, oy, w, h);
        } else {
            graphics.setClip(ox, oy, w, h);
        }
	}

	public static final int min(int a, int b){
        return (a < b) ? a:b;
    }
    
    public static final int max(int a, int b){
        return (a > b) ? a:b;
    }
	
	/**
	 * Characters missing from the current set take the advance of glyph 0, through glyphIndex.
	 */
	public static final int getAdvance(char ch){
		return advances[currentSet][glyphIndex(ch)];
	}
	
	/**
	 * Every character adds its advance plus spacing, so a trailing spacing is included: advances 5
	 * and 6 with spacing 1 give 13.
	 */
	public static final int getWidth(String text){
        int w = 0;
        for(int i = 0; i < text.length(); i++){
            char c = text.charAt(i);
            w += getAdvance(c) + spacing;
        }
        return w;
    }
	
	/**
	 * Characters not in the set fall back to glyph 0.
	 */
	public static final int glyphIndex(int ch){
		int i = charSet[currentSet].indexOf(ch);
		return (i < 0) ? 0:i;
	}
	
	public static final void drawString(String text, int x, int y, int anchor){
		int startX, startY;
		int charIdx, charX, charY;
		char ch;
		int clipX, clipY, clipW, clipH;

		// Saving into the static fields also gives setClip the rectangle to intersect with.
		clipX = BitmapFont.clipX = graphics.getClipX();
		clipY = BitmapFont.clipY = graphics.getClipY();
		clipW = clipWidth = graphics.getClipWidth(); 
		clipH = clipHeight = graphics.getClipHeight();
		
		startX = x;
    	// Only HCENTER and RIGHT move x; any other anchor treats x as the left edge, and y is
    	// always the top.
    	if((anchor & Graphics.HCENTER) != 0){              // H-CENTERS
    		startX -= getWidth(text)/2;
    	} else if((anchor & Graphics.RIGHT) != 0){        // RIGHT ALIGNS
    		startX -= getWidth(text);
    	}	 

    	for(int i = 0; i < text.length(); i++){
			ch = text.charAt(i);
			charIdx = glyphIndex(ch);

			// Spaces draw nothing but still advance by their glyph's width.
			if(text.charAt(i) != ' ') {
                setClip(startX, y, frameWidth[currentSet], frameHeight[currentSet]);
                // Glyph k sits at row k / columns and column k % columns, so with 10 columns index
                // 23 is at row 2, column 3. The image is shifted so that this cell lands at
                // (startX, y), and the clip hides the rest.
                charY = charIdx / columns[currentSet];
                charX = charIdx % columns[currentSet];    
                graphics.drawImage(images[currentSet], startX - charX*frameWidth[currentSet], y - charY*frameHeight[currentSet], Graphics.TOP | Graphics.LEFT);
			} 
                
			startX += (advances[currentSet][charIdx] + spacing);
		}
    	
    	// Restores the clip saved on entry, not the last per-glyph clip.
    	graphics.setClip(clipX, clipY, clipW, clipH);
	}
	
	/**
	 * On entry s[1] holds the remaining text; on return s[0] holds the next line and s[1] the
	 * rest. Leading spaces are dropped first.
	 */
	public static final void splitLine(String[] s, int width){
        int px = 0;
        int lastSpace = 0;
        int overflow = 0;
        int i, n;
        char ch;
        
        for(i = 0; i < s[1].length(); i++){
            if(s[1].charAt(i) != ' '){
                break;
            }
        }
        s[1] = s[1].substring(i);
        
        // Sums the advances until width is exceeded or a newline is met, tracking the latest
        // space.
        for(n = 0; n < s[1].length(); n++){
            if(s[1].charAt(n) == ' '){
                lastSpace = n;
            }
            if(s[1].charAt(n) == '\n'){
            	lastSpace = n;
            	overflow = 1;
            	break;
            }
            px += advances[currentSet][glyphIndex(s[1].charAt(n))] + spacing;
            if(px > width) break;
        }
        
        if(n >= s[1].length()){
            s[0] = s[1];
            s[1] = "";      
        } else {
            // With no space or newline, the text is cut at the character that overflowed.
            // Otherwise the line ends before the last space or newline, and that character is
            // dropped: at width 20 and advance 6, "ab cd" gives "ab" and "cd".
            if(lastSpace == 0 && overflow == 0){
                s[0] = s[1].substring(0, n);
                s[1] = s[1].substring(n);
            } else {
                s[0] = s[1].substring(0, lastSpace);
                s[1] = s[1].substring(lastSpace + 1);
            }
        }
    }

    public static final void setBox(int x, int y, int width, int height){
        boxX = x;
        boxY = y;
        boxWidth = width;
        boxHeight = height;
    }
    
	/**
	 * offset shifts the first line from boxY. With preserveVisibility, only lines wholly inside
	 * the box are drawn; otherwise lines partly inside are drawn too and cut by the clip. Lines
	 * above the box are still split so that their text is consumed.
	 */
	public static final void drawWrapped(String text, int offset, int align, boolean preserveVisibility){
		String[] parts;
		int x, currentY, bottom;
		int savedClipX, savedClipY, savedClipWidth, savedClipHeight;
		
		x = boxX;
		currentY = boxY + offset;
		bottom = boxY + boxHeight;
		
		savedClipX = clipX = graphics.getClipX();
		savedClipY = clipY = graphics.getClipY();
		savedClipWidth = clipWidth = graphics.getClipWidth();
		savedClipHeight = clipHeight = graphics.getClipHeight();
		
		// Narrows the clip to the box, intersected with the caller's clip when clipEnabled is set;
		// drawString saves and restores this narrowed clip for each line.
		setClip(boxX, boxY, boxWidth, boxHeight);
        
		parts = new String[2];
		parts[0] = "";
		parts[1] = text;
        
		// x moves to the box centre or right edge, and drawString aligns each line to it with the
		// same flags.
		if((align & Graphics.HCENTER) != 0){              // H-CENTERS
        	x += boxWidth/2;
        } else if((align & Graphics.RIGHT) != 0){        // RIGHT ALIGNS
        	x += boxWidth;
        }
        
		if(preserveVisibility){
			while(currentY + getLineHeight() <= bottom){
				splitLine(parts, boxWidth);
				if(currentY >= boxY){
					drawString(parts[0], x, currentY, align);
				}    
				currentY += getLineHeight();
			}	
		} else {
			while(currentY <= bottom){
				splitLine(parts, boxWidth);
				if(currentY + getLineHeight() > boxY){
					drawString(parts[0], x, currentY, align);
				}    
				currentY += getLineHeight();
			}	
		}
		
        graphics.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
    }
	
}
