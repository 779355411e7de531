/*
 * Lets a screen build a BaseNiceDialog without subclassing, by handing it a layout id and a
 * listener that fills in the inflated views. The layout id is written to the saved state and read
 * back in onCreate, so it survives recreation along with the size and cancel settings the
 * superclass saves.
 */
package com.alrania.judicial.customView.nicedialog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link BaseNiceDialog} set up by chained calls:
 * NiceDialog.init().setLayoutId(..).setConvertListener(..).show(fragmentManager).
 */
public class NiceDialog extends BaseNiceDialog {
    private static final String LAYOUT = "layout_id";

    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            layoutId = savedInstanceState.getInt(LAYOUT);
            // A dialog restored by the system has lost its listener; the screen shows a new one.
            if (convertListener == null) {
                dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the layout id is added here; the listener is a plain object and does not go into
        // the Bundle.
        outState.putInt(LAYOUT, layoutId);
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        // Without a listener the layout is shown just as inflated.
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }
}
