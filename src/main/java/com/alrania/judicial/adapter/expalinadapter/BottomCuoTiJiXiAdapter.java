/*
 * Binds one explanation entry per row of the bottom explanation list. The base adapter supplies
 * the row holder and calls businessLogic for each row, which shows the title and content and
 * passes the content on to ImageLoader.
 */
package com.alrania.judicial.adapter.expalinadapter;

import android.content.Context;

import com.alrania.judicial.base.BaseBottomjiXiAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {
    public BottomCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> list, String explainPoint) {
        super(context, list, explainPoint);
    }

    @Override
    public void businessLogic(int position, ItemViewHolder holder, Object item) {
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean lstExplainBean = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean) item;
        String explainTitle = lstExplainBean.getExplainTitle();
        String explainContent = lstExplainBean.getExplainContent();
        lstExplainBean.getExplainImg();

        holder.tv_jiexi.setText(explainTitle);
        // Content must not be null because trim is called on it. Each literal backslash followed
        // by n becomes a real line break, so the stored text shows on separate lines.
        holder.tv_jiexi_content.setText(explainContent.trim().replace("\\n", "\n"));

        ImageLoader.loadImg(holder.tv_jiexi_content, explainContent.trim().replace("\\n", "\n"));

    }
}
