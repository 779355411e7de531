/*
 * Fills item_collection rows with a collection entry's paper name and its subjects count, which is
 * shown with the suffix 道 appended.
 */
package com.alrania.judicial.ui.question.collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.been.CollectionBean;

public class CollectionAdapter extends BaseQuickAdapter<CollectionBean.ListContainerDTO, BaseViewHolder> {
    public CollectionAdapter() {
        super(R.layout.item_collection);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.ListContainerDTO item) {
        helper.setText(R.id.tv_item_collection_name,item.getPaperName());
        // The count is concatenated with the suffix, so a value of 12 is shown as "12道".
        helper.setText(R.id.tv_item_collection_count,item.getSubjectsCount()+"道");
    }
}
