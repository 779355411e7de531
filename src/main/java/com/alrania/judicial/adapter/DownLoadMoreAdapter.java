/*
 * Lists classes by name with a choose icon and keeps a set of selected positions that taps,
 * chooseAll and cancleAll change. Every row view has the adapter as its click listener and its
 * position as its tag. A tap toggles that position and tells the listener set through
 * setOnItemClickListener, which must be set before taps arrive. It then redraws the list so the
 * icons follow the selection.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;

import java.util.ArrayList;
import java.util.List;

public class DownLoadMoreAdapter extends RecyclerView.Adapter<DownLoadMoreAdapter.ViewHolder> implements View.OnClickListener {
    private Context context = null;
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = null;
    private LuBoAndHuiFangListBean.ClassList item = null;

    /**
     * Selected row positions, not ids, so they refer to whatever now sits at those indices if
     * datas changes.
     */
    private List<Integer> selectedItems = new ArrayList<>();

    private OnRecyclerViewItemClickListener itemClickListener = null;

    public DownLoadMoreAdapter(Context c, ArrayList<LuBoAndHuiFangListBean.ClassList> data) {
        this.context = c;
        this.datas = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_more, parent, false);
        // The listener is attached once per created view; the position it reports comes from the
        // tag, which is refreshed on every bind.
        view.setOnClickListener(this);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        holder.itemView.setTag((Integer) position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    private void businessLogic(int position, ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
        item = datas.get(position);

        holder.tvClassName.setText(item.getClassName());//名称

        // Red for a selected position and grey otherwise, set on every bind so recycled rows match
        // the selection.
        if (selectedItems.contains((Integer) position)) {
            holder.ivChoose.setImageResource(R.drawable.choose_red);
        } else {
            holder.ivChoose.setImageResource(R.drawable.choose_grey);
        }

    }

    @Override
    public void onClick(View v) {
        if (selectedItems.contains(((Integer) v.getTag()))) {
            // Casting to Integer makes remove drop a value; an int argument would remove by index
            // instead.
            selectedItems.remove((Integer) ((int) v.getTag()));
        } else {
            selectedItems.add((Integer) ((int) v.getTag()));
        }

        itemClickListener.onItemClick(v, (Integer) v.getTag());
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvClassName, tvSize;
        ImageView ivChoose;

        public ViewHolder(View itemView) {
            super(itemView);

            tvClassName = (TextView) itemView.findViewById(R.id.tv_class_name);//名称
            ivChoose = (ImageView) itemView.findViewById(R.id.iv_choose);//选中图标
            tvSize = (TextView) itemView.findViewById(R.id.tv_size);//大小
        }
    }

    /**
     * 全选
     */
    public void chooseAll() {
        selectedItems.clear();

        // Fills the selection with every index from 0 to size minus 1; for example, three classes
        // give 0, 1 and 2.
        for (int i = 0; i < datas.size(); i++) {
            selectedItems.add((Integer) i);
        }
        notifyDataSetChanged();
    }

    //全不选
    public void cancleAll() {
        selectedItems.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes affect the icons shown on the next
     * refresh.
     */
    public List<Integer> getSelectedItems(){return selectedItems;}

    /**
     * 是否已全选
     */
    public boolean isChooseAll(){return datas.size() == selectedItems.size();}

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
