/*
 * Reports the soft keyboard showing and hiding by reading the height of the window's visible frame
 * on every global layout of the decor view. The first layout only records a baseline. After that,
 * a drop of more than 200 px counts as a show and a rise of more than 200 px counts as a hide.
 * Each is reported with the size of the change, and the baseline then moves to the new height.
 */
package com.alrania.judicial.customView.EmotionKeyBoard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起：比较窗口可见区域的高度变化，变化量即键盘高度。
 */
public class SoftKeyBoardListener {

    /**
     * A change smaller than this is not a keyboard (e.g. the status bar).
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    private int mRootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no height has been recorded yet, so this layout only sets the
                // baseline.
                if (mRootViewVisibleHeight == 0) {
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Example: the baseline is 1800 and the visible height becomes 1000. The
                // difference of 800 is more than 200, so keyBoardShow(800) is called and the
                // baseline becomes 1000. Changes of 200 px or less leave the baseline where it
                // was.
                if (mRootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardShow(mRootViewVisibleHeight - visibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - mRootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mRootViewVisibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    /**
     * Starts listening on activity's window; the listener lives as long as the window.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(activity);
        // No field keeps keyBoardListener, but the registered layout listener is an inner class
        // that refers to it, so it stays alive with the view tree observer.
        keyBoardListener.mListener = listener;
    }
}
