/*
 * LinearLayoutManager that can block vertical scrolling through a flag and gives
 * smoothScrollToPosition a fixed speed per pixel scaled by screen density.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class LRScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * 判断是否能滑动
     */
    private boolean isScrollEnabled = true;

    public LRScrollLinearLayoutManager(Context context) {
        super(context);
    }


    public LRScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public LRScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Smooth scroller that ends with the target item's top aligned to the list top, taking its
     * direction from the enclosing layout manager.
     */
    private class TopSnappedSmoothScroller extends LinearSmoothScroller {
        public TopSnappedSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return LRScrollLinearLayoutManager.this
                    .computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, final RecyclerView.State state, int position) {
        // The speed works out to 150 ms per inch, that is 150/densityDpi ms per pixel; on a 480
        // dpi screen each pixel takes 0.3125 ms, so 1000 px takes about 312 ms.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel
                    (DisplayMetrics displayMetrics) {
                //返回滑动一个pixel需要多少毫秒
                return 150f / displayMetrics.densityDpi;
            }
        };

        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * 设置是否可以滚动
     */
    public void setScrollEnabled(boolean isScrollEnable) {
        this.isScrollEnabled = isScrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        // Only vertical scrolling is gated here; horizontal scrolling follows the superclass
        // unchanged.
        return isScrollEnabled && super.canScrollVertically();
    }
}
