/*
 * Lists a class's handouts with one title and one action label per row. The label and the click
 * routing both use isSaved, which looks up the saved-file path for the handout's URL and checks
 * that the file still exists. The click listener is attached once per holder and decides at tap
 * time. So a file saved or deleted since binding still goes to the matching callback, even before
 * the label is rebound.
 */
package com.alrania.judicial.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.NotesBean;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;

import java.util.List;

/**
 * Rows of a class's handouts. A handout whose file was saved by an export (TGConfig.getPdf under
 * its URL) offers "分享" (onFinish); any other offers "导出" (onExportClick).
 */
public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.ViewHolder> {

    private List<NotesBean.InfoBean> datas;
    private OnRecyclerViewItemClickListener itemClickListener;

    public NotesAdapter(List<NotesBean.InfoBean> datas) {
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notes, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.tv_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at creation, because the
                // holder is reused for other rows. NO_POSITION occurs while the row is being
                // removed or the data changed without a layout pass, and such taps are dropped.
                int position = holder.getAdapterPosition();
                if (itemClickListener == null || position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isSaved(datas.get(position))) {
                    itemClickListener.onFinish(v, position);
                } else {
                    itemClickListener.onExportClick(v, position);
                }
            }
        });
        return holder;
    }

    private static boolean isSaved(NotesBean.InfoBean bean) {
        // A path counts only when it is non-empty and the file is still on disk, so a recorded
        // export whose file was deleted shows "导出" again.
        String path = TGConfig.getPdf(bean.getJiangyiUrl());
        return !TextUtils.isEmpty(path) && TGCommonUtils.isFileExist(path);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NotesBean.InfoBean bean = datas.get(position);
        holder.tv_title.setText(bean.getJiangyiTitle());
        holder.tv_export.setText(isSaved(bean) ? "分享" : "导出");
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnRecyclerViewItemClickListener {
        void onExportClick(View v, int position);

        void onFinish(View v, int position);

        void onPause(View v, int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_export;

        ViewHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_notes_title);
            tv_export = view.findViewById(R.id.tv_notes_export);
        }
    }
}
