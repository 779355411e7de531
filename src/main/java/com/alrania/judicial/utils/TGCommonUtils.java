/*
 * Static helpers for storage paths and space figures, network state, opening PDF files,
 * soft-keyboard control and small checks on strings, services and activities. The storage methods
 * chain together: getDownloadPath appends a "downloads" folder to the path from
 * getExternalStoragePath and creates it through checkDirectory, and getCurrSelectPath,
 * getSDUsedSize, createTsVideoDir and createPdfDir all start from that result. getSDCardPath scans
 * the output of the mount command, falls back to SDCardUtil, and caches a removable-storage root
 * in sdcard_path, which getExternalAvailaleSize, getExternalSize and getSDCardDownloadPath reuse.
 * Sizes are byte counts divided by 1024 twice, so they are in megabytes. The cached path is the
 * only mutable state.
 */
package com.alrania.judicial.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alrania.judicial.R;
import com.alrania.judicial.utils.log.LogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 公共工具类
 */

public class TGCommonUtils {
    private static final String DownLoadPath = "/Download";
    /**
     * Inserted between the removable-storage root and the package folders by
     * getSDCardDownloadPath.
     */
    private static final String DataPath = "/Android/data";
    private static final String TAG = "CommonUtils";
    /**
     * Cache for getSDCardPath, shared by every caller in the process. An empty string means
     * nothing has been found yet, so the scan runs again on the next call. Once it is non-empty,
     * the same root is returned for as long as the class stays loaded.
     */
    private static String sdcard_path = "";

