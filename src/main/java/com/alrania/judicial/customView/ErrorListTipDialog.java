/*
 * A tip dialog in the Dialog style with fixed content; its one button dismisses it.
 */
package com.alrania.judicial.customView;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.alrania.judicial.R;

/**
 * Explains the error book; "我知道了" closes it.
 */
public class ErrorListTipDialog extends Dialog {

    public ErrorListTipDialog(Context context) {
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_error_list_tip);
        // The button is looked up only after setContentView, because before that the dialog has no
        // views to find.
        findViewById(R.id.btn_error_list_tip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
