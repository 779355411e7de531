/*
 * PhotoExam sets PictureSelector up for a single compressed gallery image and launches it from the
 * given activity. The nested engine is what the picker calls whenever it draws an image. Each load
 * hands the picker's context and URL to Glide, so Glide manages the requests' lifetime and
 * caching.
 */
package com.alrania.judicial.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Picks photos with PictureSelector.
 */
public class ZYPhotoUtils {

    /**
     * One image of the exam results from the gallery, compressed; the result arrives in
     * onActivityResult under PictureConfig.CHOOSE_REQUEST (188) and is read with
     * PictureSelector.obtainMultipleResult.
     */
    public static void PhotoExam(Activity activity) {
        // The request code passed to forResult is the one the calling activity must check in
        // onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .maxSelectNum(1)
                .isCompress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * PictureSelector draws its thumbnails and previews through an engine; this one uses Glide.
     */
    private static class GlideEngine implements ImageEngine {

        /**
         * A class with no fields of its own, so one shared instance serves every PhotoExam call.
         */
        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            // Loads the same way as the three-argument form, straight into imageView.
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            // Folder covers and grid cells are cropped to fill their view, while the two preview
            // loads above leave the scaling to the view.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
