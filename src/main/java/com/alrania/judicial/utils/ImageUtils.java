/*
 * Shows a bitmap full screen in a zoomable PhotoView dialog, and sizes an ImageView's layout
 * params to fit an image on the screen. showDialog puts the PhotoView in a full-screen dialog with
 * a tinted status bar and zooms it when the bitmap is larger than the screen. A tap on the photo
 * closes the dialog. scaleBitmap only writes width and height into the view's existing layout
 * params.
 */
package com.alrania.judicial.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.photoview.PhotoView;
import com.alrania.judicial.customView.photoview.PhotoViewAttacher;

public class ImageUtils {
    public static void showDialog(Context context, Bitmap bitmap) {
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        // The dialog is local, and the tap listener below holds the only later reference to it,
        // used to dismiss.
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        PhotoView zoom = new PhotoView(context);

        //将大图显示
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        zoom.setLayoutParams(params);//
        zoom.setImageBitmap(bitmap);

        //弹出，并让大图显示区域充满全屏
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21, so older devices keep just the translucent
        // status flag.
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(context.getResources().getColor(R.color.color_222222));
        }
        dialog.setContentView(zoom);
        dialog.show();
        int screenW = DensityUtil.getScreenWeight(context);
        int screenH = DensityUtil.getScreenHeight(context);
        // Each ratio is bitmap size over screen size. For a 2160 by 2880 bitmap on a 1080 by 1920
        // screen, scalex is 2.0 and scaley is 1.5. Both zoomTo calls run, the height one last.
        if (bitmapW > screenW) {
            float scalex = (float) bitmapW / screenW;
            zoom.zoomTo(scalex, 0, 0);
        }
        if (bitmapH > screenH) {
            float scaley = (float) bitmapH / screenH;
            zoom.zoomTo(scaley, 0, 0);
        }
        //放大成什么样，就是直接设置相应的相对于原来大小的倍数

        //点击大图后大图消失
        zoom.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The ImageView must already have layout params, because they are read and changed, not
     * created. The image is 0 wide or high only at the caller's risk, since the aspect ratio
     * divides by height.
     */
    public static void scaleBitmap(Context context, double imageWidth, double
            imageHeight, ImageView imageView) {
        double realImageWidth = imageWidth;
        double realImageHeight = imageHeight;

        //获取屏幕分辨率
        double screenWidth = DensityUtil.getScreenWeight(context);
        double screenHeight = DensityUtil.getScreenHeight(context);

        double mImageWidth = 0, mImageHeight = 0;
        //图片长宽比
        double mRatio = realImageWidth / realImageHeight;
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        //原图片长度和宽度
        if (realImageWidth > screenWidth && realImageHeight < screenHeight) {
            mImageWidth = (int) screenWidth;
            double ratio = realImageWidth / realImageHeight;
            mImageHeight = (int) (screenWidth / ratio);
            params.width = (int) screenWidth;
            params.height = (int) mImageHeight;
            imageView.setLayoutParams(params);
        } else if (realImageHeight > screenHeight && realImageWidth < screenWidth) {
            mImageHeight = (int) screenHeight;
            mImageWidth = (int) (realImageWidth / realImageHeight * screenHeight);
            params.width = (int) mImageWidth;
            params.height = (int) screenHeight;

            imageView.setLayoutParams(params);
        } else if (realImageHeight < screenHeight && realImageWidth < screenWidth && realImageHeight > 2 * realImageWidth) {
            mImageHeight = (int) realImageHeight;
            mImageWidth = (int) realImageWidth;
            params.width = (int) mImageWidth;
            params.height = (int) mImageHeight;
            imageView.setLayoutParams(params);

        } else {
            //高宽都大于屏幕按比例压缩
            double width = screenWidth * 4 / 5;
            mImageWidth = (int) width;
            double height = width / mRatio;
            mImageHeight = (int) height;
            params.width = (int) width;
            params.height = (int) height;
            imageView.setLayoutParams(params);
        }
    }
}
