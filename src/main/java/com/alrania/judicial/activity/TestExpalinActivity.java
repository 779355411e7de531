/*
 * Shows the explanation pages for exam questions, one question group per ViewPager page, loaded by
 * a presenter chosen from the intent's "tag" and "explain_tag" extras. The presenter calls back
 * into showjiexiList, which fills jixiList, the list that the page listener, the collect button,
 * the correction screen and the answer card all index through mCurrentItem. Collecting or
 * uncollecting records the page in mCollectItem and the direction in currentIsCollection before
 * calling addCollect. showAddCollect then writes the result into that page's bean and into
 * mCollectSpa, which initShoucang reads before the bean. The answer card grid is built from
 * jixiList on its first opening, and tapping a cell parses its label back into a page and
 * sub-question index.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.JieXiAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.JieXiDatikaBean;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.contract.TGTiKuReportContract;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGReportPresenter;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 试题解析
 */

public class TestExpalinActivity extends BaseActivity implements TGTiKuReportContract.IReportView {
    /**
     * Views bound by ButterKnife.bind in onCreate, so they are null until then; mBind.unbind in
     * onDestroy releases them.
     */
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;

    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;

    @BindView(R.id.tv_current_num)
    TextView mTvCurrentNum;

    @BindView(R.id.tv_total_num)
    TextView mTvTotalNum;

    @BindView(R.id.iv_correct)
    ImageView iv_correct;

    /**
     * Collect toggle; its icon switches between soucang_normal and soucang_press, and cannotClick
     * disables it for a while after each request.
     */
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;

    @BindView(R.id.iv_datika)
    ImageView iv_datika;

    @BindView(R.id.vp_jiexi_content)
    ViewPager mVpJiexiContent;

    /**
     * Answer card panel, made visible by showAnswerCard and hidden by hiddeAnswerCard.
     */
    @BindView(R.id.layout_datika)
    RelativeLayout layoutDatika;

    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;

    @BindView(R.id.tv_datika_des)
    TextView tv_datika_des;

    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;

