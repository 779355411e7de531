package com.alrania.judicial.customView;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * 题干 TextView：按字符自动换行，让中英文、数字混排的每一行都铺满宽度，
 * 不会因为整词换行留下大段空白。开头的题型标签（如“（单选题）”）不拆开。
 * The line breaks are inserted into a copy of the text, so spans (colours, images) stay.
 */
public class AutoSplitTextView extends AppCompatTextView {

    private String mQuestionType;
    private CharSequence mSplitText;
    private int mSplitWidth;

    public AutoSplitTextView(Context context) {
        super(context);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSplitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The type shown in brackets at the start of the text, kept whole on the first line.
     */
    public void setquestionType(String questionType) {
        mQuestionType = questionType;
        mSplitText = null;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED && width > 0
                && !(getText() == mSplitText && width == mSplitWidth)) {
            CharSequence split = autoSplit(getText(), width);
            mSplitWidth = width;
            if (!TextUtils.equals(split.toString(), getText().toString())) {
                setText(split);
            }
            mSplitText = getText();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private CharSequence autoSplit(CharSequence text, int width) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // take out the breaks of an earlier split, from the end back
        SplitMark[] marks = builder.getSpans(0, builder.length(), SplitMark.class);
        Arrays.sort(marks, new Comparator<SplitMark>() {
            @Override
            public int compare(SplitMark o1, SplitMark o2) {
                return builder.getSpanStart(o2) - builder.getSpanStart(o1);
            }
        });
        for (SplitMark mark : marks) {
            int start = builder.getSpanStart(mark);
            builder.removeSpan(mark);
            builder.delete(start, start + 1);
        }

        int keep = 0;
        if (!TextUtils.isEmpty(mQuestionType)) {
            String label = "（" + mQuestionType + "）";
            if (builder.toString().startsWith(label)) {
                keep = label.length();
            }
        }
        TextPaint paint = getPaint();
        int lineStart = 0;
        for (int i = 0; i < builder.length(); i++) {
            char c = builder.charAt(i);
            if (c == '\n') {
                lineStart = i + 1;
                continue;
            }
            // no break inside the label, a surrogate pair, or before a blank (it may hang)
            if (i <= lineStart || i < keep || Character.isLowSurrogate(c) || c == ' ') {
                continue;
            }
            if (Layout.getDesiredWidth(builder, lineStart, i + 1, paint) > width) {
                builder.insert(i, "\n");
                builder.setSpan(new SplitMark(), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                lineStart = i + 1;
                i++;
            }
        }
        return builder;
    }

    /**
     * Marks a line break added by the split.
     */
    private static class SplitMark {
    }
}
