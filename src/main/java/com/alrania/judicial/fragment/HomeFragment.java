/*
 * Drives the home screen: a banner carousel, an exam countdown, a list of free classes and a
 * rotating news flipper, plus taps that open other screens. refreshData asks
 * TGHomeFragmentPresenter for four data sets, and only when the network is connected. The
 * presenter answers through the IHomeFragmentView callbacks (showAppBannerData, showExamTime,
 * showFreeClass, showNewsList). Those callbacks fill the lists behind the banner, the countdown
 * views, the RecyclerView adapter and the flipper adapter. Click handlers later read the same
 * lists by position, so each list must stay in step with what its widget shows.
 */
package com.alrania.judicial.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.ActivePageActivity;
import com.alrania.judicial.activity.FreeClassDetailActivity;
import com.alrania.judicial.activity.FreeClassListActivity;
import com.alrania.judicial.activity.LoginActivity;
import com.alrania.judicial.activity.MockExamsActivity;
import com.alrania.judicial.activity.MyCollectionActivity;
import com.alrania.judicial.activity.NewsListActivity;
import com.alrania.judicial.activity.OpenClassListActivity;
import com.alrania.judicial.activity.TGHtmlActivity;
import com.alrania.judicial.activity.TiKuKaoShiActivity;
import com.alrania.judicial.adapter.FlipperAdapter;
import com.alrania.judicial.adapter.FreeClassAdapter;
import com.alrania.judicial.been.AppBannerDataResult;
import com.alrania.judicial.been.ExamTimeResult;
import com.alrania.judicial.been.FreeClassListBean;
import com.alrania.judicial.been.NewsListBean;
import com.alrania.judicial.contract.TGHomeFragmentContract;
import com.alrania.judicial.customView.AdapterViewFlipper2;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.fragment.backFragment.BackHandledFragment;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.presenter.TGHomeFragmentPresenter;
import com.alrania.judicial.ui.question.tree.TreeListActivity;
import com.alrania.judicial.utils.DateUtil;
import com.alrania.judicial.utils.EventBusUtil;
import com.alrania.judicial.utils.StatisticsUtils;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnBannerListener so the banner's clicks arrive in OnBannerClick, and the presenter's
 * view contract so loaded data arrives in the show methods.
 */
public class HomeFragment extends BackHandledFragment implements OnBannerListener, TGHomeFragmentContract.IHomeFragmentView {

    @BindView(R.id.home_banner)
    Banner homeBanner;
    private FlipperAdapter flipperAdapter;
    @BindView(R.id.tv_shipinke)
    TextView tvShipinke;
    @BindView(R.id.rv_classes)
    RecyclerView rvClasses;
    /**
     * ButterKnife routes every listed id to this method, and the switch picks the destination by
     * view id. The search icon only shows a toast. The chapter and past-year entries both open
     * TreeListActivity with the same "1019" value that refreshData sends, and differ only in mode
     * constant and title.
     */
    @OnClick({R.id.iv_search, R.id.tv_zhineng, R.id.tv_zhangjie, R.id.tv_zhenti, R.id.tv_wodeshoucang,
            R.id.tv_more_free, R.id.iv_zixun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Toast.makeText(context, "敬请期待", Toast.LENGTH_LONG).show();
                break;
            case R.id.iv_zixun:
                startActivity(new Intent(context, NewsListActivity.class));
                break;
            case R.id.tv_zhineng:
                // The intelligent-brush entry reuses TiKuKaoShiActivity, telling it apart from
                // other launches by the fixed "tag" and "PaperType" extras.
                Intent brushIntent = new Intent(context, TiKuKaoShiActivity.class);
                brushIntent.putExtra("tag", "intelligenBrush");
                brushIntent.putExtra("PaperType", "9");
                startActivity(brushIntent);
                break;
            case R.id.tv_zhangjie:
                TreeListActivity.start(context, TreeListActivity.IS_FROM_CHAPTER_EXERCISE, "1019", getString(R.string.questions_zangjie));
                break;
            case R.id.tv_more_free:
                startActivity(new Intent(context, FreeClassListActivity.class));
                break;
            case R.id.tv_zhenti:
                TreeListActivity.start(context, TreeListActivity.IS_FROM_OVER_YEAR, "1019", getString(R.string.questions_linian));
                break;
            case R.id.tv_wodeshoucang:
                // The statistics event is recorded before the collection screen opens, so it is
                // counted even if the launch is cancelled.
                StatisticsUtils.onEvent(context, "TIKU_SHOUCANG");
                startActivity(new Intent(context, MyCollectionActivity.class));
                break;
        }
    }

