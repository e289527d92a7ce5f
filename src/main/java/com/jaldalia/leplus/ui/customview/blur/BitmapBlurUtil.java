/*
 * Blurs by reading all pixels into one int array, averaging every row and then every column in
 * place through blurLine, and writing the array back.
 */
package com.jaldalia.leplus.ui.customview.blur;

import android.graphics.Bitmap;

/**
 * Box blur (one horizontal and one vertical pass) in plain Java.
 */
public class BitmapBlurUtil {

    /**
     * @param reuse blur into the given bitmap when it is mutable, else into a copy
     */
    public static Bitmap blur(Bitmap source, int radius, boolean reuse) {
        Bitmap bitmap = reuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        // A radius below 1 skips the blur but still returns the copy when one was made.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] line = new int[Math.max(w, h)];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            blurLine(pixels, y * w, 1, w, radius, line);
        }
        for (int x = 0; x < w; x++) {
            blurLine(pixels, x, w, h, radius, line);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Averages each pixel of one row or column with its neighbours within radius.
     */
    private static void blurLine(int[] pixels, int start, int step, int count, int radius, int[] line) {
        // The line is copied out first because results are written back into pixels while later
        // positions still need the original neighbours.
        for (int i = 0; i < count; i++) {
            line[i] = pixels[start + i * step];
        }
        for (int i = 0; i < count; i++) {
            // The window is clipped at the ends, so edge pixels average fewer samples: radius 2 at
            // i = 0 covers 0..2, so n = 3.
            int from = Math.max(0, i - radius);
            int to = Math.min(count - 1, i + radius);
            int a = 0, r = 0, g = 0, b = 0;
            for (int j = from; j <= to; j++) {
                int c = line[j];
                // The unsigned shift keeps alpha positive; a signed shift would turn alpha above
                // 127 negative.
                a += c >>> 24;
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
            }
            int n = to - from + 1;
            pixels[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
        }
    }
}
