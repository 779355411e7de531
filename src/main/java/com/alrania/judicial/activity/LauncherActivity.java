/*
 * Runs the app's splash screen. onCreate starts the config, course-tag and splash-ad requests,
 * then either shows the agreement dialog or goes straight to jump. jump shows a start button on
 * first launch; otherwise it shows a skip label with a three-second countdown and, when online,
 * the ad image that an earlier ad response saved to the external cache. The ad request stores the
 * response JSON in TGConfig and overwrites that image file, and jump and OnAdvertisingClick read
 * that saved data back. The countdown's end, the skip label and the start button all lead to
 * startMain, which opens MainActivity or runs UMLogin first.
 */
package com.alrania.judicial.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.huawei.hms.aaid.HmsInstanceId;
import com.alrania.judicial.R;
import com.alrania.judicial.application.TGApplication;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.AppStartNewsBean;
import com.alrania.judicial.been.PkTagBean;
import com.alrania.judicial.been.TgConfigBean;
import com.alrania.judicial.contract.LauncherContract;
import com.alrania.judicial.customView.nicedialog.BaseNiceDialog;
import com.alrania.judicial.customView.nicedialog.NiceDialog;
import com.alrania.judicial.customView.nicedialog.ViewConvertListener;
import com.alrania.judicial.customView.nicedialog.ViewHolder;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;
import com.alrania.judicial.presenter.LauncherPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.IntentUtils;
import com.alrania.judicial.utils.NetUtil;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.UMLogin;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LauncherActivity extends BaseActivity implements LauncherContract.ILauncherView {
    @BindView(R.id.tv_skip)
    TextView tv_skip;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.iv_advertising)
    ImageView ivAdvertising;//广告
    /**
     * Held so onDestroy can release the ButterKnife bindings; the binding's unbind throws if it is
     * called a second time.
     */
    private Unbinder mUnbinder;
    private LauncherPresenter presenter;
    private UMLogin umLogin;
    /**
     * Kept so onDestroy can unsubscribe, which stops the ad callback from starting a download or
     * writing TGConfig after the activity is gone.
     */
    private Subscription startNewsSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //  初始化友盟统计并配置友盟统计参数
        StatisticsUtils.initStatistics(TGApplication.IsDebug,this);
        setContentView(R.layout.activity_launcher);
        mUnbinder = ButterKnife.bind(this);

        // A LAUNCHER/MAIN intent arriving when this activity is not the task root means the app's
        // task already exists underneath, so this new splash finishes and the existing task comes
        // back instead of restarting the flow.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The three requests below start whether or not the agreement was accepted, and their
        // results reach TGConfig asynchronously.
        presenter = new LauncherPresenter(this);
        //获取配置
        presenter.getConfig();
        //获取选课Tag列表的数据
        getpkTgData();
        //获取启动页广告
        getStartNews();
        // The agreement flag is persisted, so once it has been accepted, later launches skip the
        // dialog.
        if(TGConfig.getIsAgreement()){
            //走登录
            jump();
        }else {
            showAgreementDialog();
        }

    }

    /**
     * Builds a dialog that touches outside it cannot dismiss. Declining finishes the activity.
     * Accepting saves the flag, initializes analytics, dismisses the dialog and continues with
     * jump, in that order.
     */
    private void showAgreementDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_agreement)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView tvAgreement = holder.getView(R.id.tvAgreement);
                        // The spans go on a copy of the layout's text at fixed character ranges
                        // (17–23 and 24–30), so editing that string resource means moving these
                        // offsets too.
                        SpannableStringBuilder builder = new SpannableStringBuilder(tvAgreement.getText().toString());
                        ClickableSpan clickablePrivacy = new ClickableSpan() {

                            @Override
                            public void onClick(@NonNull View widget) {
                                IntentUtils.goAgreePage(LauncherActivity.this);
                            }

                            // An empty override stops ClickableSpan from applying its default link
                            // color and underline; the color comes from the ForegroundColorSpans
                            // below instead.
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                //可以设置颜色右
                            }
                        };
                        ClickableSpan clickableUser = new ClickableSpan() {

                            @Override
                            public void onClick(@NonNull View widget) {
                                IntentUtils.goUserAgreements(LauncherActivity.this);
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {

                            }
                        };
                        builder.setSpan(clickablePrivacy, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(clickableUser, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan foregroundColorSpanSecurity = new ForegroundColorSpan(Color.parseColor("#7966D2"));
                        ForegroundColorSpan foregroundColorSpanServer = new ForegroundColorSpan(Color.parseColor("#7966D2"));
                        builder.setSpan(foregroundColorSpanSecurity, 17, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setSpan(foregroundColorSpanServer, 24, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // LinkMovementMethod is what sends taps to the ClickableSpans; without it
                        // the two ranges would not respond.
                        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
                        // A fully transparent highlight stops a colored flash behind the tapped
                        // range.
                        tvAgreement.setHighlightColor(Color.parseColor("#00ffffff"));
                        tvAgreement.setText(builder);
                        holder.setOnClickListener(R.id.tvNo, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                        holder.setOnClickListener(R.id.tvYes, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                        TGConfig.setIsAgreement(true);
                                        initSDK();
                                        dialog.dismiss();
                                        jump();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setMargin(50)
                .setHeight(0)
                .show(getSupportFragmentManager());
    }
    /**
     * Called only from the dialog's accept button, so it runs only after the user agrees.
     * Analytics is initialized with the app key from resources and the fixed channel string, with
     * logging and encryption turned on.
     */
    private void initSDK(){
        UMConfigure.init(this,getResources().getString(R.string.umeng_appkey), "yingyonghui", UMConfigure.DEVICE_TYPE_PHONE,"");
        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);
    }
    /**
     * On first launch only the start button appears and no timer runs, so nothing moves on until
     * it is tapped. On other launches the skip label and countdown always start. The cached ad
     * image loads only when there is a network and saved ad info has at least one entry.
     */
    private void jump(){
        int netState = NetUtil.getNetWorkState(this);
        boolean isConnected = netState != NetUtil.NETWORK_NONE;
        if (TGConfig.getIsFirstLauncher()) {
            btnStart.setVisibility(View.VISIBLE);
        } else {
            tv_skip.setVisibility(View.VISIBLE);
            if (isConnected) {
                // Also read later by OnAdvertisingClick; it stays null on first launch or when
                // offline, so ad taps do nothing then.
                bean = TGConfig.getAppStartNews();
                if (bean != null && bean.getInfo().size() > 0) {
                    try {
                        // Both caches are skipped because savaBitmap overwrites the same file
                        // path, and a cached copy would keep showing the old ad.
                        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                        //绝对路径
                        Glide.with(LauncherActivity.this).load(getExternalCacheDir().getCanonicalPath() + "/TGImg/AppStartNews.jpg").apply(options).into(ivAdvertising);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            //显示广告时间
            startTimer();

        }
    }
    private void connectPush() {
        if (Build.MANUFACTURER.equalsIgnoreCase("HuaWei")) {
            HmsInstanceId instanceId =HmsInstanceId.getInstance(this);
            new Thread() {
                @Override
                public void run() {
                    try {
                        //输入所申请的Appid
                        String AppId = "YOUR_HMS_APP_ID";
                        String pushToken =HmsInstanceId.getInstance(LauncherActivity.this).getToken(AppId, "HCM");
                        if (!TextUtils.isEmpty(pushToken)) {
                            //TODO：应用接收获取到token时在此处理
                        }
                    } catch (Exception e) {
                        DebugUtil.i("laucheractivity", "getToken failed." + e);
                    }

                }

            }.start();
        }
    }


    private CountDownTimer timer;

    /**
     * Counts 3000 ms in 1000 ms steps, and the label shows whole seconds by integer division: 2998
     * ms left gives 2. When the countdown finishes it hides the label and calls startMain.
     */
    private void startTimer() {
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_skip.setText("跳过 " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tv_skip.setVisibility(View.GONE);
                startMain();
            }
        };
        timer.start();
    }

    /**
     * The request runs on a new thread, and its result is handled on the main thread. On success
     * the bean's string form is stored under the key "pktg". On error an empty string is written
     * only if nothing is stored yet, so tags cached earlier survive a failed request.
     */
    private void getpkTgData() {
        TGRequest.getInstance().getTgApi().getpkTg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<PkTagBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TGConfig.getPkTgString("pktg").size() == 0) {
                            TGConfig.setPkTgString("pktg", "");
                        }
                        DebugUtil.e("tag", "获取选课列表的页签的数据,失败了");
                    }

                    @Override
                    public void onNext(PkTagBean pkTagBean) {
                        TGConfig.setPkTgString("pktg", pkTagBean.toString());
                        DebugUtil.d("tag", "成功了" + pkTagBean.toString());
                    }
                });


    }

    /**
     * 获取启动页广告
     */
    private void getStartNews() {
        // The saved data changes only when the message code equals "001". Any other code, or a
        // failure, leaves the previous ad info and image untouched.
        startNewsSubscription = TGRequest.getInstance().getTgApi().getAppStartNews()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(new TGOnHttpCallBack<AppStartNewsBean>() {
                    @Override
                    public void onSuccessful(AppStartNewsBean appStartNewsBean) {
                        if (TextUtils.equals(appStartNewsBean.getMsgCode(), "001")) {
                            if (appStartNewsBean.getInfo() != null && appStartNewsBean.getInfo().size() > 0) {
                                // The download of the first entry's image and the JSON save are
                                // independent. The save happens at once, and the image file is
                                // replaced later, when Glide delivers the bitmap.
                                downloadImg(appStartNewsBean.getInfo().get(0).getColumn1());
                                TGConfig.setAppStartNews(new Gson().toJson(appStartNewsBean));
                            } else {
                                // An empty info list clears the saved ad, so later launches show
                                // no image and ignore taps on the ad area.
                                TGConfig.setAppStartNews("");
                            }
                        }
                    }

                    @Override
                    public void onFaild(String toastMsg) {

                    }
                }));
    }


    /**
     * Glide decodes the URL to a Bitmap and hands it to savaBitmap. Because the request is tied to
     * this activity's lifecycle, a download still running when the activity is destroyed never
     * reaches savaBitmap.
     */
    private void downloadImg(String path) {
        Glide.with(this).asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        savaBitmap(resource);
                    }
                });
    }

    /**
     * Writes only when external storage is mounted. The bitmap goes to TGImg/AppStartNews.jpg
     * under the external cache dir, the same path jump loads, as a JPEG at quality 100. Parent
     * folders are created on the first write, and an existing file is deleted and recreated. IO
     * errors are only printed, and the stream is closed in finally on every path.
     */
    public void savaBitmap(Bitmap bitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 检查sd卡是否挂载
            // 生成文件需要输出流
            FileOutputStream fos = null;
            try {
                // 图片目录
                String ImgPath = getExternalCacheDir().getCanonicalPath() + "/TGImg";
                // 图片文件
                File file = new File(ImgPath + "/AppStartNews.jpg");
                // 判断文件是否存在,不存在则创建新文件
                if (!file.exists()) {
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                } else {
                    // 如果文件存在,清空并重新建立
                    file.delete();
                    file.createNewFile();
                }
                // 生成文件
                fos = new FileOutputStream(file);
                // 将数据写入文件,第一个参数为文件类型,第二个参数为生成文件的质量(0-100),这里为100为最好质量
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * The presenter's progress and error callbacks do nothing here, so the splash never shows
     * loading or error state.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String msg) {

    }

    @OnClick({R.id.tv_skip, R.id.btn_start, R.id.iv_advertising})
    public void onClick(View view) {
        // Taps on iv_advertising also reach this method and go to the ad click handler.
        switch (view.getId()) {
            case R.id.iv_advertising:
                OnAdvertisingClick();
                break;
            case R.id.btn_start:
                // Clearing the first-launch flag makes every later launch use the countdown path
                // in jump.
                TGConfig.setIsFirstLauncher(false);
                startMain();
                break;
            case R.id.tv_skip:
                // Cancelling first stops onFinish from calling startMain a second time.
                timer.cancel();
                startMain();
                break;
        }
    }

    /**
     * A logged-in user whose agreement setup is incomplete is sent back to login. A logged-in user
     * whose setup is complete goes to MainActivity, with CLEAR_TOP|SINGLE_TOP reusing an existing
     * instance. A user who is not logged in goes through UMLogin: success opens MainActivity, and
     * failure opens LoginGuidanceActivity. This activity finishes on every branch.
     */
    private void startMain() {
        if (TGConfig.getIsLogin()) {
            //配置未完成跳转到登录
            if(!TGConfig.isAgreementComplete()){
                TGConfig.exitToLogin(this, "", 1);
                finish();
                return;
            }
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();
        } else {
            umLogin =new UMLogin(this, new UMLogin.UMLoginListener() {
                @Override
                public void onSuccess(String token) {
                    Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onFailed(String msg) {
                    DebugUtil.i("一键登录","失败："+msg);
                    readyGo(LoginGuidanceActivity.class);
                    finish();
                }
            });
            umLogin.login();
        }
    }

    private AppStartNewsBean bean;

    /**
     * Uses only the first saved ad entry, and cancels the countdown so startMain won't also fire.
     * Link type 0 opens ActivePageActivity with the ad's source under key "3" and its share flag.
     * Any other link type only finishes this activity.
     */
    public void OnAdvertisingClick() {
        if (bean != null && bean.getInfo().size() > 0) {
            timer.cancel();
            int linktype = bean.getInfo().get(0).getLinktype();
            String newSrc = bean.getInfo().get(0).getNewSrc();
            bean.getInfo().get(0).getExamid();
            int isShare = bean.getInfo().get(0).getIsShare();
            Intent intent = new Intent();

            if (linktype == 0) {
                intent.setClass(LauncherActivity.this, ActivePageActivity.class);
                intent.putExtra("3", newSrc);
                intent.putExtra("ACTIVE_ISSHARE", isShare);
                if(TGConfig.getIsLogin()){
                    intent.putExtra("JPUSH_TAG",true);
                }else{
                    readyGo(LoginGuidanceActivity.class);
                }

                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * The timer is cancelled so onFinish cannot open another screen after destruction. The ad
     * subscription is dropped, and the view bindings are released last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        if (startNewsSubscription != null) startNewsSubscription.unsubscribe();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void showConfig(TgConfigBean configBean) {
        if ("001".equals(configBean.getMsgCode())) {

        }
    }
}
