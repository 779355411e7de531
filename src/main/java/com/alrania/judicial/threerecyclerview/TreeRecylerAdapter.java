/*
 * Shows a tree of specials as a flat RecyclerView list that is edited in place. mList holds only
 * the visible rows, each with a tree depth, and toggle inserts or removes rows and notifies the
 * adapter of exactly that range. Tapping a row expands or collapses it, and tapping its practice
 * label starts WrongExerciseActivity for that special. Binding indents each row by its depth and
 * sets the arrow from its expand flag. Because the list belongs to the caller too, any other
 * change to it must also be reported to the adapter.
 */
package com.alrania.judicial.threerecyclerview;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.activity.WrongExerciseActivity;
import com.alrania.judicial.been.ItemData;
import com.alrania.judicial.utils.Constants;

import java.util.List;

/**
 * Three-level special tree of the wrong questions (MyErrorProblemActivity). The given list holds
 * the shown rows: tapping a row with children inserts them below it or removes its shown
 * descendants; "练习" opens the exercise of that special.
 */
public class TreeRecylerAdapter extends RecyclerView.Adapter<TreeRecylerAdapter.ViewHolder> {

    protected Context mContext;
    /**
     * The list is not copied: toggle edits the caller's list directly, so expanded rows appear
     * there too.
     */
    private List<ItemData> mList;

    public TreeRecylerAdapter(Context context, List<ItemData> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Wrong questions of the special; SpecialLevel is 1 for a top special, 2 and 3 below.
     */
    protected void onPractice(ItemData item) {
        Intent intent = new Intent(mContext, WrongExerciseActivity.class);
        intent.putExtra(Constants.TAG, Constants.SPECIAL);
        // The id is sent as a String extra, so the receiving screen has to read it with
        // getStringExtra.
        intent.putExtra(Constants.SPECIALID, String.valueOf(item.getSpecialID()));
        intent.putExtra(Constants.SPECIAL_NAME, item.getSpecialName());
        intent.putExtra(Constants.SPECIALLEVEL, item.getTreeDepth() + 1);
        mContext.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tree_special, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since expanding rows above shifts positions.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    // A tap on a row without children does nothing, because toggle returns before
                    // changing anything.
                    toggle(mList, position, TreeRecylerAdapter.this);
                }
            }
        });
        // The practice label has its own listener, so a tap on it opens the exercise and does not
        // toggle the row.
        holder.tvPractice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onPractice(mList.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemData item = mList.get(position);
        float density = holder.itemView.getResources().getDisplayMetrics().density;
        // The indent is 12dp plus 20dp per level, converted to pixels: depth 2 at density 3 gives
        // (12+40)×3 = 156px. It is set on every bind, so a recycled view always takes the indent
        // of its new row.
        holder.itemView.setPadding((int) ((12 + 20 * item.getTreeDepth()) * density), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.tvName.setText(item.getSpecialName());
        holder.tvCount.setText("共" + item.getTotalNum() + "题");
        boolean hasChildren = item.getChildren() != null && !item.getChildren().isEmpty();
        // INVISIBLE rather than GONE keeps the arrow's space, so names of leaf rows stay aligned
        // with their siblings.
        holder.ivArrow.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
        holder.ivArrow.setImageResource(item.isExpand() ? R.drawable.ic_arrow_down_gray : R.drawable.overyears_item_back);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** Opens the row at position of the shown rows (its children below it) or closes it (all its shown descendants). */
    static <T extends TreeRow<T>> void toggle(List<T> rows, int position, RecyclerView.Adapter<?> adapter) {
        T item = rows.get(position);
        if (item.isExpand()) {
            // Removes every shown row below it that is deeper, i.e. its shown descendants.
            int count = 0;
            // Descendants sit directly after their ancestor and are deeper, so the loop stops at
            // the first row of the same or shallower depth. With rows A(0, open), A1(1), A1a(2),
            // B(0), closing A removes A1 and A1a (count 2) and stops at B.
            while (position + 1 < rows.size() && rows.get(position + 1).getTreeDepth() > item.getTreeDepth()) {
                // Each removed row is marked closed, so reopening A shows A1 with a closed arrow
                // and without its old children.
                rows.remove(position + 1).setExpand(false);
                count++;
            }
            item.setExpand(false);
            adapter.notifyItemRangeRemoved(position + 1, count);
        } else {
            List<T> children = item.getChildren();
            if (children == null || children.isEmpty()) {
                return;
            }
            // Only direct children are added, and each one is closed at this point, so the shown
            // rows and the expand flags stay in step.
            rows.addAll(position + 1, children);
            item.setExpand(true);
            adapter.notifyItemRangeInserted(position + 1, children.size());
        }
        // Rebinds the tapped row so its arrow icon follows the new expand flag.
        adapter.notifyItemChanged(position);
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivArrow;
        TextView tvName;
        TextView tvCount;
        TextView tvPractice;

        ViewHolder(View view) {
            super(view);
            ivArrow = view.findViewById(R.id.iv_tree_arrow);
            tvName = view.findViewById(R.id.tv_tree_name);
            tvCount = view.findViewById(R.id.tv_tree_count);
            tvPractice = view.findViewById(R.id.tv_tree_practice);
        }
    }
}
