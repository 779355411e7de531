/*
 * Shows a screen titled with the app name and an image; a long press on that image renders the
 * image from a separate layout into a bitmap, saves it, and tells the user by toast whether saving
 * worked. The back button closes the screen.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.utils.BitmapUtils;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.io.File;

/*
* 信息采集, 长按保存微信二维码图片
* */
public class InformationCollectionActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_wx_code)
    ImageView iv_wx_code;

    private Context context;
    private File wxCodeFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_collection);
        ButterKnife.bind(this);
        context = this;

        StatusBarCompat.setStatusBarColor(this, Color.WHITE); //设置状态栏颜色
        StatusBarCompat.StatusBarLightMode(this);  //设置状态栏黑色字体
        initView();

    }

    private void initView() {
        tvTitle.setText(R.string.app_name);
        // Returning false leaves the long press unconsumed.
        iv_wx_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(!createBitmap()){
                    ToastUtil.showShortoastBottom(context, "图片保存失败,请重试!");
                }else{
                    ToastUtil.showShortoastBottom(context, "图片已保存!");
                }
                return false;
            }
        });
    }

    /**
     * The layout is inflated without a parent and never shown; only its ImageView is rendered by
     * BitmapUtils.generateImageFromView with the arguments 100 and 100. Success means saveBitmap
     * returned a file, which is also kept in wxCodeFile.
     */
    private boolean createBitmap() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View containerLayout = inflater.inflate(R.layout.layout_information_collection_save, null);
        ImageView imageView = (ImageView) containerLayout.findViewById(R.id.iv_layout_wx_code);
        Bitmap wxCodeBitmap = BitmapUtils.generateImageFromView(imageView, 100, 100);
        wxCodeFile = BitmapUtils.saveBitmap(context, wxCodeBitmap);
        return wxCodeFile!=null;
    }


    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
