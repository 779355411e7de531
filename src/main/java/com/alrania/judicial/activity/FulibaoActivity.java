/*
 * Shows a static page whose status bar and title bar are colored with tg_color1. It uses a white
 * title and a white back icon and hides the title bar's bottom divider. The colors of the bound
 * header views are applied after binding.
 */
package com.alrania.judicial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

public class FulibaoActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.bottom_line)
    View bottom_line;
    @BindView(R.id.common_titile)
    RelativeLayout common_titile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fulibao);
        StatusBarCompat.setStatusBarColor(this, this.getResources().getColor(R.color.tg_color1));
        StatusBarCompat.StatusBarDarkMode(this);
        // This must come after setContentView, so that the views exist, and before the lines
        // below, which use the bound fields.
        ButterKnife.bind(this);
        common_titile.setBackgroundColor(this.getResources().getColor(R.color.tg_color1));
        tvTitle.setTextColor(this.getResources().getColor(R.color.color_white));
        tvTitle.setText("福利包");
        // The back icon is switched to a white drawable so that it stays visible on the colored
        // bar.
        btn_back.setImageResource(R.drawable.white_back);
        bottom_line.setVisibility(View.GONE);
    }
}
