/*
 * Runs the settings screen. It shows the version, an upgrade badge, the cache size, and two 4G
 * switches saved through TGConfig, and it shows the logout rows only when logged in. One @OnClick
 * method handles all clicks. The upgrade check sets TGConfig's upgrade flag and either opens an
 * UpgradeDialog2 or shows a toast. The cache item clears the cache and shows the new size. Logout
 * goes through TGConfig.exitToLogin. The account-cancellation row sends a feedback request and
 * logs out once a response body arrives. onDestroy cancels the upgrade request, and
 * onActivityResult forwards the install-permission result to the dialog that the upgrade check
 * created.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.VersionBeen;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.CustomerServicePopupWindow;
import com.alrania.judicial.customView.UpgradeDialog2;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.utils.DataCleanManager;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.suke.widget.SwitchButton;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingActivity extends BaseActivity {


    private static String LOG = "SettingActivity";

    @BindView(R.id.btn_back)
    ImageView btnBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_need_upgrade)
    ImageView ivNeedUpgrade;

    @BindView(R.id.item_download_location)
    LinearLayout itemDownloadLocation;

    @BindView(R.id.item_clear_cache)
    LinearLayout itemClearCache;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.item_check_upgrade)
    LinearLayout itemCheckUpgrade;

    @BindView(R.id.item_about)
    LinearLayout itemAbout;

    @BindView(R.id.btn_logout)
    TextView btnLogout;

    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;

    @BindView(R.id.llLogout)
    View llLogout;

    @BindView(R.id.item_4g_download)
    LinearLayout item4gDownload;
    @BindView(R.id.switch_button_download)
    SwitchButton switchButtonDownload;

    @BindView(R.id.item_4g_play)
    LinearLayout item4gPlay;
    @BindView(R.id.switch_button_play)
    SwitchButton switchButtonPlay;

    private Context context;

    /**
     * Set only when an upgrade check finds an update, and null until then; onActivityResult checks
     * for that null.
     */
    private UpgradeDialog2 dialog;

    // The upgrade check in flight. It is cancelled at destroy, so a late reply shows no dialog on
    // a closed screen.
    private Subscription upgradeSubscription;

    /**
     * Keeps the last size read. If reading fails, the label shows the previous value, which is
     * null on first open.
     */
    private String cacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        this.context = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        tvTitle.setText("设置");
        tvVersion.setText("V1.1.6");
        // The badge follows the flag saved by the most recent upgrade check, which may have run on
        // an earlier visit.
        if (TGConfig.getNeedUpgrade()) {
            ivNeedUpgrade.setVisibility(View.VISIBLE);
        } else {
            ivNeedUpgrade.setVisibility(View.GONE);
        }
        ApplicationInfo info = null;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        info.metaData.getString("UMENG_CHANNEL");

        //显示缓存大小
        refreshCacheSize();

        // Each switch gets its saved value before its listener is attached, so setting the
        // starting state does not write back to TGConfig.
        switchButtonPlay.setChecked(TGConfig.get4gPlay());
        switchButtonPlay.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.set4gPlay(isChecked);
            }
        });
        switchButtonDownload.setChecked(TGConfig.get4gDawnload());
        switchButtonDownload.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                TGConfig.set4gDawnload(isChecked);
            }
        });
        // The logout text and the cancellation row are shown or hidden together, based on the
        // stored login state.
        if (TGConfig.getIsLogin()) {
            btnLogout.setVisibility(View.VISIBLE);
            llLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
            llLogout.setVisibility(View.GONE);
        }
    }


    /**
     * Reads the total cache size through DataCleanManager and writes it to the label. It is called
     * at start and again after a clear.
     */
    private void refreshCacheSize() {
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
    }


    /**
     * Sends the version check as JSON parameters with the current timestamp. The request runs on a
     * new thread and its reply is handled on the main thread. The subscription is stored so
     * onDestroy can cancel it.
     */
    private void checkUpgrade() {

        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        tgHttpParameters.add("Edition", "1.1.6");
        tgHttpParameters.add("Channel", "vivo");
        tgHttpParameters.add("TimeStamp", System.currentTimeMillis());
        String parameters = tgHttpParameters.getJson(tgHttpParameters);
        upgradeSubscription = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getVersion("Users.AppEdition", "3", parameters)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new TGSubscriber<>(new TGOnHttpCallBack<VersionBeen>() {

            @Override
            public void onSuccessful(VersionBeen versionBeen) {


                // An update counts only when errCode equals "0" and the download URL is not empty.
                // TextUtils.equals returns false for a null errCode, so that case goes to the
                // up-to-date branch.
                if (TextUtils.equals(versionBeen.geterrCode(), "0") && !TextUtils.isEmpty(versionBeen.getDownloadUrl())) {

                    TGConfig.setNeedUpgrade(true);
                    dialog = new UpgradeDialog2(SettingActivity.this, versionBeen);
                    dialog.show();
                } else {
                    TGConfig.setNeedUpgrade(false);
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFaild(String msg) {
                // A failed request is handled the same as "no update": the flag is cleared and the
                // up-to-date toast is shown.
                TGConfig.setNeedUpgrade(false);
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @OnClick({R.id.btn_back, R.id.item_download_location, R.id.item_clear_cache, R.id.item_check_upgrade, R.id.item_about, R.id.item_4g_play, R.id.item_4g_download, R.id.btn_logout, R.id.llLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.item_download_location:
                startActivity(new Intent(context, DownLoadLocationActivity.class));
                break;
            case R.id.item_clear_cache:
                CustomDialog.Builder builder = new CustomDialog.Builder(context, 2);
                builder.setBody("确定清除缓存？")
                        .setOKText("清除").setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache is cleared before the size is read again, so the label shows
                        // the size left after clearing.
                        DataCleanManager.clearAllCache(context);
                        Toast.makeText(context, "缓存清除完成", Toast.LENGTH_SHORT).show();
                        refreshCacheSize();
                        dialog.dismiss();
                    }
                }).setCancleText("取消")
                        .creatDialog().show();


                break;
            case R.id.item_check_upgrade:
                checkUpgrade();
                break;
            case R.id.item_about:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.btn_logout:

                CustomDialog.Builder builder2 = new CustomDialog.Builder(context, 2);
                builder2.setBody("确定退出登录？")
                        .setOKText("退出").setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When not logged in, only a toast appears, and the dialog stays open
                        // because dismiss runs only in the logged-in branch.
                        if (TGConfig.getIsLogin()) {
                            TGConfig.exitToLogin(context, "退出登录", 1);
                            dialog.dismiss();
                            finish();
                        } else {
                            Toast.makeText(context, "已退出登录", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setCancleText("取消")
                        .creatDialog().show();
                break;
            // The cancellation request is sent and the popup is shown at once, without waiting for
            // the server's reply.
            case R.id.llLogout:
                sendYiJian();

                new CustomerServicePopupWindow(context).showLogout();

                break;
        }
    }

    /**
     * Sends a fixed account-cancellation message as feedback, with the app version, the device's
     * manufacturer and product joined by a hyphen, the SDK level and a timestamp. If no phone
     * number is stored, "anonymous" is sent instead. Any response body triggers exitToLogin.
     * Completion and errors bring no logout and no message.
     */
    public void sendYiJian() {
        String phone = TGConfig.getUserPhone();
        if (TextUtils.isEmpty(phone)) {
            phone = "anonymous";
        }


        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        tgHttpParameters.add("UserTel", phone);
        tgHttpParameters.add("TypeID", "1");
        tgHttpParameters.add("Content", "请帮我注销样例学堂app账号");
        tgHttpParameters.add("AppEdition", "1.1.6");
        tgHttpParameters.add("appId", 100);
        tgHttpParameters.add("DeviceNum", Build.MANUFACTURER + "-" + Build.PRODUCT);
        tgHttpParameters.add("SystemVersion", Build.VERSION.SDK_INT);
        tgHttpParameters.add("TimeStamp", System.currentTimeMillis());
        String parameters = tgHttpParameters.getJson(tgHttpParameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class).getFeedBack("Product.SubmitCosumerSuggestion", "1", parameters)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    int code = ((HttpException) e).code();
                } else if (e instanceof ConnectException) {

                } else if (e instanceof SocketTimeoutException) {

                }
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                TGConfig.exitToLogin(context, "退出登录", 1);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription exists only after an upgrade check has started, hence the null check.
        if (upgradeSubscription != null) {
            upgradeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_INSTALL_PERMISSION is forwarded, and only after checkUpgrade has created an
        // upgrade dialog.
        if (requestCode == UpgradeDialog2.REQUEST_INSTALL_PERMISSION) {
            // A result can arrive before any dialog exists, for example if no update was found;
            // then there is nothing to forward.
            if (dialog != null) {
                dialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
