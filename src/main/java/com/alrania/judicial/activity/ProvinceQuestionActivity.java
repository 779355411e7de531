/*
 * Shows a paged list of question papers for the subject, paper type and province sort passed in
 * the launching intent, and lets the user open, submit or export each paper as a PDF. refreshData
 * asks the presenter for pages of 15, and only does so when the loading page allows it. Results
 * come back through showQuestionsList, which appends them to mMLList, the same list the adapter
 * draws. Scrolling to the bottom raises pageIndex before reloading. An EventBus refresh string
 * clears the list first. Exports go through the PdfDownManager singleton, whose listener records
 * the saved path in TGConfig and, when this screen is in front, opens a share chooser.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.judicial.R;
import com.alrania.judicial.adapter.ProvinceQuestionAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.QuestionListBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.ProvinceQuestionsContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.PdfDownload.HttpPdfOnNextListener;
import com.alrania.judicial.http.PdfDownload.PdfDownManager;
import com.alrania.judicial.http.PdfDownload.PdfInfo;
import com.alrania.judicial.presenter.TGProvinceQuestionPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvinceQuestionActivity extends BaseActivity implements ProvinceQuestionsContract.IProvinceQuestionsView {
    private static final String TAG = "ProvinceQuestionActivity";
    @BindView(R.id.btn_datika_back)
    ImageView mBtnBack;
    @BindView(R.id.tv_datika_title)
    TextView mTvTitle;
    @BindView(R.id.x_recyclerview_question_set)
    XRecyclerView rlv;
    private Unbinder mBind;
    private ProvinceQuestionsContract.IProvinceQuestionsPresenter mPresenter;
    private String mSubjectId;
    private String mPagerType;
    /**
     * Backing list shared with mAdapter. It is only changed in place (clear, addAll) and never
     * reassigned after initView, so the adapter always sees the current rows after
     * notifyDataSetChanged.
     */
    private List<QuestionListBean.ListContainerBean> mMLList;
    private ProvinceQuestionAdapter mAdapter;
    private String mSpecial_name;
    private PdfDownManager mPdfDownManager;
    private PdfInfo mPdfInfo;
    private Context mContext;
    /**
     * One-based page number sent with every list request. onLoadMore raises it, and a start click
     * on a row sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Read from the PROVINCESORT intent extra, defaulting to 0, and passed unchanged to every list
     * request.
     */
    private int mProvincesort;
    private LoadingStatePage mLoadingStatePage;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    private TGCustomProgress mProgress;

    /**
     * Callbacks for the download started in onExportClick. onStart shows the ll_progress bar,
     * while onNext and updateProgress do nothing.
     */
    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {
        @Override
        public void onStart() {
            showPdfProgress();
        }

        @Override
        public void onComplete(Object data) {
            PdfInfo pdfInfo = (PdfInfo) data;
            // Records paper ID to file path, so onFinish can later find the file by paper ID
            // without downloading again.
            TGConfig.setDownPdf(pdfInfo.getId(),pdfInfo.getSavePath());
            hidePdfProgress();
            mAdapter.notifyDataSetChanged();
            String savePath = pdfInfo.getSavePath();
            // The chooser opens only when TGCommonUtils.isForeground reports this screen.
            // Otherwise the path is just recorded and stopDown is not called here.
            if (TGCommonUtils.isForeground(mContext,"ProvinceQuestionActivity")){
                sendFileByApp(mContext, savePath);
                mPdfDownManager.stopDown();
            }
        }

        @Override
        public void onNext(Object data) {
        }

        @Override
        public void onError(Throwable e) {
            DebugUtil.d(TAG, e.toString());
            // Both are set only by onExportClick, so stopDown runs only once a download has been
            // started from this screen.
            if (mPdfDownManager != null && mPdfInfo != null) {
                mPdfDownManager.stopDown();
            }
            ToastUtil.showShortoastBottom(mContext,"亲，请检查网络");
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
        }
    };

    /**
     * Shares the file as application/pdf through an ACTION_SEND chooser titled "分享至". Nothing
     * happens when no file exists at the path, and an exception from starting the chooser is only
     * printed. The parameter hides the field of the same name.
     */
    public void sendFileByApp(Context mContext, String filePath){
        File file = new File(filePath);
        if (file.exists()) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // 将 File -> Uri
            Uri uri = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("application/pdf");
            try {
                mContext.startActivity(Intent.createChooser(intent, "分享至"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and bound before initView, which uses the bound views. The
        // EventBus registration made here is undone in onDestroy.
        setContentView(R.layout.activity_province_questions);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg){
        // Only these two strings reload the list; other strings are ignored. Clearing first makes
        // the next result replace the rows instead of being appended to them.
        if (msg.equals("refresh_tag") || msg.equals("evenbus_tag_refresh")){
            if (mMLList != null && mMLList.size() > 0){
                mMLList.clear();
            }
            refreshData();
            rlv.scrollToPosition(0);
        }
    }

    @Override
    protected void refreshData() {
        // The presenter is called only when mLoadingStatePage.show() returns true; otherwise
        // nothing is requested. The page size is fixed at 15.
        if (mLoadingStatePage.show()) {
            mPresenter.getQuestionsListData(mSubjectId, mPagerType, 15, pageIndex, mProvincesort);
        }
    }

    private void initView() {
        mPresenter = new TGProvinceQuestionPresenter(this);
        Intent intent = getIntent();
        mSubjectId = intent.getStringExtra("SubjectID");
        mPagerType = intent.getStringExtra("PaperType");
        mProvincesort = intent.getIntExtra("PROVINCESORT", 0);
        mSpecial_name = getIntent().getStringExtra("special_name");
        mTvTitle.setText(mSpecial_name);
        // The retry action of this page calls refreshData again. The login action opens
        // LoginActivity with goToPageType 1.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };
        fl_content.addView(mLoadingStatePage);
        String string = TGCommonUtils.getString(mContext, R.string.to_login_mess);
        mLoadingStatePage.setLogin_string(string);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh is off, so the only reload the list itself triggers is load-more through
        // loadingListener.
        rlv.setPullRefreshEnabled(false);
        rlv.setLoadingListener(loadingListener);
        rlv.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        mProgress = new TGCustomProgress(mContext);
        mMLList = new ArrayList<>();
        mAdapter = new ProvinceQuestionAdapter(mMLList, mContext);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ProvinceQuestionAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onStartClick(View view, int postion) {
                if (mMLList.size() > 0) {
                    QuestionListBean.ListContainerBean bean = mMLList.get(postion);
                    int operateStatus = bean.getOperateStatus();
                    // Reset on every start click when the list is not empty, before the paper's
                    // status is checked.
                    pageIndex = 1;
                    // Statuses 0, 1 and 3 open the paper in TiKuKaoShiActivity with tag
                    // "moni_linian". Status 2 submits the paper through the presenter, whose
                    // answer arrives in showJiaoJuan. Any other status does nothing.
                    switch (operateStatus) {
                        case 0:
                        case 1:
                        case 3:
                            Intent intent = new Intent(mContext, TiKuKaoShiActivity.class);
                            intent.putExtra("PaperID", bean.getPaperID());
                            intent.putExtra("operateStatus", bean.getOperateStatus());
                            intent.putExtra("tag", "moni_linian");
                            startActivity(intent);
                            break;
                        case 2:
                            if (mLoadingStatePage.show()) {
                                int paperID = bean.getPaperID();
                                mPresenter.jiaojuan(String.valueOf(paperID));
                            }
                            break;
                    }
                }
            }

            @Override
            public void onExportClick(View view, int postion) {
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
                    return;
                }
                QuestionListBean.ListContainerBean bean = mMLList.get(postion);
                int paperID = bean.getPaperID();
                String paperName = bean.getPaperName();
                String downUrl = bean.getDownUrl();
                // An isVip of 0 shows the VIP dialog instead of downloading; any other value
                // starts the download.
                if (bean.getIsVip() == 0) {
                    vipDialog(mContext);
                } else {
                    File pdfDir = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath));
                    // The file name is the paper name followed by the ID. For example, name "A"
                    // and ID 12 give "<pdfDir>/A12.pdf".
                    String savePath = pdfDir.getAbsolutePath()
                            + "/" + paperName + paperID + ".pdf";
                    mPdfInfo = new PdfInfo();
                    mPdfInfo.setId(String.valueOf(paperID));
                    mPdfInfo.setDownUrl(downUrl);
                    mPdfInfo.setSavePath(savePath);
                    // The listener is attached before startDown so that every callback of this
                    // download reaches mListener.
                    mPdfInfo.setListener(mListener);
                    mPdfDownManager = PdfDownManager.getInstance();
                    mPdfDownManager.startDown(mPdfInfo);
                }
            }

            @Override
            public void onFinish(View view, int postion) {
                QuestionListBean.ListContainerBean bean = mMLList.get(postion);
                int paperID = bean.getPaperID();
                // Looks up the path stored by onComplete under the same paper ID, then applies the
                // same VIP check before sharing.
                String pdf = TGConfig.getPdf(String.valueOf(paperID));
                if (bean.getIsVip() == 0) {
                    vipDialog(mContext);
                } else {
                    sendFileByApp(mContext,pdf);
                }

            }

            @Override
            public void onPause(View view, int postion) {
                // A paused or failed download is only logged.
                DebugUtil.d(TAG, "下载PDF出现错误");
            }
        });
        // The first request is made last, once the loading page, list and adapter that
        // showQuestionsList needs are all set up.
        refreshData();
    }

    private void showPdfProgress() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void hidePdfProgress() {
        ll_progress.setVisibility(View.GONE);
    }

    /**
     * Set up when the object is built, so it already exists when initView attaches it.
     */
    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            // For example, after page 1 has shown 15 rows, page 2 is requested and its rows are
            // appended below them.
            pageIndex++;
            refreshData();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hidePdfProgress();
        // mPdfDownManager is assigned only in onExportClick, so the null check skips stopDown when
        // no export was started.
        if (mPdfDownManager != null) {
            mPdfDownManager.stopDown();
        }
        mBind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.btn_datika_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_datika_back:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showQuestionsList(QuestionListBean bean) {
        List<QuestionListBean.ListContainerBean> listContainer = bean.getListContainer();
        // Results are appended, so each load-more page adds to the earlier rows.
        mMLList.addAll(listContainer);
        // The blank page shows only when the whole list is still empty, as when the first page
        // returns nothing.
        if (mMLList.size() == 0) {
            showEmptyDataView();
        } else {
            rlv.loadMoreComplete();
            // extData is read as the total number of papers. For example, 30 rows against "30"
            // turns load-more off, while 15 rows against "30" keeps it on.
            if (mMLList.size() >= Integer.parseInt(bean.getExtData())) {
                rlv.setLoadingMoreEnabled(false);
            } else {
                rlv.setLoadingMoreEnabled(true);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showEmptyDataView() {
        mLoadingStatePage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
    }

    /**
     * Any message from the presenter shows the blank page and a network toast; the message text
     * itself is not shown.
     */
    @Override
    public void showInfo(String message) {
        showEmptyDataView();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void exitLogin(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showJiaoJuan(TiKuResult result) {
        Intent intent = new Intent(mContext, TestReportActivity.class);
        intent.putExtra("reportID", result.getExtData());
        intent.putExtra("tag", "moni_linian");
        startActivity(intent);
    }
}
