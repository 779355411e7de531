/*
 * Reuses the item_collection row layout and its IDs to show an error entry's paper name and its
 * subjects count followed by 道, the same way the collection list does.
 */
package com.alrania.judicial.ui.question.error;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.been.ErrorListBean;

public class MyErrorListAdapter extends BaseQuickAdapter<ErrorListBean.ListContainerDTO, BaseViewHolder> {
    public MyErrorListAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorListBean.ListContainerDTO item) {
        helper.setText(R.id.tv_item_collection_name,item.getPaperName());
        helper.setText(R.id.tv_item_collection_count,item.getSubjectsCount()+"道");
    }
}