    /**
     * Shared instance handed out by newInsteance; onDestroy resets it to null so the next call
     * builds a fresh fragment.
     */
    public static HomeFragment mHomeFragment;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exam_time)
    TextView tvExamTime;
    @BindView(R.id.tv_exam_countdown_bai)
    TextView tvExamCountdownBai;
    @BindView(R.id.tv_exam_countdown_shi)
    TextView tvExamCountdownShi;
    @BindView(R.id.tv_exam_countdown_ge)
    TextView tvExamCountdownGe;
    /**
     * Banner image addresses in display order, kept parallel to mAppBannerDataResult.
     */
    private List<String> mImage = new ArrayList<>();
    /**
     * Banner entries whose indexes match mImage; OnBannerClick looks up the tapped position here.
     */
    private List<AppBannerDataResult.InfoBean> mAppBannerDataResult;
    /**
     * Mirrors the adapter's data so the item-click handler can map a position back to a class.
     */
    private List<FreeClassListBean.DataBean> dataList = new ArrayList<>();
    private FreeClassAdapter adapter;
    @BindView(R.id.view_flipper)
    AdapterViewFlipper2 viewFlipper;
    /**
     * The same list object is given to FlipperAdapter, so updates must change it in place
     * (clear/addAll) rather than replace the reference.
     */
    private List<NewsListBean.DataDTO> newsData= new ArrayList<>();
    private Context context;
    /**
     * Root view kept across view recreations so loaded content is not rebuilt each time.
     */
    private View mView;
    
    private TGHomeFragmentPresenter homeFragmentPresenter;
    private TGCustomProgress customProgress;
    View defaultView;

    Unbinder unbinder;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only on the first call; later calls reuse the same tree. The null parent means
        // the root's layout params come from the container it is later attached to.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, null);
        }
        // A reused view can still be attached to the previous container, and adding a view that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Binding runs on every call because onDestroyView unbinds, leaving the view fields null
        // until bound again.
        unbinder = ButterKnife.bind(this, mView);
        context = getContext();
        initView();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is requested here because onCreateView has by then set context and built the
        // presenter in initView.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the end call in onPause so each visible period is measured once.
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }
    
    /**
     * Builds the presenter and progress dialog that refreshData and the show/hide callbacks depend
     * on.
     */
    private void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        homeFragmentPresenter = new TGHomeFragmentPresenter(this);
        customProgress = new TGCustomProgress(getContext());
        // newsData is empty at this point; showNewsList fills it and notifies the adapter.
        flipperAdapter = new FlipperAdapter(newsData, context);
        viewFlipper.setAdapter(flipperAdapter);
        viewFlipper.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ActivePageActivity.class);
                // The position indexes newsData, the list backing flipperAdapter. With open type 0
                // the item's link is appended to the news host (the server setting applies);
                // otherwise it is a whole address, used as it is.
                String url = newsData.get(position).getLinkUrl();
                intent.putExtra("3", newsData.get(position).getOpenType() == 0 ? TGConsts.host("https://www.learning-portal.example", "") + url : url);
                intent.putExtra("all_url", true);
                startActivity(intent);
            }
        });
        initRv();
    }

    private void initRv() {
        adapter = new FreeClassAdapter();
        rvClasses.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvClasses.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Logged-out users go to login instead, with goToPageType 0; only logged-in users
                // reach the detail screen, which is sent the class id and name taken from dataList
                // at the tapped position.
                if (!TGConfig.getIsLogin()) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("goToPageType", 0);
                    startActivity(intent);
                } else {
                    FreeClassListBean.DataBean dataBean = dataList.get(position);
                    Intent intent = new Intent(context, FreeClassDetailActivity.class);
                    intent.putExtra("PARAS_ClassId", dataBean.getClassID());
                    intent.putExtra("PARAS_ClassName", dataBean.getClassName());
                    startActivity(intent);
                }


            }
        });
    }

    /**
     * Synchronized so two callers cannot both see null and create separate instances.
     */
    public static synchronized HomeFragment newInsteance() {
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        return mHomeFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife view fields; onCreateView binds them again if the view is
        // recreated.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        customProgress.show(getContext(), getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showAppBannerData(AppBannerDataResult appBannerDataResult) {
        mAppBannerDataResult = appBannerDataResult.getInfo();
        // Also published to TGConsts; that copy keeps the unfiltered list, unlike the field, which
        // is rebuilt below.
        TGConsts.mAppBannerDataResult = appBannerDataResult.getInfo();
        if (appBannerDataResult != null && appBannerDataResult.getInfo() != null && appBannerDataResult.getInfo().size() > 0) {
            // Old images are cleared so repeated refreshes do not stack new addresses onto
            // previous ones.
            if (mImage != null && mImage.size() != 0) {
                mImage.clear();
            }
            // Holds the entries actually shown, so banner positions match this list.
            mAppBannerDataResult = new ArrayList<>();
            // Entries without an image are skipped in both lists together. Example: three entries,
            // the second with an empty image, give mImage two addresses and mAppBannerDataResult
            // entries 0 and 2, so banner position 1 opens original entry 2.
            for (int i = 0; i < appBannerDataResult.getInfo().size(); i++) {
                String newImage = appBannerDataResult.getInfo().get(i).getNewImage();
                if (!TextUtils.isEmpty(newImage)) {
                    mImage.add(newImage);
                    mAppBannerDataResult.add(appBannerDataResult.getInfo().get(i));
                }
            }
            homeBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            homeBanner.setImageLoader(new MyLoader());
            homeBanner.setImages(mImage);
            homeBanner.setBannerAnimation(Transformer.Default);
            // Auto-play interval in milliseconds: each slide stays 3 seconds.
            homeBanner.setDelayTime(3000);
            homeBanner.isAutoPlay(true);
            homeBanner.setIndicatorGravity(BannerConfig.CENTER);
            homeBanner.setOnBannerListener(this);
            homeBanner.start();
        }
    }

    @Override
    public void showExamTime(ExamTimeResult examTimeResult) {
        // Only errCode "0" updates the views; any other code leaves the previous countdown in
        // place.
        if (examTimeResult.getErrCode().equals("0")) {
            ExamTimeResult.DataBean dataBean = examTimeResult.getData().get(0);
            String date = DateUtil.dateFormat(dataBean.getExamTime(), "yyyy年MM月dd日");
            tvExamTime.setText("距离" + date + "考试仅剩");
            int examDays = dataBean.getExamDays();
            // Splits the day count into the three digit views. Example: 125 gives 1, 2 and 5, and
            // 7 gives 0, 0 and 7. A count of 1000 or more puts all leading digits in the hundreds
            // view (1234 shows 12, 3, 4).
            int bai = examDays / 100;
            int shi = examDays / 10 % 10;
            int ge = examDays % 10;
            tvExamCountdownBai.setText(bai + "");
            tvExamCountdownShi.setText(shi + "");
            tvExamCountdownGe.setText(ge + "");

        }
    }

    @Override
    public void showFreeClass(FreeClassListBean bean) {
        if (bean != null) {
            // The reference is replaced and the same list is handed to the adapter, so the click
            // handler and the adapter read one list.
            dataList = bean.getData();
            adapter.setNewData(dataList);
        }
    }

    @Override
    public void showNewsList(NewsListBean bean) {
        List<NewsListBean.DataDTO> list = bean.getData();
        // A null or empty response keeps the previous items instead of blanking the flipper.
        if (list!=null && list.size()>0){
            newsData.clear();
            newsData.addAll(list);
            // Needed because the list was changed in place, which the adapter cannot detect by
            // itself.
            flipperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // position indexes the filtered banner list built in showAppBannerData. Types 0 and 4 act
        // only when newSrc is non-empty, type 1 posts an event instead of opening a screen, and
        // any other type does nothing.
        int linkType = mAppBannerDataResult.get(position).getLinkType();
        String newSrc = mAppBannerDataResult.get(position).getNewSrc();
        Intent intent = new Intent();
        if (linkType == 0 && !TextUtils.isEmpty(newSrc)) {    //0：网页
            intent.setClass(context, ActivePageActivity.class);
            intent.putExtra("3", mAppBannerDataResult.get(position).getNewSrc());
            intent.putExtra("ACTIVE_ISSHARE", mAppBannerDataResult.get(position).getIsShare());
            intent.putExtra("ActiveID", String.valueOf(mAppBannerDataResult.get(position).getActivityId()));
            startActivity(intent);
        } else if (linkType == 1) {   //1:选课
            EventBusUtil.sendEvent("ElectiveCourse");
        } else if (linkType == 2) {   //2：开课表
            intent.setClass(context, OpenClassListActivity.class);
            startActivity(intent);
        } else if (linkType == 4 && !TextUtils.isEmpty(newSrc)) {     //4：题库文章
            intent.setClass(context, TGHtmlActivity.class);
            intent.putExtra("web_pid",mAppBannerDataResult.get(position).getNewSrc());
            // An empty string stands in when no user id is stored, so the extra is never null.
            intent.putExtra("web_uid",TGConfig.getUserTableId()==null?"":
                    TGConfig.getUserTableId());
            startActivity(intent);
        } else if (linkType == 5) {       //模考
            Intent mockexam = new Intent(context, MockExamsActivity.class);
            startActivity(mockexam);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires when the host shows or hides this fragment through a transaction. Each time it is
        // shown again, the status bar colors are reapplied and the data is reloaded.
        if (!hidden) {
            setStatusBar();
            refreshData();
        }
    }

    private void setStatusBar() {
        // The status bar takes the app's tg_color1 and dark mode, applied to the hosting activity.
        StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.tg_color1));
        StatusBarCompat.StatusBarDarkMode(getActivity());
    }

    /**
     * Sends four independent requests, one per show callback. With no connection nothing is sent
     * and the views keep their current content.
     */
    public void refreshData() {
        if (TGCommonUtils.isNetworkConnected(context)) {
            homeFragmentPresenter.getAppBannerData("tiku");
            homeFragmentPresenter.getExamTime("1019");
            homeFragmentPresenter.getFreeClass("1019");
            homeFragmentPresenter.getNewsList(1,0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance so newInsteance does not hand out a destroyed fragment.
        mHomeFragment = null;
    }

    /**
     * Banner calls displayImage for each entry of mImage. path is cast to String because setImages
     * receives a list of strings. The default banner image is shown while loading and when loading
     * fails.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default);
            Glide.with(context)
                    .load((String) path)
                    .apply(options)
                    .into(imageView);
        }
    }
}
