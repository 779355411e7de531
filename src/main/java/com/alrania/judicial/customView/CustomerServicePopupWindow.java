/*
 * Shows a full-width bottom popup with the hotline number and call and cancel buttons, in one of
 * two forms: show() sets the plain title and hides the message, while showLogout() sets the
 * cancellation title and shows its message. Both set the title and message visibility before
 * showing, so one instance can switch between forms. Being focusable and outside-touchable, it
 * closes on a tap outside it.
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
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.IntentUtils;

/**
 * 联系客服弹窗：从底部弹出，显示客服热线和服务时间，可直接拨号。
 * showLogout() shows it after an account cancellation request, with that notice on top.
 */
public class CustomerServicePopupWindow extends PopupWindow {

    private final Context mContext;
    private final TextView mTitle;
    private final TextView mMessage;

    public CustomerServicePopupWindow(final Context context) {
        super(context);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_customer_service, null);
        mTitle = view.findViewById(R.id.tv_service_title);
        mMessage = view.findViewById(R.id.tv_service_message);
        TextView phone = view.findViewById(R.id.tv_service_phone);
        // The kefutel resource is inserted into the customer_service_phone format string.
        phone.setText(context.getString(R.string.customer_service_phone, context.getString(R.string.kefutel)));
        view.findViewById(R.id.btn_service_call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the dial call is made.
                dismiss();
                IntentUtils.dialKFPhone(mContext);
            }
        });
        view.findViewById(R.id.btn_service_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 联系客服
     */
    public void show() {
        mTitle.setText(R.string.customer_service_title);
        mMessage.setVisibility(View.GONE);
        showAtBottom();
    }

    /**
     * 注销账号申请已提交
     */
    public void showLogout() {
        mTitle.setText(R.string.customer_service_logout_title);
        mMessage.setText(R.string.customer_service_logout_message);
        mMessage.setVisibility(View.VISIBLE);
        showAtBottom();
    }

    private void showAtBottom() {
        // The context must be an Activity or this cast throws ClassCastException; the popup is
        // placed at the bottom of that activity's decor view.
        View parent = ((Activity) mContext).getWindow().getDecorView();
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
