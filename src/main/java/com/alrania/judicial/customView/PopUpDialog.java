/*
 * Shows one image, loaded with Glide from a URL, in a semi-transparent dialog centred
 * horizontally. Tapping the image runs an optional callback and then closes the dialog; the close
 * icon only closes it. The views are built in init, which onCreate runs when the dialog is first
 * shown, so the URL and theme must be set through a constructor first.
 */
package com.alrania.judicial.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alrania.judicial.R;

/**
 * 描述：图片弹框，点击图片回调并关闭
 */
public class PopUpDialog extends Dialog {

    private Context context;
    private ImageView iv_img;
    private ImageView iv_close;
    private String imgUrl;

    public PopUpDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    /**
     * Sets the context and imgUrl that init reads; the themeResId constructor leaves imgUrl unset.
     */
    public PopUpDialog(Context context, String imgUrl) {
        super(context, R.style.popup_dialog);
        this.context = context;
        this.imgUrl = imgUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated here, not in the constructor, so nothing is built or loaded until
        // the dialog is shown.
        init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_dialog, null);
        iv_img = view.findViewById(R.id.iv_img);
        iv_close = view.findViewById(R.id.iv_close);
        Glide.with(context).load(imgUrl).into(iv_img);

        setContentView(view);

        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional. The dialog is dismissed after it runs, whether or not
                // one is set.
                if (clickListenerInterface != null) {
                    clickListenerInterface.onClick();
                }
                dismiss();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = this.getWindow();
        // Setting alpha on the window attributes fades the whole dialog, image included, not only
        // its background.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 0.8f;    //透明度
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void onClick();
    }

    /**
     * The listener is read when the image is tapped, so it can be set before or after the dialog
     * is shown.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
