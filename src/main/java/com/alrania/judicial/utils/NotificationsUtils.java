/*
 * Reads whether the app may post notifications, and shows a dialog whose confirm button opens the
 * system settings screen that fits the device's Android version. The dialog does not check the
 * setting itself, and cancelling only closes it.
 */
package com.alrania.judicial.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.alrania.judicial.customView.CustomDialog;

/**
 * Booking a live class needs notifications: checks that they are on, and offers the system
 * settings page when they are off.
 */
public class NotificationsUtils {

    public static boolean notificationIsOpen(Context context) {
        // Reflects the app-level notification switch; single notification channels are not looked
        // at.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks the user to turn notifications on; "去设置" opens this app's notification settings.
     */
    public static void otificationSettingDialog(final Activity activity) {
        new CustomDialog.Builder(activity, 2)
                .setBody("预约直播课需要开启通知，以便开课前提醒您，是否去开启？")
                .setOKText("去设置")
                .setCancleText("取消")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before leaving, so the dialog is not still shown when the user
                        // comes back from settings.
                        dialog.dismiss();
                        openNotificationSettings(activity);
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog()
                .show();
    }

    private static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        // ACTION_APP_NOTIFICATION_SETTINGS exists only from Android 8.0 (API 26) and takes the
        // package as an extra; older versions get the app details page instead, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from the activity, so the settings screen opens in its task and Back returns to
        // it.
        activity.startActivity(intent);
    }
}
