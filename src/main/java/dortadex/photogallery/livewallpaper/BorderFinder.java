/*
 * Estimates how far a plain border reaches in from each side of a bitmap, as a fraction of its
 * width or height. Each margin method walks lines of pixels inward from its edge. It stops at the
 * first line where colorDistance goes above 0.1, either between neighbours along that line or
 * between the line and the next one inward at the first row or column. Every method is static and
 * reads pixels only through getPixel, so no state is shared between calls.
 */
package dortadex.photogallery.livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BorderFinder {
    
    // Euclidean distance between the RGB components of two colors, divided by 256
    private static final double colorDistance(final int c1, final int c2) {
        // Alpha is ignored. The result runs from 0 for equal RGB up to about 1.73 for black
        // against white, so the 0.1 threshold below means a raw distance of 25.6. Two colors 20
        // apart in each channel give sqrt(1200)/256, about 0.135, and count as different.
        final int red = Color.red(c1) - Color.red(c2);
        final int green = Color.green(c1) - Color.green(c2);
        final int blue = Color.blue(c1) - Color.blue(c2);
        return Math.sqrt(red * red + green * green + blue * blue) 
               / 256.0;
    }

    
    public static final float leftMargin(final Bitmap bmp) {
        // The loop stops at width minus 2 because each column is also compared with column x+1.
        // For a 100-pixel-wide bitmap whose first varying column is 10, the result is 0.1. A
        // bitmap with no change, or one that is one pixel wide, returns 0, the same value as a
        // change in the very first column.
        for (int x = 0; x < bmp.getWidth() - 1; x ++) {
            for (int y = 0; y < bmp.getHeight() - 1; y ++) {
                if (colorDistance(bmp.getPixel(x, y), 
                                  bmp.getPixel(x, y + 1)) > 0.1) { 
                    return ((float) x) / bmp.getWidth();
                }
            }
            if (colorDistance(bmp.getPixel(x, 0),
                              bmp.getPixel(x + 1, 0)) > 0.1) {
                return ((float) x) / bmp.getWidth();
            }
        }

        // if we reached the end without finding the margin, return zero
        return 0f;
    }
    
    public static final float rightMargin(final Bitmap bmp) {
        // x counts columns from the right, so the column examined is width-x. A change in the last
        // column gives 0 because of the x-1.
        for (int x = 1; x < bmp.getWidth(); x ++) {
            for (int y = 0; y < bmp.getHeight() - 1; y ++) {
                if (colorDistance(bmp.getPixel(bmp.getWidth() - x, y), 
                                  bmp.getPixel(bmp.getWidth() - x, y + 1)) > 0.1) { 
                    return ((float) (x - 1)) / bmp.getWidth();
                }
            }
            if (colorDistance(bmp.getPixel(bmp.getWidth() - x, 0), 
                              bmp.getPixel(bmp.getWidth() - x - 1, 0)) > 0.1) {
                return ((float) (x - 1)) / bmp.getWidth();
            }
        }

        // if we reached the end without finding the margin, return zero
        return 0f;
    }
    
    public static final float topMargin(final Bitmap bmp) {
        // This is the leftMargin scan turned on its side: each row is checked along its width,
        // then row y is compared with row y+1 in column 0, and the result is divided by the
        // height.
        for (int y = 0; y < bmp.getHeight() - 1; y ++) {
            for (int x = 0; x < bmp.getWidth() - 1; x ++) {
                if (colorDistance(bmp.getPixel(x, y), 
                                  bmp.getPixel(x + 1, y)) > 0.1) { 
                    return ((float) y) / bmp.getHeight();
                }
            }
            if (colorDistance(bmp.getPixel(0, y),
                              bmp.getPixel(0, y + 1)) > 0.1) {
                return ((float) y) / bmp.getHeight();
            }
        }

        // if we reached the end without finding the margin, return zero
        return 0f;
    }
    
    public static final float bottomMargin(final Bitmap bmp) {
        // This mirrors rightMargin on rows: the bottom row is checked first, and a change there
        // gives 0.
        for (int y = 1; y < bmp.getHeight(); y ++) {
            for (int x = 0; x < bmp.getWidth() - 1; x ++) {
                if (colorDistance(bmp.getPixel(x, bmp.getHeight() - y), 
                                  bmp.getPixel(x + 1, bmp.getHeight() - y)) > 0.1) { 
                    return ((float) (y - 1)) / bmp.getHeight();
                }
            }
            if (colorDistance(bmp.getPixel(0, bmp.getHeight() - y),
                              bmp.getPixel(0, bmp.getHeight() - y - 1)) > 0.1) {
                return ((float) (y - 1)) / bmp.getHeight();
            }
        }

        // if we reached the end without finding the margin, return zero
        return 0f;
    }
}
