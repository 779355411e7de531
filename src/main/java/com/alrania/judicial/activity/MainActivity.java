/*
 * Main screen that hosts a question-bank fragment and a user fragment in one container and
 * switches between them by showing one and hiding the other. onCreate builds the two bottom tabs,
 * creates or restores both fragments and then applies the PARAS_Position extra; onNewIntent
 * applies it again to a running instance through the bottom bar. A presenter started in initView
 * reports back through showDrawerLeftData, showVersions and showActivities, which store subject
 * data in TGConfig, may open an upgrade dialog and may open an activity dialog at most once per
 * day of the year. Install-permission results go to the upgrade dialog, and the app closes only on
 * a second back press within two seconds.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.ActivitiesResult;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.been.VersionBeen;
import com.alrania.judicial.contract.TGMianActivityContract;
import com.alrania.judicial.customView.ActivitiesDialog;
import com.alrania.judicial.customView.BottomBar;
import com.alrania.judicial.customView.BottomBarTab;
import com.alrania.judicial.customView.UpgradeDialog2;
import com.alrania.judicial.fragment.HomeFragment;
import com.alrania.judicial.fragment.MineFragment;
import com.alrania.judicial.fragment.backFragment.BackHandlerHelper;
import com.alrania.judicial.presenter.TGMianActivityPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ThreeListManager;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 程序首页
 */
public class MainActivity extends BaseActivity implements TGMianActivityContract.IMianActivityView {


    @BindView(R.id.bottomBar)
    BottomBar bottomBar;
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    /**
     * Both fragments share fragment_container; showFragment shows one field and hides the other in
     * a single transaction, so both fields must be set before it runs.
     */
    private HomeFragment homeFragment;
    public MineFragment mineFragment;

    private TGMianActivityPresenter presenter;

    /**
     * 再次退出的时间
     */
    private long firstExitTime = 0;
    /**
     * 再次退出的有效时间
     */
    private static final int EXIT_TIME = 2000;
    /**
     * Kept so onActivityResult can hand install-permission results to the dialog that asked for
     * them.
     */
    private UpgradeDialog2 dialog;
    private Context mContext;

    /**
     * 官方限时免费活动
     */
    private ActivitiesResult.InfoBean mInfoBean;
    private ActivitiesDialog mDialog;


    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws when the
        // window is set up.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        mContext = this;
        ButterKnife.bind(this);
        //取消自动弹起键盘,关闭fragment中的EdiyText自动编辑
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        //设置app内部存储路径
        String path = this.getFilesDir().getAbsolutePath();
        // Stores the app's internal files directory path in TGConfig for use elsewhere.
        TGConfig.setinnerStorage(path);

        initView();
        // initFragments has to run before showFragment, because showFragment uses both fragment
        // fields.
        initFragments(savedInstanceState);
        showFragment(homeFragment);

        //是否要打开指定页面
        if (getIntent() != null) {
            // A missing extra gives 0, which shows the question-bank tab.
            int PARAS_Position = getIntent().getIntExtra("PARAS_Position", 0);
            changeFragment(PARAS_Position);
        }

        //删除已经安装的安装包
        deleDeleteApkFile();

