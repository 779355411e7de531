/*
 * RecyclerView adapter for explanation rows under a question, with one extra row at adapter
 * position 1 that holds comma-separated exam-point chips. The item count is the list size plus
 * one. onBindViewHolder maps positions back to list indexes around that extra row before passing
 * each item to the subclass's businessLogic. Each explanation row gets buttons that grow or shrink
 * its text by 2 pixels, and addQuestionImages loads an image into a row with Glide.
 */
package com.alrania.judicial.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * item的bottom中的解析adapter
 */


public abstract class BaseBottomjiXiAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null after construction, because a null list passed to the constructor is replaced by
     * an empty one.
     */
    private List<T> listExplain;
    private Context context;
    private LayoutInflater mInflater;
    /**
     * An empty or null value hides the point row and produces no chips.
     */
    private String explainPoint;//解析考点

    public BaseBottomjiXiAdapter(Context context, List<T> listExplain, String explainPoint) {
        if (listExplain != null) {
            this.listExplain = listExplain;
        } else {
            this.listExplain = new ArrayList<>();
        }
        this.context = context;
        this.explainPoint = explainPoint;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    //根据位置设置不同item类型  位置1为解析考点的item  其余为普通item
    @Override
    public int getItemViewType(int position) {
        // Only position 1 is the point row, whatever the list length. With a one-item list the
        // count is 2, so position 0 shows the item and position 1 the point row.
        if (position == 1) {
            return ITEM_TYPE.ITEM_TYPE_2.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_1.ordinal();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_1.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiexi_item1, parent, false);
            ItemViewHolder viewHolder = new ItemViewHolder(itemView);
            return viewHolder;
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_2.ordinal()) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.jiexi_item2, parent, false);
            PointHolder pointHolder = new PointHolder(itemView);
            // Visibility is decided once, at creation. explainPoint is set only in the
            // constructor, so the decision stays valid for every later bind.
            if (TextUtils.isEmpty(explainPoint)) {
                pointHolder.setVisibility(false);
            } else {
                pointHolder.setVisibility(true);
            }

            return pointHolder;
        }
        // getItemViewType yields only these two ordinals, so this return is not reached.
        return null;
    }


    @Override

    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ItemViewHolder) {
            // 这里加入业务逻辑
            final int index = position;
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            if (listExplain.size() > 0) {
                if (listExplain != null) {
                    T data;
                    // Position 0 reads index 0 and any later position p reads index p-1, which
                    // skips the point row. With 3 items the count is 4, and positions 0, 2 and 3
                    // read indexes 0, 1 and 2. businessLogic receives the adapter position, not
                    // the list index.
                    if (index == 0) {
                        data = listExplain.get(0);
                    } else {
                        data = listExplain.get(index - 1);
                    }
                    businessLogic(position, viewHolder, data);
                }
            }
            viewHolder.iv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the current size in pixels and writes it back in pixel units, so each
                    // tap changes it by exactly 2 px (42 px becomes 40 px) without sp scaling
                    // being applied again.
                    float textSize = ((ItemViewHolder) holder).tv_jiexi_content.getTextSize();
                    ((ItemViewHolder) holder).tv_jiexi_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 2);
                }
            });

            viewHolder.iv_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    float textSize = ((ItemViewHolder) holder).tv_jiexi_content.getTextSize();
                    ((ItemViewHolder) holder).tv_jiexi_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize + 2);

                }
            });


        } else if (holder instanceof PointHolder) {
            PointHolder pointHolder = (PointHolder) holder;
            // Each comma-separated piece becomes one chip, and String.split drops trailing empty
            // pieces, so "a,b," gives two chips.
            String[] points = TextUtils.isEmpty(explainPoint) ? new String[0] : explainPoint.split(",");
            // Clears chips from an earlier bind so a rebound row does not show them twice.
            pointHolder.ll_exam_point.removeAllViews();
            for (int i = 0; i < points.length; i++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 20));
                textParams.rightMargin = DensityUtil.dip2px(context, 16);
                textView.setLayoutParams(textParams);
                textView.setTextColor(context.getResources().getColor(R.color.color_white));
                textView.setText(points[i]);
                textView.setTextSize(13);
                textView.setPadding(15, 0, 15, 0);
                textView.setGravity(Gravity.CENTER);
                textView.setBackgroundResource(R.drawable.jiexi_point_bg);
                pointHolder.ll_exam_point.addView(textView);
            }

        }
    }


    protected void addQuestionImages(String images, ImageView iv_Image) {
        if (TextUtils.isEmpty(images)) {
            return;
        }

        // A value without an http or https scheme is treated as a path relative to
        // TGConsts.Imgs_URL, so "a.png" becomes Imgs_URL followed by "a.png".
        if (!images.contains("http://") && !images.contains("https://")) {
            images = TGConsts.Imgs_URL + images;
        }

        RequestOptions options = new RequestOptions();
        options.error(R.drawable.load_fail_pic);
        options.placeholder(R.drawable.load_fail_pic);
        options.fitCenter();
        // The same drawable is both the placeholder and the error image, and the load bypasses
        // Glide's memory cache.
        options.skipMemoryCache(true);
        // A SimpleTarget lets the callback read the bitmap's pixel size, pass it with the view to
        // ImageUtils.scaleBitmap, and attach a click that shows the full bitmap through
        // ImageUtils.showDialog.
        Glide.with(context).load(images).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap mBitmap = ((BitmapDrawable) resource).getBitmap();
                double wililength = mBitmap.getWidth();
                double heightlength = mBitmap.getHeight();
                iv_Image.setImageBitmap(mBitmap);

                ImageUtils.scaleBitmap(context, wililength, heightlength, iv_Image);
                iv_Image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageUtils.showDialog(context, mBitmap);
                    }
                });
            }
        });


    }

    /**
     * The ordinals 0 and 1 are the view-type ints returned by getItemViewType.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_1,
        ITEM_TYPE_2
    }

    //由子类绑定每条解析数据
    public abstract void businessLogic(int position, ItemViewHolder viewHolder, T data);

    //可作为单独的holder  根据需要来展示
    public static class PointHolder extends RecyclerView.ViewHolder {
        private final LinearLayout ll_exam_point;//展示解析考点
        public PointHolder(@NonNull View itemView) {
            super(itemView);
            ll_exam_point = itemView.findViewById(R.id.ll_exam_point);
        }

        public void setVisibility(boolean isVisibility) {
            // The cast holds because the view was inflated with the RecyclerView as parent, which
            // supplies RecyclerView.LayoutParams.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // 判断是否要显示
            if (isVisibility) {
                layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                // Gone掉
                itemView.setVisibility(View.GONE);
                // Width and height are zeroed as well as the view set to GONE, so the hidden row
                // takes no space.
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            itemView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Fields are public so a subclass's businessLogic can fill them directly.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_jiexi;//解析
        public TextView tv_jiexi_content;//解析内容
        public ImageView iv_jiexi;
        public ImageView iv_plus;//放大
        public ImageView iv_minus;//缩小

        public ItemViewHolder(View view) {

            super(view);

            tv_jiexi = (TextView) view.findViewById(R.id.tv_jiexi);
            tv_jiexi_content = (TextView) view.findViewById(R.id.tv_jiexi_content);
            iv_jiexi = (ImageView) view.findViewById(R.id.iv_jiexi);
            iv_plus = (ImageView) view.findViewById(R.id.iv_plus);
            iv_minus = (ImageView) view.findViewById(R.id.iv_minus);

        }

    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the point row. Otherwise one slot is added for the
        // point row at position 1.
        if (listExplain.size() == 0) {
            return 0;
        } else {
            return listExplain.size() + 1;
        }
    }
}
