/*
 * Binds rows of a cached-lesson cursor to list items that show a name, duration, size, download
 * progress and a live speed. It also tracks a multi-select set while an edit mode is on. Each row
 * is keyed by its server_id column: the selection holds server ids rather than positions, and
 * getItem resolves a position to data through TgDataApi by that id. setCompileState,
 * setSelectedItems and selectAll change the mode or the selection and then call
 * notifyDataSetChanged, so bindView redraws the choose icons. Speed is measured per ViewHolder
 * between successive binds of the same row, so it only updates as often as the list is rebound.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.database.Cursor;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.DataCleanManager;
import com.alrania.judicial.utils.StringUtils;
import com.alrania.judicial.utils.TGCommonUtils;

import java.util.ArrayList;

public class ClassCacheAdapter extends CursorAdapter {
    /**
     * Edit-mode flag. While it is true, bindView shows selection icons instead of the play icon,
     * and setSelectedItems toggles entries.
     */
    private boolean compileState = false;
    /**
     * Server ids of the selected rows, not positions, so entries stay tied to rows when positions
     * shift.
     */
    private ArrayList<Integer> selectedItems = new ArrayList<>();
    /**
     * Set in bindView to the holder of the view being bound; newView uses its own local holder
     * instead.
     */
    private ViewHolder holder;
    private Context mContext;

    public ClassCacheAdapter(Context context, Cursor c) {
        super(context, c);
        mContext = context;
    }

    public void setCompileState(boolean compileState) {
        this.compileState = compileState;
        // Entering edit mode starts with an empty selection; leaving it keeps the list as it was.
        if (compileState) {
            selectedItems.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Toggles the row at position in or out of the selection by its server id. It does nothing
     * outside edit mode or when the cursor is missing or closed.
     */
    public void setSelectedItems(int position) {
        if (compileState) {
            Cursor cursor = getCursor();
            if (null == cursor || cursor.isClosed()) {
                return;
            }
            cursor.moveToPosition(position);
            int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));

            if (selectedItems.contains(serverId)) {
                // The Integer cast makes remove take a value; remove(int) would instead drop the
                // entry at that index.
                selectedItems.remove((Integer) serverId);
            } else {
                selectedItems.add((Integer) serverId);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Clears the selection, then, when select is true, adds the server id of every cursor row.
     * With a missing or empty cursor, moveToFirst fails and the selection stays empty.
     */
    public void selectAll(boolean select) {
        selectedItems.clear();

        if (select) {
            Cursor cursor = getCursor();
            if (null != cursor && cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));//服务器id

                    selectedItems.add((Integer) serverId);//添加进去

                }
            }
        }
        notifyDataSetChanged();

    }

    /**
     * Compares counts only, so an empty list with nothing selected reports true.
     */
    public boolean isSelectedAll() {
        return selectedItems.size() == getCount();
    }

    /**
     * Returns the live list, so changes the caller makes alter the adapter's selection.
     */
    public ArrayList<Integer> getSelectItems() {
        return selectedItems;
    }

    @Override
    public Object getItem(int position) {
        // Reads server_id at position and returns what TgDataApi.getCursorData gives for it, or
        // null when there is no open cursor.
        Cursor cursor = getCursor();
        if (null == cursor || cursor.isClosed()) {
            return null;
        }
        cursor.moveToPosition(position);

        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));

        return TgDataApi.getCursorData(mContext, serverId);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates one row and caches its child views in a ViewHolder stored as the view's tag,
        // which bindView reads back.
        ViewHolder holder = new ViewHolder();

        View view = LayoutInflater.from(context).inflate(R.layout.item_class_cache, parent, false);
        holder.tvClassName = (TextView) view.findViewById(R.id.tv_class_name);
        holder.ivChoose = (ImageView) view.findViewById(R.id.iv_choose);
        holder.tvClassInfo = (TextView) view.findViewById(R.id.tv_class_info);
        holder.tvDownloadSpeed = (TextView) view.findViewById(R.id.tv_download_speed); //下载的速度和百分比
        holder.tvTotalSize = (TextView) view.findViewById(R.id.tv_total_size);  //总共的大小
        holder.pb_download = (ProgressBar) view.findViewById(R.id.pb_download);  //下载的进度条
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // CursorAdapter has already moved the cursor to this row, so every column read below
        // belongs to the row being bound.
        holder = (ViewHolder) view.getTag();
        String className = cursor.getString(cursor.getColumnIndex("name"));//课程名称
        long downladedSize = cursor.getLong(cursor.getColumnIndex("download_size"));//下载的大小
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));//总大小
        long currentTimeMillis = System.currentTimeMillis();//当前的时间
        // The divisions run on the long and truncate, and the cast applies to the result. Example: 1,024,000 /
        // 500 = 2048, / 1024 = 2, * 5 = 10. Any size under 512,000 gives 0.
        int timeSize = (int) (totalSize / 500 / 1024 * 5);
        int downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));//下载状态
        String lesson_bit = "";
        // lesson_bit is empty, so the title is the class name followed by a single asterisk.
        SpannableStringBuilder builder = new SpannableStringBuilder(className + "*" + lesson_bit);
        holder.tvClassName.setText(builder);

        String totalSizeDesc;
        String timeDesc;
        // A total of 0 shows unknown size and unknown duration instead of computed values.
        if (totalSize == 0) {
            totalSizeDesc = "未知大小";
            timeDesc = "未知";
        } else {
            // The shown size is the stored total scaled by 0.788 before formatting; for example,
            // 1,000,000 is formatted as 788,000.
            totalSizeDesc = DataCleanManager.getFormatSize((double) totalSize * 0.788);
            timeDesc = StringUtils.second2HD(timeSize);
        }
        holder.tvTotalSize.setText(totalSizeDesc);

        // Status 4 hides progress, speed and size and puts duration and size into the info line.
        // Every other status shows all three views.
        if (downloadStatus == 4) {  //已下载
            holder.pb_download.setVisibility(View.GONE);
            holder.tvDownloadSpeed.setVisibility(View.GONE);
            holder.tvTotalSize.setVisibility(View.GONE);
            String classDesc = String.format("%s 时长%s %s", lesson_bit, timeDesc, totalSizeDesc);
            holder.tvClassInfo.setText(classDesc);
        } else {
            String classDesc = String.format("%s 时长%s", lesson_bit, timeDesc);
            holder.tvClassInfo.setText(classDesc);
            holder.pb_download.setVisibility(View.VISIBLE);
            holder.tvDownloadSpeed.setVisibility(View.VISIBLE);
            holder.tvTotalSize.setVisibility(View.VISIBLE);
            // The color is reset to grey on each bind because a paused row turns it to tg_color1
            // and views are recycled.
            holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.color_999999));

            // Without a network, the speed field shows a searching message whatever the status.
            if (!TGCommonUtils.isNetworkConnected(mContext)) {
                holder.tvDownloadSpeed.setText("搜索网络...");
            } else {
                if (downloadStatus == 1) {  //下载中
                    // Speed samples live on the ViewHolder and are reset when it is bound to another
                    // lesson. A
                    // new speed is computed only when the size has changed. Example: 200,000 more
                    // bytes over 2000 ms gives 200000 / (2 * 0.788) ≈ 126,904. The first sample
                    // after a reset gives 0.
                    int rowServerId = cursor.getInt(cursor.getColumnIndex("server_id"));
                    if (holder.sampleServerId != rowServerId) {
                        holder.sampleServerId = rowServerId;
                        holder.starSize = 0;
                        holder.startTime = 0;
                        holder.speed = 0;
                    }
                    if (holder.starSize != downladedSize) {  //如果起始的大小和下载大小不相等
                        if (holder.startTime != 0 && holder.starSize != 0) {  //如果起始时间和起始大小都不为0
                            holder.speed = (double) (downladedSize - holder.starSize) / ((double) (currentTimeMillis - holder.startTime) / 1000 * 0.788);  //下载的速度
                        } else {
                            holder.speed = 0;
                        }
                        holder.startTime = currentTimeMillis;  //当前的时间
                        holder.starSize = downladedSize;  //下载的大小
                    }

                    holder.tvDownloadSpeed.setText(StringUtils.getFormatSpeed(holder.speed));
                } else if (downloadStatus == 3) {  //等待下载
                    holder.tvDownloadSpeed.setText("等待下载");
                } else if (downloadStatus == 2) {  //已暂停
                    holder.tvDownloadSpeed.setText("已暂停");
                    holder.tvDownloadSpeed.setTextColor(context.getResources().getColor(R.color.tg_color1));
                }
            }
        }


        // Integer percent from long arithmetic: for example, 300 of 1200 bytes gives 30000 / 1200
        // = 25. A zero total gives 0 instead of dividing by zero.
        int progress = totalSize != 0 ? (int) (downladedSize * 100 / totalSize) : 0;

        int serverId = cursor.getInt(cursor.getColumnIndex("server_id"));

        holder.pb_download.setProgress(progress);
        // In edit mode, red or grey marks whether this row's server id is selected; outside edit
        // mode the play icon is shown.
        if (compileState) {
            if (selectedItems.contains((Integer) serverId)) {
                holder.ivChoose.setImageResource(R.drawable.choose_red);
            } else {
                holder.ivChoose.setImageResource(R.drawable.choose_grey);
            }
        } else {
            holder.ivChoose.setImageResource(R.drawable.play_waiting);
        }
    }

    /**
     * Per-view cache of child views plus speed-sampling state. starSize and startTime are the last
     * sample, speed is the last result, and sampleServerId is the row those values belong to.
     */
    private class ViewHolder {
        TextView tvClassName, tvClassInfo, tvDownloadSpeed, tvTotalSize;
        ImageView ivChoose;
        ProgressBar pb_download;
        long starSize = 0;
        long startTime = 0;
        double speed = 0;
        int sampleServerId = 0;
    }
}
