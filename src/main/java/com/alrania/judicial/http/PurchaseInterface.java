/*
 * Exposes navigation callbacks that script in a WebView purchase page can call once this object is
 * registered with that WebView. Each callback starts another screen from the hosting Activity. All
 * of them except ToLogin also finish that Activity, so the purchase page closes once the script
 * reports an outcome. ToLogin does nothing when TGConfig already reports a signed-in user.
 */
package com.alrania.judicial.http;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.alrania.judicial.activity.ClassDetailActivity;
import com.alrania.judicial.activity.DingdanListActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MyClassListActivity;
import com.alrania.judicial.utils.TGConfig;

/**
 * 购买页面调用的 JS 接口
 */
public class PurchaseInterface {
  private Activity mActivity;
  private String packageName;
  private String packageId;

  public PurchaseInterface(Activity activity, String packageName, String packageId) {
    mActivity = activity;
    this.packageName = packageName;
    this.packageId = packageId;
  }

  @JavascriptInterface
  public void ToLogin() {
    if (!TGConfig.getIsLogin()) {
      Intent intent = new Intent(mActivity, LoginActivity.class);
      // Type 5 tells the login screen where to go afterwards, and request code 1 is how the
      // hosting Activity recognises the login result when it comes back.
      intent.putExtra("goToPageType", 5);
      mActivity.startActivityForResult(intent, 1);
    }
  }

  @JavascriptInterface
  public void Tosuccess() {
    Intent intent = new Intent(mActivity, MyClassListActivity.class);
    mActivity.startActivity(intent);
    mActivity.finish();
  }
  @JavascriptInterface
  public void ToLearn(){
    Intent intent=new Intent(mActivity,ClassDetailActivity.class);
    // These two extras are the package name and id given to the constructor. They are passed on
    // unchanged, so the detail screen receives null if the constructor was given null.
    intent.putExtra("PARAS_TITLE", packageName);
    intent.putExtra("PARAS_PackageId", packageId);
    mActivity.startActivity(intent);
    mActivity.finish();
  }
  @JavascriptInterface
  public void Topay() {
    Intent intent = new Intent(mActivity, DingdanListActivity.class);
    mActivity.startActivity(intent);
    mActivity.finish();
  }
}
