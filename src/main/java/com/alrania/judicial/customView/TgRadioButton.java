/*
 * Creates a settings-list radio row entirely in code: RadioGroup layout params, vertical centring,
 * 15dp side padding, 15sp text and a fixed colour, so callers only need new TgRadioButton(context)
 * and no XML style.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.DensityUtil;

/**
 * 设置列表里的单选行：整行宽、50dp 高，文字在左。
 * RadioGroup gives it an id when it is added, so the group can tell which row is checked.
 */
public class TgRadioButton extends AppCompatRadioButton {

    public TgRadioButton(Context context) {
        this(context, null);
    }

    public TgRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // RadioGroup.LayoutParams are set here so the row is sized right when added to a
        // RadioGroup without explicit params.
        setLayoutParams(new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 50)));
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, 0, padding, 0);
        // Unit SP so the text follows the system font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        setTextColor(context.getResources().getColor(R.color.color_222222));
    }
}