        //删除已经缓存的数据
        ThreeListManager.getSingleton().deleteAll();
    }

    private void deleDeleteApkFile() {
        //删除已经安装的安装包
        String fileName = getString(R.string.downloadAppFilePre) + "1.1.6" + ".apk";
        // The file is looked up in the public Downloads directory and deleted only if it exists;
        // the result of delete is not checked.
        File destDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (destDir.exists()) {
            destDir.delete();
        }
    }

    /**
     * APP是否在前台
     */
    public static boolean isForeground = false;

    @Override
    protected void onResume() {
        // A static flag, true between onResume and onPause of any MainActivity instance and shared
        // by all of them.
        isForeground = true;
        super.onResume();
        refresh();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this intent, not the one
        // that first started the activity.
        this.setIntent(intent);
        if (intent != null) {
            // The default of -1 marks a missing extra: any negative value selects tab 0, while an
            // extra of 1 selects tab 1.
            int changed = intent.getIntExtra("PARAS_Position", -1);
            if (changed >= 0) {
                bottomBar.setCurrentItem(changed);
            } else {
                bottomBar.setCurrentItem(0);
            }
        }
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentManager fm = getSupportFragmentManager();
        // Only fragments already added are saved, under the same keys that initFragments reads
        // back after recreation.
        if (homeFragment.isAdded()) {
            fm.putFragment(outState, "HomeFragment", homeFragment);
        }

        if (mineFragment.isAdded()) {
            fm.putFragment(outState, "MineFragment", mineFragment);
        }
    }

    private void initFragments(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        if (savedInstanceState == null) {//程序初始化
            homeFragment = new HomeFragment();
            mineFragment = new MineFragment();

        } else {//程序意外销毁恢复
            // After recreation the FragmentManager returns its existing instances for these keys,
            // and they are usually already added, so the add steps below are skipped.
            homeFragment = (HomeFragment) fm.getFragment(savedInstanceState, "HomeFragment");
            mineFragment = (MineFragment) fm.getFragment(savedInstanceState, "MineFragment");

        }
        // The isAdded check keeps a fragment from being added to the container twice; the tag
        // matches the key used for saving.
        if (homeFragment != null && !homeFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, homeFragment, "HomeFragment").commit();
        }
        if (mineFragment != null && !mineFragment.isAdded()) {
            fm.beginTransaction().add(R.id.fragment_container, mineFragment, "MineFragment").commit();
        }
    }

    /***
     *
     * show fragment
     *
     * @param fragment target fragment
     */
    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();

        // The choice is made by the argument's type, but the transaction always uses the fields:
        // passing a HomeFragment shows homeFragment and hides mineFragment.
        if (fragment instanceof HomeFragment) {
            fm.beginTransaction().show(homeFragment).hide(mineFragment).commit();
        } else if (fragment instanceof MineFragment) {
            fm.beginTransaction().show(mineFragment).hide(homeFragment).commit();
        }
    }

    private void initView() {
        // The order the tabs are added sets their positions: 0 is the question bank and 1 is the
        // user page, as used by the tab listener and changeFragment.
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_questions, "题库", false));
        bottomBar.addItem(new BottomBarTab(this, R.drawable.selector_tab_my, "我的", false));
        //bottom tab 点击监听
        bottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, int prePosition) {
                switch (position) {
                    case 0:
                        showFragment(homeFragment);
                        break;
                    case 1:
                        showFragment(mineFragment);
                        break;
                    default:
                        break;
                }
                return true;
            }

            @Override
            public void onTabUnselected(int position) {
            }

            @Override
            public void onTabReselected(int position) {
            }
        });


        // The presenter gets this activity as its view and a fixed version string; its three
        // requests answer through the show callbacks below.
        presenter = new TGMianActivityPresenter(this, "1.1.6");
        presenter.getDrawerLeftData();
        presenter.getActivities();
        presenter.getVersions();
    }

    /**
     * 切换到用户指定的序数页面
     *
     * @param index 0-题库，1或3-我的
     */
    public void changeFragment(int index) {
        // Index 0 selects the question bank; 1 and 3 both select the user page and set the bar to
        // tab 1; any other index changes nothing.
        switch (index) {
            case 0:
                showFragment(homeFragment);
                bottomBar.setCurrentItem(index);
                break;
            case 1:
            case 3:
                showFragment(mineFragment);
                bottomBar.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void showDrawerLeftData(LanMuData lanMuData) {

        // Only the first entry of the list is read, so the list must hold at least one entry.
        List<LanMuData.LanMuList> lanMuLists = lanMuData.getLanMuList();

        // The first subject's directory id and name become the current directory, and its exam
        // list is stored in TGConfig as JSON.
        TGConfig.setDirectoryID(lanMuLists.get(0).getDirectoryID());
        TGConfig.setDirectoryName(lanMuLists.get(0).getDirectoryName());

        Gson gson = new GsonBuilder().create();
        DebugUtil.i("所有科目", gson.toJson(lanMuLists));
        TGConfig.setKeMuXinXi(gson.toJson(lanMuLists.get(0).getExamList()));
    }

    @Override
    public void showInfo(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showVersions(VersionBeen versionBeen) {
        // The upgrade dialog opens only when isUpdate is 1 and a download URL is present.
        if (versionBeen.getIsUpdate() == 1 && !TextUtils.isEmpty(versionBeen.getDownloadUrl())) {
            dialog = new UpgradeDialog2(this, versionBeen);
            dialog.show();
        }
    }

    @Override
    public void showActivities(ActivitiesResult result) {
        mInfoBean = result.getInfo();

        //当天是当年的第几天
        Calendar calendar = Calendar.getInstance();
        // Compares today's day of the year with the day stored when the dialog was last shown.
        boolean isActivityShow = (TGConfig.getActivityShowDay() == (calendar.get(Calendar.DAY_OF_YEAR)));//今天是否已显示过

        if (mInfoBean != null) {

            // Shows the dialog when the activity is enabled, targets everyone (0), or targets only
            // users who are not logged in (1) and no one is logged in, and has not been shown
            // today; for example, targetUser 1 with a logged-in user is skipped.
            if ((mInfoBean.getIsEnabled() == 1)
                    && ((mInfoBean.getTargetUser() == 0) | ((mInfoBean.getTargetUser() == 1) && !TGConfig.getIsLogin()))
                    && (!isActivityShow)) {

                mDialog = new ActivitiesDialog(mContext, mInfoBean);
                // Set as not cancelable, so the back key does not close this dialog.
                mDialog.setCancelable(false);
                // The dialog's statistics callback is passed on to the presenter with the activity
                // id and user type.
                mDialog.setUserStaticticsInterface(new ActivitiesDialog.UserStaticticsInterface() {
                    @Override
                    public void addUserCount(int activeId, int userType) {
                        //增加用户的活动统计
                        presenter.addActiveCount(activeId, userType);
                    }
                });
                // The day is saved right after showing, so later results on the same day of the
                // year skip the dialog.
                mDialog.show();

                //记录显示活动的日期
                TGConfig.setActivityShowDay(calendar.get(Calendar.DAY_OF_YEAR));
            }
        }

    }

    @Override
    public void onBackPressed() {
        // BackHandlerHelper gets the press first; when it reports it handled the press, nothing
        // else happens.
        if (BackHandlerHelper.handleBackPress(this)) {

        } else {
            long secondTime = System.currentTimeMillis();
            // firstExitTime starts at 0, so the first press always shows the toast; a press at
            // 10000 ms followed by one at 11500 ms is 1500 ms apart, under 2000, and exits.
            if (secondTime - firstExitTime < EXIT_TIME) {
                finish();
                // System.exit ends the whole process after this activity finishes.
                System.exit(0);
            } else {
                firstExitTime = secondTime;
                Toast.makeText(MainActivity.this, "再按一次回到桌面", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //删除已经缓存的数据
        ThreeListManager.getSingleton().deleteAll();
    }

    public void refresh() {
        if (homeFragment != null) {
            if (homeFragment.isAdded()) {
                if (homeFragment.isVisible()) {

                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Only the "ElectiveCourse" string causes a change here; it selects bottom bar item 2.
        if (event.equals("ElectiveCourse")) {//打开选课
            bottomBar.setCurrentItem(2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for REQUEST_INSTALL_PERMISSION are forwarded to the upgrade dialog, if one was
        // created.
        if (requestCode == UpgradeDialog2.REQUEST_INSTALL_PERMISSION) {
            if (dialog != null) {
                dialog.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
