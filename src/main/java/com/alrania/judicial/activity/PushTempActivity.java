/*
 * Reads the "name" and "age" query parameters of the incoming data URI and shows them in a toast.
 * onNewIntent and onResume only call super. openCustomActions chooses a screen from the URI's
 * PushType and LinkUrl parameters, starts it in a new task marked JPUSH_TAG, and finishes this
 * activity.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.alrania.judicial.base.BaseActivity;

public class PushTempActivity extends BaseActivity {

    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        final Intent intent = getIntent();
        // With no launch intent, onCreate does nothing beyond super.
        if (intent != null) {
            final Uri data = intent.getData();
            // Without a data URI nothing is shown. A missing or non-numeric age is shown as -1.
            if (data == null) {
                return;
            }
            String name=data.getQueryParameter("name");
            int age = -1;
            try {
                age = Integer.parseInt(data.getQueryParameter("age"));
            } catch (NumberFormatException e) {
                age = -1;
            }
            // The extras under the same keys are read apart from the URI values; only the URI
            // values appear in the toast.
            String activityName=intent.getStringExtra("name");
            int activityAge=intent.getIntExtra("age", -1);
            Toast.makeText(this,"name "+name+",age "+age,Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    protected void onResume() {

        super.onResume();
    }

    /**
     * PushType "1" opens OpenClassListActivity, "2" opens MyClassListActivity and "3" opens
     * ActivePageActivity. Any other value does nothing and leaves this activity open.
     */
    private void openCustomActions( Uri data){
        final String PushType = data.getQueryParameter("PushType");
        final String link_url = data.getQueryParameter("LinkUrl");
        switch (PushType) {
            case "1":
                Intent intent_live = new Intent(context, OpenClassListActivity.class);
                intent_live.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_live.putExtra("JPUSH_TAG", true);
                context.startActivity(intent_live);
                finish();
                break;

            case "2":
                Intent intent_videoList= new Intent(context, MyClassListActivity.class);
                intent_videoList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent_videoList.putExtra("JPUSH_TAG", true);
                context.startActivity(intent_videoList);
                finish();
                break;

            case "3":
                //跳转活动界面
                Intent intent_link_url = new Intent(context, ActivePageActivity.class);
                intent_link_url.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The link URL is passed under the extra key "3", the same string as the PushType
                // value.
                intent_link_url.putExtra("3", link_url);
                intent_link_url.putExtra("JPUSH_TAG", true);
                context.startActivity(intent_link_url);
                finish();
                break;

            default:
                break;
        }
    }

}
