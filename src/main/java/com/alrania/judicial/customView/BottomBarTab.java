package com.alrania.judicial.customView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrania.judicial.R;

/**
 * One tab of {@link BottomBar}: a selector icon over a title, both following the selected state,
 * and an optional red dot.
 */
public class BottomBarTab extends LinearLayout {

    /**
     * @param icon    a selector drawable with a state_selected item
     * @param showDot shows a red dot beside the icon
     */
    public BottomBarTab(Context context, int icon, CharSequence title, boolean showDot) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_bar_tab, this, true);
        ImageView ivIcon = findViewById(R.id.iv_tab_icon);
        TextView tvTitle = findViewById(R.id.tv_tab_title);
        ivIcon.setImageResource(icon);
        tvTitle.setText(title);
        tvTitle.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{ContextCompat.getColor(context, R.color.color_3599fe), ContextCompat.getColor(context, R.color.color_999999)}));
        findViewById(R.id.v_tab_dot).setVisibility(showDot ? View.VISIBLE : View.GONE);
    }
}
