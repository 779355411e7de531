package com.alrania.judicial.utils.ImageGetter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrania.judicial.http.TGConsts;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows the images that question, option and explanation texts carry as {@code <img src="...">}
 * tags: each tag becomes an image inside the TextView's text, loaded with Glide. Text without
 * such a tag is left as it is.
 */
public class ImageLoader {

    private static final Pattern IMG_TAG = Pattern.compile(
            "<img[^>]*?src\\s*=\\s*['\"]?([^'\"\\s>]+)['\"]?[^>]*>", Pattern.CASE_INSENSITIVE);

    /**
     * The colours and other spans of text stay; only the tags are replaced. Relative image paths
     * get TGConsts.Imgs_URL in front, as the other question images do.
     */
    public static void loadImg(final TextView textView, CharSequence text) {
        if (textView == null || TextUtils.isEmpty(text)) {
            return;
        }
        Matcher matcher = IMG_TAG.matcher(text);
        List<int[]> ranges = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        while (matcher.find()) {
            ranges.add(new int[]{matcher.start(), matcher.end()});
            urls.add(matcher.group(1));
        }
        if (ranges.isEmpty()) {
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // From the last tag back, so the earlier offsets stay valid.
        for (int i = ranges.size() - 1; i >= 0; i--) {
            int start = ranges.get(i)[0];
            builder.replace(start, ranges.get(i)[1], "\uFFFC");
            UrlDrawable drawable = new UrlDrawable();
            builder.setSpan(new ImageSpan(drawable), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            String url = urls.get(i);
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = TGConsts.Imgs_URL + url;
            }
            load(textView, url, drawable);
        }
        textView.setText(builder);
    }

    private static void load(final TextView textView, String url, final UrlDrawable drawable) {
        Glide.with(textView).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Full size, but never wider than the text area.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth <= 0) {
                    maxWidth = textView.getResources().getDisplayMetrics().widthPixels;
                }
                int width = resource.getWidth();
                int height = resource.getHeight();
                if (width > maxWidth) {
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                drawable.setDrawable(new BitmapDrawable(textView.getResources(), resource), width, height);
                // Setting the same text again lays it out with the image's new size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Glide takes the bitmap back, so it must not be drawn any more.
                drawable.setDrawable(null, 0, 0);
            }
        });
    }

    /**
     * Holds the place of an image until it has loaded; empty (no size) before that.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable mDrawable;

        void setDrawable(Drawable drawable, int width, int height) {
            mDrawable = drawable;
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
            }
            setBounds(0, 0, width, height);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mDrawable != null) {
                mDrawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (mDrawable != null) {
                mDrawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
