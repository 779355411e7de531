/*
 * Shows cached handout records from a database Cursor, one row per record, named after the file in
 * the record's local PDF path. While compileState is true, rows can be chosen. selectedItems holds
 * the server_id values of the chosen rows; they are toggled one at a time or filled and cleared in
 * bulk. bindView draws a red or grey mark from that list, and outside that state every row gets
 * one fixed icon. getSelectItems hands out the live list, so the caller also sees later toggles.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.DataCleanManager;

import java.util.ArrayList;

public class HandoutCachingAdapter extends CursorAdapter {
    private Context mContext;
    private ViewHolder holder;

    /**
     * When true, rows show selection marks, and setSelectedItems toggles them.
     */
    private boolean compileState = false;
    private ArrayList<Integer> selectedItems = new ArrayList<>();

    public HandoutCachingAdapter(Context context, Cursor c) {
        super(context, c);
        mContext = context;
    }


    /**
     * Turning the state on clears earlier choices so each session starts empty; turning it off
     * keeps them for the caller to read.
     */
    public void setCompileState(boolean compileState) {
        this.compileState = compileState;
        if (compileState)
            selectedItems.clear();
        notifyDataSetChanged();
    }

    public void setSelectedItems(int position) {
        if (compileState) {
            Cursor cursor = getCursor();
            if (null == cursor || cursor.isClosed()) {
                return;
            }
            // Choices are keyed by server_id rather than by position, and bindView matches them by
            // id as well.
            cursor.moveToPosition(position);
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
            if (selectedItems.contains(serverId)) {
                // The Integer cast selects ArrayList.remove(Object), which drops the id by value;
                // without it, the int would be taken as an index.
                selectedItems.remove((Integer) serverId);
            } else {
                selectedItems.add(serverId);
            }
            notifyDataSetChanged();
        }
    }

    public void selectAll(boolean state) {
        selectedItems.clear();
        if (state) {
            Cursor cursor = getCursor();
            // moveToFirst returns false for an empty cursor and leaves the list empty; otherwise
            // every row's id is added in position order.
            if (null != cursor && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    selectedItems.add(serverId);
                }
            }
        }
        notifyDataSetChanged();
    }

    public boolean isSelectedAll() {
        // Only the counts are compared: three chosen ids against three rows gives true, and so
        // does no rows with nothing chosen.
        return selectedItems.size() == getCount();
    }


    public ArrayList<Integer> getSelectItems() {
        return selectedItems;
    }


    @Override
    public Object getItem(int position) {
        Cursor cursor = getCursor();
        if (null == cursor || cursor.isClosed()) {
            return null;
        }
        // Moves the shared cursor, then looks up the full record by server_id through TgDataApi
        // instead of returning the cursor itself.
        cursor.moveToPosition(position);
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));
        return TgDataApi.getCursorData(mContext, serverId);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        View convertView = LayoutInflater.from(context).inflate(
                R.layout.item_pdf_cache, parent, false);
        holder.tvClassName = (TextView) convertView
                .findViewById(R.id.tv_class_name);
        holder.ivChoose = (ImageView) convertView
                .findViewById(R.id.iv_choose);
        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public void bindView(View convertView, Context context, Cursor cursor) {
        holder = (ViewHolder) convertView.getTag();
        //获得对应位置分类名
        String name = cursor.getString(cursor.getColumnIndex("name"));
        long totalPdfSize = cursor.getLong(cursor.getColumnIndex("total_pdf_size"));
        int downloadPdfSize = cursor.getInt(cursor.getColumnIndex("download_pdf"));
        String teacherName = cursor.getString(cursor.getColumnIndex("teacher_name"));
        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));

        String localPdfPath = cursor.getString(cursor.getColumnIndex("local_pdf_path"));

        // For a path such as /cache/notes.pdf, start and end land on the last slash and the last
        // dot, giving notes. Without a slash or a dot, the fallback text stays.
        int start = localPdfPath.lastIndexOf("/");
        int end = localPdfPath.lastIndexOf(".");
        String fileName = "未知";
        if (start != -1 && end != -1) {
            fileName = localPdfPath.substring(start + 1, end);
        }
        holder.tvClassName.setText(fileName);
        if (totalPdfSize != 0) {
            DataCleanManager.getFormatSize(0.788 * totalPdfSize);
        }

        if (compileState) {
            if (selectedItems.contains(serverId)) {
                holder.ivChoose.setImageResource(R.drawable.choose_red);
            } else {
                holder.ivChoose.setImageResource(R.drawable.choose_grey);
            }
        } else {
            holder.ivChoose.setImageResource(R.drawable.handoupfinsh);
        }
    }

    private class ViewHolder {
        private TextView tvClassName;
        private ImageView ivChoose;

    }
}
