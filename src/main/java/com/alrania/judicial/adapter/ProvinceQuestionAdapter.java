/*
 * Binds a list of question papers to rows that each show a title, a start button and an export
 * button. onBindViewHolder hands each row to businessLogic. businessLogic checks for a stored PDF
 * for the paper, sets the start button's label and background from the paper's operate status, and
 * wires both buttons to the OnRecyclerViewItemClickListener with the row position. The button
 * handlers call the listener directly, so setOnItemClickListener must run before any button in a
 * row is pressed.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.been.QuestionListBean;
import com.alrania.judicial.customView.ExportButton;
import com.alrania.judicial.utils.TGConfig;

import java.io.File;
import java.util.List;

public class ProvinceQuestionAdapter extends RecyclerView.Adapter<ProvinceQuestionAdapter.ViewHolder> {
    /**
     * Read on every bind and by getItemCount. It is public, so a caller that swaps or edits it
     * must then notify the adapter.
     */
    public List<QuestionListBean.ListContainerBean> datas = null;
    public ElectiveListResult.InfoBean item = null;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public ProvinceQuestionAdapter(List<QuestionListBean.ListContainerBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ProvinceQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //此方法返回自定义的ViewHolder的实例，在ViewHolder内部缓存子控件，避免多次查找
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.province_set_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ProvinceQuestionAdapter.ViewHolder holder, final int position) {
        //绑定ViewHolder中的相关子控件
        if (datas != null && datas.size() > 0) {
            // The position tag below is written even when the list is empty and businessLogic is
            // skipped.
            businessLogic(position, holder, datas);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        //返回数据项总数，即datas数据的数量
        return datas.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Runs on every bind, including rebinds of recycled holders, so anything it leaves untouched
     * keeps the previous row's value.
     */
    private void businessLogic(final int position, final ViewHolder holder, List<QuestionListBean.ListContainerBean> list) {

        final QuestionListBean.ListContainerBean classList = list.get(position);
        // The PDF path is looked up by paper ID. Only a non-empty path whose file exists moves the
        // export button to STATE_FINISH; otherwise its state is not touched here.
        String pdf = TGConfig.getPdf(String.valueOf(classList.getPaperID()));
        File file = new File(pdf);
        if (!TextUtils.isEmpty(pdf) && file.exists()) {
            holder.tv_export.setCurrentState(ExportButton.STATE_FINISH);
        }
        // A status outside 0 to 3 falls to default and changes neither the text nor the background
        // of tv_start, so a recycled holder keeps the last row's label.
        int operateStatus = classList.getOperateStatus();
        // trim() needs a non-null paper name, or the bind throws.
        holder.title_name.setText(classList.getPaperName().trim());//去除两端空格
        switch (operateStatus) {
//            0	未开始
//            1	继续答题
//            2	交    卷
//            3	重新做题
            case 0:
                holder.tv_start.setText(R.string.start);
                holder.tv_start.setBackgroundResource(R.drawable.item_start);
                break;
            case 1:
                holder.tv_start.setText(R.string.continue_question);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
            case 2:
                holder.tv_start.setText(R.string.jiaojuan);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
            case 3:
                holder.tv_start.setText(R.string.redo);
                holder.tv_start.setBackgroundResource(R.drawable.item_continue);
                break;
            default:
                break;
        }
        // A fresh listener is attached on each bind so that the captured position is the one this
        // holder was last bound to.
        holder.tv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onStartClick(holder.tv_start, position);
            }
        });
        String downUrl = classList.getDownUrl();
        if (TextUtils.isEmpty(downUrl)) {
            holder.tv_export.setVisibility(View.GONE);
        } else {
            holder.tv_export.setVisibility(View.GONE);
        }
        // Each export-button state change becomes one listener call for this row: pause goes to
        // onPause, finish to onFinish, and loading to onExportClick.
        holder.tv_export.setStateChangeListener(new ExportButton.StateChangeListener() {
            @Override
            public void onPauseTask() {
                itemClickListener.onPause(holder.tv_export, position);
            }

            @Override
            public void onFinishTask() {
                itemClickListener.onFinish(holder.tv_export, position);
            }

            @Override
            public void onLoadingTask() {
                itemClickListener.onExportClick(holder.tv_export, position);
            }
        });
    }

    /**
     * Caches the title, export and start views once per inflated row, so binds need no further
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title_name;
        ExportButton tv_export;
        TextView tv_start;

        public ViewHolder(View view) {
            super(view);
            title_name = view.findViewById(R.id.title_name);
            tv_export = view.findViewById(R.id.tv_export);
            tv_start = view.findViewById(R.id.tv_start);

        }
    }

    //自定义项目被点击接口
    public interface OnRecyclerViewItemClickListener {
        /**
         * Fired by a tap on tv_start, with the bound position.
         */
        void onStartClick(View view, int position);

        /**
         * Fired when the export button reports its loading state.
         */
        void onExportClick(View view, int position);

        /**
         * Fired when the export button reports a pause.
         */
        void onPause(View view, int position);

        /**
         * Fired when the export button reports a finish.
         */
        void onFinish(View view, int position);
    }

}
