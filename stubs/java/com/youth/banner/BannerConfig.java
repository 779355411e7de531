/*
 * Stand-in for Banner 1.x (com.youth.banner.BannerConfig), written from the app's calls: the
 * style and indicator-gravity values the app passes.
 */
package com.youth.banner;

public class BannerConfig {
    // Dots under the pages, one per image.
    public static final int CIRCLE_INDICATOR = 1;
    // Indicator centred horizontally.
    public static final int CENTER = 6;
}
