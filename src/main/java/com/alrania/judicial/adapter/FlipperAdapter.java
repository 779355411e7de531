/*
 * Supplies news rows to an AdapterView. Each row is inflated once from the news item layout, and
 * its two text views are cached in a ViewHolder stored as the view's tag. Recycled rows are then
 * rebound with the title and type name of the item at that position. The list is kept by
 * reference, so later changes to it show once the adapter is notified.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.NewsListBean;

import java.util.List;

public class FlipperAdapter extends BaseAdapter {
    private List<NewsListBean.DataDTO> newsData;
    private Context context;
    public FlipperAdapter(List<NewsListBean.DataDTO> data, Context context) {
        newsData = data;
        this.context = context;
    }
    public int getCount() {
        // A null or empty list counts as zero rows, so getView is never asked for a row and never
        // reaches newsData.get on a null list.
        if (newsData != null && newsData.size() > 0) {
            return newsData.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (newsData != null && newsData.size() > 0) {
            return newsData.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the news item.
        return position;
    }

    public android.view.View getView(int position, android.view.View convertView,
                                     ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_news_home,null);
            viewHolder=new ViewHolder();
            viewHolder.title=convertView.findViewById(R.id.tv_title);
            viewHolder.type=convertView.findViewById(R.id.tv_type);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        NewsListBean.DataDTO dto = newsData.get(position);
        viewHolder.title.setText(dto.getNewsTitle());
        viewHolder.type.setText(dto.getTypeName());
        return convertView;
    }

    class ViewHolder{
        private TextView title;
        private TextView type;
    }
}
