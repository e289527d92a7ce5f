// Stand-in for Android-Image-Cropper 2.x: CropImageView, the picked image with a square crop window that a finger drags about.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF window = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    private boolean touching;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    void setImage(Bitmap bitmap, Guidelines guidelines) {
        this.bitmap = bitmap;
        this.guidelines = guidelines;
        setImageBitmap(bitmap);
        window.setEmpty();
    }

    private RectF imageBounds() {
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(bounds);
        bounds.offset(getPaddingLeft(), getPaddingTop());
        return bounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF bounds = imageBounds();
        if (window.isEmpty()) {
            float side = Math.min(bounds.width(), bounds.height()) * 0.8f;
            window.set(bounds.centerX() - side / 2, bounds.centerY() - side / 2, bounds.centerX() + side / 2, bounds.centerY() + side / 2);
        }
        canvas.drawRect(bounds.left, bounds.top, bounds.right, window.top, shadePaint);
        canvas.drawRect(bounds.left, window.bottom, bounds.right, bounds.bottom, shadePaint);
        canvas.drawRect(bounds.left, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, bounds.right, window.bottom, shadePaint);
        canvas.drawRect(window, framePaint);
        if (guidelines == Guidelines.ON || (guidelines == Guidelines.ON_TOUCH && touching)) {
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, framePaint);
                canvas.drawLine(window.left, y, window.right, y, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || window.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                RectF bounds = imageBounds();
                float dx = Math.max(bounds.left - window.left, Math.min(bounds.right - window.right, event.getX() - lastX));
                float dy = Math.max(bounds.top - window.top, Math.min(bounds.bottom - window.bottom, event.getY() - lastY));
                window.offset(dx, dy);
                break;
            default:
                touching = false;
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return true;
    }

    Bitmap getCroppedImage() {
        if (window.isEmpty()) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight()) * 4 / 5;
            return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        RectF rect = new RectF(window);
        rect.offset(-getPaddingLeft(), -getPaddingTop());
        inverse.mapRect(rect);
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(rect.width())));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(rect.height())));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
