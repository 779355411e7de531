/*
 * Stand-in for hongyang's baseAdapter (com.zhy.adapter.recyclerview.CommonAdapter), written from
 * the app's calls: one layout for every row, bound through convert.
 */
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, mLayoutId);
        setListener(holder);
        return holder;
    }

    /**
     * The item is the one at this adapter's own position; convert gets the holder's adapter
     * position in the RecyclerView, which counts the header rows of a wrapping list.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), holder.getAdapterPosition());
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
