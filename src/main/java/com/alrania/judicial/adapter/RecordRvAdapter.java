/*
 * Binds class-detail entries to rows that show the class name, the class type name, an
 * export-notes button and a strip of teacher avatars. A tap on an item view passes through the
 * adapter's onClick to the optional listener, with the position taken from the view's tag. The
 * export button opens ExportNotesActivity directly with the class ID, type and name. The avatar
 * strip is rebuilt from scratch on every bind.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ExportNotesActivity;
import com.alrania.judicial.been.MyClassDetailBean;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordRvAdapter extends RecyclerView.Adapter<RecordRvAdapter.ViewHolder> implements View.OnClickListener {

    public ArrayList<MyClassDetailBean.ClassList> datas = null;
    public MyClassDetailBean.ClassList item = null;
    private Context context;
    private OnRecyclerViewItemClickListener itemClickListener = null;

    public RecordRvAdapter(ArrayList<MyClassDetailBean.ClassList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //此方法返回自定义的ViewHolder的实例，在ViewHolder内部缓存子控件，避免多次查找
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_live, parent, false);
        // The adapter handles item clicks itself; the position comes from the itemView tag written
        // in onBindViewHolder.
        view.setOnClickListener(this);//条目点击
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //绑定ViewHolder中的相关子控件
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }

        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        //返回数据项总数，即datas数据的数量
        return datas.size();
    }

    //    条目的点击事件
    @Override
    public void onClick(final View view) {

        // Unlike the export button, item clicks are dropped quietly when no listener has been set.
        if (itemClickListener != null)
            itemClickListener.onItemClick(view, (int) view.getTag());

    }

    //监听
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 业务逻辑
     *
     * @param i
     */
    private void businessLogic(int i, final ViewHolder holder, ArrayList<MyClassDetailBean.ClassList> list) {
        final MyClassDetailBean.ClassList classList = list.get(i);
        if (classList.JiangYiCount == 0) {//无讲义时不显示导出
            holder.tv_export_notes.setVisibility(View.GONE);
        } else {
            // Both branches set visibility because a recycled holder may still carry the previous
            // row's state.
            holder.tv_export_notes.setVisibility(View.VISIBLE);
        }
        /**
         * 跳转到导出笔记
         */
        holder.tv_export_notes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Integer.valueOf parses the ID and type strings when tapped, so non-numeric
                // values throw NumberFormatException at that point.
                ExportNotesActivity.go(view.getContext(), Integer.valueOf(classList.ClassId), Integer.valueOf(classList.ClassType), classList.ClassName);
            }
        });
        holder.tv_class_name.setText(classList.ClassName);
        holder.tv_live_class_type.setText(classList.ClassTypeName);
        // TeacherNum is parsed on every bind; a non-numeric value throws NumberFormatException
        // here.
        int teacherNum = Integer.parseInt(classList.TeacherNum);
        showRoundHeadImages(holder.ll_teachers, classList.TeacherImgs, teacherNum);
    }

    /**
     * 显示老师圆形头像，老师多于3人时追加更多按钮
     *
     * @param iv_headimg  头像容器
     * @param teacherImgs 头像列表
     * @param teacherNum  老师人数
     */
    private void showRoundHeadImages(LinearLayout iv_headimg, List<MyClassDetailBean.ClassList.TeacherImgs> teacherImgs, int teacherNum) {
        // Clearing first stops a recycled holder from piling new avatars onto the previous row's.
        iv_headimg.removeAllViews();
        //添加老师
        for (int i = 0; i < teacherImgs.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
            layoutParams.rightMargin = DensityUtil.dip2px(context, 15);
            imageView.setLayoutParams(layoutParams);
            iv_headimg.addView(imageView);

            RequestOptions options = new RequestOptions()
                    .error(R.drawable.defaul_teacher)//异常图片
                    .placeholder(R.drawable.defaul_teacher)//placeHolder设置在加载中显示的图片、
                    .fitCenter()
                    .circleCrop();

            // The image URL is the TGConsts.Imgs_URL prefix followed by the entry's ImgUrl.
            Glide.with(context).load(TGConsts.Imgs_URL + teacherImgs.get(i).ImgUrl).apply(options).into(imageView);
        }

        //添加..按钮
        if (teacherNum > 3) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
            layoutParams.rightMargin = DensityUtil.dip2px(context, 10);
            imageView.setLayoutParams(layoutParams);
            iv_headimg.addView(imageView);

            imageView.setBackgroundResource(R.drawable.more_teacher);
        }
    }

    /**
     * Holds the row's views, found once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_islive_icon;
        TextView tv_live_class_type;
        TextView tv_export_notes;
        TextView tv_class_name;
        LinearLayout ll_teachers;

        public ViewHolder(View view) {
            super(view);
            tv_islive_icon = view.findViewById(R.id.tv_islive_icon);
            tv_live_class_type = view.findViewById(R.id.tv_live_class_type);
            tv_export_notes = view.findViewById(R.id.tv_export_notes);
            tv_class_name = view.findViewById(R.id.tv_class_name);
            ll_teachers = view.findViewById(R.id.ll_teachers);


        }
    }

    //自定义项目被点击接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

}
