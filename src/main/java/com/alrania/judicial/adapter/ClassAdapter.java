/*
 * Binds MyClassListBean.PackageList entries into new_item_my_class rows, each containing a
 * SideslipView whose open or closed state the click handlers check. businessLogic fills the name,
 * cover image, expired badge, pinned marker and teacher avatars. It also attaches per-row click
 * handlers that call the listener's onItemClick or onBtnTopClick with the position captured at
 * bind time. showLeftImage keeps two tags on the cover image so a reused row does not show a stale
 * cover, and showRoundHeadImages rebuilds the avatar strip from comma-separated image paths. A
 * listener must be set before rows are clicked, since the handlers call it without a null check.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.been.MyClassListBean;
import com.alrania.judicial.customView.SideslipView;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.utils.DensityUtil;

import java.util.ArrayList;

/**
 * Click handlers are created inside each bind, so each row's handlers use the position it was last
 * bound with.
 */
public class ClassAdapter extends RecyclerView.Adapter<ClassAdapter.ViewHolder> {

    /**
     * Must be non-null for getItemCount, which calls size() without a check.
     */
    public ArrayList<MyClassListBean.PackageList> datas = null;

    /**
     * Overwritten on every bind.
     */
    public MyClassListBean.PackageList item = null;

    //声明定义的接口
    private OnRecyclerViewItemClickListener itemClickListener = null;
    private Context context;

