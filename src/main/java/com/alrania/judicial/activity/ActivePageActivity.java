/*
 * Shows a web page in a WebView with JavaScript, DOM storage and an "Active" native interface. The
 * page address, share flag, activity id and push flag are read once from the starting intent.
 * loadPage builds the URL: getPageUrl puts TGConsts.getMockShareUrl() in front of a relative path,
 * and loadPage then adds query parameters unless the page is marked "all_url". A RxBus
 * subscription reloads the page through the same path. Links to another host open outside the app,
 * back moves through web history before closing, and close() handles the push case.
 */
package com.alrania.judicial.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.event.RefreshActiveH5Event;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.downlaod.ActiveInterface;
import com.alrania.judicial.utils.Constants;
import com.alrania.judicial.utils.RxBus;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.UMShare;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.umeng.socialize.UMShareAPI;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 活动网页界面（协议、资讯、活动页）
 * The page URL comes under "3". With "all_url" the URL is complete and used as given; otherwise
 * it is an activity page (a full URL or a path on the web host) that gets the user and the
 * activity appended, so a login reloads it.
 */
public class ActivePageActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvShare;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Raw address from the intent: a full URL, a relative path or null.
     */
    private String mUrl;
    /**
     * When true, mUrl is loaded exactly as given, with no host prefix and no query parameters.
     */
    private boolean mAllUrl;
    /**
     * Read with a default of 0, so an intent without this extra hides the share button.
     */
    private int mIsShare;
    private String mActiveId;
    /**
     * Set when the page was opened from a push; only close() reads it.
     */
    private boolean mJpushTag;
    /**
     * Kept so onDestroy can end the subscription to refresh events.
     */
    private Subscription mRefreshSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_page);
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        Intent intent = getIntent();
        mUrl = intent.getStringExtra(Constants.ACTIVEPAGE);
        mAllUrl = intent.getBooleanExtra(Constants.ALL_URL, false);
        mIsShare = intent.getIntExtra(Constants.ACTIVE_ISSHARE, 0);
        mActiveId = intent.getStringExtra(Constants.ACTIVE_ID);
        mJpushTag = intent.getBooleanExtra(Constants.JPUSH_TAG, false);

        // initView must run before the subscription and loadPage, because both depend on webView,
        // which is assigned there.
        initView();
        // A login started from the page (ActiveInterface.ToLogin, goToPageType 14) posts this event.
        mRefreshSubscription = RxBus.getDefault().toObservable(RefreshActiveH5Event.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RefreshActiveH5Event>() {
                    @Override
                    public void call(RefreshActiveH5Event event) {
                        // Events whose isRefresh() is false are ignored.
                        if (event.isRefresh()) {
                            loadPage();
                        }
                    }
                });
        loadPage();
    }

    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvShare = findViewById(R.id.tv_share);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btn_back).setOnClickListener(this);
        tvShare.setOnClickListener(this);
        // 1 marks a page that may be shared
        tvShare.setVisibility(mIsShare == 1 ? View.VISIBLE : View.GONE);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new ActiveWebClient());
        webView.setWebChromeClient(new ActiveChromeClient());
        //注入js方法
        webView.addJavascriptInterface(new ActiveInterface(this), "Active");
    }

    /**
     * The page's own address, without the user; it is also what gets shared.
     */
    private String getPageUrl() {
        // Without "all_url" the address may be a path on the web host.
        if (!mAllUrl && !TextUtils.isEmpty(mUrl) && !mUrl.startsWith("http")) {
            // Example: "act/1" and "/act/1" both become the host plus "/act/1". The slash is added
            // only when missing, so the result never has a doubled slash. With "all_url" set, even
            // a relative value is returned unchanged.
            return TGConsts.getMockShareUrl() + (mUrl.startsWith("/") ? "" : "/") + mUrl;
        }
        return mUrl;
    }

    private void loadPage() {
        String url = getPageUrl();
        if (!mAllUrl && !TextUtils.isEmpty(url)) {
            String uid = TGConfig.getIsLogin() ? TGConfig.getUserTableId() : "";
            url = url + (url.contains("?") ? "&" : "?") + "source=3&uid=" + (uid == null ? "" : uid);
            if (!TextUtils.isEmpty(mActiveId)) {
                url = url + "&ActivityId=" + mActiveId;
            }
        }
        // A null or empty address loads nothing and leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Matches the hardware back key: web history comes first, and close() runs only
                // when there is none.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    close();
                }
                break;
            case R.id.tv_share:
                // Falls back to the app name while the page has no title yet.
                String title = webView.getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = getString(R.string.app_name);
                }
                // Shares the address without the source, uid and ActivityId parameters, so the
                // shared link carries no user id.
                new UMShare(this).share(getPageUrl(), title, getString(R.string.active_share_des));
                break;
        }
    }

    /**
     * Opened from a push, the app's main screen comes up behind the page.
     */
    private void close() {
        if (mJpushTag) {
            readyGo(MainActivity.class);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key while the page has history. Otherwise the default
        // handling passes it on to onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Always routes through close(), not super, so the push flag is honoured.
        close();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI so the share flow started in onClick receives its
        // result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The subscription ends before the WebView is destroyed, so a late refresh event cannot
        // call loadPage on a destroyed view.
        if (mRefreshSubscription != null && !mRefreshSubscription.isUnsubscribed()) {
            mRefreshSubscription.unsubscribe();
        }
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    private class ActiveWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //打电话
            if (url.startsWith("tel:")) {
                // tel: links go to the phone app through ACTION_VIEW and are not loaded in the
                // page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            //其他站点的页面交给浏览器打开，不在带有原生接口的页面中加载
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String pageUrl = getPageUrl();
            // Host of the page's own address. A null address, or a relative one, gives a null
            // host, and then every http(s) link opens outside.
            String pageHost = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
            if (("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                    && (pageHost == null || !pageHost.equalsIgnoreCase(uri.getHost()))) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                return true;
            }
            return false;
        }
    }

    private class ActiveChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // 100 hides the bar; any other value shows it at that progress.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title bar follows each new document title.
            tvTitle.setText(title);
        }
    }
}
