/*
 * Binds the explanation rows of a sub-question analysis. businessLogic casts each item, sets title
 * and content, and passes the content to ImageLoader for the content view.
 */
package com.alrania.judicial.adapter.expalinadapter;

import android.content.Context;

import com.alrania.judicial.base.BaseBottomjiXiAdapter;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomSubJiXiAdapter extends BaseBottomjiXiAdapter {
    /**
     * Takes its arguments in a different order from the other explanation adapters and reorders
     * them for the base constructor.
     */
    public BottomSubJiXiAdapter(List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> list, String explainPoint,Context context) {
        super(context,list,explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder,Object item) {
        TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain lstExplain = (TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain) item;

        String explainTitle = lstExplain.getExplainTitle();
        String explainContent = lstExplain.getExplainContent();
        holder.tv_jiexi.setText(explainTitle);
        // The shown text is not trimmed here, while the text given to ImageLoader on the next line
        // is trimmed; both turn literal backslash-n into line breaks.
        holder.tv_jiexi_content.setText(explainContent.replace("\\n", "\n"));
        ImageLoader.loadImg(holder.tv_jiexi_content, explainContent.trim().replace("\\n", "\n"));


    }
}
