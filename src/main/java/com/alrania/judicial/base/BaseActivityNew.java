/*
 * Abstract base activity that fixes the startup order for subclasses: it sets the layout from
 * getLayoutID, registers with EventBus when isRegisterEventBus says so, binds ButterKnife views,
 * then calls initView and initData. onDestroy undoes the registration and the binding. onResume
 * and onPause pass the screen's class name to the statistics helper.
 */
package com.alrania.judicial.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.IntentUtils;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.log.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public abstract class BaseActivityNew extends AppCompatActivity {
    private Unbinder mUnbinder;

    public final String TAG = this.getClass().getSimpleName();


    public abstract int getLayoutID();

    public abstract void initData();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i(TAG + "  onCreate");

        // The layout must be set before ButterKnife.bind, which looks up views in it. initView and
        // initData run after binding, so bound fields are already filled.
        setContentView(getLayoutID());

        if (isRegisterEventBus() && !EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }

        mUnbinder = ButterKnife.bind(this);

        initView();

        initData();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.i(TAG + "  onDestroy");
        if (isRegisterEventBus() && EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
        // Releases the bindings made in onCreate; the null check covers an onCreate that never
        // reached the bind call.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.i(TAG + "  onResume");
        StatisticsUtils.startStatis4Activity(this.getClass().getSimpleName(), this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.i(TAG + "  onPause");
        StatisticsUtils.endStatis4Activity(this.getClass().getSimpleName(), this);
    }


    /**
     * 跳转至登录界面
     */
    protected void startGoToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("goToPageType", 1);
        startActivity(intent);

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        // Runs on the main thread, and only the exact "evenbus_tag_refresh" string calls
        // refreshData.
        if (msg.equals("evenbus_tag_refresh")) {
            refreshData();
        }
    }


    /**
     * 子类重写，返回是否注册EventBus
     */
    public abstract boolean isRegisterEventBus();



    protected void refreshData() {
    }

    public void toLeyu(String tel) {
        IntentUtils.dialKFPhone(this);
    }
}
