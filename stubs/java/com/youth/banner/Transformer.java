/*
 * Stand-in for Banner 1.x (com.youth.banner.Transformer), written from the app's calls: the page
 * animation classes Banner.setBannerAnimation takes.
 */
package com.youth.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Transformer {

    // Plain sliding pages.
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages keep their natural place; only the pager's own slide moves them.
            page.setTranslationX(0f);
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
