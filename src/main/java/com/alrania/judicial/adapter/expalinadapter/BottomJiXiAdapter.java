/*
 * Shows the explanation rows of a top-level analysis question. The base adapter calls
 * businessLogic for each row, which casts the item, sets the title and the newline-converted
 * content, and hands that content to ImageLoader.
 */
package com.alrania.judicial.adapter.expalinadapter;

import android.content.Context;

import com.alrania.judicial.base.BaseBottomjiXiAdapter;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomJiXiAdapter extends BaseBottomjiXiAdapter {


    public BottomJiXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstExplainBean> list, String explainPoint) {
        super(context, list, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object item) {
        // Items arrive as Object, so this cast holds only when the constructor list has this
        // element type.
        TiKuJiXiBean.ListContainerBean.LstExplainBean explainBean = (TiKuJiXiBean.ListContainerBean.LstExplainBean) item;

        String explainTitle = explainBean.getExplainTitle();
        String explainContent = explainBean.getExplainContent();

        holder.tv_jiexi.setText(explainTitle);
        holder.tv_jiexi_content.setText(explainContent.trim().replace("\\n", "\n"));
        ImageLoader.loadImg(holder.tv_jiexi_content, explainContent.trim().replace("\\n", "\n"));
    }
}
