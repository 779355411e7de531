/*
 * A small centred popup that thanks the user after feedback; its button dismisses it, as can a
 * touch outside it. show() casts the stored context to Activity to anchor on its decor view, so
 * the popup must be built with an Activity.
 */
package com.alrania.judicial.customView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alrania.judicial.R;

/**
 * 反馈提交后的感谢提示，点“知道了”关闭。
 */
public class FeedBackResultPopupWindow extends PopupWindow {

    private final Context mContext;

    public FeedBackResultPopupWindow(Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_feedback_result, null);
        view.findViewById(R.id.btn_feedback_result_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, touchable outside and given a non-null background together let a touch
        // outside the popup close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows it in the middle of the activity's window.
     */
    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
