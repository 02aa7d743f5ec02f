/*
 * Builds a screen-wide banner bitmap from a loaded image. The image is scaled to a 5:2 banner
 * height, and its first and last pixel columns are blurred and stretched to fill the space on
 * either side. The whole canvas is then darkened before the scaled image is drawn centred on top.
 * The finished bitmap, or null after a failure, goes to ImageUpdater on the view's activity UI
 * thread.
 */
package com.galsaza.view.pagesmsccontent.banner;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.views.view.images.ImageBlur;
import com.galsaza.app.WAApplication;

public final class BannerReflector {
    /**
     * Scales the image to the banner height, fills both sides with the blurred
     * edge columns and shows the result in the view on the UI thread.
     */
    public static void applyReflectedBanner(final ImageView imv, final Bitmap imageBitmap) {
        Bitmap reflectedBitmap = null;
        try {
            // Banner height follows the 5:2 ratio of the screen width; e.g. a 1080-pixel-wide
            // screen gives 1080*2/5 = 432.
            int height = (WAApplication.instance.screenWidth
                    * DEFAULT_MO_BANNER_HEIGHT / DEFAULT_MO_BANNER_WIDTH);
            int width = WAApplication.instance.screenWidth;
            // Keeps the image's aspect ratio at that height: an 800x400 image becomes 864x432,
            // leaving 1080-864 = 216 pixels to fill at the sides.
            Bitmap scaledBitmap =
                    Bitmap.createScaledBitmap(
                            imageBitmap,
                            imageBitmap.getWidth() * height / imageBitmap.getHeight(), height,
                            true);
            int borderHeight = scaledBitmap.getHeight();
            int scaledWidth = scaledBitmap.getWidth();
            int borderWidth = 1;
            if (width <= 0) {
                borderWidth = width;
            }
            // The strips and the result are capped at 500 rows while the scaled image keeps its
            // full height, so any of its rows past 500 fall outside the canvas when drawn.
            if (borderHeight > 500) {
                borderHeight = 500;
            }
            // One-pixel-wide copies of the first and last columns of the scaled image; once
            // blurred they become the side fills.
            Bitmap topBorderBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, borderWidth, borderHeight);
            Bitmap bottomBorderBitmap =
                    Bitmap.createBitmap(scaledBitmap, scaledWidth - 1, 0, borderWidth, borderHeight);

            if (height > 500) {
                height = 500;
            }
            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);

            // Half the leftover width, rounded to nearest: with the numbers above, 216/2 + 0.5
            // gives 108. The strips then cover x 0-108 and 972-1080, and the image is drawn from x
            // 108.
            int xBorderWidth = (int) ((width - scaledWidth) / 2.0 + 0.5);
            RectF rightBounds =
                    new RectF(0f, 0f, xBorderWidth, height);
            RectF leftBounds =
                    new RectF(
                            width - xBorderWidth,
                            0f, width, height);

            Bitmap topBorderBlur = ImageBlur.blur(topBorderBitmap, BLUR_RADIUS);
            Bitmap bottomBorderBlur = ImageBlur.blur(bottomBorderBitmap, BLUR_RADIUS);

            // A null source rectangle stretches each one-pixel blurred strip over its whole side
            // area.
            canvas.drawBitmap(topBorderBlur, null, rightBounds, null);
            canvas.drawBitmap(bottomBorderBlur, null, leftBounds, null);
            // Both dark overlays cover the entire canvas but come before the scaled image is
            // drawn, so only the side strips end up darkened.
            canvas.drawARGB(160, 0, 0, 0);
            canvas.drawARGB(10, 0, 0, 0);
            canvas.drawBitmap(scaledBitmap, xBorderWidth, 0f, null);

            // Each intermediate bitmap is recycled after drawing; only resultBitmap is passed on.
            if (!topBorderBitmap.isRecycled()) {
                topBorderBitmap.recycle();
            }
            if (!bottomBorderBitmap.isRecycled()) {
                bottomBorderBitmap.recycle();
            }

            if (!topBorderBlur.isRecycled()) {
                topBorderBlur.recycle();
            }
            if (!bottomBorderBlur.isRecycled()) {
                bottomBorderBlur.recycle();
            }
            reflectedBitmap = resultBitmap;
            if (!scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            if (imv == null) {
                return;
            }
            ((Activity) imv.getContext()).runOnUiThread(new ImageUpdater(reflectedBitmap, imv));
            return;
        } catch (Throwable th) {
        	th.printStackTrace();
            if (imv != null) {
                ((Activity) imv.getContext()).runOnUiThread(new ImageUpdater(reflectedBitmap, imv));
                return;
            }
            return;
        }

    }


    /**
     * Width and height parts of the 5:2 banner ratio; BLUR_RADIUS is passed to ImageBlur.blur for
     * both side strips.
     */
    final static int DEFAULT_MO_BANNER_WIDTH = 5;
    final static int DEFAULT_MO_BANNER_HEIGHT = 2;
    final static int BLUR_RADIUS = 40;

}
