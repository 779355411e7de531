/*
 * Binds class entries to rows that show the class name, the teacher name, a round teacher avatar,
 * a download control and a watch-progress label. For each row, TgDataApi.getCursorData is looked
 * up by class ID to get a local record; both the download control and the progress label are
 * derived from that record. The adapter itself is the click listener for the item view and for the
 * three download-control views, and it reads the row position back from each view's tag. Avatar
 * loads are tracked per ImageView in teacherTargets, so a recycled view's pending request is
 * cleared before a new one starts.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.been.LuBoAndHuiFangListBean;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.StringUtils;
import com.alrania.judicial.utils.TGCommonUtils;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Desc  自修已购课程列表适配器
 */

public class RecordClassListAdapter extends RecyclerView.Adapter<RecordClassListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context = null;
    private ArrayList<LuBoAndHuiFangListBean.ClassList> datas = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Holds the last Glide target started for each avatar view. Its weak keys let an entry drop
     * once its view is gone.
     */
    private final WeakHashMap<ImageView, SimpleTarget<Drawable>> teacherTargets = new WeakHashMap<>();

    public RecordClassListAdapter(Context context, ArrayList<LuBoAndHuiFangListBean.ClassList> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //此方法返回自定义的ViewHolder的实例，在ViewHolder内部缓存子控件，避免多次查找
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_class_detail_live, parent, false);
        // The adapter handles item clicks itself and reads the position from the itemView tag
        // written in onBindViewHolder.
        view.setOnClickListener(this);//条目点击
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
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

    /**
     * 业务逻辑
     *
     * @param i
     */
    private void businessLogic(int i, final ViewHolder holder, ArrayList<LuBoAndHuiFangListBean.ClassList> list) {

        final LuBoAndHuiFangListBean.ClassList classList = list.get(i);
        holder.tvClassName.setText(classList.ClassName);
        holder.tv_zhibo_zhuangtai.setText(classList.getTeacherName());

        holder.tvClassName.setText(classList.ClassName);//标题
        // The three download-control views get the row position as a tag and the adapter as
        // listener on every bind, so a recycled holder reports its current row.
        holder.ivLeft.setTag(i);
        holder.ivLeft.setOnClickListener(this);
        holder.ivLeftGif.setTag(i);
        holder.ivLeftGif.setOnClickListener(this);
        holder.tvLeft.setTag(i);
        holder.tvLeft.setOnClickListener(this);

        showTeacher(classList.TeacherImg, holder.ivTeacher);//老师头像

        // The class ID string is parsed as an int, so a non-numeric ID throws
        // NumberFormatException. When no record exists, the watch-state text shows "未观看".
        TgCourseData tgCourseData = TgDataApi.getCursorData(context, Integer.parseInt(classList.getClassId()));
        updateVideoUI(holder, tgCourseData, classList);//tv_left
        if (tgCourseData != null) {
            // Progress is playTime divided by totalTime as doubles. For example, 30 and 120 give
            // 0.25, which is formatted with 0 as the second argument and prefixed with 观看. A
            // stored record with playTime 0 also shows 未观看.
            if (tgCourseData.playTime != 0) {
                double v = tgCourseData.playTime;
                double v1 = tgCourseData.totalTime;
                double d=v/v1;
                String s = StringUtils.formattedDecimalToPercentage(d, 0);
                holder.tv_live_state.setText("观看" + s);
            } else {
                holder.tv_live_state.setText("未观看");
            }
        } else {
            holder.tv_live_state.setText("未观看");
        }


    }

    /**
     * 按视频地址和下载状态更新下载按钮
     *
     * @param tgCourseData
     */
    private void updateVideoUI(final ViewHolder holder, final TgCourseData tgCourseData, final LuBoAndHuiFangListBean.ClassList classList) {
        // The row counts as having no video only when both the TS top URL and the play URL are
        // empty; either one alone leads to the download-state branch.
        String url = classList.getTSTopUrl();
        String title = classList.getBoFangUrl();
        if (TGCommonUtils.isUrlEmpty(url) && TextUtils.isEmpty(title)) {//无视频 灰色
            holder.ivLeftGif.setVisibility(View.INVISIBLE);
            holder.ivLeft.setVisibility(View.VISIBLE);
            holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivLeft.setBackgroundResource(R.drawable.download_grey);
            holder.tvLeft.setText("暂无视频");
        } else {
            // Only status 1 shows the animated view and hides the static icon. Statuses 4, 3 and 2
            // pick the finish, waiting and pause icons in the branch below.
            if (tgCourseData != null && tgCourseData.downloadStatus == 1) {//正在下载
                holder.ivLeftGif.setVisibility(View.VISIBLE);
                holder.ivLeft.setVisibility(View.INVISIBLE);
                holder.tvLeft.setTextColor(context.getResources().getColor(R.color.tg_color1));
                holder.tvLeft.setText("正在下载");
            } else {
                holder.ivLeftGif.setVisibility(View.INVISIBLE);
                holder.ivLeft.setVisibility(View.VISIBLE);
                if (tgCourseData != null && tgCourseData.downloadStatus == 4) {
                    holder.tvLeft.setText("下载完成");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.tg_color1));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_finish);
                } else if (tgCourseData != null && tgCourseData.downloadStatus == 3) {
                    holder.tvLeft.setText("等待下载");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.tg_color1));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_padding);
                } else if (tgCourseData != null && tgCourseData.downloadStatus == 2) {
                    holder.tvLeft.setText("已暂停");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_pause);
                } else {
                    holder.tvLeft.setText("下载视频");
                    holder.tvLeft.setTextColor(context.getResources().getColor(R.color.tg_color1));
                    holder.ivLeft.setBackgroundResource(R.drawable.download_red);
                }

            }

        }

    }

    /**
     * Looks up the row's views once per inflated row and starts the download animation a single
     * time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivTeacher;
        TextView tvClassName;
        ImageView ivLeft;
        ImageView ivLeftGif;
        TextView tvLeft;
        TextView tv_zhibo_zhuangtai;
        TextView tv_live_state;

        public ViewHolder(View view) {
            super(view);
            ivTeacher = view.findViewById(R.id.iv_teacher);
            tvClassName = view.findViewById(R.id.tv_class_name);
            ivLeft = view.findViewById(R.id.iv_left);

            ivLeftGif = view.findViewById(R.id.iv_left_gif);
            tvLeft = view.findViewById(R.id.tv_left);
            tv_zhibo_zhuangtai = view.findViewById(R.id.tv_zhibo_zhuangtai);
            tv_live_state = view.findViewById(R.id.tv_live_state);

            // The cast requires iv_left_gif's background to be an AnimationDrawable. Once started,
            // it keeps running, and visibility alone decides whether it is seen.
            AnimationDrawable drawable = (AnimationDrawable) ivLeftGif.getBackground();
            drawable.start();
        }
    }

    /**
     * 加载老师头像
     *
     * @param url    ：头像路径
     * @param iv_teacher :头像
     */
    private void showTeacher(String url, final ImageView iv_teacher) {
        // The tag holds the URL of the last avatar that finished loading into this view. A
        // different URL resets the view to the default image, so a recycled view does not briefly
        // show the previous row's teacher.
        String tag = (String) iv_teacher.getTag();
        if (!TextUtils.equals(url, tag)) {
            iv_teacher.setImageResource(R.drawable.defaul_teacher);//替换为原始默认图片  防止闪动
        }

        final String imgUrl = url;
        RequestOptions options = new RequestOptions()
                .error(R.drawable.defaul_teacher)//异常图片
                .placeholder(R.drawable.defaul_teacher)//placeHolder设置在加载中显示的图片  , fallback 设置当url为空时候，显示的图片
                .fallback(R.drawable.defaul_teacher)
                .fitCenter()
                .circleCrop();
        // Clearing the earlier target stops a late result for the old row from overwriting the
        // avatar requested here.
        SimpleTarget<Drawable> previous = teacherTargets.get(iv_teacher);
        if (previous != null) {
            Glide.with(context).clear(previous);
        }
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                iv_teacher.setImageDrawable(resource);
                // The URL is tagged only after a successful load, so rebinding the same URL skips
                // the reset to the default image.
                iv_teacher.setTag(imgUrl);
            }
        };
        teacherTargets.put(iv_teacher, target);
        // The request URL is the TGConsts.Imgs_URL prefix followed by the stored path.
        Glide.with(context).load(TGConsts.Imgs_URL+imgUrl).apply(options).into(target);

    }

    //条目及下载按钮的点击
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_left:
            case R.id.iv_left_gif:
            case R.id.tv_left:
                // The download-control views carry the int position tag set in businessLogic.
                itemClickListener.onLeftClick(v, (int) v.getTag());
                break;
            case R.id.rl_myclass_detail:
                // A view with id rl_myclass_detail is routed to onItemClick with its tagged
                // position.
                itemClickListener.onItemClick(v, (int) v.getTag());
                break;
            default:
                break;
        }
    }

    /**
     * The click handler calls this listener directly, so it must be set before rows can be tapped.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    //自定义项目被点击接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);

        void onLeftClick(View view, int position);
    }

}
