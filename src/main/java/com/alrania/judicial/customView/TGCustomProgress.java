package com.alrania.judicial.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alrania.judicial.R;

/**
 * Loading dialog: a spinner with a message. One instance is created per screen and shown and
 * hidden for each request.
 */
public class TGCustomProgress extends Dialog {

    private TextView tvMessage;

    public TGCustomProgress(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_progress);
        tvMessage = findViewById(R.id.tv_progress_message);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows the dialog with the message; an empty message shows the spinner alone. The dialog
     * stays bound to the context it was created with.
     */
    public void show(Context context, CharSequence message, boolean cancelable, OnCancelListener cancelListener) {
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        }
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
        // A finishing screen has no window left to show the dialog in.
        Activity owner = getOwnerActivity();
        if (owner != null && owner.isFinishing()) {
            return;
        }
        if (!isShowing()) {
            show();
        }
    }

    /**
     * Shows the dialog with the default loading text, cancelable by back.
     */
    public void showprogress() {
        show(getContext(), getContext().getString(R.string.progress_loading), true, null);
    }

    /**
     * Dismisses rather than only hiding, so no window is left behind when the screen closes.
     */
    @Override
    public void hide() {
        dismiss();
    }
}
