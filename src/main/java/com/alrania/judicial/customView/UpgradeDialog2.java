/*
 * Offers an app update described by a VersionBeen. The constructor fills title, size and notes,
 * decides forced mode and binds the buttons; the now button runs download, which fetches the
 * package with OkHttp on an IO thread, streams it to apkFile and emits whole percents that the
 * main thread shows. On completion downloaded is set and install runs, which on Android 8+ first
 * makes sure the app may install packages, else opens the settings page. The hosting screen has to
 * pass its onActivityResult into this dialog so installing can resume after that page.
 */
package com.alrania.judicial.customView;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alrania.judicial.R;
import com.alrania.judicial.been.VersionBeen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * New-version dialog. "立即更新" downloads the package to the public Downloads folder as
 * downloadAppFilePre + edition + ".apk" with a progress bar, then opens the installer. A forced
 * update (Mandatoryupdating 2) has no "later" button and cannot be cancelled.
 */
public class UpgradeDialog2 extends Dialog {

    /**
     * Request code of the "install unknown apps" settings page; the screen forwards its result to
     * onActivityResult.
     */
    public static final int REQUEST_INSTALL_PERMISSION = 10001;

    private final Activity activity;
    private final VersionBeen versionBeen;
    /**
     * The file name depends only on the edition, so a second download of the same edition
     * overwrites the first.
     */
    private final File apkFile;
    private final ProgressBar pbUpgrade;
    private final TextView tvProgress;
    private final Button btnNow;
    /**
     * Set only when a download completes; it turns the now button into an install button and gates
     * onActivityResult.
     */
    private boolean downloaded = false;

    public UpgradeDialog2(Activity activity, VersionBeen versionBeen) {
        super(activity, R.style.Dialog);
        this.activity = activity;
        this.versionBeen = versionBeen;
        apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getString(R.string.downloadAppFilePre) + versionBeen.getEdition() + ".apk");
        setContentView(R.layout.dialog_upgrade);
        TextView tvTitle = findViewById(R.id.tv_upgrade_title);
        TextView tvSize = findViewById(R.id.tv_upgrade_size);
        TextView tvContent = findViewById(R.id.tv_upgrade_content);
        pbUpgrade = findViewById(R.id.pb_upgrade);
        tvProgress = findViewById(R.id.tv_upgrade_progress);
        btnNow = findViewById(R.id.btn_upgrade_now);
        Button btnLater = findViewById(R.id.btn_upgrade_later);

        tvTitle.setText(activity.getString(R.string.upgrade_title, versionBeen.getEdition()));
        // An empty size hides the size line instead of showing a blank value.
        if (TextUtils.isEmpty(versionBeen.getFileSize())) {
            tvSize.setVisibility(View.GONE);
        } else {
            tvSize.setText(activity.getString(R.string.upgrade_size, versionBeen.getFileSize()));
        }
        tvContent.setText(versionBeen.getContents());

        // Only 2 forces the update; any other value lets the user choose later.
        boolean forced = versionBeen.getMandatoryupdating() == 2;
        // Forced updates also ignore the back key; a touch outside never closes either kind.
        setCancelable(!forced);
        setCanceledOnTouchOutside(false);
        btnLater.setVisibility(forced ? View.GONE : View.VISIBLE);
        btnLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a finished download a tap only retries install, e.g. once the install
                // permission has been granted, without fetching again.
                if (downloaded) {
                    install();
                } else {
                    download();
                }
            }
        });
    }

    private void download() {
        // Disabled so a second tap cannot start a parallel download; onCompleted and onError
        // enable it again.
        btnNow.setEnabled(false);
        pbUpgrade.setVisibility(View.VISIBLE);
        tvProgress.setVisibility(View.VISIBLE);
        pbUpgrade.setProgress(0);
        tvProgress.setText(activity.getString(R.string.upgrade_downloading, 0));
        Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    Request request = new Request.Builder().url(versionBeen.getDownloadUrl()).build();
                    // execute blocks, which is acceptable because subscribeOn moves this work to
                    // the IO scheduler.
                    Response response = new OkHttpClient().newCall(request).execute();
                    ResponseBody body = response.body();
                    // A non-2xx reply or a missing body becomes an IOException, so it goes through
                    // the same catch: partial file removed, onError.
                    if (!response.isSuccessful() || body == null) {
                        if (body != null) {
                            body.close();
                        }
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = apkFile.getParentFile();
                    // Creates the Downloads folder when missing so FileOutputStream can open the
                    // file.
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    // contentLength is -1 when unknown, and then percent stays 0 until the final
                    // 100.
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    // try-with-resources closes both streams even when a read or write fails.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apkFile)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            done += len;
                            // Example: 1,010,000 of 2,000,000 bytes gives 50; with the lastPercent
                            // check that is at most 101 emissions, not one per 8 KB buffer.
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                subscriber.onNext(percent);
                            }
                        }
                    }
                    // 100 is sent at the end regardless, which also fills the bar when the length
                    // was unknown.
                    subscriber.onNext(100);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // A failed transfer leaves no partial package behind to be installed later.
                    apkFile.delete();
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onNext(Integer percent) {
                        pbUpgrade.setProgress(percent);
                        tvProgress.setText(activity.getString(R.string.upgrade_downloading, percent));
                    }

                    @Override
                    public void onCompleted() {
                        // Runs on the main thread because of observeOn, so views can be touched
                        // directly.
                        downloaded = true;
                        btnNow.setEnabled(true);
                        btnNow.setText(R.string.upgrade_install);
                        install();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // downloaded stays false, so the re-enabled button starts a fresh
                        // download.
                        btnNow.setEnabled(true);
                        pbUpgrade.setVisibility(View.GONE);
                        tvProgress.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.upgrade_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * From Android 8 the app must be allowed to install packages; if it is not, the settings page
     * opens and onActivityResult carries on.
     */
    private void install() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getString(R.string.fileProviderAuthorities), apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the installer open as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Back from the "install unknown apps" page: installs if the permission was granted.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes belong to the screen, and without a finished download there is
        // nothing to install.
        if (requestCode != REQUEST_INSTALL_PERMISSION || !downloaded) {
            return;
        }
        // Success is decided by checking the permission again, not by resultCode or data.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || activity.getPackageManager().canRequestPackageInstalls()) {
            install();
        } else {
            Toast.makeText(activity, R.string.upgrade_no_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
