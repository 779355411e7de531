/*
 * Renders the list built by TreeListActivity as expandable group rows with paper rows under them,
 * choosing layout and binding by item type. Tapping a group expands or collapses it. Tapping a
 * paper acts on its operate status: it either opens the answer screen or asks the registered
 * listener to submit the paper.
 */
package com.alrania.judicial.ui.question.tree;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.TiKuKaoShiActivity;
import com.alrania.judicial.been.TreeListLevel0Bean;
import com.alrania.judicial.been.TreeListLevel1Bean;

import java.util.List;

public class TreeListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    private int isFrom;

    public TreeListAdapter(List<MultiItemEntity> data, int isFrom) {
        super(data);
        this.isFrom = isFrom;
        // Maps view types 0 and 1 to their layouts. convert casts by these types, so type 0 items
        // must be TreeListLevel0Bean and type 1 items TreeListLevel1Bean.
        addItemType(TYPE_LEVEL_0, R.layout.item_tree_list_level0);
        addItemType(TYPE_LEVEL_1, R.layout.item_tree_list_level1);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity o) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                //章节
                final TreeListLevel0Bean level0 = (TreeListLevel0Bean) o;
                holder.setText(R.id.tv_item_tree_list_level0_name, level0.getExamName());
                holder.setText(R.id.tv_item_tree_list_level0_count, level0.getPagerCount() + "套");
                //根据展开状态切换箭头图标
                holder.setImageResource(R.id.iv_item_tree_list_level0_back, level0.isExpanded() ? R.drawable.ic_arrow_down_gray : R.drawable.overyears_item_back);
                // The position is looked up at tap time, not at bind time, because expanding or
                // collapsing groups above this one shifts the rows after binding.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getAdapterPosition();
                        // Expanding inserts this group's paper rows below it and collapsing
                        // removes them; a group with no papers has nothing to show.
                        if (level0.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                //试卷
                final TreeListLevel1Bean level1 = (TreeListLevel1Bean) o;
                //0未开始 1继续答题 2待交卷 3重新做题
                holder.setText(R.id.tv_item_tree_list_level1_name, level1.getPaperName());
                // Chooses the label and background from the status. A value outside 0 to 3 is
                // displayed like 0.
                int operateStatus = level1.getOperateStatus();
                switch (operateStatus) {
                    case 0:
                        //开始
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.start);
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_start);
                        break;
                    case 1:
                        //继续答题
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.continue_question);
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_continue);
                        break;
                    case 2:
                        //交卷
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.jiaojuan);
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_commit);
                        break;
                    case 3:
                        //重新做题
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.redo);
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_redo);

                        break;
                    default:
                        //开始
                        holder.setText(R.id.tv_item_tree_list_level1_name_status, R.string.start);
                        holder.setBackgroundRes(R.id.tv_item_tree_list_level1_name_status, R.drawable.item_start);
                        break;
                }


                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //0未开始 1继续答题 2待交卷 3重新做题
                        int pos = holder.getAdapterPosition();
                        // Re-reads the row at its current position to get the paper id, while the
                        // status below comes from level1, captured at bind time.
                        TreeListLevel1Bean paperListDTO = (TreeListLevel1Bean) getData().get(pos);
                        if (paperListDTO != null) {

                            int operateStatus = level1.getOperateStatus();

                            // Statuses 0, 1 and 3 open the answer screen with the paper id and the
                            // status, and 2 asks the listener to submit. Any other value does
                            // nothing on tap.
                            switch (operateStatus) {
                                case 0:
                                case 1:
                                    //进入答题页面

                                    TiKuKaoShiActivity.start(mContext, "moni_linian", paperListDTO.getPaperId(), operateStatus);

                                    break;
                                case 2:
                                    //请求交卷
                                    if (listener != null) {
                                        // Concatenating an empty string turns the paper id into
                                        // the String the listener expects. If no listener is set,
                                        // the tap is ignored.
                                        listener.onRequestCommitPaper(paperListDTO.getPaperId() + "");
                                    }

                                    break;
                                case 3:
                                    //答题页面 重新做题

                                    TiKuKaoShiActivity.start(mContext, "moni_linian", paperListDTO.getPaperId(), operateStatus);

                                    break;
                                default:

                                    break;
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Set by TreeListActivity in initRv; only status-2 taps use it.
     */
    private OnRequestCommitPaperListener listener;

    public void setOnRequestComiitPaperListener(OnRequestCommitPaperListener listener) {
        this.listener = listener;
    }

    /**
     * Lets the list request a paper submission without the adapter making the request itself.
     */
    public interface OnRequestCommitPaperListener {
        void onRequestCommitPaper(String paperid);
    }
}
