/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview.builder.OptionsPickerBuilder), written
 * from the app's calls: collects the select listener and the custom layout, then builds the picker.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private int layoutRes;
    private CustomListener customListener;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.selectListener = listener;
    }

    public OptionsPickerBuilder setLayoutRes(int res, CustomListener listener) {
        this.layoutRes = res;
        this.customListener = listener;
        return this;
    }

    /**
     * Inflates the layout and runs the CustomListener before returning.
     */
    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, layoutRes, customListener, selectListener);
    }
}
