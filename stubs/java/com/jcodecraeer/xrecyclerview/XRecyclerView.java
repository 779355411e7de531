/*
 * Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview.XRecyclerView), written from the app's
 * calls: a RecyclerView that wraps its adapter with a refresh header row (position 0) and a
 * load-more footer row (last position). Pulling down at the top past the header height and letting
 * go calls LoadingListener.onRefresh; coming to rest with the last row shown calls onLoadMore.
 * refreshComplete and loadMoreComplete end those states.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    // The header grows by a third of the finger's travel.
    private static final float DRAG_RATE = 3;
    // The resting header keeps 1 px, so it is laid out (and seen as the top) whenever the list is
    // scrolled to its start.
    private static final int HEADER_MIN_HEIGHT = 1;

    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    // Kept as given; this stand-in shows one plain spinner for every style.
    private int mRefreshProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private int mLoadingMoreProgressStyle = ProgressStyle.BallSpinFadeLoader;
    private float mLastY = -1;

    private FrameLayout mRefreshHeader;
    private ProgressBar mRefreshProgress;
    private int mRefreshHeight;
    private FrameLayout mFooter;
    private View mFooterContent;

    private Adapter mInnerAdapter;
    private WrapAdapter mWrapAdapter;
    // Passes the app adapter's change notices on to the wrapper, shifted past the header row.
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mRefreshHeight = dp(48);
        mRefreshHeader = new FrameLayout(context);
        mRefreshHeader.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, HEADER_MIN_HEIGHT));
        mRefreshProgress = new ProgressBar(context);
        // Spins only while the header is pulled open or refreshing.
        mRefreshProgress.setVisibility(View.GONE);
        mRefreshHeader.addView(mRefreshProgress, new FrameLayout.LayoutParams(dp(30), dp(30), Gravity.CENTER));

        mFooter = new FrameLayout(context);
        mFooter.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout footerContent = new LinearLayout(context);
        footerContent.setOrientation(LinearLayout.HORIZONTAL);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(0, dp(10), 0, dp(10));
        footerContent.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(20), dp(20)));
        TextView footerText = new TextView(context);
        footerText.setText("正在加载...");
        footerText.setPadding(dp(8), 0, 0, 0);
        footerContent.addView(footerText);
        // Hidden until a load-more starts; the footer row then measures 0 high.
        footerContent.setVisibility(View.GONE);
        mFooter.addView(footerContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mFooterContent = footerContent;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled && !mRefreshing) {
            setHeaderHeight(HEADER_MIN_HEIGHT);
        }
    }

    /**
     * Turning load-more off also ends a load in progress and hides the footer.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
            mFooterContent.setVisibility(View.GONE);
        }
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    public void setLoadingMoreProgressStyle(int style) {
        mLoadingMoreProgressStyle = style;
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeaderHeight(HEADER_MIN_HEIGHT);
    }

    public void loadMoreComplete() {
        mLoadingData = false;
        mFooterContent.setVisibility(View.GONE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mInnerAdapter != null) {
            mInnerAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mInnerAdapter = adapter;
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mRefreshHeader.getLayoutParams();
        lp.height = Math.max(HEADER_MIN_HEIGHT, height);
        mRefreshHeader.setLayoutParams(lp);
        mRefreshProgress.setVisibility(lp.height > HEADER_MIN_HEIGHT ? View.VISIBLE : View.GONE);
    }

    private boolean canPullRefresh() {
        return mPullRefreshEnabled && !mRefreshing && mLoadingListener != null && mWrapAdapter != null;
    }

    /**
     * The header is position 0, so its row is attached only while the list shows its start.
     */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null && mRefreshHeader.getParent().getParent() != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (canPullRefresh() && isOnTop()) {
                    int height = (int) (mRefreshHeader.getLayoutParams().height + deltaY / DRAG_RATE);
                    setHeaderHeight(height);
                    if (height > HEADER_MIN_HEIGHT) {
                        // The header takes the drag instead of the list.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (canPullRefresh() && mRefreshHeader.getLayoutParams().height > HEADER_MIN_HEIGHT) {
                    if (mRefreshHeader.getLayoutParams().height >= mRefreshHeight) {
                        mRefreshing = true;
                        setHeaderHeight(mRefreshHeight);
                        mLoadingListener.onRefresh();
                    } else {
                        setHeaderHeight(HEADER_MIN_HEIGHT);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * When the list comes to rest with its last app row shown, starts a load-more: shows the
     * footer and calls onLoadMore, once until loadMoreComplete.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !mLoadingMoreEnabled
                || mLoadingData || mRefreshing || mWrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int appCount = mInnerAdapter.getItemCount();
        if (appCount == 0) {
            return;
        }
        // The last app row sits at wrapper position appCount (after the header).
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        if (lastVisible >= appCount) {
            mLoadingData = true;
            mFooterContent.setVisibility(View.VISIBLE);
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * A row of its own that the one header or footer view moves into: the list may still hold the
     * old row (scrapped, as when the app's list was cleared and reloaded) while it makes a new one.
     */
    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View view) {
            super(new FrameLayout(view.getContext()));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((FrameLayout) itemView).addView(view);
            // The view has moved on to a newer row, so an old one is never reused.
            setIsRecyclable(false);
        }
    }

    /**
     * Header row, the app adapter's rows, footer row. The app adapter's on* methods are called
     * directly, so the RecyclerView's adapter stays the one that binds and holder adapter
     * positions count the header row, as the app's adapters expect (position 1 is the first item).
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedViewHolder(mRefreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(mFooter);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FixedViewHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FixedViewHolder) {
                return;
            }
            adapter.onBindViewHolder(holder, position - 1, payloads);
        }
    }

    /**
     * Draws the given drawable between the app rows of a vertical list, not next to the header
     * or footer row.
     */
    public class DividerItemDecoration extends ItemDecoration {
        private final Drawable mDivider;

        public DividerItemDecoration(Drawable divider) {
            mDivider = divider;
        }

        private int dividerHeight() {
            return Math.max(1, mDivider.getIntrinsicHeight());
        }

        // A row gets the divider above it when an app row comes before it.
        private boolean hasDividerAbove(View child, RecyclerView parent) {
            int position = parent.getChildAdapterPosition(child);
            return mInnerAdapter != null && position >= 2 && position <= mInnerAdapter.getItemCount();
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (hasDividerAbove(view, parent)) {
                outRect.top = dividerHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasDividerAbove(child, parent)) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int bottom = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(left, bottom - dividerHeight(), right, bottom);
                mDivider.draw(c);
            }
        }
    }
}
