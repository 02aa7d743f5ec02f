// Stand-in: replacement of the image widget library, written from this project's calls.
package com.views.view.images;

import android.graphics.Bitmap;

/** Box blur of a bitmap: each pixel becomes the mean of the (2 radius + 1) square around it (edges repeated). */
public final class ImageBlur {
    private ImageBlur() {
    }

    /** Returns a new blurred ARGB_8888 bitmap; the source is left as it is. */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] a = new int[w * h], b = new int[w * h];
        source.getPixels(a, 0, w, 0, 0, w, h);
        if (radius > 0) {
            pass(a, b, w, h, radius);
            pass(b, a, h, w, radius);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(a, 0, w, 0, 0, w, h);
        return out;
    }

    /** Blurs each row of in (w x h) and writes it, transposed, to out (h x w). */
    private static void pass(int[] in, int[] out, int w, int h, int r) {
        int div = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int[] sum = new int[4];
            for (int i = -r; i <= r; i++)
                add(sum, in[row + clamp(i, w)], 1);
            for (int x = 0; x < w; x++) {
                out[x * h + y] = (sum[0] / div) << 24 | (sum[1] / div) << 16 | (sum[2] / div) << 8 | sum[3] / div;
                add(sum, in[row + clamp(x + r + 1, w)], 1);
                add(sum, in[row + clamp(x - r, w)], -1);
            }
        }
    }

    private static void add(int[] sum, int argb, int sign) {
        for (int c = 0; c < 4; c++)
            sum[c] += sign * ((argb >>> (24 - 8 * c)) & 0xFF);
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : i >= n ? n - 1 : i;
    }
}
