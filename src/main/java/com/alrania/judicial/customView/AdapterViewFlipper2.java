/*
 * Configures an AdapterViewFlipper to advance every 3000 ms and to start flipping on its own; both
 * constructors end in the two-argument one, so views built from code get the same settings.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

/**
 * 首页资讯轮播：设置 adapter 后自动开始，每 3 秒翻到下一条；点击当前条目回调 OnItemClickListener。
 */
public class AdapterViewFlipper2 extends AdapterViewFlipper {

    private static final int FLIP_INTERVAL = 3000;

    public AdapterViewFlipper2(Context context) {
        this(context, null);
    }

    public AdapterViewFlipper2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        // setAdapter starts the flipping
        setAutoStart(true);
    }
}
