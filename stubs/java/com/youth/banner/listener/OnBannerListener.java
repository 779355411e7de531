/*
 * Stand-in for Banner 1.x (com.youth.banner.listener.OnBannerListener), written from the app's
 * calls: told the position (index into the images) of the page tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
