/*
 * Lists the lessons of a free class, each row with a play-state icon, the lesson name, a line
 * built from the lesson's keShi value, and an optional download button. Two pieces of shared state
 * drive every bind: selectedItem picks the single row drawn as playing, and isDownload shows or
 * hides the download button on all rows. Both setters redraw at once through notifyDataSetChanged.
 * A tap on a row's button is forwarded with that row's position to the registered
 * OnDownloadClickListener.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.FreeClassDetailBean;
import com.alrania.judicial.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FreeClassDetailAdapter extends BaseAdapter {
    private List<FreeClassDetailBean.DataDTO> items = new ArrayList<>();
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItem = -1;
    private boolean isDownload = false;
    private Context context;
    public FreeClassDetailAdapter(List<FreeClassDetailBean.DataDTO> data, Context context) {
        items = data;
        this.context=context;
    }

    public void setDownload(boolean isDownload){
        this.isDownload=isDownload;
        notifyDataSetChanged();
    }

    public void setSelectedItem(int position) {

        selectedItem = position;

        notifyDataSetChanged();

    }

    /**
     * Replaces the list reference and redraws; a null list makes getCount return zero.
     */
    public void refreshList(ArrayList<FreeClassDetailBean.DataDTO> newValue) {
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

            convertView= LayoutInflater.from(context).inflate(R.layout.item_dian_bo_detail,null);

            viewHolder=new ViewHolder();
            viewHolder.iv_play_state=convertView.findViewById(R.id.iv_play_state);
            viewHolder.tv_name=convertView.findViewById(R.id.tv_name);
            viewHolder.tv_teacher=convertView.findViewById(R.id.tv_teacher);
            viewHolder.btn_download=convertView.findViewById(R.id.btn_download);

            convertView.setTag(viewHolder);

        }else{
            viewHolder=(ViewHolder) convertView.getTag();

        }
        FreeClassDetailBean.DataDTO dto = items.get(position);
        // keShi must be non-null, since it is unboxed with intValue before StringUtils.second2HDS
        // formats it after the fixed prefix text.
        viewHolder.tv_teacher.setText("示例名师  "+StringUtils.second2HDS(dto.getKeShi().intValue()));
        viewHolder.tv_name.setText(dto.getLessonName());

        // Both branches set the icon and the text color, so a recycled row never keeps the playing
        // look of the row it showed before.
        if (selectedItem == position) {
            viewHolder.iv_play_state.setImageResource(R.drawable.play_on);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.tg_color1));

        } else {
            viewHolder.iv_play_state.setImageResource(R.drawable.play_waiting);
            viewHolder.tv_name.setTextColor(context.getResources().getColor(R.color.color_222222));

        }

        // A new listener is attached on every bind, so a recycled button reports the position it
        // shows now, not the one it was created for. A listener must be registered before the
        // button can be tapped.
        viewHolder.btn_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDownloadClickListener.onDownloadClick(position);
            }
        });
        // Visibility is set on each bind for the same recycling reason. GONE also removes the
        // button from the layout instead of leaving a blank gap.
        if (isDownload){
            viewHolder.btn_download.setVisibility(android.view.View.VISIBLE);
        }else {
            viewHolder.btn_download.setVisibility(android.view.View.GONE);

        }

        return convertView;

    }

    class ViewHolder{
        private ImageView iv_play_state;
        private TextView tv_name;
        private TextView tv_teacher;
        private TextView btn_download;

    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    private OnDownloadClickListener onDownloadClickListener;

    public interface OnDownloadClickListener {
        void onDownloadClick(int pos);

    }
}
