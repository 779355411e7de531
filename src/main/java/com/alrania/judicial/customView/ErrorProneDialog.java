package com.alrania.judicial.customView;

import android.content.Context;

/**
 * Two-button notice for VIP-only features (error-prone questions, paper export). It is a
 * {@link CustomDialog}; its Builder takes only a context.
 */
public class ErrorProneDialog extends CustomDialog {

    public ErrorProneDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context, 2);
        }
    }
}
