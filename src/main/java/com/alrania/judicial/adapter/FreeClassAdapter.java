/*
 * Binds each free-class entry into a free_item row through BaseQuickAdapter's convert callback.
 */
package com.alrania.judicial.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.been.FreeClassListBean;

public class FreeClassAdapter extends BaseQuickAdapter<FreeClassListBean.DataBean, BaseViewHolder> {
    public FreeClassAdapter() {
        super(R.layout.free_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeClassListBean.DataBean item) {
        helper.setText(R.id.subject_name,item.getSubjectName());
        helper.setText(R.id.class_type_name,item.getClassTypeName());
        helper.setText(R.id.exam_name,item.getExamName());
        // Shows the class type name without its last character, so a five-character name yields
        // its first four; the name must be non-null and at least one character long.
        helper.setText(R.id.class_type,item.getClassTypeName().substring(0,item.getClassTypeName().length()-1));

    }
}
