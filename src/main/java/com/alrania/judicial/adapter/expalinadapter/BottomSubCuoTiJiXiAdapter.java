/*
 * Binds the explanation rows of a sub-question in the same way as the top-level variant: the base
 * adapter calls businessLogic per row, and it sets the title, the trimmed newline-converted
 * content, and passes that content to ImageLoader.
 */
package com.alrania.judicial.adapter.expalinadapter;

import android.content.Context;

import com.alrania.judicial.base.BaseBottomjiXiAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;

import java.util.List;

public class BottomSubCuoTiJiXiAdapter extends BaseBottomjiXiAdapter {
    public BottomSubCuoTiJiXiAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> list, String explainPoint) {
        super(context, list, explainPoint);
    }
    @Override
    public void businessLogic(int position, ItemViewHolder holder,Object item) {
        // The base adapter hands items over as Object, so the constructor list must hold this
        // sub-question explanation type or the cast fails.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean bean = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean) item;
        String explainTitle = bean.getExplainTitle();
        String explainContent = bean.getExplainContent();
        holder.tv_jiexi.setText(explainTitle);
        holder.tv_jiexi_content.setText(explainContent.trim().replace("\\n", "\n"));
        ImageLoader.loadImg(holder.tv_jiexi_content, explainContent.trim().replace("\\n", "\n"));
    }
}
