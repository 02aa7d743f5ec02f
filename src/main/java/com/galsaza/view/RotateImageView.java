/*
 * Spins a round cover image. setRotateImageBitmap crops the given bitmap to a circle, paints it
 * centred onto a mutable background bitmap, and puts the rotation pivot at that bitmap's centre.
 * onDraw then draws the result through the rotation matrix. A RotateThread, started in the
 * constructor and again on re-attach, calls changeDegrees every 25 ms while isRotating is set and
 * changeDegreesZero otherwise. Both use postInvalidate because they run on that thread.
 */
package com.galsaza.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galsaza.AiDu.R;

public class RotateImageView extends ImageView
{
    private static final float DEGREE360 = 360.0F;
    private Bitmap bgBitmap;
    private Bitmap bgCenter;
    private Bitmap bmp;

    // 暂时的初始角度
    int xydegree = 0;
    private float x, y;
    private Matrix matrix = new Matrix();
    /**
     * Side length of the circular cover in pixels. The constructor replaces it with the decoded
     * width of the centre drawable, and createCircleImage caps it at 500.
     */
    int FGWH = 546;
    boolean isRotating = false;
    boolean isRedrawing = false;
    private RotateThread rtThread;

    /**
     * Applies the current angle before incrementing it, so angles 0 through 360 are used; at one
     * degree per 25 ms tick, a full cycle of 361 steps takes about 9 seconds.
     */
    void changeDegrees()
    {
        matrix.setRotate(xydegree, x, y);
        xydegree++;
        if (xydegree > DEGREE360)
            xydegree = 0;
        this.postInvalidate();

    }

    /**
     * Shows the image unrotated but leaves xydegree untouched, so enabling rotation again resumes
     * from the last angle.
     */
    void changeDegreesZero()
    {
        matrix.setRotate(0, x, y);
        this.postInvalidate();
    }

    public RotateImageView(Context context)
    {
        this(context, null);
    }

    public RotateImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RotateImageView(Context context, AttributeSet attrs, int defStyle)
    {

        super(context, attrs, defStyle);
        setFocusable(true);
        setFocusableInTouchMode(true);

        BitmapFactory.Options ops = new BitmapFactory.Options();
        bgBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.icon_cover_circle_bg, ops);
        // Decoded resources may be immutable; createImage draws onto this bitmap with a Canvas,
        // which needs the mutable ARGB_8888 copy.
        bgBitmap = bgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        bgCenter = BitmapFactory.decodeResource(getResources(),
                R.drawable.audioplay_playhome_001, ops);
        if (bgCenter != null)
        {
            FGWH = ops.outWidth;
            if (bgCenter.isRecycled())
            {
                bgCenter.recycle();
                bgCenter = null;
            }
        }

        rtThread = new RotateThread(this);
        rtThread.start();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // rtThread is null only after onDetachedFromWindow, so re-attaching starts a fresh loop
        // rather than a second one.
        if (rtThread == null)
        {
            rtThread = new RotateThread(this);
            rtThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        if (rtThread != null)
        {
            // The interrupt makes RotateThread's sleep throw, and its catch returns. The field is
            // cleared so the next attach starts a new thread.
            rtThread.interrupt();
            rtThread = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 方法名称：createCircleImage 输入参数：Bitmap, int 返回类型：Bitmap 功能描述：创建圆形图片
     */
    private Bitmap createCircleImage(Bitmap source, int radius)
    {
        // radius is used as the side length of the result, so the drawn circle's radius is half of
        // it. For example, FGWH 546 is capped to 500, giving a 500×500 bitmap with a circle of
        // radius 250 at (250, 250).
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        int r = radius;
        if (radius > 500)
        {
            r = 500;
        }

        Bitmap finalBitmap = Bitmap.createBitmap(r, r, Bitmap.Config.ARGB_8888);

        source = createScaleImage(source, r, r);

        Canvas canvas = new Canvas(finalBitmap);

        canvas.drawCircle(r / 2, r / 2, r / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);

        return finalBitmap;
    }

    /**
     * 创建完整图片
     */
    private Bitmap createImage(Bitmap source)
    {

        if (bgBitmap == null)
        {
            BitmapFactory.Options ops = new BitmapFactory.Options();
            bgBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_cover_circle_bg, ops);
            bgBitmap = bgBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        // Draws straight into bgBitmap, so each call paints the new cover over the previous one
        // and returns the same bitmap object.
        Canvas cvCanvas = new Canvas(bgBitmap);

        Bitmap token = createCircleImage(source, FGWH);

        // Centres by the cover's own size; with a 600 px background and a 500 px cover, the left
        // offset is 50.
        cvCanvas.drawBitmap(token, (bgBitmap.getWidth() - token.getWidth()) / 2,
                (bgBitmap.getHeight() - token.getHeight()) / 2, null);
        if (token != null && !token.isRecycled())
        {
            token.recycle();
        }
        return bgBitmap;
    }

    private static Bitmap createScaleImage(Bitmap source, int showWidth,
            int showHeight)
    {
        Bitmap newBitmap = null;
        try
        {
            int w = source.getWidth();
            int h = source.getHeight();

            // Takes the larger ratio so the scaled image covers the target on both axes. A
            // 1000×800 source for 500×500 gives 0.5 and 0.625, so it becomes 625×500, and the
            // right 125 pixels fall outside the circle when drawn at (0, 0).
            float s1 = showWidth * 1.0f / w;
            float s2 = showHeight * 1.0f / h;
            float s = s1 > s2 ? s1 : s2;

            Matrix matrix = new Matrix();
            matrix.postScale(s, s);

            // The whole source is scaled. Returns null
            // when an OutOfMemoryError is caught.
            int width = w;
            int height = h;

            newBitmap = Bitmap.createBitmap(source, 0, 0, width, height, matrix,
                    false);

            newBitmap.getWidth();
            newBitmap.getHeight();

        }
        catch (OutOfMemoryError e)
        {
            e.printStackTrace();
        }

        return newBitmap;
    }

    public void enableRotate(boolean bEnable)
    {
        this.isRotating = bEnable;
    }

    public boolean isRotating()
    {
        return isRotating;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        if (bmp != null)
        {
            canvas.drawBitmap(bmp, matrix, null);

        }

    }

    public void setRotateImageBitmap(Bitmap bm)
    {
        bmp = createImage(bm);
        // 圖像的中心為旋轉中心
        x = bmp.getWidth() / 2;
        y = bmp.getHeight() / 2;
        invalidate();
    }

}
