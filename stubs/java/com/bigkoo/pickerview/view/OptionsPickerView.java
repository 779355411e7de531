/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.view.OptionsPickerView), written from the
 * app's calls: a panel at the bottom of the activity, over a dimmed screen, holding the custom
 * layout and a wheel of the options; returnData hands the chosen position to the select listener.
 * Tapping the dimmed part dismisses it.
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final FrameLayout rootView;
    private final NumberPicker wheel;
    private List<T> items = new ArrayList<>();

    public OptionsPickerView(Context context, int layoutRes, CustomListener customListener,
                             OnOptionsSelectListener selectListener) {
        this.context = context;
        this.selectListener = selectListener;

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Taps on the panel stay in it.
        panel.setClickable(true);
        rootView.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, panel, false);
            panel.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }

        wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        LinearLayout.LayoutParams wheelLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        panel.addView(wheel, wheelLp);
        setPicker(null);
    }

    /**
     * Shows these options in the wheel, the first one chosen.
     */
    public void setPicker(List<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = labelOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(0);
        wheel.setVisibility(labels.length > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * An option's text is its getPickerViewText(), as the app reads it back for the chosen one,
     * or its toString().
     */
    private static String labelOf(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }

    public void show() {
        if (rootView.getParent() != null) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    /**
     * Tells the select listener the chosen position (0 when there are no options); this picker
     * has one column and is not shown for a view, so the other columns are 0 and the view null.
     */
    public void returnData() {
        if (selectListener != null) {
            int chosen = items.isEmpty() ? 0 : wheel.getValue();
            selectListener.onOptionsSelect(chosen, 0, 0, null);
        }
    }
}