    public ClassAdapter(ArrayList<MyClassListBean.PackageList> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    /**
     * 设置Item点击监听
     *
     * @param itemClickListener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //这个方法用来返回ViewHolder，当没有可以复用的缓存view的时候会调用
        //在这里将item的布局导入转换成view，并且传入到ViewHolder的构造方法中
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_item_my_class, parent, false);
        // No listener is set on the root here; clicks are wired per child view in businessLogic.
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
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

    /**
     * 业务逻辑
     *
     * @param position
     * @param holder
     * @param classPackages
     */
    private void businessLogic(final int position, final ViewHolder holder,
                               final ArrayList<MyClassListBean.PackageList> classPackages) {

        item = classPackages.get(position);
        holder.tv_name.setText(item.PackageName.trim());
        showLeftImage(holder.iv_left, item.PackageImage);
        final String imgUrls = item.ImgUrl;
        // TeacherNum must hold a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise, which fails the bind.
        int teacherNum = Integer.parseInt(item.TeacherNum);

        //是否过期
        if (item.IsExpire) {
            // Visibility is set in both branches so a reused row drops a badge left by an expired
            // entry it showed before.
            holder.iv_guoqi.setVisibility(View.VISIBLE);
        } else {
            holder.iv_guoqi.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(imgUrls)) {
            // e.g. "a.png,b.png" gives two paths and so two avatars.
            String[] ss = imgUrls.split(",");
            showRoundHeadImages(holder.ll_round_imgs, ss, teacherNum);
        } else {
            // Clears avatars left over from an earlier entry bound to this reused row.
            holder.ll_round_imgs.removeAllViews();
        }

        // Records the bound position on the slide view.
        holder.sv.setTag(position);
        //置顶  1：置顶
        if (item.Settop == 1) {
            // Settop 1 marks a pinned package: the marker shows and the button offers to unpin,
            // with a line break so the label takes two lines; any other value offers pinning.
            holder.iv_live_icon.setVisibility(View.VISIBLE);
            holder.btn_top.setText("取消\n置顶");
        } else {
            holder.iv_live_icon.setVisibility(View.GONE);
            holder.btn_top.setText("置顶");
        }

        holder.btn_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The side menu is closed before the listener is told, so the row does not stay
                // open after the pin action.
                holder.sv.close();
                itemClickListener.onBtnTopClick(position);

            }
        });

        holder.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //侧滑菜单打开时点击只关闭菜单
                if ("OPEN".equals(holder.sv.getToggleState())) {
                    holder.sv.close();
                } else {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * 显示圆形头像
     *
     * @param ll_round_imgs
     * @param ss
     * @param teacherNum
     */
    private void showRoundHeadImages(LinearLayout ll_round_imgs, String[] ss, int teacherNum) {
        // Adds one 30dp circle-cropped avatar per path, each loaded from TGConsts.Imgs_URL plus
        // the path, with a 10dp right gap.
        ll_round_imgs.removeAllViews();
        if (ss != null && ss.length > 0) {
            for (int i = 0; i < ss.length; i++) {
                ImageView imageView = new ImageView(context);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
                layoutParams.rightMargin = DensityUtil.dip2px(context, 10);
                imageView.setLayoutParams(layoutParams);
                ll_round_imgs.addView(imageView);

                String s = ss[i];
                final RequestOptions options = new RequestOptions()
                        .error(R.drawable.defaul_teacher)
                        .placeholder(R.drawable.defaul_teacher)
                        .circleCrop();
                Glide.with(context).load(TGConsts.Imgs_URL + s).apply(options).into(imageView);
            }

            // A count above 2 appends one extra tile, e.g. two paths and TeacherNum 3 give three
            // tiles; it is only added when there is at least one path.
            if (teacherNum > 2) {
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
                layoutParams.rightMargin = DensityUtil.dip2px(context, 10);
                imageView.setLayoutParams(layoutParams);
                ll_round_imgs.addView(imageView);

                // Set as a background rather than loaded through Glide, so this tile has no
                // placeholder or error handling.
                imageView.setBackgroundResource(R.drawable.more_teacher);
            }
        }
    }

    /**
     * 显示左侧图片
     *
     * @param mImageView
     * @param imgUrl
     */
    private void showLeftImage(final ImageView mImageView, final String imgUrl) {

        // The plain tag holds the URL of the cover currently shown; the R.id.iv_left tag holds the
        // URL most recently requested.
        Object tag = mImageView.getTag();

        // Reset to the default only when the shown cover belongs to a different URL, so rebinding
        // the same entry does not flash the placeholder.
        if (!TextUtils.equals(imgUrl, (String) tag)) {
            mImageView.setImageResource(R.drawable.myclass_defaut);
        }
        // PackageImage must be non-null here because trim() is called on it; both tags keep the
        // untrimmed value.
        String imageUrl = TGConsts.Imgs_URL + imgUrl.trim();

        final RequestOptions options = new RequestOptions()
                .error(R.drawable.myclass_defaut)
                .placeholder(R.drawable.myclass_defaut)
                .centerCrop();

        // Recorded before the load starts so the callback can tell whether the view has been
        // rebound in the meantime.
        mImageView.setTag(R.id.iv_left, imgUrl);
        Glide.with(context).load(imageUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // e.g. a row bound to a.jpg and then to b.jpg before a.jpg finishes holds b.jpg in
                // this tag, so the a.jpg result is dropped.
                if (!TextUtils.equals(imgUrl, (String) mImageView.getTag(R.id.iv_left))) {
                    return;
                }
                mImageView.setImageDrawable(resource);
                // Marks this URL as the one now shown, which the comparison at the start of the
                // method reads on the next bind.
                mImageView.setTag(imgUrl);
            }
        });
    }


    /**
     * Caches child views; sv is the slide container whose toggle state and close() the click
     * handlers use.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        //滑动
        SideslipView sv;
        //进行一些视图的声明的地方
        ImageView iv_left;
        TextView tv_name;
        LinearLayout ll_round_imgs;
        ImageView iv_live_icon;
        RelativeLayout ll_item;
        Button btn_top;
        ImageView iv_guoqi;

        public ViewHolder(View itemView) {
            super(itemView);


            ll_item = (RelativeLayout) itemView.findViewById(R.id.ll_item);
            sv = (SideslipView) itemView.findViewById(R.id.sv);

            iv_left = itemView.findViewById(R.id.iv_left);
            tv_name = itemView.findViewById(R.id.tv_name);
            ll_round_imgs = itemView.findViewById(R.id.ll_round_imgs);
            iv_live_icon = itemView.findViewById(R.id.iv_live_icon);
            btn_top = itemView.findViewById(R.id.btn_top);
            iv_guoqi = (ImageView) itemView.findViewById(R.id.iv_guoqi);
        }
    }

    /**
     * 写一个接口，提供给外部使用，当然这不是必须的，目的是把RecyclerView的Item的点击事件暴露给外部使用者
     */
    public interface OnRecyclerViewItemClickListener {
        /**
         * 当RecyclerView某个Item被点击的时候回调
         *
         * @param view     点击的item的视图
         * @param position 点击的item的位置
         */
        void onItemClick(View view, int position);

        /**
         * 置顶
         *
         * @param position
         */
        void onBtnTopClick(int position);
    }
}
