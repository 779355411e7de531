/*
 * Turns a View into a Bitmap, and saves a Bitmap as a JPEG on external storage that the system
 * gallery can see. generateImageFromView forces the view to an exact size and builds the bitmap
 * from its drawing cache. saveBitmap picks a folder by device brand and names the file after the
 * current minute. It then writes the file, tries a MediaStore insert and falls back to a media
 * scan, returning the File or null on failure.
 */
package com.alrania.judicial.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BitmapUtils {
    /**
     * 通过传入的View控件，创建Bitmap
     *
     * @param view //传过来的View控件
     * @param w    //要生成的View控件的宽度
     * @param h    //要生成的View控件的高度
     */
    public static Bitmap generateImageFromView(View view, int w, int h) {
        // 开启控件的绘制缓存
        view.setDrawingCacheEnabled(true);
        // Enabling the cache must come before getDrawingCache below. EXACTLY specs make the view
        // take w by h whatever its own layout params say, so even an unattached view has a size to
        // draw at. The white background is set before capture so it shows in the bitmap, and it
        // stays on the view afterwards.
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // 设置控件大小
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        // 设置控件的布局
        view.layout(0, 0, w, h);
        // 设置背景颜色为白色，避免原背景颜色为透明时生成的Bitmap背景色也为透明
        view.setBackgroundColor(Color.WHITE);
        // 通过控件的绘制缓存生成Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        // 清除控件的绘制缓存
        view.destroyDrawingCache();
        return bitmap;
    }

    /**
     * 保存Bitmap到本地
     *
     * @param context //传入的上下文Context
     * @param bitmap  //要保存的Bitmap
     */
    public static File saveBitmap(Context context, Bitmap bitmap) {
        Date date = new Date();
        // The name carries the time only to the minute. Two saves in the same minute get one file
        // name, and opening the stream truncates the file, so the later save replaces the earlier
        // one.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm");
        //保存的文件夹名称
        String folder = "";
        //生成屏幕截图名称
        String imageName = df.format(date) + ".jpg";
        // BRAND is compared case-sensitively with two brand strings. Only the first gets the
        // camera folder; the second branch and the fallback give the same Screenshots folder.
        if (Build.BRAND.equals("Xiaomi")) { //小米手机
            folder = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else if (Build.BRAND.equals("honor")) {
            folder = Environment.getExternalStorageDirectory().getPath() + "/Pictures/Screenshots/";
        } else {  //华为等其它手机
            folder = Environment.getExternalStorageDirectory().getPath() + "/Pictures/Screenshots/";
        }
        File fileFolder = new File(folder);
        //文件夹不存在就创建它
        if (!fileFolder.exists()) {
            // mkdirs also creates missing parents. If the folder still can't be made, opening the
            // stream below throws FileNotFoundException and the method returns null.
            fileFolder.mkdirs();
        }
        //新建文件
        File myCaptureFile = new File(folder, imageName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(myCaptureFile);
            //压缩输出流
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                // When compress returns false, the gallery steps are skipped and null is
                // returned.
                out.flush();
                // Closing here puts the whole JPEG on disk before MediaStore reads it. The second
                // close in finally then has no effect on the already closed FileOutputStream.
                out.close();
                // Stays null when insertImage returns null or throws, which picks one of the scan
                // branches.
                String insertedUrl = null;
                //插入系统图库
                try {
                    // A FileNotFoundException here is only logged; the scan below then runs.
                    insertedUrl = MediaStore.Images.Media.insertImage(context.getContentResolver(), myCaptureFile.getAbsolutePath(), imageName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                //通知系统图库更新
                if (insertedUrl != null) {
                    // The inserted copy is already registered with the gallery.
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // From KitKat on, the path goes straight to the media scanner, with no MIME
                    // type and no completion callback.
                    MediaScannerConnection.scanFile(context, new String[]{myCaptureFile.getAbsolutePath()}, null, null);
                } else {
                    Intent intent;
                    // Before KitKat a broadcast is used. A directory triggers a media-mounted
                    // intent sent to the media provider's scanner receiver for all external
                    // storage; a file gets a single-file scan request.
                    if (myCaptureFile.isDirectory()) {
                        intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                        intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                        intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                    } else {
                        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(myCaptureFile));
                    }
                    context.sendBroadcast(intent);
                }
            } else {
                return null;
            }
            return myCaptureFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached after any caught exception, so a failed write yields null instead of throwing.
        return null;
    }
}
