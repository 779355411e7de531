package com.alrania.judicial.customView.EmotionKeyBoard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字里的“[名称]”表情换成图片显示（字符不变，只加图片 span）。
 */
public class SpanStringUtils {

    private static final Pattern EMOTION = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * The source text with each known emotion drawn as its picture, a little larger than the
     * text of tv.
     */
    public static SpannableStringBuilder getEmotionContent(Context context, TextView tv, String source) {
        SpannableStringBuilder builder = new SpannableStringBuilder(source == null ? "" : source);
        setEmotionSpans(context, builder, (int) (tv.getTextSize() * 1.3f));
        return builder;
    }

    /**
     * Puts the emotion pictures on text in place; pictures of earlier emotions are taken off
     * first, so an edited emotion no longer shows.
     */
    static void setEmotionSpans(Context context, Spannable text, int size) {
        for (EmotionSpan span : text.getSpans(0, text.length(), EmotionSpan.class)) {
            text.removeSpan(span);
        }
        Matcher matcher = EMOTION.matcher(text);
        while (matcher.find()) {
            int resId = EmotionUtils.getImgByName(matcher.group());
            if (resId == -1) {
                continue;
            }
            Drawable drawable = context.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new EmotionSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The picture of one emotion.
     */
    static class EmotionSpan extends ImageSpan {
        EmotionSpan(Drawable drawable) {
            super(drawable, ImageSpan.ALIGN_BOTTOM);
        }
    }
}
