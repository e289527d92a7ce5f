/*
 * ImageView that shows its image as a filled circle. Every image setter keeps a Bitmap form of the
 * new image, converting drawables when needed, and builds a clamped BitmapShader from it. onDraw
 * scales that shader to the shorter side of the view and paints a centred circle with it. It never
 * calls the superclass drawing, so ImageView's own image rendering and scale type have no effect.
 */
package com.jaldalia.leplus.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TencentCircleImageView extends ImageView {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final int COLOR_BITMAP_SIZE = 2;
    private BitmapShader shader;
    private Bitmap bitmap;
    private Paint paint;

    public TencentCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateShader();
    }

    /**
     * BitmapDrawables hand back their own bitmap; other drawables are painted into a new ARGB_8888
     * bitmap.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable) {
                // A ColorDrawable reports no intrinsic size, so the colour is painted into a 2x2
                // bitmap that the shader later scales up.
                bitmap = Bitmap.createBitmap(COLOR_BITMAP_SIZE, COLOR_BITMAP_SIZE, BITMAP_CONFIG);
            } else {
                // createBitmap throws for non-positive sizes, such as a drawable's -1 intrinsic
                // size; the catch below then returns null and nothing is drawn.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void updateShader() {
        if (bitmap == null) return;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Paint is created together with the shader, so onDraw's shader check also ensures paint
        // exists.
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    private void updateShaderMatrix() {
        if (bitmap == null) return;
        // Example: a 200x300 view with a 100x100 bitmap gives bSize 200 and scale 2; the scale is
        // taken from the bitmap width alone.
        int bSize = Math.min(getWidth(), getHeight());
        if (bSize == 0 || (bSize == bitmap.getWidth() && bSize == bitmap.getHeight())) return;
        Matrix matrix = new Matrix();
        float scale = bSize * 1.0f/bitmap.getWidth();
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || shader == null) return;
        if (bitmap.getHeight() == 0 || bitmap.getWidth() == 0) return;
        updateShaderMatrix();
        paint.setShader(shader);
        float cx = getWidth()/2f;
        float cy = getHeight()/2f;
        // Radius is half the shorter side, e.g. 30 for a 60x80 view, centred at (30, 40).
        float r = Math.min(getWidth()/2f, getHeight()/2f);
        canvas.drawCircle(cx, cy, r, paint);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        this.bitmap = bitmap;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.bitmap = drawableToBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        super.setImageResource(resId);
        this.bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        // A null URI clears the kept bitmap, so onDraw draws nothing.
        this.bitmap = uri == null ? null : drawableToBitmap(getDrawable());
        updateShader();
    }
}