    /**
     * 递归创建文件夹
     *
     * @param dirPath 文件夹路径
     * @return 创建成功返回true，失败返回false
     */
    public static boolean checkDirectory(String dirPath) {
        // A null or empty path returns false without touching the disk.
        if (dirPath == null || dirPath.isEmpty()) {
            return false;
        }
        // This check applies to every path, including one under internal storage. If external
        // storage is not mounted, nothing is created.
        if (!isExternalStorageWriteable()) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // For "/a/b" the pieces are "", "a" and "b". The empty leading piece adds the root
            // separator, so the loop builds "/" then "/a/" then "/a/b/" and creates each level in
            // turn.
            String[] dirArray = dirPath.split(File.separator);    // 按文件分隔符分隔
            String pathTemp = "";
            for (String s : dirArray) {
                if (TextUtils.isEmpty(s)) {
                    pathTemp = pathTemp + File.separator;
                    continue;
                }
                pathTemp = pathTemp + s + File.separator;
                File tempDir = new File(pathTemp);
                // A plain file holding a segment's name would block mkdirs, so it is deleted
                // before the directory is created in its place.
                if (tempDir.exists() && !tempDir.isDirectory()){
                    tempDir.delete();
                }
                // The mkdirs result is not checked. Once the two guards above pass, the method
                // returns true whatever happened on disk.
                tempDir.mkdirs();
            }
        } else if (!dir.isDirectory()) {
            // 如果是文件删了建立文件夹
            dir.delete();
            // An existing plain file at the full path is replaced by a directory of the same name.
            dir.mkdirs();
        }
        return true;
    }

    /**
     * 判断是有有无网络
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context counts as no network.
        if (context == null)
            return false;
        // Only the Wi-Fi and mobile network types are queried, so a device that is online only
        // through some other transport gets false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isWiFiConnect = false;
        // getNetworkInfo returns null when the device lacks that network type, so the state is
        // read only after the null check.
        if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
            NetworkInfo.State wifi = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            isWiFiConnect = NetworkInfo.State.CONNECTED == wifi;
        }
        boolean mobile = false;
        NetworkInfo networkInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null) {
            NetworkInfo.State mob = networkInfo.getState();
            mobile = NetworkInfo.State.CONNECTED == mob;
        }

        // Either transport in the CONNECTED state is enough.
        return mobile || isWiFiConnect;
    }

    /**
     * 判断是否连接上了WIFI
     *
     * @param context
     * @return true, connected is wifi
     */
    public static boolean isWifiConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing Wi-Fi type and a Wi-Fi network that is not connected both give false.
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 获取存储卡路径
     */
    public static String getSDCardPath() {
        // A cache hit skips the mount scan entirely.
        if (sdcard_path.length() > 0)
            return sdcard_path;
        File sdcardDir = null;
        // The primary external directory is read here only so that it can be excluded from the
        // candidates below.
        sdcardDir = Environment.getExternalStorageDirectory();
        try {
            BufferedReader bufferedReader;
            // Each line printed by mount is split on spaces, and the second field is taken as the
            // mount point.
            Process process = Runtime.getRuntime().exec("mount");
            InputStream is = process.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            bufferedReader = new BufferedReader(isr);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // A line is kept only if it mentions fat, fuse or storage. It is then dropped if
                // it contains any of the listed words, such as asec, obb or data.
                if ((!line.contains("fat") && !line.contains("fuse") && !line.contains("storage")) ||
                        line.contains("asec") || line.contains("firmware") || line.contains("shell") ||
                        line.contains("obb") || line.contains("legacy") || line.contains("data"))
                    continue;

                String[] parts = line.split(" ");
                int length = parts.length;
                // A line with fewer than two fields has no mount point to read.
                if (1 >= length)
                    continue;

                String path = parts[1];
                // Both empty branches discard the line: one for a mount point without "/", the
                // other for one containing "data" or "Data".
                if (!path.contains("/")) {

                } else if (path.contains("data") || path.contains("Data")) {

                } else {
                    File sdDir = new File(path);
                    boolean isDirectory = sdDir.exists() && sdDir.isDirectory();
                    if (isDirectory) {
                        // To be kept, a candidate must be an existing directory, pass canWrite,
                        // report a non-zero File.length() and differ from the primary external
                        // directory. A later matching line overwrites an earlier one, so the last
                        // match wins.
                        boolean canRead = sdDir.canWrite();
                        if (canRead) {
                            boolean canWrite = sdDir.length() != 0;
                            if (canWrite) {
                                boolean isFlashPath = path.equals(sdcardDir.getAbsolutePath());
                                if (!isFlashPath) {
                                    sdcard_path = path;
                                }

                            }

                        }
                    }
                }
            }
            // The reader is closed and the process destroyed only when the loop ends normally. Any
            // exception skips both and is only logged.
            bufferedReader.close();
            process.destroy();

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("创建存储目录失败：" + e.getMessage());
        }
        // If the scan found nothing, the second entry from SDCardUtil.getSDCardStats is used, but
        // only when that list has more than one entry. Otherwise the cache stays empty.
        if (sdcard_path.equals("") || sdcard_path == null) {
            List<SDCardUtil.SDCardStat> sdCardStats = SDCardUtil.getSDCardStats();
            if (sdCardStats.size() > 1)
                sdcard_path = sdCardStats.get(1).rootPath;
        }

        return sdcard_path;
    }
    /**
     * 获取SD卡可用容量，单位为MB 手机可用储存空间
     *
     * @return
     */
    public static long getSDcardAvailaleSize() {
        // Reads the primary external storage, not the removable path from getSDCardPath.
        File externalDir = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(externalDir.getPath());
        long blockSize = stat.getBlockSize();

        long availableBlocks = stat.getAvailableBlocks();

        // With 4096-byte blocks and 262144 available blocks, the product is 1073741824 bytes,
        // which gives 1024 MB. Integer division truncates any partial megabyte.
        return availableBlocks * blockSize / 1024 / 1024;
    }

    /**
     * 获取SD卡总容量，单位为MB手机总储存空间（包含已用和可用的）
     *
     * @return
     */
    public static long getSDcardSize() {
        File file = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(file.getPath());
        long blockSize = sf.getBlockSize();

        long allBlocks = sf.getBlockCount();
        // blockSize is already a long, so the multiplication is done in 64-bit arithmetic.
        long size = blockSize * allBlocks;
        return size / 1024 / 1024;
    }

    //获取私有下载目录已占用的大小，单位为MB
    public static float getSDUsedSize(Context context) {
        // getDownloadPath shows a toast and returns null when no storage path can be had. That
        // case gives 0 here.
        String audioDir = getDownloadPath(context);
        if (audioDir == null)
            return 0;
        File fSdcard = new File(audioDir);
        long DirectorySize = getDirectorySize(fSdcard);
        // The first division is on longs and the second on floats. For example, 1572864 bytes
        // gives 1536, then 1.5 MB. A remainder below 1 KB is dropped before the float step.
        return DirectorySize / 1024L / 1024.0F;
    }

    /**
     * 获取文件夹大小
     *
     * @param f
     * @return
     */
    public static long getDirectorySize(File f) {
        // Sums file lengths, recursing into subdirectories. If listFiles returns null, for example
        // for a plain file or an unreadable folder, the exception is caught and the sum so far, 0
        // at that level, is returned.
        File[] files = f.listFiles();
        long size = 0;
        try {
            for (int i = 0; i < files.length; i++) {
                size = size + (files[i].isDirectory() ? getDirectorySize(files[i]) : files[i].length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 获取扩展存储，SD卡可用容量
     *
     * @return
     */
    public static long getExternalAvailaleSize() {
        // An empty root means no removable storage was found, and 0 is reported instead of
        // querying StatFs.
        if (TextUtils.isEmpty(getSDCardPath()))
            return 0;
        File externalDir = Environment.getExternalStorageDirectory();
        String path = externalDir.getPath();
        File externalFile = new File(getSDCardPath());
        // The second getSDCardPath call is served from the cache filled by the first.
        StatFs stat = new StatFs(externalFile.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize / 1024 / 1024;
    }

    /**
     * 获取扩展存储，SD卡总容量
     *
     * @return
     */
    public static long getExternalSize() {
        // Same guard as getExternalAvailaleSize: no removable root gives 0.
        if (TextUtils.isEmpty(getSDCardPath()))
            return 0;
        File externalFile = new File(getSDCardPath());
        StatFs sf = new StatFs(externalFile.getPath());
        long blockSize = sf.getBlockSize();
        long allBlocks = sf.getBlockCount();
        long size = blockSize * allBlocks;
        return size / 1024 / 1024;
    }

    //获取扩展存储，SD卡下载目录已占用的大小，单位为MB
    public static float getExternalUsedSize() {
        // getSDCardDownloadPath returns null when there is no removable root, and it also creates
        // the folder as a side effect.
        String sdcard = getSDCardDownloadPath();
        if (sdcard == null)
            return 0;
        File fSdcard = new File(sdcard);
        long DirectorySize = getDirectorySize(fSdcard);
        return DirectorySize / 1024L / 1024.0F;
    }

    /**
     * 获取当前选择的下载路径
     * 没有检测，用到时检测
     *
     * @return
     */
    public static String getCurrSelectPath(Context context) {
        // Returns getDownloadPath unchanged, so the same toast appears and null is returned when
        // no storage path is available.
        return getDownloadPath(context);
    }

    /**
     * 统一管理私有下载路径
     * 在调用处创建文件夹
     *
     * @return
     */
    public static String getDownloadPath(Context context) {
        // An empty result means getExternalStoragePath hit an exception. The caller then gets null
        // and must handle it.
        String audioPath = getExternalStoragePath(context);
        if (TextUtils.isEmpty(audioPath)) {
            ToastUtil.showShortoastBottom(context, "获取存储路径失败");
            return null;
        }
        // For example, "<files dir>" becomes "<files dir>/downloads/", with a trailing separator.
        audioPath += File.separator + "downloads" + File.separator;
        LogUtils.d("CommonUtils  getDownloadPath() 拼接后的路径==" + audioPath);
        // The result of checkDirectory is ignored, so the returned path may not exist when
        // external storage is unmounted.
        checkDirectory(audioPath);
        return audioPath;
    }



    /**
     * 获取存储卡的私有下载目录
     *
     * @return
     */
    public static String getSDCardDownloadPath() {
        String SDCardPath = getSDCardPath();
        if (SDCardPath == null || SDCardPath.isEmpty())
            return null;
        // The result has the form <removable root>/Android/data/com.alrania/androidapp/downloads,
        // with no trailing separator.
        SDCardPath += DataPath + File.separator + "com.alrania" + File.separator + "androidapp" + File.separator + "downloads";
        LogUtils.d("CommonUtils  getSDCardDownloadPath()  audioPath==" + SDCardPath);
        // Created eagerly, so even a caller that only measures the folder creates it.
        checkDirectory(SDCardPath);
        return SDCardPath;
    }


    /**
     * 获取应用内部存储路径
     * 优先获取外部存储。
     */
    public static String getExternalStoragePath(Context context) {

        // The empty default is what callers see if either lookup throws, for example if
        // getExternalFilesDir returns null.
        String myPath = "";
        try {
            // When external storage is mounted, the app-specific external files directory is used.
            // Otherwise the internal files directory is used.
            if (isExternalStorageWriteable()) {
                myPath = context.getExternalFilesDir(null).getAbsolutePath();
            } else {
                myPath = context.getFilesDir().getAbsolutePath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        LogUtils.d("CommonUtils getExternalStoragePath() 获取最外层的存储路径=  " + myPath);
        return myPath;
    }

    /**
     * 如果为空使用下载目录
     * 自动创建nomedia文件
     */
    public static File createTsVideoDir(Context context, String absDirPath, String videoName) {
        String audioDirPath = getCurrSelectPath(context);
        File file = audioDirPath == null ? null : new File(audioDirPath);
        // No download path, or one that cannot be written, shows a toast and returns null.
        if (file == null || !file.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
            return null;
        }
        if (TextUtils.isEmpty(absDirPath)) {
            // The name is appended with no separator. A download folder ".../downloads/" and
            // videoName "abc" give ".../downloads/videoabc", because File drops the trailing
            // separator.
            absDirPath = file + File.separator + "video" + videoName;
        } else if (absDirPath.endsWith(".m3u8")) {
            //如果是hls链接
            absDirPath = new File(absDirPath).getParent();
        } else if (absDirPath.endsWith(".mp4")) {
            // A path to an .m3u8 or .mp4 file is reduced to its parent folder. Any other non-empty
            // path is used as the folder itself.
            absDirPath = new File(absDirPath).getParent();
        }
        checkDirectory(absDirPath);
        // An empty .nomedia file tells the Android media scanner to skip this folder.
        File noMedia = new File(absDirPath + "/.nomedia");
        LogUtils.d("CommonUtils 带nomedia的文件目录== " + noMedia.getAbsolutePath());
        if (!noMedia.exists()) {

            //自动创建
            try {
                // The createNewFile call runs inside the log argument, so the file is created and
                // its boolean result logged in one step.
                LogUtils.d("CommonUtils  createTsVideoDir() 创建 .nomedia  是否成功= " + noMedia.createNewFile());
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d("CommonUtils  createTsVideoDir() 创建 .nomedia文件出错 " + e.getMessage());
            }
        }
        // checkDirectory does nothing when external storage is unmounted, so mkdirs is tried again
        // here before the folder is returned.
        File file2 = new File(absDirPath);
        if (!file2.exists())
            file2.mkdirs();
        LogUtils.d("CommonUtils  createTsVideoDir() 最终返回 路径==" + file2.getAbsolutePath());
        return file2;
    }


    //创建pdf文件夹
    public static File createPdfDir(Context context, String relativePath) {
        String audioDirPath = getCurrSelectPath(context);
        File absolutePath = new File(audioDirPath);
        if (!absolutePath.canWrite()) {
            Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
            return null;
        }
        File file = new File(absolutePath, relativePath);
        // mkdirs returns false when the path already exists or cannot be created. The code then
        // tries to create a plain file at that path, which does nothing if a directory is already
        // there.
        if (!file.mkdirs()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    //打开pdf文件
    public static void openPdfFile(final String filePath, Context context) {
        // From Android N on, the file is shared as a content URI from FileProvider, using the
        // authority held in a string resource, with read and write grants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePath);
            //兼容Android7.0
            Uri uri = FileProvider.getUriForFile(context, context.getResources().getString(R.string.fileProviderAuthorities), file);
            intent.setDataAndType(uri, "application/pdf");
            //解决无法启动错误"Calling startActivity() from outside of an Activity  context requires the FLAG_ACTIVITY_NEW_TASK flag." 的问题
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //设置读写权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            context.startActivity(intent);
        } else {
            File file = new File(filePath);
            // Below N, a missing file gives a null intent, and the method returns without any
            // message.
            Intent pdfFileIntent = getPdfFileIntent(file);
            if (pdfFileIntent == null) {
                return;
            }
            PackageManager pm = context.getPackageManager();
            // Lists every activity that can view the PDF, so that one targeted intent can be built
            // per package.
            List<ResolveInfo> resInfos = pm.queryIntentActivities(pdfFileIntent, 0);
            if (resInfos.isEmpty()) {
                return;
            }
            List<Intent> targetIntents = new ArrayList<>();
            Intent intent;
            for (ResolveInfo info : resInfos) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                ActivityInfo activityInfo = info.activityInfo;
                // Handlers whose package name contains this fixed package string are left out of
                // the choice.
                if (activityInfo.packageName.contains("com.tencent.mobileqq")) {
                    continue;
                }
                intent.setPackage(activityInfo.packageName);
                targetIntents.add(intent);
            }
            if (targetIntents.size() != 0) {
                //弹出底部选择窗
                Intent chooserIntent = Intent.createChooser(targetIntents.remove(0), "打开方式");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[]{}));
                context.startActivity(chooserIntent);
            } else {
                Toast.makeText(context, "没有可选程序", Toast.LENGTH_SHORT).show();
            }
        }
    }

    //路径是否为空
    public static boolean isUrlEmpty(String url) {
        // True for null or an empty string.
        return (url == null || TextUtils.isEmpty(url) || url == "" || url.length() <= 0) ? true : false;
    }

    //获取pdf意图
    public static Intent getPdfFileIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (file.exists()) {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, "application/pdf");
            return intent;
        }
        return null;
    }

    //获取网址文件名
    public static String getNameFromUrl(String url) {
        int endIndex = url.lastIndexOf("/");
        String urlName = url.substring(endIndex + 1);
        return urlName;
    }


    /**
     * Checks if external storage is available for read and write
     */
    public static boolean isExternalStorageWriteable() {
        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * 检测文件是否存在
     */
    public static boolean isFileExist(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 删除文件
     */
    public static void deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // The result of delete is not returned, so callers cannot tell whether the file was
        // removed.
        file.delete();
    }


    /**
     * @param mContext
     * @param serviceName
     * @return
     * @brief 判断服务是否开启
     */
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        boolean isRunning = false;
        // A null or empty name returns false before any system service is queried.
        if ("".equals(serviceName) || serviceName == null)
            return false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 30 running services are examined.
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager
                .getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            String ClassName = serviceList.get(i).service.getClassName()
                    .toString();
            // The match is on the full class name and must be exact.
            if (ClassName.equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 判断页面是否被点击
     * @param v
     * @param event
     * @return
     */
    public static boolean inRangeOfView(View v, MotionEvent event) {
        int[] location = new int[2];
        // The view's on-screen position is compared with the event's getX and getY, and the edges
        // count as inside. A view at (100,200) sized 50x40 accepts x from 100 to 150 and y from
        // 200 to 240.
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        DebugUtil.e("位置", event.getX() + "---" + event.getY() + "$$$$" + x + "---" + y);
        return !(event.getX() < x || event.getX() > x + v.getWidth()
                || event.getY() < y || event.getY() > y + v.getHeight());
    }

    /**
     * 判断手机号是否有效
     */
    public static boolean isMobileNO(String mobiles) {
        if (TextUtils.isEmpty(mobiles))
            return false;
        String telRegex = "[1][345678]\\d{9}";// "[1]"代表第1位为数字1，"[345678]"代表第二位可以为3、4、5、6、7、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // matches() must cover the whole string, so exactly 11 digits are needed. "13812345678"
        // passes, while "12812345678" and a 12-digit string fail.
        return mobiles.matches(telRegex);
    }

    /****
     * 打开键盘
     */
    public static void openKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        // 切换软键盘状态，确保键盘弹出
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /****
     * 关闭键盘
     */
    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides the keyboard for the window that holds the EditText. Flags of 0 put no condition
        // on the hide request.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }


    /**
     * 检测软键盘是否显示
     *
     * @param act Activity
     * @return true，键盘显示，否则未显示
     */
    public static boolean isSoftInputShow(Activity act) {
        // Returns true only when the decor view exists, the input method manager reports active,
        // and the window has a focused view. No keyboard size is measured.
        return act.getWindow().peekDecorView() != null
                && ((InputMethodManager) act
                .getSystemService(Activity.INPUT_METHOD_SERVICE)).isActive()
                && act.getWindow().getCurrentFocus() != null;
    }

    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hintKeyBoards(final Activity activity) {
        // With no focused view there is no window token to hide the keyboard from, so the method
        // returns.
        if (activity == null || activity.getCurrentFocus() == null)
            return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0); // 强制隐藏键盘
    }

    /**
     * 从资源文件中获取String，为null时返回空字符串
     *
     * @param context
     * @param resId
     * @return
     */
    public static String getString(final Context context, final int resId) {
        final String text = context.getResources().getString(resId);
        // Whatever getString returns, a null is replaced with "", so callers never get null from
        // this method.
        return text == null ? "" : text;
    }

    /**
     * 判断指定Activity是否位于前台
     *
     * @param context
     * @param className 判断的Activity
     * @return true:位于前台；false:前台不是指定的Activity
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) asks for only the top task, so just the front activity is checked.
        for (ActivityManager.RunningTaskInfo taskInfo : am.getRunningTasks(1)) {
            ComponentName cpn = taskInfo.topActivity;
            // This is a substring test on the short class name, so "Main" matches
            // ".ui.MainActivity".
            if (cpn.getShortClassName().contains(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for a non-null collection with at least one element.
     */
    public static boolean isNotBlank(Collection<?> c) {
        return c != null && !c.isEmpty();
    }
}
