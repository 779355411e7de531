/*
 * Draws a TextView's text justified. It keeps the layout's own line breaks and, for each line that
 * does not end a paragraph, spreads the leftover width evenly between the characters. If there is
 * no layout yet, or the text has any character style span, normal drawing is used instead.
 */
package com.alrania.judicial.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 两端对齐的 TextView：除段落最后一行外，每行的字符均匀铺满整行宽度。
 * Styled text (colours, images) is drawn as a plain TextView draws it.
 */
public class JustifyTextView extends AppCompatTextView {

    public JustifyTextView(Context context) {
        super(context);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        CharSequence text = getText();
        // Spans are left to super, because the drawing below uses a single plain paint for
        // everything.
        if (layout == null || (text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), CharacterStyle.class).length > 0)) {
            super.onDraw(canvas);
            return;
        }
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        // Colour and drawable state are set by hand because this path draws with the paint
        // directly instead of through the layout.
        paint.drawableState = getDrawableState();
        float lineWidth = layout.getWidth();

        canvas.save();
        canvas.translate(getTotalPaddingLeft(), getTotalPaddingTop());
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i);
            int end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            // The last line, and any line ending in a newline, are drawn left-aligned like a
            // normal paragraph end.
            boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
            // trailing blanks and the line break are not spread
            int len = line.length();
            while (len > 0 && Character.isWhitespace(line.charAt(len - 1))) {
                len--;
            }
            line = line.substring(0, len);
            float baseline = layout.getLineBaseline(i);
            int chars = line.codePointCount(0, line.length());
            // A line with one character has no gap to spread the width into.
            if (paragraphEnd || chars < 2) {
                canvas.drawText(line, 0, baseline, paint);
                continue;
            }
            // Example: a line width of 300 and text measuring 240 over 7 characters gives a gap of
            // (300 − 240) / 6 = 10 px after every character but the last.
            float gap = (lineWidth - paint.measureText(line)) / (chars - 1);
            float x = 0;
            // The loop steps by code point, so a surrogate pair such as an emoji is drawn and
            // spaced as one character.
            for (int j = 0; j < line.length(); ) {
                int next = line.offsetByCodePoints(j, 1);
                canvas.drawText(line, j, next, x, baseline, paint);
                x += paint.measureText(line, j, next) + gap;
                j = next;
            }
        }
        canvas.restore();
    }
}
