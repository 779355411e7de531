/*
 * Hosts a web view that shows course purchase, order detail or logistics pages chosen from the
 * launch extras, and routes payment links out of the page. onCreate binds the views, reads the
 * extras, sets up the web view and starts the first load. MonitorWebClient then screens each
 * navigation: tel: links first, then the Alipay SDK interceptor, then the weixin payment rules,
 * and anything else is loaded in place. Payment results, the login result and the back buttons
 * share the fields url, orderId, AlipayStart and needClearHistory, so a result handler can reload
 * the start page or clear history on the next navigation.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.util.H5PayResultModel;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.customView.CustomWebView;
import com.alrania.judicial.http.PurchaseInterface;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ThirdpartyIsAvailable;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品网页界面
 */
public class TGHtmlActivity extends BaseActivity {

    public static final String TAG = "TGHtmlActivity";



    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    CustomWebView webView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Handle returned by ButterKnife.bind; onDestroy releases it after the web view is destroyed,
     * which nulls the bound view fields.
     */
    private Unbinder mBind;
    private String uid;
    private String orderId;
    /**
     * Start page built by startLoad; onActivityResult later reloads it with the user table id
     * appended, so it must hold the last start URL.
     */
    private String url;
    private Intent mIntent;
    private String pid;
    private String packageName;
    private Context context;
    private String mStatus;
    /**
     * True when the JPUSH_TAG extra is set; onBack, onBackPressed and onFinish then open
     * MainActivity before finishing.
     */
    private boolean mJpushTag;
    /**
     * Initial web view scale in percent, passed to setInitialScale.
     */
    int initSize = 150;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tghtml);
        context = this;
        // Must follow setContentView so the bound ids exist; initView uses webView and would fail
        // on a null field otherwise.
        mBind = ButterKnife.bind(this);

        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(TGHtmlActivity.this);

        // initData must come before initView, because initView passes packageName and pid to
        // PurchaseInterface and startLoad reads orderId and pid.
        initData();
        initView();
    }

    /**
     * Copies the launch extras into fields; a missing string extra stays null, and
     * TextUtils.isEmpty treats that as empty.
     */
    private void initData() {
        mIntent = getIntent();
        uid = mIntent.getStringExtra("web_uid");
        orderId = mIntent.getStringExtra("web_orderid");
        pid = mIntent.getStringExtra("web_pid");
        mJpushTag = mIntent.getBooleanExtra("JPUSH_TAG", false);
        packageName = mIntent.getStringExtra("web_name");
    }

    /**
     * Picks the start page from the extras. With an order id, web_status selects it: "0" is the
     * order purchase page, "1" is the logistics page when logistics parses to 1 and the order info
     * page otherwise, and "4" is the order info page; other statuses load nothing. A non-empty pid
     * then loads the course details page, so with both an order id and a pid the pid page loads
     * last and url holds it. Called from initView and again after an Alipay cancel.
     */
    private void startLoad() {
        if (orderId != null && !TextUtils.isEmpty(orderId)) {
            mStatus = mIntent.getStringExtra("web_status");
            switch (mStatus) {
                case "0":
                    if (!TextUtils.isEmpty(orderId)) {
                        url = TGConsts.ALIPAY_URL + "/tgmobile/package/Android_order.aspx?oid=" + orderId + "&source=3&uid=" + uid;
                        DebugUtil.i(TAG, "通过订单ID购买课程 URL = " + url);
                        webView.loadUrl(url);
                    }
                    break;
                case "1":
                    String logistics = mIntent.getStringExtra("logistics");
                    //物流地址
                    if (logistics != null && 1 == Integer.parseInt(logistics)) {
                        url = TGConsts.MOCK_SHARE_URL + "/pages/myorderdes.html?oid=" + orderId;
                        DebugUtil.i(TAG, "物流地址 URL = " + url);
                        webView.loadUrl(url);
                    } else {
                        url = TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + orderId;
                        DebugUtil.i(TAG, " 交易成功界面 URL = " + url);
                        webView.loadUrl(url);
                    }
                    break;
                case "4":
                    url = TGConsts.ALIPAY_URL + "/pay/order_info.aspx?oid=" + orderId;
                    DebugUtil.i(TAG, " 交易取消界面 URL = " + url);
                    webView.loadUrl(url);
                    break;
            }
        }

        if (!TextUtils.isEmpty(pid)) {
            url = TGConsts.WEB_PURCHASE_URL + "/course/coursedetails.html?pid=" + pid + "&source=3&uid=" + uid;
            DebugUtil.i(TAG, "通过套餐ID购买课程 URL = " + url);
            webView.loadUrl(url);
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {
        webView.setInitialScale(initSize);
        webView.setJavaScriptEnabled(true);
        // MonitorWebClient keeps navigation inside this view and catches payment links;
        // AppCacheWebChromeClient drives the progress bar and the title.
        webView.setWebViewClient(new MonitorWebClient());
        webView.setWebChromeClient(new AppCacheWebChromeClient());
        //注入js方法
        webView.addJavascriptInterface(new PurchaseInterface(this, packageName, pid), "Purchase");

        // Loading starts only after the clients and the Purchase bridge are attached, so the first
        // page already has them.
        startLoad();
    }


    /**
     * Last result code delivered by the Alipay interceptor callback.
     */
    private String AlipayCode;
    /**
     * Set to true once any Alipay result arrives and never reset; after that the back button and
     * back key finish instead of stepping back in the web history.
     */
    private boolean AlipayStart = false;//支付宝启动
    /**
     * Set by a successful login result; doUpdateVisitedHistory clears the history on the next
     * navigation and resets it, so back cannot return to pages seen before login.
     */
    private boolean needClearHistory = false;

    /**
     * Handles only request code 1 with result code 1: when IsLogin is true it appends
     * TGConfig.getUserTableId() straight onto url, with no separator, reloads that page and arms
     * history clearing. Any other codes are ignored and data is not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1://登录
                if (resultCode == 1) {
                    boolean isLogin = data.getBooleanExtra("IsLogin", false);
                    if (isLogin) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                needClearHistory = true;
                                String url = TGHtmlActivity.this.url + TGConfig.getUserTableId();
                                webView.loadUrl(url);
                            }
                        });
                    }
                }
        }
    }

    /**
     * Steps back in the web history while there is one and no Alipay result has arrived; otherwise
     * leaves the screen.
     */
    @OnClick(R.id.btn_back)
    public void onBack(View view) {
        if (webView.canGoBack() && !AlipayStart) {
            webView.goBack();// 返回前一个页面
        } else {
            if (mJpushTag)
                readyGo(MainActivity.class);
            finish();
        }
    }

    /**
     * Leaves the screen without touching the web history; onKeyDown steps back first when it can
     * and otherwise passes the key to the default handling, which reaches this method.
     */
    @Override
    public void onBackPressed() {
        if (mJpushTag)
            readyGo(MainActivity.class);
        finish();
    }

    @OnClick(R.id.btn_finish)
    public void onFinish() {
        if (mJpushTag)
            readyGo(MainActivity.class);
        finish();
    }

    /**
     * Takes an order id from a URL only when none is set yet. The id is the text between orderid=
     * and the next &, so "?orderid=88&x=1" gives 88; if no & follows, orderId stays unset.
     */
    public void getOid(String url) {
        if (orderId == null || TextUtils.isEmpty(orderId)) {
            if (url.contains("orderid")) {
                url = url.substring(url.indexOf("orderid="));
                if (url.contains("&")) {
                    url = url.substring(0, url.indexOf("&"));
                    url = url.replace("orderid=", "");

                    orderId = url;
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果按下的是回退键且历史记录里确实还有页面
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && !AlipayStart) {
            webView.goBack();// 返回前一个页面
            // Returning true consumes the key so the activity stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and any Throwable from destroy is swallowed so
        // unbinding still runs.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {
            }
        }
        // Unbinding nulls the bound view fields and throws if it is done twice.
        mBind.unbind();
    }


    /**
     * Routes each navigation of the web view. shouldOverrideUrlLoading returns true on every path,
     * so any URL that stays in the app is loaded again by hand through loadUrl.
     */
    private class MonitorWebClient extends WebViewClient {


        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);

            // Runs after the history entry for the new page exists, so clearing leaves that page
            // as the only entry.
            if (needClearHistory) {
                webView.clearHistory();
                needClearHistory = false;
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {//处理https请求
            // 证书无效时取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView webview, String url, Bitmap favicon) {
            super.onPageStarted(webview, url, favicon);
        }

        /**
         * Copies the page title into the title bar unless it is empty or contains AliPayWap or
         * weixin; in those cases the previous title stays.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //结束加载
            if (!TextUtils.isEmpty(view.getTitle())) {

                //沉浸式
                if (!view.getTitle().contains("AliPayWap") && !view.getTitle().contains("weixin")) {
                    tvTitle.setText(view.getTitle());
                    DebugUtil.i("Title1", view.getTitle());
                }
            }
        }

        /**
         * Order of handling: tel: links go to the system handler through ACTION_VIEW. Otherwise
         * the Alipay PayTask gets first chance at the URL. If it does not take it, weixin payment
         * URLs are handled, and anything else loads in this view.
         */
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            DebugUtil.e(TAG, "拦截前的url" + url);

            //打电话
            if (url.startsWith("tel:")) {
                DebugUtil.d(TAG, "打电话用：" + url);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
                return true;
            }

            //支付宝支付
            PayTask alipay = new PayTask(TGHtmlActivity.this);
            boolean overrideUrl = alipay.payInterceptorWithUrl(url, true, new H5PayCallback() {
                @Override
                public void onPayResult(final H5PayResultModel model) {
                    AlipayCode = model.getResultCode();
                    final String returnUrl = model.getReturnUrl();// 支付结果返回的地址
                    // Set before the switch, so even a code that falls to default turns off back
                    // navigation through the web history.
                    AlipayStart = true;
                    switch (AlipayCode) {
                        case "9000":// 成功
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DebugUtil.d(TAG, "支付宝支付成功地址：" + returnUrl);
                                    view.loadUrl(returnUrl);
                                }
                            });
                            break;
                        case "6001":// 用户中途取消。
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // startLoad rebuilds the start URL from the same extras, so a
                                    // cancelled payment returns to the order or course page.
                                    TGHtmlActivity.this.startLoad();
                                    ToastUtil.showShortoastBottom(context, "支付已取消!");
                                }
                            });
                            break;
                        case "6002":// 网络连接出错
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String errorUrl = TGConsts.ALIPAY_URL + "/pay/a_error.htm";
                                    DebugUtil.d(TAG, "支付宝支付网络连接失败地址：" + errorUrl);
                                    view.loadUrl(errorUrl);
                                }
                            });
                            break;
                        case "4000":// 订单支付失败
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String errorUrl = TGConsts.ALIPAY_URL + "/pay/a_error.htm";
                                    DebugUtil.d(TAG, "支付宝支付失败地址：" + errorUrl);
                                    view.loadUrl(errorUrl);
                                }
                            });
                            break;
                        default://其他支付错误
                            break;
                    }
                }
            });
            if (!overrideUrl) {
                //微信支付
                if (url.startsWith("https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?")) {
                    DebugUtil.d(TAG, "微信支付地址：" + url);
                    // This checkout URL is loaded again with an explicit Referer header in place
                    // of the default one.
                    Map<String, String> extraHeaders = new HashMap();
                    extraHeaders.put("Referer", "http://www.vendor.example/api");
                    view.loadUrl(url, extraHeaders);
                    return true;
                } else if (url.startsWith("weixin://wap/pay?") ||
                        url.startsWith("http://weixin/wap/pay")) {
                    // The weixin URL opens in an external app only when ThirdpartyIsAvailable
                    // reports it is installed; otherwise a toast is shown and the current page
                    // stays.
                    if (ThirdpartyIsAvailable.isWeixinAvilible(TGHtmlActivity.this)) {
                        DebugUtil.d(TAG, "吊起微信支付：" + url);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } else {
                        ToastUtil.showShortoastBottom(TGHtmlActivity.this, "请安装最新微信");
                    }
                } else {
                    // Other URLs load here; together with the return value, this keeps ordinary
                    // links inside this web view.
                    view.loadUrl(url);
                }
            } else {
                DebugUtil.e(TAG, "支付宝拦截的url" + url);
            }
            // True is also returned after a weixin launch and an Alipay takeover, so the web view
            // never loads these URLs on its own.
            return true;
        }
    }

    /**
     * Shows the progress bar with the current value while loading is below 100 and hides it at
     * 100.
     */
    private class AppCacheWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);//加载完网页进度条消失
            } else {
                progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                progressBar.setProgress(newProgress);//设置进度值
            }
        }

        /**
         * Applies the same title filter as onPageFinished as soon as the title arrives, before the
         * page finishes.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //沉浸式
            if (!title.contains("AliPayWap") && !title.contains("weixin")) {
                tvTitle.setText(title);
                DebugUtil.i("Title2", view.getTitle());
            }
        }
    }
}
