package com.alrania.judicial.customView.GroupRecyclerAdapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups: each group shows as its title row followed by its child rows. Subclasses
 * create and bind both kinds of rows and give each group's child count; a click on a child row is
 * reported to the OnChildClickListener with its group and child positions.
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private List<G> mGroups;
    private OnChildClickListener mOnChildClickListener;

    public GroupRecyclerAdapter(List<G> groups) {
        mGroups = groups == null ? new ArrayList<G>() : groups;
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int groupPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int groupPosition, int childPosition);

    protected abstract int getChildCount(G group);

    public G getGroup(int groupPosition) {
        return mGroups.get(groupPosition);
    }

    /**
     * Shows the given list itself, not a copy, so callers may pass the list they keep and refill.
     */
    public void update(List<G> groups) {
        mGroups = groups == null ? new ArrayList<G>() : groups;
        notifyDataSetChanged();
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    /**
     * Group and child position of the row at an adapter position; the child position is -1 for a
     * group's title row.
     */
    int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < mGroups.size(); group++) {
            int rows = 1 + getChildCount(mGroups.get(group));
            if (position < start + rows) {
                return new int[]{group, position - start - 1};
            }
            start += rows;
        }
        throw new IndexOutOfBoundsException("position " + position + ", rows " + start);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent);
        }
        final CVH holder = onCreateChildViewHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, as rows above may have changed since binding.
                int position = holder.getAdapterPosition();
                if (mOnChildClickListener != null && position != RecyclerView.NO_POSITION) {
                    int[] place = locate(position);
                    mOnChildClickListener.onChildClick(v, place[0], place[1]);
                }
            }
        });
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] place = locate(position);
        if (place[1] < 0) {
            onBindGroupViewHolder((GVH) holder, place[0]);
        } else {
            onBindChildViewHolder((CVH) holder, place[0], place[1]);
        }
    }
}
