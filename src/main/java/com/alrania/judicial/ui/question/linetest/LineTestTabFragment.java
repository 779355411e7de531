/*
 * Shows the question-bank tab: a menu pager, a banner carousel, a tree list of practice items and
 * a one-time pop-up advert. It also offers shortcuts to the collection, wrong-answer,
 * learning-record and report screens. initViews builds the presenter, the pager and the list, and
 * refreshData then asks the presenter for banner, item and pop-up data, which the show methods
 * render when it is delivered. A refresh is triggered by lazyLoad, initData, a
 * SaveLocalGanxinquEvent, or a resume after a pause while visible. Banner and pop-up clicks use
 * the same dispatch by link type.
 */
package com.alrania.judicial.ui.question.linetest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.DataRecordNewActivity;
import com.alrania.judicial.activity.LearningRecordActivity;
import com.alrania.judicial.activity.MockExamsActivity;
import com.alrania.judicial.activity.MyCollectionActivity;
import com.alrania.judicial.activity.OpenClassListActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.adapter.LineTestMenuAdapter;
import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ItemData;
import com.alrania.judicial.been.ThreeBean;
import com.alrania.judicial.contract.TGQuestionsFragmentContract;
import com.alrania.judicial.customView.PopUpDialog;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.event.SaveLocalGanxinquEvent;
import com.alrania.judicial.fragment.BaseFragment;
import com.alrania.judicial.presenter.TGQuestiosFragmentPresenter;
import com.alrania.judicial.threerecyclerview.TreeRecylerViewAdapter;
import com.alrania.judicial.ui.question.error.MyErrorListActivity;
import com.alrania.judicial.utils.DensityUtil;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ThreeListManager;
import com.alrania.judicial.utils.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LineTestTabFragment extends BaseFragment implements TGQuestionsFragmentContract.IQuestionsFragmnetView, OnBannerListener {

    public static final String TAG = "LineTestTabFragment";
    @BindView(R.id.tv_cuoti)
    TextView mTvCuoti;
    @BindView(R.id.tv_report)
    TextView tv_report;
    @BindView(R.id.tv_record)
    TextView mTvRecord;
    @BindView(R.id.rlv_xingce)
    RecyclerView mRlvXingce;
    @BindView(R.id.content_xingce)
    NestedScrollView content_xingce;
    @BindView(R.id.tiku_banner)
    Banner tiku_banner;
    @BindView(R.id.vp_menu)
    ViewPager vp_menu;

    private TGQuestiosFragmentPresenter mTGLineTestPresenter;
    /**
     * Backing list for the tree adapter. showSpecialItemData refills it in place, and it is never
     * reassigned.
     */
    private List<ItemData> mList1 = new ArrayList<>();
    private TreeRecylerViewAdapter mMAdapter;
    private Context context;
    private Intent mIntent;
    private TGCustomProgress mCustomProgress;
    /**
     * Set by onPause and cleared once onResume has refreshed, so a resume with no prior pause does
     * not reload.
     */
    private boolean isOnPause;
    /**
     * Banner entries kept in the same order as mImage, so one banner position indexes both lists.
     */
    private List<AppBannerDataResult.InfoBean> mAdverBeans;
    private List<String> mImage = new ArrayList<String>();
    private String mNewImage, mAdvertisingUrl;
    private int activityId, isShare;
    /**
     * Starts true and is cleared after the first non-empty pop-up data arrives, so at most one
     * pop-up is shown per fragment instance.
     */
    private boolean isFirstPopUpShow = true;
    private int adJumpTag = -1;

    /**
     * Creates the fragment with the given bundle as its arguments.
     */
    public static LineTestTabFragment  getNewInstance(Bundle bundle){
        LineTestTabFragment linetest=new LineTestTabFragment();
        linetest.setArguments(bundle);
        return linetest;
    }

    /**
     * Handles the four shortcut views, and each one opens its screen. All but the report shortcut
     * log a statistics event first.
     */
    @OnClick({R.id.tv_cuoti, R.id.tv_report, R.id.tv_record,R.id.tv_shoucang})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shoucang://收藏
                StatisticsUtils.onEvent(context, "TIKU_SHOUCANG");
                mIntent = new Intent(context, MyCollectionActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_cuoti://第一个位置的点击逻辑
                //错题专项练习 页面
                StatisticsUtils.onEvent(context, "TIKU_CUOTI");
                mIntent = new Intent(context, MyErrorListActivity.class);
                startActivity(mIntent);
                break;
            case R.id.tv_record://学习记录的点击逻辑
                StatisticsUtils.onEvent(context, "TIKU_XUEXI");
                mIntent = new Intent(context, LearningRecordActivity.class);
                mIntent.putExtra("SubjectID", "-20");
                mIntent.putExtra("PaperType", "7");
                startActivity(mIntent);
                break;
            case R.id.tv_report:
                mIntent = new Intent(context, DataRecordNewActivity.class);
                startActivity(mIntent);
                break;
        }
    }


    /**
     * Sets context and the progress dialog first, because showProgress and the click handlers use
     * them. It then creates the presenter, the menu pager and the tree list.
     */
    @Override
    public void initViews() {
        context = getActivity();
        mCustomProgress = new TGCustomProgress(getContext());
        mTGLineTestPresenter = new TGQuestiosFragmentPresenter(this);
        initVp();
        initRv();
    }

    private void initVp() {
        // getChildFragmentManager ties the pager's pages to this fragment's lifecycle rather than
        // the activity's.
        LineTestMenuAdapter lineTestMenuAdapter=new LineTestMenuAdapter(getChildFragmentManager());
        vp_menu.setAdapter(lineTestMenuAdapter);
    }
    /*初始化recyclerView*/
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The adapter is built over mList1, which stays empty until item data is converted.
        mMAdapter = new TreeRecylerViewAdapter(context, mList1);
        //这里用线性显示 类似于listview
        mRlvXingce.setLayoutManager(linearLayoutManager);
        mRlvXingce.setAdapter(mMAdapter);
    }

    @Override
    public void showSpecialItemData(ThreeBean itembean) {
        // The raw List from ThreeBean is converted off the main thread by ThreeListManager. The
        // emitter sends one onNext and no onCompleted.
        List info = itembean.getInfo();
        Observable.create(new Observable.OnSubscribe<List<ItemData>>() {
            @Override
            public void call(Subscriber<? super List<ItemData>> subscriber) {
                subscriber.onNext(ThreeListManager.getSingleton().changeData(info));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ItemData>>() {
                    @Override
                    public void call(List<ItemData> list) {
                        // Runs on the main thread. The list is cleared and refilled in place, then
                        // the adapter is told to redraw every row.
                        mList1.clear();
                        mList1.addAll(list);
                        mMAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void showAdvertisingData(AppBannerDataResult infoBean) {
        // Null or empty banner data leaves the current banner as it is.
        if (infoBean == null || infoBean.getInfo() == null || infoBean.getInfo().size() <= 0) {
            return;
        }
        // mAdverBeans is replaced, while mImage is cleared and reused, and both are rebuilt in the
        // same loop.
        mAdverBeans = new ArrayList<>();
        if (mImage != null && mImage.size() != 0) {
            mImage.clear();
        }
        // Entries with an empty image are skipped in both mImage and mAdverBeans, so positions match.
        for (int i = 0; i < infoBean.getInfo().size(); i++) {
            String newImage = infoBean.getInfo().get(i).getNewImage();
            if (!TextUtils.isEmpty(newImage)) {
                mImage.add(newImage);
                mAdverBeans.add(infoBean.getInfo().get(i));
            }
        }
        // The banner auto-plays every 3000 ms with a centred circle indicator. Clicks come back to
        // OnBannerClick with a position into the image list.
        tiku_banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                .setImageLoader(new MyLoader())
                .setImages(mImage)
                .setBannerAnimation(Transformer.Default)
                .setDelayTime(3000)
                .isAutoPlay(true)
                .setIndicatorGravity(BannerConfig.CENTER)
                .setOnBannerListener(this)
                .start();
    }

    @Override
    public void showPopUpData(AppBannerDataResult infoBean) {
        // Empty pop-up data returns before isFirstPopUpShow is touched, so a later non-empty
        // delivery can still show the dialog.
        if (infoBean == null || infoBean.getInfo() == null || infoBean.getInfo().size() <= 0) {
            return;
        }
        final List<AppBannerDataResult.InfoBean> popUpBeans = infoBean.getInfo();
        // Only the first entry is shown as the pop-up. Later deliveries show no dialog.
        if (isFirstPopUpShow) {
            // The dialog shows the first entry's NewImage.
            PopUpDialog popUpDialog = new PopUpDialog(context, infoBean.getInfo().get(0).getNewImage());
            popUpDialog.setClicklistener(new PopUpDialog.ClickListenerInterface() {
                @Override
                public void onClick() {
                    // Uses the pop-up entries delivered with this dialog, not the banner entries.
                    int linkType = popUpBeans.get(0).getLinkType();
                    String NewSrc = popUpBeans.get(0).getNewSrc();
                    Intent int1 = new Intent();
                    // Same dispatch as OnBannerClick: types 0 and 4 need a non-empty NewSrc, type
                    // 1 posts an event, and types 2 and 5 open fixed screens. Any other type does
                    // nothing.
                    if (linkType == 0 && !TextUtils.isEmpty(NewSrc)) {
                        int1.setClass(context, ActivePageActivity.class);
                        int1.putExtra("3", popUpBeans.get(0).getNewSrc());
                        int1.putExtra("ACTIVE_ISSHARE", popUpBeans.get(0).getIsShare());
                        int1.putExtra("ActiveID", String.valueOf(popUpBeans.get(0).getActivityId()));
                        startActivity(int1);
                    } else if (linkType == 1) {
                        EventBusUtil.sendEvent("ElectiveCourse");
                    } else if (linkType == 2) {
                        int1.setClass(context, OpenClassListActivity.class);
                        startActivity(int1);
                    } else if (linkType == 4 && !TextUtils.isEmpty(NewSrc)) {
                        //跳转网页
                        int1.setClass(context, TGHtmlActivity.class);
                        int1.putExtra("web_pid", popUpBeans.get(0).getNewSrc());
                        int1.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
                        startActivity(int1);
                    } else if (linkType == 5) {
                        //跳转模考
                        int1.setClass(context, MockExamsActivity.class);
                        startActivity(int1);
                    }
                }
            });
            popUpDialog.show();
        }
        isFirstPopUpShow = false;

    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes mAdverBeans, which holds only entries with a non-empty image. Example:
        // for entries [A with no image, B, C], position 1 is C.
        int linkType = mAdverBeans.get(position).getLinkType();
        String NewSrc = mAdverBeans.get(position).getNewSrc();
        Intent int1 = new Intent();
        // Type 0 opens ActivePageActivity with NewSrc under key "3", the share flag, and
        // ActivityId as a string. If NewSrc is empty, nothing opens.
        if (linkType == 0 && !TextUtils.isEmpty(NewSrc)) {
            int1.setClass(context, ActivePageActivity.class);
            int1.putExtra("3", mAdverBeans.get(position).getNewSrc());
            int1.putExtra("ACTIVE_ISSHARE", mAdverBeans.get(position).getIsShare());
            int1.putExtra("ActiveID", String.valueOf(mAdverBeans.get(position).getActivityId()));
            startActivity(int1);
        } else if (linkType == 1) {
            // Type 1 opens no screen here and only posts the "ElectiveCourse" event through
            // EventBusUtil.
            EventBusUtil.sendEvent("ElectiveCourse");
        } else if (linkType == 2) {
            int1.setClass(context, OpenClassListActivity.class);
            startActivity(int1);
        } else if (linkType == 4 && !TextUtils.isEmpty(NewSrc)) {
            //跳转网页
            int1.setClass(context, TGHtmlActivity.class);
            int1.putExtra("web_pid", mAdverBeans.get(position).getNewSrc());
            // A null user table id is sent as an empty string.
            int1.putExtra("web_uid", TGConfig.getUserTableId() == null ? "" : TGConfig.getUserTableId());
            startActivity(int1);
        } else if (linkType == 5) {
            //跳转模考
            int1.setClass(context, MockExamsActivity.class);
            startActivity(int1);
        }

    }

    /*
     * 刷新数据
     * */
    public void refreshData() {
        //刷新得到广告轮播图
        mTGLineTestPresenter.getAdvertisingData();
        //刷新专项练习item的选项
        mTGLineTestPresenter.getSpecialItemData();
        //刷新数据得到 弹窗广告数据
        mTGLineTestPresenter.getPopUpData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so onEvent only fires while
        // the view exists.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unregister(this);
    }


    @Override
    public void showProgress() {
        // Shows only when the dialog is not already showing and the fragment is visible and added.
        // getString needs an attached fragment.
        if (!mCustomProgress.isShowing() && this.isVisible() && this.isAdded()) {
            mCustomProgress.show(context, this.getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        // Hides without any check and is also reached from showInfo.
        mCustomProgress.hide();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SaveLocalGanxinquEvent event) {
        // Any non-null SaveLocalGanxinquEvent reloads all three data sets, and the event's content
        // is not read.
        if (event != null) {
            refreshData();
        }
    }

    @Override
    public void showInfo(String msg) {
        // The msg argument is ignored, and the user always sees the same network hint.
        hideProgress();
        ToastUtil.showShortoastBottom(context, "亲，请检查网络");
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {
    }

    /**
     * initData and lazyLoad both only call refreshData, and each call issues three presenter
     * requests.
     */
    public void initData() {
        refreshData();
    }

    @Override
    protected void lazyLoad() {
        refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_line_test_tab;
    }

    @Override
    public void exitLogin(String exitmsg) {
        TGConfig.exitToLogin(mContext, exitmsg,1);
    }

    /**
     * Loads banner images with Glide. The path is cast to String, which matches the strings stored
     * in mImage.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions();
            // The same drawable is used as the placeholder and the error image. CenterCrop runs
            // before RoundedCorners, so the 5 dp radius, converted to pixels, applies to the
            // cropped image.
            options.placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default)
                    .transforms(new CenterCrop(), new RoundedCorners(DensityUtil.dip2px(context, 5f)));
            Glide.with(context).load((String) path).apply(options).into(imageView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //从暂停状态返回且可见时刷新数据
        if (isVisible && isOnPause && mTGLineTestPresenter != null) {
            refreshData();
            isOnPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
    }

}
