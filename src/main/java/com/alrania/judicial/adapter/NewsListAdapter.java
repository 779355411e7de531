/*
 * Fills each news row from a NewsListBean.DataDTO. BaseQuickAdapter inflates the layout passed to
 * super and calls convert for every row it binds.
 */
package com.alrania.judicial.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alrania.judicial.R;
import com.alrania.judicial.been.NewsListBean;

/**
 * Rows of the news list: title and type.
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsListBean.DataDTO, BaseViewHolder> {

    public NewsListAdapter() {
        super(R.layout.item_news_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListBean.DataDTO item) {
        helper.setText(R.id.tv_title, item.getNewsTitle());
        helper.setText(R.id.tv_type, item.getTypeName());
    }
}
