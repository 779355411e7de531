/*
 * Binds each ReportItemData of the shown list into an item_tree_report row indented by its tree
 * depth, and hands every row tap to the shared TreeRecylerAdapter.toggle together with this
 * adapter. The list is the caller's own object, shared with toggle, so getItemCount and
 * onBindViewHolder read the rows as they stand after each tap.
 */
package com.alrania.judicial.threerecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.ReportItemData;

import java.util.List;

/**
 * Three-level tree of a report's specials (TestReportActivity): each row shows right answers of
 * total and the correct rate. The given list holds the shown rows; tapping a row with children
 * inserts them below it or removes its shown descendants.
 */
public class TreeRecylerReportAdapter extends RecyclerView.Adapter<TreeRecylerReportAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so rows that toggle adds or removes in this list are the ones
     * the adapter counts and binds.
     */
    private List<ReportItemData> mList;

    public TreeRecylerReportAdapter(Context context, List<ReportItemData> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tree_report, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // The listener is attached once per created holder, not in onBindViewHolder, so a recycled
        // holder keeps it and finds its row only through the position read on click.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time, since expanding rows above shifts positions.
                int position = holder.getAdapterPosition();
                // NO_POSITION comes back when the holder no longer matches a row, for example
                // while its row is being removed, so the tap is dropped instead of toggling a
                // wrong row.
                if (position != RecyclerView.NO_POSITION) {
                    TreeRecylerAdapter.toggle(mList, position, TreeRecylerReportAdapter.this);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ReportItemData item = mList.get(position);
        float density = mContext.getResources().getDisplayMetrics().density;
        // Left padding grows 20dp per level on a 12dp base, e.g. depth 2 on a density-3 screen
        // gives (12 + 40) * 3 = 156px; the cast truncates, and top, right and bottom padding stay
        // as the layout set them.
        holder.itemView.setPadding((int) ((12 + 20 * item.getTreeDepth()) * density), holder.itemView.getPaddingTop(),
                holder.itemView.getPaddingRight(), holder.itemView.getPaddingBottom());
        holder.tvName.setText(item.getSpecialName());
        // E.g. 7 right answers of 10 shows 答对7/10.
        holder.tvRight.setText("答对" + item.getRightNum() + "/" + item.getTotalNum());
        holder.tvRate.setText(item.getCorrectRate() + "%");
        boolean hasChildren = item.getChildren() != null && !item.getChildren().isEmpty();
        // INVISIBLE rather than GONE keeps the arrow's space, so leaf names line up with sibling
        // rows that have children.
        holder.ivArrow.setVisibility(hasChildren ? View.VISIBLE : View.INVISIBLE);
        // Set from isExpand on every bind, so a recycled view never keeps the arrow image of the
        // row it showed before.
        holder.ivArrow.setImageResource(item.isExpand() ? R.drawable.ic_arrow_down_gray : R.drawable.overyears_item_back);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivArrow;
        TextView tvName;
        TextView tvRight;
        TextView tvRate;

        ViewHolder(View view) {
            super(view);
            ivArrow = view.findViewById(R.id.iv_tree_arrow);
            tvName = view.findViewById(R.id.tv_tree_name);
            tvRight = view.findViewById(R.id.tv_tree_right);
            tvRate = view.findViewById(R.id.tv_tree_rate);
        }
    }
}
