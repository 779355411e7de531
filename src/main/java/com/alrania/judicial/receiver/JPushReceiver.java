/*
 * Handles JPush broadcast intents by matching the intent action against fixed action strings and
 * sending each kind to its own handler. A registration broadcast stores the device id through
 * TGConfig. A custom message is re-sent as a local broadcast, but only while MainActivity reports
 * it is in the foreground. An opened notification has its extras JSON parsed, and its PushType
 * decides which activity starts. Any exception thrown during dispatch is caught and logged, so a
 * bad bundle never escapes onReceive.
 */
package com.alrania.judicial.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.MainActivity;
import com.alrania.judicial.activity.MyClassListActivity;
import com.alrania.judicial.activity.OpenClassListActivity;
import com.alrania.judicial.jpush.LocalBroadcastManager;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.ExampleUtil;
import com.alrania.judicial.utils.TGConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushReceiver";
    private Context context;
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The NotificationManager is looked up only on the first broadcast this instance receives
        // and reused after that.
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            // If the intent carries no extras the bundle is null, and the exception from reading
            // it falls through to the catch below.
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {//获取registrationId的在线标识,可以通过该标识对设备单独发推送等操作
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                TGConfig.setJPushRegistrationID(regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//接收到推送下来的自定义的消息内容
                processCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {//接收到推送下来的通知
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                receivingNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {//用户点击了通知渠道,可以在这里做一些动作
                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {//网络连接变化时会收到这个通知
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            DebugUtil.e(TAG, e.toString());
        }

    }


    /**
     * 点击了通知栏，这里可以有一些操作
     */
    private void openNotification(Context context, Bundle bundle) {
        String myValue = "";
        // A tag of -1 means no screen is launched, because the switch below has no default case.
        int tag = -1;
        try {
            // If the extras cannot be parsed, the method logs a warning and returns before any
            // activity starts.
            JSONObject extrasJson = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
            String pushType = extrasJson.optString("PushType");
            // optString returns "" for a missing key, which matches no case. For example, PushType
            // "3" gives tag 0, which opens ActivePageActivity with the LinkUrl value; "2" opens
            // MyClassListActivity and "1" opens OpenClassListActivity.
            switch (pushType) {
                case "3":
                    tag = 0;
                    break;
                case "2":
                    tag = 1;
                    break;
                case "1":
                    tag = 2;
                    break;
            }
            myValue = extrasJson.optString("LinkUrl");

        } catch (Exception e) {
            DebugUtil.w(TAG, "Unexpected: extras is not a valid json");
            return;
        }
        switch (tag) {
            case 0:
                Intent webAty = new Intent(context, ActivePageActivity.class);
                // NEW_TASK is needed because the receiver's context is not an activity, and
                // starting an activity from it requires a new task.
                webAty.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The link is passed under the key "3", and only this screen receives it.
                webAty.putExtra("3", myValue);
                webAty.putExtra("JPUSH_TAG", true);
                context.startActivity(webAty);
                break;
            case 1:
                Intent intent = new Intent(context, MyClassListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("JPUSH_TAG", true);
                context.startActivity(intent);
                break;

            case 2:
                Intent intent1 = new Intent(context, OpenClassListActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("JPUSH_TAG", true);
                context.startActivity(intent1);
                break;
        }
    }

    /**
     * 收到了通知
     */
    private void receivingNotification(Context context, Bundle bundle) {


    }

    /**
     * 服务器下发的自定义信息
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // While the main screen is not in the foreground, the custom message is dropped without
        // being sent anywhere.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // The raw extras string is attached only if it parses to a JSON object with at least
            // one key. For example, "{}" is left off, and malformed JSON is silently skipped.
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                }
            }
            // The "message" extra is always set, even when the bundle held no message and its
            // value is null.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
