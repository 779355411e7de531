/*
 * Binds a list of live classes into rows that show the class name, play time, teacher photo and
 * two action buttons, and passes taps on the row or either button to one registered listener. Each
 * bind resets the left button, looks up the stored course data for the row's class id to set the
 * right button's handout state, and starts a Glide load for the teacher photo. The row and both
 * buttons carry the adapter position as their tag, and onClick reads it back, so
 * setOnItemClickListener has to be called before the first tap. Glide targets are kept per teacher
 * image view so that a recycled row drops its earlier load.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.been.LiveClassDetailBean;
import com.alrania.judicial.customView.CircleImageView;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.provider.TgCourseData;
import com.alrania.judicial.provider.TgDataApi;
import com.alrania.judicial.utils.TGCommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WaitLiveAdapter extends RecyclerView.Adapter<WaitLiveAdapter.ViewHolder> implements View.OnClickListener{

    /**
     * Looks up every child view once per inflated row, so each bind only sets values on these
     * cached references.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        CircleImageView civTeacher;
        TextView tvClassName;
        TextView tvZhiboZhuangtai;
        ImageView ivLeft;
        ImageView ivLeftGif;
        TextView tvLeft;
        RelativeLayout btnLeft;
        View lineMiddle;
        ImageView ivRight;
        ImageView ivRightGif;
        TextView tvRight;
        RelativeLayout btnRight;
        View lineBottom;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            civTeacher = itemView.findViewById(R.id.civ_teacher);
            tvClassName = itemView.findViewById(R.id.tv_class_name);
            tvZhiboZhuangtai = itemView.findViewById(R.id.tv_zhibo_zhuangtai);
            ivLeft = itemView.findViewById(R.id.iv_left);
            ivLeftGif = itemView.findViewById(R.id.iv_left_gif);
            tvLeft = itemView.findViewById(R.id.tv_left);
            btnLeft = itemView.findViewById(R.id.btn_left);
            lineMiddle = itemView.findViewById(R.id.line_middle);
            ivRight = itemView.findViewById(R.id.iv_right);
            ivRightGif = itemView.findViewById(R.id.iv_right_gif);
            tvRight = itemView.findViewById(R.id.tv_right);
            btnRight = itemView.findViewById(R.id.btn_right);
            lineBottom = itemView.findViewById(R.id.line_bottom);

        }
    }

    /**
     * Each callback receives the tapped view and the position that was stored in its tag when the
     * row was last bound.
     */
    public interface OnRecyclerViewItemClickListener{
        void onItemClick(View view, int position);
        void onLeftClick(View view, int position);
        void onRightClick(View view, int position);
    }

    private Context context = null;
    private ArrayList<LiveClassDetailBean.ClassList> datas = null;
    /**
     * Holds the row bound most recently; businessLogic overwrites it on every bind, so afterwards
     * it is not tied to any one row.
     */
    private LiveClassDetailBean.ClassList item = null;
    private OnRecyclerViewItemClickListener itemClickListener = null;
    /**
     * Keeps one pending Glide target per teacher image view. A view's entry is replaced on each
     * bind, so the map grows only with the number of distinct holders created.
     */
    private final Map<CircleImageView, SimpleTarget<Drawable>> teacherTargets = new HashMap<>();

    public WaitLiveAdapter(Context context, ArrayList<LiveClassDetailBean.ClassList> datas){
        this.context = context;
        this.datas = datas;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView adds it itself. The
        // adapter becomes the root's click listener so that whole-row taps reach onClick.
        View view = LayoutInflater.from(context).inflate(R.layout.item_class_detail, parent, false);
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // 各种业务逻辑
        if(datas!=null && datas.size()>0) {
            // Row data is bound only when the list is non-null and non-empty; the position tag
            // below is set in either case.
            businessLogic(position, holder, datas);
        }
        //将ListItem中的所有组件都放到作为每一个item的View中，单击事件处理，在RecyclerView中，如果一个组件(整个item中的左右箭头按钮)加了单击事件，则要将该事件的Tag加上也是当前组件的Tag
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * A recycled holder may still show another row's state. The left side is always reset to the
     * grey "not started" look; the right side shows "no handout" when no course data is found.
     */
    private void businessLogic(int position, @NonNull ViewHolder holder, ArrayList<LiveClassDetailBean.ClassList> datas) {
        item = datas.get(position);
        holder.tvClassName.setText(item.ClassName);

        // Both buttons share this adapter as their listener. The tag is what tells onClick which
        // row was tapped, and it is refreshed on every bind.
        holder.btnLeft.setTag(position);
        holder.btnLeft.setOnClickListener(this);
        holder.btnRight.setTag(position);
        holder.btnRight.setOnClickListener(this);

        holder.tvLeft.setText("暂未开始");
        holder.tvLeft.setTextColor(context.getResources().getColor(R.color.color_666666));
        holder.ivLeft.setBackgroundResource(R.drawable.download_grey);

        TgCourseData caTgCourseData;
        //查询与item.getClassId()关联的课程数据
        caTgCourseData = TgDataApi.getCursorData(context, Integer.parseInt(item.getClassId()));

        updatePdfUI(holder, caTgCourseData);

        holder.tvZhiboZhuangtai.setText(item.PlayTime);
        // 根据老师证件照URL加载图片
        showTeacher(item.TeacherImg, holder.civTeacher);

    }

    @Override
    public void onClick(View view) {
        // Dispatch goes by view id. item_class_detail matches only when the row root carries that
        // id, and taps on any other view are ignored.
        switch(view.getId()) {
            case R.id.btn_left:
                itemClickListener.onLeftClick(view,(Integer)view.getTag());
                break;
            case R.id.btn_right:
                itemClickListener.onRightClick(view,(Integer)view.getTag());
                break;
            case R.id.item_class_detail:
                itemClickListener.onItemClick(view,(Integer)view.getTag());
                break;
            default:
                break;
        }
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * 根据讲义下载状态更新右侧按钮
     * @param tgCurosrData
     */
    private void updatePdfUI(ViewHolder holder, TgCourseData tgCurosrData) {
        // The right button is set by downloadPdfStatus: 1 and 3 show the gif with "downloading", 4
        // shows "view handout" and 0 shows "download handout". With no course data or an empty URL,
        // "no handout" is shown regardless of status.
        if (tgCurosrData == null || TGCommonUtils.isUrlEmpty(tgCurosrData.downloadPdfUrl)) {
            //无完整讲义包
            holder.ivRightGif.setVisibility(View.INVISIBLE);
            holder.ivRight.setVisibility(View.VISIBLE);
            holder.tvRight.setTextColor(context.getResources().getColor(R.color.color_666666));
            holder.ivRight.setBackgroundResource(R.drawable.download_grey);
            holder.tvRight.setText("暂无讲义");
        } else {
            if (tgCurosrData.downloadPdfStatus == 1) {
                //正在下载
                holder.ivRightGif.setVisibility(View.VISIBLE);
                holder.ivRight.setVisibility(View.INVISIBLE);
                holder.tvRight.setTextColor(context.getResources().getColor(R.color.tg_color1));
                holder.tvRight.setText("正在下载");
            } else {
                // Status 1 hides the static icon without changing its background. In this branch,
                // for a status other than 0, 3 or 4, only the visibility changes; the text, colour
                // and icon keep whatever the holder showed before.
                holder.ivRightGif.setVisibility(View.INVISIBLE);
                holder.ivRight.setVisibility(View.VISIBLE);
                if (tgCurosrData.downloadPdfStatus == 4) {
                    //下载完成
                    holder.tvRight.setText("查看讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.tg_color1));
                    holder.ivRight.setBackgroundResource(R.drawable.download_finish);
                } else if (tgCurosrData.downloadPdfStatus == 0) {
                    holder.tvRight.setText("下载讲义");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.tg_color1));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                } else if (tgCurosrData.downloadPdfStatus == 3) {
                    //跟正在下载一样展示
                    holder.ivRightGif.setVisibility(View.VISIBLE);
                    holder.ivRight.setVisibility(View.INVISIBLE);
                    holder.tvRight.setText("正在下载");
                    holder.tvRight.setTextColor(context.getResources().getColor(R.color.tg_color1));
                    holder.ivRight.setBackgroundResource(R.drawable.download_red);
                }
            }
        }
    }

    private void showTeacher(String imgUrl, final CircleImageView imageView){

        // The tag holds the URL whose image was last delivered to this view, and it is set only in
        // onResourceReady. When it differs from the new URL, the view is reset to the default
        // picture at once, so a recycled row does not show the previous teacher while loading.
        // TextUtils.equals treats two nulls as equal.
        if(!TextUtils.equals(imgUrl, (String)imageView.getTag())) {
            imageView.setImageResource(R.drawable.defaul_teacher);
        }

        RequestOptions options = new RequestOptions();
        options.error(R.drawable.defaul_teacher);
        options.placeholder(R.drawable.defaul_teacher); // 占位图 也是加载失败后显示的图
        options.fitCenter();
        // Clearing the earlier target cancels its request, so a slow load started for this view's
        // previous row cannot land after the new one. For example, when a holder moves from URL a
        // to URL b: tag a differs from b, so the default is shown, a's target is cleared and b is
        // requested.
        SimpleTarget<Drawable> previous = teacherTargets.get(imageView);
        if (previous != null) {
            Glide.with(context).clear(previous);
        }
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                imageView.setImageDrawable(resource);
                // The URL is recorded only after the drawable arrives, so a load that has not
                // finished never counts as shown.
                imageView.setTag(imgUrl);
            }
        };
        teacherTargets.put(imageView, target);
        // The request URL is TGConsts.Imgs_URL with the image path appended unchanged.
        Glide.with(context).load(TGConsts.Imgs_URL + imgUrl).apply(options).into(target);
    }
}
