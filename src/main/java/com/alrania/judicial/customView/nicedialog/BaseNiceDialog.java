package com.alrania.judicial.customView.nicedialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.DensityUtil;

/**
 * A DialogFragment whose layout comes from intLayoutId() and whose views are filled in by
 * convertView(). Size is set in dp: the width is the screen less the margin on each side, and a
 * height of 0 wraps the content.
 */
public abstract class BaseNiceDialog extends DialogFragment {
    private static final String MARGIN = "margin";
    private static final String HEIGHT = "height";
    private static final String OUT_CANCEL = "out_cancel";

    private int margin;
    private int height;
    private boolean outCancel = true;

    public abstract int intLayoutId();

    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Dialog);
        if (savedInstanceState != null) {
            margin = savedInstanceState.getInt(MARGIN);
            height = savedInstanceState.getInt(HEIGHT);
            outCancel = savedInstanceState.getBoolean(OUT_CANCEL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(intLayoutId(), container, false);
        convertView(ViewHolder.create(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = getResources().getDisplayMetrics().widthPixels - 2 * DensityUtil.dip2px(requireContext(), margin);
            lp.height = height == 0 ? WindowManager.LayoutParams.WRAP_CONTENT : DensityUtil.dip2px(requireContext(), height);
            window.setAttributes(lp);
        }
        setCancelable(outCancel);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(MARGIN, margin);
        outState.putInt(HEIGHT, height);
        outState.putBoolean(OUT_CANCEL, outCancel);
    }

    /**
     * Margin in dp on the left and on the right.
     */
    public BaseNiceDialog setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    /**
     * Height in dp; 0 wraps the content.
     */
    public BaseNiceDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    /**
     * false keeps the dialog up on back and on touches outside it.
     */
    public BaseNiceDialog setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    public BaseNiceDialog show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
        return this;
    }
}
