/*
 * Bottom popup holding a finger-drawing pad. initPopupWindow must run before showAtBottom: it puts
 * a DraftView into the layout's paper frame, binds the clear and close buttons, and sets size and
 * focus. DraftView keeps one Path per stroke, extends the current stroke on each move and redraws
 * every stored stroke on each touch event; clear empties the list.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿纸：答题时从底部弹出，用手指在上面写画；“清除”擦掉全部笔迹，“关闭”收起。
 * The caller inflates layout_draft_paper and hands it to initPopupWindow.
 */
public class TuYaPopupWindow extends PopupWindow {

    private final Context mContext;

    public TuYaPopupWindow(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Puts the drawing pad into the draft paper layout and makes it this popup's content: full
     * width, two thirds of the screen high.
     */
    public void initPopupWindow(View contentView) {
        // The pad is created in code and filled into the paper frame, so the layout only has to
        // provide the frame and the two buttons.
        final DraftView draftView = new DraftView(mContext);
        FrameLayout paper = contentView.findViewById(R.id.fl_draft_paper);
        paper.addView(draftView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.findViewById(R.id.tv_draft_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                draftView.clear();
            }
        });
        contentView.findViewById(R.id.tv_draft_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Example: a 1920px screen gives a 1280px high popup.
        setHeight(DensityUtil.getScreenHeight(mContext) * 2 / 3);
        // A background drawable is set so the layout's own background shows around the content.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // the back key closes it; a touch outside does not, so no stroke ends it by mistake
        setFocusable(true);
        setOutsideTouchable(false);
    }

    /**
     * Shows the draft paper at the bottom of parent's window; listener (may be null) hears when
     * it closes.
     */
    public void showAtBottom(View parent, OnDismissListener listener) {
        if (listener != null) {
            // A null listener leaves any earlier dismiss listener in place.
            setOnDismissListener(listener);
        }
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 手写板：记录每一笔的路径并画出来
     */
    private static class DraftView extends View {
        private final List<Path> mPaths = new ArrayList<>();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Stroke in progress; null between strokes, so moves without a preceding down add nothing.
         */
        private Path mCurrent;
        /**
         * Previous touch point, used as the control point of the next curve segment.
         */
        private float mLastX, mLastY;

        DraftView(Context context) {
            super(context);
            mPaint.setColor(context.getResources().getColor(R.color.draft_pen));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeWidth(DensityUtil.dip2px(context, 3));
        }

        void clear() {
            mPaths.clear();
            mCurrent = null;
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Each down starts a new path and adds it at once, so the stroke shows while
                    // it is written.
                    mCurrent = new Path();
                    mCurrent.moveTo(x, y);
                    mPaths.add(mCurrent);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mCurrent != null) {
                        // smooth the stroke through the midpoints
                        mCurrent.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mCurrent != null) {
                        // Closes the gap from the last midpoint to the point where the finger
                        // lifted.
                        mCurrent.lineTo(x, y);
                    }
                    mCurrent = null;
                    break;
                default:
                    break;
            }
            mLastX = x;
            mLastY = y;
            invalidate();
            // Returning true claims the gesture, so the following move and up events arrive here.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Path path : mPaths) {
                canvas.drawPath(path, mPaint);
            }
        }
    }
}
