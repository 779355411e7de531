/*
 * Drives an ImageView's matrix from touch gestures. Two matrices combine: mBaseMatrix fits the
 * drawable into the padded view area, and mSuppMatrix holds the user's zoom and pan on top of it.
 * Their product is handed to the view as the image matrix. Every gesture, zoom and layout change
 * edits one of the two and then goes through checkAndDisplayMatrix, which shifts mSuppMatrix so
 * the image stays centred or edge-aligned before it is redisplayed. Scale is read from mSuppMatrix
 * alone, so 1 means the fitted size.
 */
package com.alrania.judicial.customView.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Gives an ImageView zoom and pan: pinch to scale, drag to move, double tap to zoom in or back,
 * single tap reported to the OnPhotoTapListener. The image is first fitted to the view, then the
 * user's zoom and pan are applied on top.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Multiples of the fitted size, compared against mSuppMatrix's scale.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 4f;

    private final ImageView mImageView;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch array that getScale reuses on every call.
     */
    private final float[] mValues = new float[9];

    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleDetector;
    private OnPhotoTapListener mPhotoTapListener;

    /**
     * 点击图片的回调，x、y 为点击位置在图片内的比例（0–1）
     */
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        // MATRIX scale type makes the view draw through setImageMatrix, which is how this class
        // positions the image.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Replaces any touch listener set earlier on the view.
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);

        mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Zooming in passes only below MAX_SCALE and zooming out only above MIN_SCALE, so
                // at a limit only the direction back into range is applied.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > MIN_SCALE || factor > 1f)) {
                    // Clamps factor so the result lands in range: at scale 3.5 with factor 1.5,
                    // MAX_SCALE / scale is about 1.14, so the new scale is 4, not 5.25.
                    factor = Math.max(MIN_SCALE / scale, Math.min(MAX_SCALE / scale, factor));
                    mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                    checkAndDisplayMatrix();
                }
                // Returning true, even when the factor was ignored, makes the detector measure the
                // next factor from this event rather than accumulate it.
                return true;
            }
        });
        mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Drags during a pinch are ignored, so finger movement is not applied as pan on
                // top of the zoom.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // The distances are the last position minus the current one, so they are negated
                // to move the image with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkAndDisplayMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale below 2 goes to 2, otherwise back to the fitted size; at scale 3 a
                // double tap returns to 1.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mPhotoTapListener == null) {
                    return false;
                }
                RectF rect = getDisplayRect();
                if (rect != null && rect.contains(e.getX(), e.getY())) {
                    // A tap 50px right of the left edge of an image shown 200px wide gives x =
                    // 0.25.
                    float x = (e.getX() - rect.left) / rect.width();
                    float y = (e.getY() - rect.top) / rect.height();
                    mPhotoTapListener.onPhotoTap(mImageView, x, y);
                    return true;
                }
                // Taps on the empty area around the image report nothing.
                return false;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * Sets the zoom to scale times the fitted size, keeping the view point (focalX, focalY) in
     * place.
     */
    public void zoomTo(float scale, float focalX, float focalY) {
        float current = getScale();
        // postScale multiplies, so the ratio turns the current scale into the target: going from 2
        // to 1 posts 0.5.
        mSuppMatrix.postScale(scale / current, scale / current, focalX, focalY);
        checkAndDisplayMatrix();
    }

    /**
     * Called when the image changes: fits the new image and drops the earlier zoom.
     */
    public void update() {
        // The user's zoom is reset before refitting, so the new image starts at scale 1.
        mSuppMatrix.reset();
        updateBaseMatrix();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With no drawable, touches are not consumed and reach the view's own handling.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        // The scale detector is fed first, so isInProgress is current when onScroll checks it.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consuming every event means the view's own click handling never runs while a drawable is
        // set.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // the zoom set before the first layout stays
            updateBaseMatrix();
        }
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // MSCALE_X equals the scale only while mSuppMatrix has no rotation or skew, which holds
        // because this class posts only scales and translations.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Fits the image into the view, centred (as FIT_CENTER).
     */
    private void updateBaseMatrix() {
        Drawable d = mImageView.getDrawable();
        float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
        float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
        mBaseMatrix.reset();
        // Before layout, or when the drawable has no intrinsic size (for example -1), the base
        // stays identity.
        if (d != null && viewWidth > 0 && viewHeight > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER scales uniformly and centres: a 1000x500 image in a 400x400 area is scaled by
            // 0.4 to 400x200 and shifted down by 100.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // The shared mDisplayRect is overwritten on each call, so callers must use the result
        // before calling again.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies mSuppMatrix after mBaseMatrix, so zoom and pan act in view
        // coordinates on the already fitted image.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * Keeps the image on screen: centred while smaller than the view, edges at the view's
     * edges while larger.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
            float viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
            float dx = 0;
            float dy = 0;
            if (viewWidth > 0 && viewHeight > 0) {
                // A narrower image is centred: width 200 in a 400-wide view with left at 50 gives
                // dx = 100 - 50 = 50.
                if (rect.width() <= viewWidth) {
                    dx = (viewWidth - rect.width()) / 2 - rect.left;
                } else if (rect.left > 0) {
                    dx = -rect.left;
                } else if (rect.right < viewWidth) {
                    dx = viewWidth - rect.right;
                }
                if (rect.height() <= viewHeight) {
                    dy = (viewHeight - rect.height()) / 2 - rect.top;
                } else if (rect.top > 0) {
                    dy = -rect.top;
                } else if (rect.bottom < viewHeight) {
                    dy = viewHeight - rect.bottom;
                }
            }
            // The correction goes into mSuppMatrix, so the next gesture starts from the corrected
            // position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        // Runs even with no drawable, so the view always gets the current product.
        mImageView.setImageMatrix(getDrawMatrix());
    }
}
