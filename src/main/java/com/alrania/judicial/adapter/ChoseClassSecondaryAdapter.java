/*
 * Binds ElectiveListResult.InfoBean entries into item_chose_class rows for a RecyclerView, always
 * showing the struck-through original price beside the lowest price, the remaining seats and days
 * until sale stops, tag chips and named teacher avatars. onCreateViewHolder registers the adapter
 * as each row's click listener. onBindViewHolder fills the row via businessLogic and records the
 * position in the row tag, and onClick turns that tag back into a position for the registered
 * listener. Tag and teacher containers are emptied and rebuilt on each bind because rows are
 * reused.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.been.ElectiveListResult;
import com.alrania.judicial.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The row's position tag is the only link from a click back to datas.
 */
public class ChoseClassSecondaryAdapter extends RecyclerView.Adapter<ChoseClassSecondaryAdapter.ViewHolder>
        implements View.OnClickListener{
    /**
     * Must be non-null when the RecyclerView asks for the count, because getItemCount calls size()
     * directly.
     */
    public ArrayList<ElectiveListResult.InfoBean> datas = null;

    /**
     * Overwritten on every bind with the entry just bound.
     */
    public ElectiveListResult.InfoBean item = null;

    //声明定义的接口
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;

    public ChoseClassSecondaryAdapter(ArrayList<ElectiveListResult.InfoBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * 设置Item点击监听
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    /**
     * Creates and wires the row only; content arrives in onBindViewHolder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这个方法用来返回ViewHolder，当没有可以复用的缓存view的时候会调用
        //在这里将item的布局导入转换成view，并且传入到ViewHolder的构造方法中
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chose_class, parent, false);
        view.setOnClickListener(this);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //这个方法是给每个item的控件设置内容或者监听事件的
        //在这里对参数中的holder的成员变量进行赋值处理
        if (datas != null && datas.size() > 0) {
            businessLogic(position, holder, datas);
        }
        //将position保存在itemView的Tag中，以便点击时进行获取
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        //这里返回RecyclerView中存在的item个数
        return datas.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            // Casts the tag back to int; clicks are dropped while no listener is registered.
            itemClickListener.onItemClick(v,(int)v.getTag());
        }
    }

    /**
     * 业务逻辑
     *
     * @param position
     * @param holder
     * @param classPackages
     */
    private void businessLogic(final int position, final ViewHolder holder, final ArrayList<ElectiveListResult.InfoBean> classPackages) {
        // Every entry gets the same layout here, with no branch on level type or price range.
        item = classPackages.get(position);
        List<ElectiveListResult.InfoBean.PkTagBean> pkTag = item.getPkTag();
        // showTags clears the container first, so chips from an earlier entry on this reused row
        // disappear.
        showTags(holder.mLl_tag,pkTag);
        holder.tv_class_name.setText(item.getPackageName());
        holder.tv_class_desc.setText(item.getStartEndTimeStr());
        // Only the two numbers sit inside font tags, so Html.fromHtml colours them and leaves the
        // labels in the view's own colour.
        String lastNumStr = "还剩<font color='#f05b48'>" + item.getLastSeat() + "</font>席位  距离停售<font color='#f05b48'>" + item.getStopDay() + "</font>天";
        holder.tv_student.setText(Html.fromHtml(lastNumStr));
        String studentStr = "\u00A5" + item.getOriginalPrice();
        String priceStr = "\u00A5" + item.getMinPrice();

        // The original price and the current price share one string, separated by a space.
        SpannableString spString = new SpannableString(studentStr + " " + priceStr);
        // Grey, strikethrough and 72% size all stop at studentStr.length(); e.g. a prefix
        // rendering as ¥199 is styled over indices 0 to 4 and the rest keeps the default style.
        spString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, studentStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new StrikethroughSpan(), 0, studentStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spString.setSpan(new RelativeSizeSpan(0.72f), 0, studentStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tv_price.setText(spString);
        List<ElectiveListResult.InfoBean.TeacherListBean> teacherList = item.getTeacherList();
        showRoundHeadImages(holder.ll_teachers,teacherList);
    }

    /**
     * One chip per tag: 10sp blue text on a drawable background, 16dp high, 5dp right margin; a
     * null or empty list leaves the container empty.
     */
    private void showTags(LinearLayout layout, List<ElectiveListResult.InfoBean.PkTagBean>pkTag) {
        layout.removeAllViews();
        if(pkTag!=null&&pkTag.size()>0){
            for (int i = 0; i < pkTag.size(); i++) {

                TextView textView = new TextView(context);
                textView.setText(pkTag.get(i).getTagName());
                textView.setTextSize(10);
                textView.setTextColor(context.getResources().getColor(R.color.color_3599fe));
                textView.setBackgroundResource(R.drawable.shape_download_blue_btn);
                textView.setGravity(Gravity.CENTER);
                // Padding is in raw pixels; height and margin go through dp conversion.
                textView.setPadding(8,0,8,0);
                textView.setHeight(DensityUtil.dip2px(context,16));
                layout.addView(textView);
                // Set after addView to replace the default params with wrap-content and a right
                // margin.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtil.dip2px(context, 5);
                textView.setLayoutParams(layoutParams);
            }
        }

    }

    /**
     * Each teacher becomes a 30dp-wide label with 10sp grey text, with the photo cropped to a 30dp
     * circle and placed above the name once Glide returns it.
     */
    private void showRoundHeadImages(LinearLayout ll_teachers, List<ElectiveListResult.InfoBean.TeacherListBean> teacherList) {
        ll_teachers.removeAllViews();
        if(teacherList!=null&&teacherList.size()>0){
            for (int i = 0; i < teacherList.size(); i++) {

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = DensityUtil.dip2px(context, 10);
                TextView textView =new TextView(context);
                textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                textView.setTextSize(10);
                textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 4));
                textView.setLayoutParams(layoutParams);
                // Final reference captured by the anonymous target.
                final TextView finalTextView = textView;
                textView.setText(teacherList.get(i).getTeacherName());
                ll_teachers.addView(finalTextView);
                final RequestOptions options = new RequestOptions().error(R.drawable.defaul_teacher)
                        .placeholder(R.drawable.defaul_teacher)
                        .override(DensityUtil.dip2px(context,30),DensityUtil.dip2px(context,30))
                        .circleCrop();
                // The loaded drawable becomes the label's top compound drawable, spaced 4dp from
                // the text.
                Glide.with(context).load(teacherList.get(i).getUrl()).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        finalTextView.setCompoundDrawablesWithIntrinsicBounds(null, resource,null,null);
                    }
                });

            }
        }
    }

    /**
     * Looks up the row's child views once per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //进行一些视图的声明的地方
        TextView tv_class_name;
        TextView tv_class_desc;
        TextView tv_price;
        TextView tv_student;
        LinearLayout mLl_tag;
        ImageView tv_teacher_more;
        LinearLayout ll_teachers;

        public ViewHolder(View itemView) {
            super(itemView);

            tv_class_name = itemView.findViewById(R.id.tv_class_name);
            tv_class_desc = itemView.findViewById(R.id.tv_class_desc);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_student = itemView.findViewById(R.id.tv_student);
            tv_teacher_more = itemView.findViewById(R.id.tv_teacher_more);
            ll_teachers = itemView.findViewById(R.id.ll_teachers);
            mLl_tag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
        }
    }

    /**
     * 写一个接口，提供给外部使用，当然这不是必须的，目的是把RecyclerView的Item的点击事件暴露给外部使用者
     */
    public interface OnRecyclerViewItemClickListener{
        /**
         * 当RecyclerView某个Item被点击的时候回调
         * @param view  点击的item的视图
         * @param position 点击的item的位置
         */
        void onItemClick(View view, int position);
    }
}