    /**
     * Hosts the LoadingStatePage that initView adds.
     */
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.tv_total_time)
    TextView tv_total_time;

    /**
     * Answer card grid; its adapter is set only on the first call to toDaTiKa.
     */
    @BindView(R.id.rlc_datika)
    RecyclerView rlc_datika;

    @BindView(R.id.ll_jiexi)
    LinearLayout ll_jiexi;

    private Context mContext;
    private JieXiAdapter mJieXiAdapter;
    private String mUserId;
    /**
     * Index into jixiList of the page on screen; starts at 0 and is updated in onPageSelected, and
     * every per-question action reads it.
     */
    private int mCurrentItem = 0;
    /**
     * Collect state of the current page as 0 or 1; parsed values other than 1 are folded to 0, so
     * onClick's switch always matches one case.
     */
    private int mIsCollect;
    //收藏请求发出时的页码
    private int mCollectItem;
    //当前页面跳转类型
    private String mJumpTag;
    //是否是大题卡
    private boolean mIsDaTiKa = false;
    private LoadingStatePage mLoadingStatePage;
    private TGReportPresenter mTgReportPresenter;
    /**
     * Read from the "PaperID" extra with default 0; in "shoucang" mode it is replaced by the
     * current question's paper id before each collect request.
     */
    private int mPaperID;
    private String mExplain_tag;

    /**
     * Stays null until the answer card is first opened; a non-null value means the grid is already
     * built.
     */
    private LoadMoreWrapper mMLoadMoreWrapper;

    /**
     * Question groups from the last presenter response; the same list is handed to
     * mJieXiAdapter.setList.
     */
    private List<TiKuJiXiBean.ListContainerBean> jixiList = new ArrayList<>();
    /**
     * Maps page index to the string "0" or "1" from the latest collect result; keys are page
     * positions, not subject ids.
     */
    private SparseArray mCollectSpa = new SparseArray();
    /**
     * Subject id taken at click time; the confirm button of the uncollect dialog sends this value.
     */
    private int mShoucangSbjId;
    private String mReportID;
    private TGCustomProgress mProgress;
    private Unbinder mBind;
    /**
     * True when the pending request adds a collection, false when it removes one; showAddCollect
     * reads it when the response comes back.
     */
    private boolean currentIsCollection = false;
    private int mLevel;
    private int mSpecialID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ti_ku_kao_shi_report);

        // Binding must come before initView, which uses the bound views; initView must come before
        // refreshData, which needs the loading page and presenter.
        mBind = ButterKnife.bind(this);
        mContext = this;

        StatusBarCompat.setStatusBarColor(this, 0xFFffffff);
        //设置状态栏亮色模式
        StatusBarCompat.StatusBarLightMode(this);

        initView();

        //请求数据
        refreshData();
    }

    /**
     * Reads the intent extras and builds the presenter from the report id and user id. The adapter
     * starts with a null list until showjiexiList supplies data. The loading page's refresh
     * re-runs refreshData, and toLogin opens LoginActivity.
     */
    private void initView() {
        mProgress = new TGCustomProgress(mContext);
        mJumpTag = getIntent().getStringExtra("tag");
        mUserId = TGConfig.getUserTableId();
        mReportID = getIntent().getStringExtra("reportID");
        mPaperID = getIntent().getIntExtra("PaperID", 0);
        mTgReportPresenter = new TGReportPresenter(this, mReportID, mUserId);

        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                readyGo(LoginActivity.class);
            }
        };

        fl_content.addView(mLoadingStatePage);

        mJieXiAdapter = new JieXiAdapter(mContext, null);
        // Keeps one neighbouring page on each side alive.
        mVpJiexiContent.setOffscreenPageLimit(1);
        mVpJiexiContent.setAdapter(mJieXiAdapter);
        mVpJiexiContent.setOnPageChangeListener(mOnPageChangeListener);
    }

    /**
     * Requests data only when mLoadingStatePage.show() returns true. A null tag or an unknown tag
     * sends nothing. In the three exam modes, "explain_no_all" and "explain_all" pick different
     * presenter calls, and any other explain_tag sends no request.
     */
    @Override
    protected void refreshData() {
        if (mLoadingStatePage.show()) {
            if (mJumpTag == null) {
                return;
            }
            switch (mJumpTag) {
                case "moni_linian":
                    mExplain_tag = getIntent().getStringExtra("explain_tag");
                    if (mExplain_tag.equals("explain_no_all")) {
                        mTgReportPresenter.getWrongSubjectsExplain(mReportID);
                    } else if (mExplain_tag.equals("explain_all")) {
                        mTgReportPresenter.getAllWrongSubjectsExplain(mReportID);
                    }
                    break;
                // This case and "special" make identical presenter calls.
                case "intelligenBrush":
                    //智能刷题
                    mExplain_tag = getIntent().getStringExtra("explain_tag");
                    if (mExplain_tag.equals("explain_no_all")) {
                        mTgReportPresenter.GetSpecialWrongSubjectsExplain(mReportID);
                    } else if (mExplain_tag.equals("explain_all")) {
                        mTgReportPresenter.GetSpecialAllSubjectsExplain(mReportID);
                    }
                    break;
                case "special":
                    //专项练习
                    mExplain_tag = getIntent().getStringExtra("explain_tag");
                    if (mExplain_tag.equals("explain_no_all")) {
                        mTgReportPresenter.GetSpecialWrongSubjectsExplain(mReportID);
                    } else if (mExplain_tag.equals("explain_all")) {
                        mTgReportPresenter.GetSpecialAllSubjectsExplain(mReportID);
                    }
                    break;

                case "shoucang":
                    //收藏
                    mTgReportPresenter.getShouCang(mPaperID + "");
                    break;
            }
        }

    }

    ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mCurrentItem = position;

            // Sets a bean-based value first; initShoucang then replaces it with the cached result
            // if one exists.
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }

            // Shown one-based: position 0 with 20 groups displays "1" and "/20".
            mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
            mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));

            showTitle(jixiList.get(mCurrentItem).getSbjTypeName());
            initShoucang();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void exitLogin(String message) {
        // Delegates to the loading page, which shows the logged-out layout.
        mLoadingStatePage.showExitLoginLayoutWithFinsh(message);
    }

    @Override
    public void showProgress() {
        // Skips showing the progress dialog while the activity is finishing.
        if (!isFinishing()) {
            mProgress.show(mContext, "正在加载...", true, null);
        }
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showInfo(String code) {
        // Only code "002" is handled, with the no-wrong-questions toast; other codes are ignored.
        switch (code) {
            case "002":
                //提示--没有错题
                ToastUtil.showShortToastCenter(mContext, getResources().getString(R.string.no_cuoti_info));
                break;
        }
    }

    @Override
    public void showAddCollect() {
        // Uses mCollectItem, not mCurrentItem, because the user may swipe before the response
        // arrives.
        TiKuJiXiBean.ListContainerBean listContainerBean = jixiList.get(mCollectItem);

        // currentIsCollection is set in onClick before the request is sent. Its value at this
        // point decides whether the result counts as added or removed, for the page the request
        // was sent from.
        int isCollect = currentIsCollection ? 1 : 0;
        listContainerBean.setIsCollect(String.valueOf(isCollect));
        // Example: request sent from page 3 while page 5 is on screen; bean 3 and cache key 3
        // change, but mIsCollect stays with page 5.
        if (mCollectItem == mCurrentItem) {
            mIsCollect = isCollect;
        }

        switch (isCollect) {
            case 0:
                ToastUtil.showShortToastCenter(mContext, "取消收藏");
                break;
            case 1:
                ToastUtil.showShortToastCenter(mContext, "收藏成功");
                break;
        }

        //取消收藏、收藏后，更新缓存
        mCollectSpa.put(mCollectItem, String.valueOf(isCollect));
    }

    @OnClick({R.id.btn_datika_back, R.id.iv_correct, R.id.tv_soucang, R.id.iv_shoucang, R.id.iv_datika})
    public void onClick(View view) {
        // tv_soucang and iv_shoucang share one handler.
        switch (view.getId()) {
            case R.id.iv_correct:
                //纠错
                toCorrect();
                break;
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                //收藏或取消收藏
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
                    break;
                }
                // Captured here so the dialog's confirm button can send it later.
                mShoucangSbjId = jixiList.get(mCurrentItem).getSbjId();

                //0 未收藏 1 已收藏
                switch (mIsCollect) {
                    // Not collected: the pressed icon is shown before the response arrives, then
                    // the add request is sent.
                    case 0:
                        currentIsCollection = true;

                        iv_shoucang.setImageResource(R.drawable.soucang_press);
                        cannotClick();
                        //从收藏进入时，取当前试题的试卷ID
                        if ("shoucang".equals(mJumpTag)) {
                            mPaperID = jixiList.get(mCurrentItem).getPaperId();
                        }
                        mCollectItem = mCurrentItem;
                        // The same call is used to remove a collection in the dialog; the request
                        // carries only paper id and subject id, so currentIsCollection decides how
                        // the reply is read.
                        mTgReportPresenter.addCollect(mPaperID, String.valueOf(mShoucangSbjId));
                        break;

                    case 1:
                        // Set before the dialog opens; if the dialog is cancelled, no request is
                        // sent and the icon and mIsCollect stay as they were.
                        currentIsCollection = false;
                        //取消收藏弹框
                        cancleCollectDialog();
                        break;
                }
                break;

            case R.id.iv_datika:
                //打开大题卡
                toDaTiKa();
                break;

            case R.id.btn_datika_back:
                //返回
                onBackPressed();
                break;
        }
    }

    /**
     * 返回键点击处理方法
     */
    @Override
    public void onBackPressed() {
        //判断是否是大题卡，然后响应返回键
        if (mIsDaTiKa) {
            // While the answer card is open, Back closes it instead of leaving the activity.
            hiddeAnswerCard();
            return;
        }
        super.onBackPressed();
    }

    /**
     * 打开大题卡
     */
    private void toDaTiKa() {
        //显示大题卡
        showAnswerCard();
        //初始化大题卡

        if (mMLoadMoreWrapper != null) {
            // Cells were built from jixiList on the first opening; later openings only rebind
            // them.
            mMLoadMoreWrapper.notifyDataSetChanged();
        } else {
            // Five cells per row.
            rlc_datika.setLayoutManager(new GridLayoutManager(mContext, 5));
            //大题卡数据
            List<JieXiDatikaBean> jieXiDatikaBeanList = new ArrayList<>();
            // One-based group number used in the cell labels.
            int k = 0;
            for (TiKuJiXiBean.ListContainerBean listContainerBean : jixiList) {
                k++;
                List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> lstTExamSubjects = listContainerBean.getLstTExamSubjects();
                // A group with sub-questions gives one cell per sub-question, labelled
                // "group-(NO+1)": group 3 with NO 0 gives "3-1". A group without them gives a
                // single cell labelled "3".
                if (lstTExamSubjects != null && lstTExamSubjects.size() > 0) {
                    for (TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean lstTExamSubjectsBean : lstTExamSubjects) {
                        JieXiDatikaBean jieXiDatikaBean = new JieXiDatikaBean();
                        jieXiDatikaBean.setDefanNo(k + "-" + (lstTExamSubjectsBean.getNO() + 1));
                        jieXiDatikaBean.setJudgeResult(lstTExamSubjectsBean.getJudgeResult());
                        jieXiDatikaBeanList.add(jieXiDatikaBean);
                    }
                } else {
                    JieXiDatikaBean jieXiDatikaBean = new JieXiDatikaBean();
                    jieXiDatikaBean.setDefanNo(k + "");
                    jieXiDatikaBean.setJudgeResult(listContainerBean.getJudgeResult());
                    jieXiDatikaBeanList.add(jieXiDatikaBean);
                }
            }

            // Colours each cell by judgeResult: 0 is unanswered grey, 1 is correct, and any other
            // value is drawn as wrong.
            CommonAdapter<JieXiDatikaBean> commonAdapter = new CommonAdapter<JieXiDatikaBean>(mContext, R.layout.datika_item, jieXiDatikaBeanList) {
                @Override
                protected void convert(ViewHolder holder, JieXiDatikaBean item, int position) {
                    JieXiDatikaBean jieXiDatikaBean = jieXiDatikaBeanList.get(position);
                    TextView tvDatikaOption = holder.getView(R.id.tv_datika_option);
                    tvDatikaOption.setText(jieXiDatikaBean.getDefanNo());

                    int judgeResult = jieXiDatikaBean.getJudgeResult();
                    switch (judgeResult) {
                        case 0:
                            //未选择
                            tvDatikaOption.setTextColor(getResources().getColor(R.color.color_666666));
                            tvDatikaOption.setBackgroundResource(R.drawable.bg_option_shape);
                            break;

                        case 1:
                            //对
                            tvDatikaOption.setTextColor(getResources().getColor(R.color.color_white));
                            tvDatikaOption.setBackgroundResource(R.drawable.round_right_shape);
                            break;

                        default:
                            //错
                            tvDatikaOption.setTextColor(getResources().getColor(R.color.color_white));
                            tvDatikaOption.setBackgroundResource(R.drawable.round_wrong_shape);
                    }
                }
            };

            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Turns the label back into indices: "3-2" gives page 2 and sub-question 1,
                    // and "7" gives page 6.
                    String level = jieXiDatikaBeanList.get(position).getDefanNo();
                    if (TextUtils.isEmpty(level)) {
                        return;
                    }

                    int mainIndex = 0;
                    if (level.contains("-")) {
                        //当前条目在第几大题
                        String[] item = level.split("-");
                        if (item.length <= 0) {
                            mainIndex = 0;
                        } else {
                            mainIndex = Integer.parseInt(item[0]) - 1;
                        }
                    } else {
                        mainIndex = Integer.parseInt(level) - 1;
                    }

                    // Pages outside jixiList are not selected, but the card still closes.
                    if (mainIndex < jixiList.size()) {
                        //跳到第几大题
                        mVpJiexiContent.setCurrentItem(mainIndex);
                        //当前试题第几小题
                        if (level.contains("-")) {
                            String[] item = level.split("-");
                            int currentNum = 0;
                            if (item.length > 1) {
                                currentNum = Integer.parseInt(item[1]) - 1;
                            }
                            // Runs after the page change so the adapter moves to the sub-question
                            // on the newly selected page.
                            mJieXiAdapter.setCurrentItem(currentNum);
                        }
                    }
                    hiddeAnswerCard();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // Stored here so later calls take the notify branch.
            mMLoadMoreWrapper = new LoadMoreWrapper(commonAdapter);
            rlc_datika.setAdapter(mMLoadMoreWrapper);
        }
    }

    /**
     * 纠错
     */
    private void toCorrect() {
        // Without a network only a toast is shown.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "亲，请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        TiKuJiXiBean.ListContainerBean listContainerBean = jixiList.get(mCurrentItem);
        int subjectID = listContainerBean.getSbjId();
        int subjectType = listContainerBean.getSbjType();
        String subjectIDStr = String.valueOf(subjectID);
        String subjectTypeStr = String.valueOf(subjectType);
        // Passes the current question's subject id and type to CorrectActivity as strings in
        // "SubjectID" and "SubjectType".
        Intent intentCorrect = new Intent(mContext, CorrectActivity.class);
        intentCorrect.putExtra("SubjectID", subjectIDStr);
        intentCorrect.putExtra("SubjectType", subjectTypeStr);
        startActivity(intentCorrect);
    }

    /**
     * 取消收藏Dialog
     */
    private void cancleCollectDialog() {
        // Confirm-to-uncollect dialog. Confirm clears the icon at once, records the page, sends
        // the request, dismisses the dialog and locks the toggle. Cancel only dismisses it.
        new CustomDialog.Builder(mContext, 2)
                .setBody(mContext.getResources().getString(R.string.cancleCollect))
                .setOKText(mContext.getResources().getString(R.string.confime))
                .setCancleText(mContext.getResources().getString(R.string.cancle))
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        iv_shoucang.setImageResource(R.drawable.soucang_normal);

                        //从收藏进入时，取当前试题的试卷ID
                        if ("shoucang".equals(mJumpTag)) {
                            // Same paper id substitution as the add path, so the request targets
                            // the question's own paper in collection mode.
                            mPaperID = jixiList.get(mCurrentItem).getPaperId();
                        }

                        mCollectItem = mCurrentItem;
                        mTgReportPresenter.addCollect(mPaperID, String.valueOf(mShoucangSbjId));

                        dialog.dismiss();

                        cannotClick();
                    }
                })
                .setCancleOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .creatDialog().show();

    }

    //操作后，禁止点击4秒钟
    private void cannotClick() {
        // Disables only iv_shoucang; a 4000 ms Rx timer delivered on the main thread re-enables
        // it.
        iv_shoucang.setClickable(false);
        Observable.timer(4 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        iv_shoucang.setClickable(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * 解析试题
     *
     * @param listContainerBeanList
     */
    @Override
    public void showjiexiList(List<TiKuJiXiBean.ListContainerBean> listContainerBeanList) {
        // Replaces the whole list, then refreshes header, adapter and collect icon. mCurrentItem
        // is kept, so a reload stays on the same index.
        jixiList.clear();
        jixiList.addAll(listContainerBeanList);
        initJixiView();

        showTitle(jixiList.get(mCurrentItem).getSbjTypeName());

        mTvCurrentNum.setText(String.valueOf(mCurrentItem + 1));
        mTvTotalNum.setText("/" + String.valueOf(jixiList.size()));

        // The adapter receives the list after initJixiView has set the current item.
        mJieXiAdapter.setList(jixiList);

        initShoucang();
    }

    /**
     * 初始化收藏
     */
    private void initShoucang() {
        // The cached result wins over the bean: a bean saying "0" with a cached "1" after
        // collecting shows the pressed icon.
        String isCollect = (String) mCollectSpa.get(mCurrentItem);
        if (isCollect != null) {
            int mIsCollectTmp = Integer.parseInt(isCollect);
            if (mIsCollectTmp != mIsCollect) {
                mIsCollect = mIsCollectTmp;
            }
        } else {
            mIsCollect = Integer.parseInt(jixiList.get(mCurrentItem).getIsCollect());
            if (mIsCollect != 1) {
                mIsCollect = 0;
            }
        }
        // mIsCollect is 0 or 1 here, since the cache holds only "0" or "1" and the bean value is
        // folded.
        switch (mIsCollect) {
            case 0:
                iv_shoucang.setImageResource(R.drawable.soucang_normal);
                break;
            case 1:
                iv_shoucang.setImageResource(R.drawable.soucang_press);
                break;
        }
    }

    /**
     * 设置试题解析题型标题
     *
     * @param typeName
     */
    public void showTitle(String typeName) {
        // A null or empty type name leaves the previous title in place.
        if (!TextUtils.isEmpty(typeName)) {
            tv_special_titile.setText(typeName);
        }
    }

    /**
     * 初始化试题据解析页面
     */
    private void initJixiView() {
        //隐藏剩余答题时间
        tv_total_time.setVisibility(View.GONE);
        //底部功能显示
        ll_jiexi.setVisibility(View.VISIBLE);
        // Shows the bottom action icons for explanation mode.
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);

        // jixiList is created with the field, so only its size matters here.
        if (jixiList != null && jixiList.size() > 0) {
            mVpJiexiContent.setCurrentItem(mCurrentItem);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the views, then clears Glide's in-memory image cache.
        mBind.unbind();
        Glide.get(this).clearMemory();
    }

    /**
     * 显示大题卡
     */
    private void showAnswerCard() {
        // Sets mIsDaTiKa so Back closes the card. The action icons become INVISIBLE rather than
        // GONE, so the bottom bar keeps its layout.
        mIsDaTiKa = true;
        mBtnBack.setImageResource(R.drawable.close_datika);
        mTvTitle.setText(mContext.getString(R.string.datika));
        mTvTitle.setVisibility(View.VISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.INVISIBLE);
        iv_shoucang.setVisibility(View.INVISIBLE);
        iv_correct.setVisibility(View.INVISIBLE);
        tv_datika_des.setVisibility(View.GONE);
        tv_tijiao.setVisibility(View.GONE);
        layoutDatika.setVisibility(View.VISIBLE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.show_datika_anim));
    }

    /**
     * 隐藏大题卡
     */
    private void hiddeAnswerCard() {
        // Reverses showAnswerCard. tv_datika_des and tv_tijiao stay GONE.
        mIsDaTiKa = false;
        mBtnBack.setImageResource(R.drawable.ti_back);
        mTvTitle.setVisibility(View.INVISIBLE);
        ll_jiexi.setVisibility(View.VISIBLE);
        iv_datika.setVisibility(View.VISIBLE);
        iv_shoucang.setVisibility(View.VISIBLE);
        iv_correct.setVisibility(View.VISIBLE);
        layoutDatika.setVisibility(View.GONE);
        layoutDatika.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.hide_datika_anim));
    }
}
