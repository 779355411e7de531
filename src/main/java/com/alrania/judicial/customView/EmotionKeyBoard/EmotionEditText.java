/*
 * Keeps emotion pictures in step with what is typed. Each constructor adds a text watcher whose
 * afterTextChanged runs SpanStringUtils.setEmotionSpans on the live Editable, so every known
 * "[名称]" is drawn as a picture while its characters stay text.
 */
package com.alrania.judicial.customView.EmotionKeyBoard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 聊天输入框：输入的“[名称]”表情直接显示成图片；发送的仍是文字。
 */
public class EmotionEditText extends AppCompatEditText {

    public EmotionEditText(Context context) {
        super(context);
        init();
    }

    public EmotionEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmotionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pictures are 1.3 times the text size; 16 px text gives (int) 20.8 = 20 px
                // squares. The whole text is re-scanned on every edit, not only the changed range.
                SpanStringUtils.setEmotionSpans(getContext(), s, (int) (getTextSize() * 1.3f));
            }
        });
    }
}
