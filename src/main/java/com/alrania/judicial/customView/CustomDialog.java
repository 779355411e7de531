/*
 * Builds a message dialog from dialog_custom with the Dialog style: the Builder collects the body,
 * button texts, listeners and a key listener, and creatDialog() wires them into a new CustomDialog
 * on each call. Each button calls its listener with the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE; only the no-listener case closes the dialog, so a listener that should close it
 * must call dismiss() itself.
 */
package com.alrania.judicial.customView;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alrania.judicial.R;

/**
 * Message dialog with an OK button and, for two-button dialogs, a cancel button. Built with
 * {@link Builder}.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.Dialog);
    }

    public static class Builder {
        private Context context;
        /**
         * 1 shows only the OK button, 2 shows OK and cancel.
         */
        private int buttonCount;
        private String body;
        private String okText;
        private String cancleText;
        private DialogInterface.OnClickListener okListener;
        private DialogInterface.OnClickListener cancleListener;
        private DialogInterface.OnKeyListener onKeyListener;

        /**
         * buttonCount only controls the cancel button: any value below 2 hides it, and the OK
         * button's visibility is never changed here.
         */
        public Builder(Context context, int buttonCount) {
            this.context = context;
            this.buttonCount = buttonCount;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setOKText(String okText) {
            this.okText = okText;
            return this;
        }

        public Builder setCancleText(String cancleText) {
            this.cancleText = cancleText;
            return this;
        }

        public Builder setOkOnClickListener(DialogInterface.OnClickListener listener) {
            this.okListener = listener;
            return this;
        }

        public Builder setCancleOnClickListener(DialogInterface.OnClickListener listener) {
            this.cancleListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            this.onKeyListener = onKeyListener;
            return this;
        }

        /**
         * A button without a listener just closes the dialog; unset texts fall back to 确定 and 取消.
         */
        public CustomDialog creatDialog() {
            final CustomDialog dialog = new CustomDialog(context);
            dialog.setContentView(R.layout.dialog_custom);
            // A null key listener is passed through, leaving the Dialog without a key listener.
            dialog.setOnKeyListener(onKeyListener);
            TextView tvBody = dialog.findViewById(R.id.tv_dialog_body);
            Button btnOk = dialog.findViewById(R.id.btn_dialog_ok);
            Button btnCancle = dialog.findViewById(R.id.btn_dialog_cancle);
            tvBody.setText(body);
            // An empty string counts as unset, so setOKText("") still shows the dialog_ok
            // resource.
            btnOk.setText(TextUtils.isEmpty(okText) ? context.getString(R.string.dialog_ok) : okText);
            btnCancle.setText(TextUtils.isEmpty(cancleText) ? context.getString(R.string.dialog_cancle) : cancleText);
            // Example: Builder(context, 1) hides cancel even if setCancleText was called;
            // Builder(context, 2) shows it.
            btnCancle.setVisibility(buttonCount >= 2 ? View.VISIBLE : View.GONE);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Builder's field is read at tap time, so calling setOkOnClickListener
                    // after creatDialog() also changes this dialog's OK button; the cancel button
                    // behaves the same.
                    if (okListener != null) {
                        okListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            btnCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancleListener != null) {
                        cancleListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }
    }
}
