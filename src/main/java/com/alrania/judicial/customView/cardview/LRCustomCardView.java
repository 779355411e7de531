/*
 * A CardView styled in code; the one-argument constructor delegates to the two-argument one, so
 * cards built in Java and cards inflated from a layout match.
 */
package com.alrania.judicial.customView.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.DensityUtil;

/**
 * 课程首页“上次学到”卡片：白底、8dp 圆角、带阴影的 CardView。
 */
public class LRCustomCardView extends CardView {

    public LRCustomCardView(Context context) {
        this(context, null);
    }

    public LRCustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These calls run after super has read the XML attributes, so they override any card
        // colour, radius or elevation set in a layout.
        setCardBackgroundColor(context.getResources().getColor(R.color.color_white));
        setRadius(DensityUtil.dip2px(context, 8));
        setCardElevation(DensityUtil.dip2px(context, 3));
        setUseCompatPadding(true);
    }
}
