// Stand-in for the unserved Android-Image-Cropper library (com.theartofdev.edmodo.cropper): a View
// that loads an image from a Uri, shows it with a crop window (dragged by touch, kept at the fixed
// aspect ratio and at least the minimum result size), rotates it, and returns the cropped part of
// the bitmap it holds, scaled to the requested size.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.InputStream;

/**
 * A plain View, where the library's CropImageView is a FrameLayout holding an image view and a
 * crop overlay; touch here moves the crop window but never resizes it, whereas the library also
 * lets its edges and corners be dragged.
 */
public class CropImageView extends View {
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Bitmap bitmap;
    /** The crop window in bitmap pixels. */
    private final RectF cropRect = new RectF();
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private int minCropWidth;
    private int minCropHeight;
    private float lastTouchX;
    private float lastTouchY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(160, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3f);
    }

    /** Decodes the image off the main thread and shows it with a fresh crop window. */
    public void setImageUriAsync(final Uri uri) {
        // A Uri that cannot be opened or decoded leaves no image and an empty crop window, and
        // there is no completion listener to report it, unlike the library's image-set listener.
        final Context context = getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap decoded = null;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap result = decoded;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(result);
                    }
                });
            }
        }).start();
    }

    private void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        resetCropRect();
        requestLayout();
        invalidate();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetCropRect();
        invalidate();
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        fixedAspectRatio = true;
        resetCropRect();
        invalidate();
    }

    public void setMinCropResultSize(int width, int height) {
        minCropWidth = width;
        minCropHeight = height;
        resetCropRect();
        invalidate();
    }

    public void rotateImage(int degrees) {
        // Rotating resets the crop window to the centred default instead of turning the existing
        // window with the image as the library does.
        if (bitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(degrees);
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true));
    }

    /** The part of the image inside the crop window, scaled to reqWidth x reqHeight; null without an image. */
    public Bitmap getCroppedImage(int reqWidth, int reqHeight) {
        if (bitmap == null) return null;
        Rect r = new Rect();
        cropRect.round(r);
        r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        if (r.width() <= 0 || r.height() <= 0) return null;
        Bitmap cropped = Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
        // Stretches to exactly reqWidth x reqHeight, whereas the library's two-argument
        // getCroppedImage resizes inside those bounds and keeps the crop's aspect ratio.
        if (reqWidth > 0 && reqHeight > 0 && (reqWidth != r.width() || reqHeight != r.height())) {
            cropped = Bitmap.createScaledBitmap(cropped, reqWidth, reqHeight, true);
        }
        return cropped;
    }

    /** The largest window of the aspect ratio within 90% of the image, centred, no smaller than the minimum. */
    private void resetCropRect() {
        if (bitmap == null) {
            cropRect.setEmpty();
            return;
        }
        float bw = bitmap.getWidth(), bh = bitmap.getHeight();
        float w = bw * 0.9f, h = bh * 0.9f;
        if (fixedAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (w / h > ratio) w = h * ratio;
            else h = w / ratio;
        }
        w = Math.min(bw, Math.max(w, minCropWidth));
        h = Math.min(bh, Math.max(h, minCropHeight));
        float left = (bw - w) / 2, top = (bh - h) / 2;
        cropRect.set(left, top, left + w, top + h);
    }

    /** Scale and offset that fit the bitmap centred inside the view. */
    private float[] fit() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2;
        return new float[]{scale, dx, dy};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int wanted = bitmap == null ? width : Math.round((float) width * bitmap.getHeight() / bitmap.getWidth());
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        float[] f = fit();
        RectF image = new RectF(f[1], f[2], f[1] + bitmap.getWidth() * f[0], f[2] + bitmap.getHeight() * f[0]);
        canvas.drawBitmap(bitmap, null, image, null);
        RectF crop = new RectF(f[1] + cropRect.left * f[0], f[2] + cropRect.top * f[0],
                f[1] + cropRect.right * f[0], f[2] + cropRect.bottom * f[0]);
        canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);
        canvas.drawRect(crop, borderPaint);
    }

    /** Dragging moves the crop window within the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float scale = fit()[0];
                float dx = (event.getX() - lastTouchX) / scale;
                float dy = (event.getY() - lastTouchY) / scale;
                dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
                dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
                cropRect.offset(dx, dy);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                invalidate();
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }
}
