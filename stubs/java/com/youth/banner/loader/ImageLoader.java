/*
 * Stand-in for Banner 1.x (com.youth.banner.loader.ImageLoader), written from the app's calls:
 * Banner asks it for each page's view and has it load that page's image into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
