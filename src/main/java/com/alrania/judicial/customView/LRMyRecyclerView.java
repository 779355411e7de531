/*
 * RecyclerView that swaps itself with a separate empty view whenever its adapter has no items. An
 * observer registered on the current adapter re-checks the count on full changes, inserts and
 * removes. setAdapter and setEmptyView also run the check, so either may be called first.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 自定义 支持空数据设置页面的RecyclerView
 */
public class LRMyRecyclerView extends RecyclerView {
    private static final String TAG = "EmptyRecyclerView";
    private Context context;
    private View emptyView;

    /**
     * 如果适配器改变则调用
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public LRMyRecyclerView(Context context) {
        super(context);
        this.context = context;
    }

    public LRMyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LRMyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    /**
     * Does nothing until both an empty view and an adapter exist; on zero items the empty view
     * becomes VISIBLE and this list GONE, so the empty view has to live outside this list to be
     * seen.
     */
    private void checkIfEmpty() {
        //emptyView和Adapter都非null时才切换显示
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves from the old adapter to the new one, so only the current adapter's
        // changes trigger checks.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
