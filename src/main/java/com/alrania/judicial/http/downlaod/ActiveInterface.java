/*
 * Exposes methods to a WebView's JavaScript through @JavascriptInterface, so page scripts can open
 * native screens from the host activity. Those screens are the address form, login, sharing and
 * registration. The page can also report a signed agreement through an event bus. Android calls
 * these methods on a WebView background thread, not the UI thread.
 */
package com.alrania.judicial.http.downlaod;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.ReceivingAddressActivity;
import com.alrania.judicial.activity.RegisterActivity;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.UMShare;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveInterface {
    /**
     * Context for every Intent started here, and the screen that toRegister and agreementback
     * close.
     */
    private Activity mActivity;

    public ActiveInterface(Activity activity) {
        mActivity = activity;
    }

    /**
     * 完善地址信息
     */
    @JavascriptInterface
    public void ToAddress() {
        Bundle bundle = new Bundle();
        // Extras carry type="ActiveInterface" to the address screen.
        bundle.putString("type","ActiveInterface");
        Intent intent = new Intent(mActivity, ReceivingAddressActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void ToLogin() {
        // Opens login only for a signed-out user, passing goToPageType 14; otherwise the call does
        // nothing.
        if (!TGConfig.getIsLogin()) {
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("goToPageType", 14);
            mActivity.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void toShare(String jsonParam) {
        try {
            // Malformed JSON is caught and logged, and nothing opens. opt returns null for a
            // missing key, so url, title or description may be null.
            JSONObject jsonObject = new JSONObject(jsonParam);
            String url = (String) jsonObject.opt("url");
            String title = (String) jsonObject.opt("title");
            String content = (String) jsonObject.opt("description");
            UMShare share = new UMShare(mActivity);
            share.share(url, title, content);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @JavascriptInterface
    public void toRegister(String jsonParam) {
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            String activityID = (String) jsonObject.opt("activityID");
            Intent intent = new Intent(mActivity, RegisterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ActiveID",activityID);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
            // The web activity closes after registration opens, so Back does not return to the
            // page.
            mActivity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @JavascriptInterface
    public void agreementback(){
        // The event is sent before the activity closes, so listeners learn of the signed agreement
        // first.
        EventBusUtil.sendEvent("EVENBUS_TAG_AGREEMENT_SIGNED");
        mActivity.finish();
    }


}
