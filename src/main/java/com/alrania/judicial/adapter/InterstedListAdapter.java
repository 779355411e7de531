/*
 * Lists exams for the user to pick, one row per exam showing its name and a check icon.
 * setSelectedItem records the chosen position and also writes that exam's id and name into
 * TGConfig, so the choice is kept outside the adapter. getView colours the chosen row and shows
 * its icon. Every other row gets the default colour and a hidden icon.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

public class InterstedListAdapter extends BaseAdapter {
    private List<LanMuData.LanMuList.ExamList> items = new ArrayList<>();
    /**
     * -1 means no row is chosen yet, since every position is zero or more.
     */
    private int selectedItem = -1;
    private Context context;
    public InterstedListAdapter(List<LanMuData.LanMuList.ExamList> data, Context context) {
        items = data;
        this.context=context;
    }
    /**
     * Triggers no redraw itself, so the new highlight appears only when rows are next bound.
     * position must be a valid index into items, or the TGConfig lookups fail.
     */
    public void setSelectedItem(int position) {

        selectedItem = position;

        TGConfig.setExamID(items.get(position).getExamID());
        TGConfig.setExamName(items.get(position).getExamName());

    }

    public void refreshList(ArrayList<LanMuData.LanMuList.ExamList> newValue) {
        items = newValue;
        notifyDataSetChanged();

    }

    public int getCount() {
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public Object getItem(int position) {
        if (items != null && items.size() > 0) {
            return items.get(position);
        }
        return null;
    }

    public long getItemId(int position) {
        return position;
    }

    public android.view.View getView(int position, android.view.View convertView,
                                     ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_interested,null);
            viewHolder=new ViewHolder();
            viewHolder.iv_choose=convertView.findViewById(R.id.iv_choose);
            viewHolder.tv_examName=convertView.findViewById(R.id.tv_examName);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) convertView.getTag();
        }
        LanMuData.LanMuList.ExamList dto = items.get(position);
        viewHolder.tv_examName.setText(dto.getExamName());

        // Both branches set the colour and the icon, so a recycled row drops the highlight of the
        // row it showed before.
        if (position==selectedItem){
            viewHolder.tv_examName.setTextColor(Color.parseColor("#E94B35"));
            viewHolder.iv_choose.setVisibility(android.view.View.VISIBLE);
        }else {
            viewHolder.tv_examName.setTextColor(Color.parseColor("#1E1E1E"));

            // INVISIBLE keeps the icon's space, so exam names stay aligned whether or not a row is
            // chosen.
            viewHolder.iv_choose.setVisibility(android.view.View.INVISIBLE);
        }

        return convertView;
    }

    class ViewHolder{
        private ImageView iv_choose;
        private TextView tv_examName;

    }
}
