/*
 * Shows a list of note documents for one exam and class type, and lets the user download each one
 * as a file and pass it to another app through a share chooser. Launch data comes in as intent
 * extras set by go and read in initView, and refreshData asks the presenter for the list, which
 * returns through showNotes into the adapter. An export click builds a PdfInfo and starts
 * PdfDownManager. mListener then records the saved path in TGConfig under the document URL, and
 * onFinish later reads that path to share an already downloaded file.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.NotesAdapter;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.NotesBean;
import com.alrania.judicial.contract.ExportNotesContract;
import com.alrania.judicial.customView.ColorDividerItemDecoration;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.PdfDownload.HttpPdfOnNextListener;
import com.alrania.judicial.http.PdfDownload.PdfDownManager;
import com.alrania.judicial.http.PdfDownload.PdfInfo;
import com.alrania.judicial.presenter.ExportNotesPresenter;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 导出笔记列表页面
 */
public class ExportNotesActivity extends BaseActivity implements ExportNotesContract.IExportNotesView {

    private static final String TAG = "ExportNotesActivity";

    private Context mContext;
    /**
     * Backing list owned by this activity and handed to NotesAdapter once. showNotes refills it in
     * place so the adapter keeps the same reference, and the click callbacks index into it by
     * adapter position.
     */
    private List<NotesBean.InfoBean> mMLList;

    private NotesAdapter mAdapter;

    /**
     * Read from the launch extras, 0 when the extra is missing, and sent together with the user id
     * on each refreshData request.
     */
    private int examId;
    private int classTypeId;

    //PDF文件下载
    private PdfDownManager mPdfDownManager;
    /**
     * Most recent download request, replaced on each export click. onError checks it before
     * stopping the manager.
     */
    private PdfInfo mPdfInfo;

    private ExportNotesPresenter presenter;
    private LoadingStatePage defaultPage;
    private TGCustomProgress mProgress;

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;
    @BindView(R.id.x_recyclerview_notes)
    RecyclerView rlv;

    /**
     * Callbacks for the download started in onExportClick. onStart, onComplete and onError toggle
     * the inline bar ll_progress, not the loading dialog mProgress.
     */
    private HttpPdfOnNextListener mListener = new HttpPdfOnNextListener() {
        @Override
        public void onNext(Object o) {

        }

        @Override
        public void onStart() {
            showPdfProgress();
        }

        @Override
        public void onComplete(Object o) {
            PdfInfo info = (PdfInfo) o;
            // Stores the saved path under the PdfInfo id, which is the document URL. onFinish
            // passes that same key to TGConfig.getPdf.
            TGConfig.setDownPdf(info.getId(),info.getSavePath());
            hidePdfProgress();
            mAdapter.notifyDataSetChanged();
            // 调用系统内的其他应用分享文件
            String filePath = info.getSavePath();
            // The share chooser opens only when the activity is reported as being in the
            // foreground, and the manager is stopped only in that case. Otherwise the file stays
            // saved and its path stays recorded.
            if (TGCommonUtils.isForeground(mContext, "ExportNotesActivity")) {
                sendFileByApp(mContext, filePath);
                mPdfDownManager.stopDown();
            }
        }

        @Override
        public void updateProgress(long readLength, long countLength) {

        }

        @Override
        public void onError(Throwable e) {
            DebugUtil.d(TAG, e.toString());
            // Both fields stay null until the first export click, so nothing is stopped when no
            // download was ever started from this screen.
            if (mPdfDownManager != null && mPdfInfo != null){
                mPdfDownManager.stopDown();
            }
            hidePdfProgress();
            ToastUtil.showShortoastBottom(mContext, "下载失败!");
        }
    };

    /**
     * Starts this screen, and the extra keys here must match the ones initView reads. A null
     * context makes this a silent no-op.
     */
    public static void go(Context context, int examId, int classTypeId,String classname) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ExportNotesActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("classTypeId", classTypeId);
        intent.putExtra("classname", classname);
        context.startActivity(intent);
    }

    /**
     * Error callback from the view contract. It does nothing, so a failed list request produces no
     * message through this method.
     */
    @Override
    public void onError(String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        mContext = this;
        // Binding must come before initView, which writes to tv_title, fl_content and rlv. The
        // presenter must also exist before refreshData runs at the end of this method.
        ButterKnife.bind(this);
        // 初始化View
        initView();
        //ProgressDialog
        mProgress = new TGCustomProgress(mContext);
        //初始化Presenter
        presenter = new ExportNotesPresenter(this);

        //初始化数据
        refreshData();
    }

    /**
     * 初始化View
     */
    private void initView() {

        Intent intent = getIntent();
        examId = intent.getIntExtra("examId",0);
        classTypeId = intent.getIntExtra("classTypeId",0);
        String classname = intent.getStringExtra("classname");

        tv_title.setText(classname);

        // Error and empty-state page placed in fl_content. Its refresh hook runs refreshData
        // again, and toLogin is left empty.
        defaultPage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void toLogin() {
            }
        };

        fl_content.addView(defaultPage);

        //设置RecyclerView样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv.setLayoutManager(layoutManager);
        ColorDividerItemDecoration decoration = new ColorDividerItemDecoration(getResources().getColor(R.color.color_dddddd), 1f);
        rlv.addItemDecoration(decoration);


        mMLList = new ArrayList<>();
        mAdapter = new NotesAdapter(mMLList);
        rlv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NotesAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onExportClick(View v, int position) {

                // Connectivity is checked before any directory, path or request is set up, so
                // nothing is created while offline.
                if (!TGCommonUtils.isNetworkConnected(mContext)) {
                    ToastUtil.showShortoastBottom(mContext, "亲，请检查网络!");
                    return;
                }

                /************ 下载PDF文件 **************/
                //获取Pdf文件名称
                NotesBean.InfoBean item_bean = mMLList.get(position);

                String title = item_bean.getJiangyiTitle();
                String jiangyiUrl = item_bean.getJiangyiUrl();
                String extension = item_bean.getExtension();
                // The target directory comes from the pdfDownLoadPath string resource. The file
                // name is the title and extension joined with no separator, so title "Civil Law"
                // with extension ".pdf" gives ".../Civil Law.pdf".
                File file = TGCommonUtils.createPdfDir(mContext, getResources().getString(R.string.pdfDownLoadPath));
                String fileName = title + extension;
                String savePath = file.getAbsolutePath() + "/" + fileName;

                mPdfInfo = new PdfInfo();
                // The URL serves as both the download id and the address, so the same document
                // always maps to the same id and the same TGConfig key.
                mPdfInfo.setId(jiangyiUrl);
                mPdfInfo.setDownUrl(jiangyiUrl);
                mPdfInfo.setSavePath(savePath);//文件保存路径
                mPdfInfo.setListener(mListener);
                mPdfInfo.setYuMing(item_bean.getYuMin());

                // The manager is obtained through getInstance and kept in a field, so onComplete,
                // onError and onDestroy can stop it.
                mPdfDownManager = PdfDownManager.getInstance();
                mPdfDownManager.startDown(mPdfInfo);

            }

            // Handles rows whose download has already finished. It shares the path that onComplete
            // stored for this row's URL and does not download again.
            @Override
            public void onFinish(View v, int position) {
                //下载完成，直接调用系统里面的其他app分享文件
                sendFileByApp(mContext, TGConfig.getPdf(mMLList.get(position).getJiangyiUrl()));
            }

            // Only logs the event and does no retry or cleanup.
            @Override
            public void onPause(View v, int position) {
                DebugUtil.d(TAG, "下载PDF出现错误");
            }
        });

    }

    /**
     * Does nothing when no file exists at the path. The file is attached as a file Uri in
     * EXTRA_STREAM, and any exception from starting the chooser is caught and printed.
     */
    public void sendFileByApp(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);
            share_intent.addCategory(Intent.CATEGORY_DEFAULT);
            share_intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            share_intent.setType(getMimeType(filePath));
            try {
                context.startActivity(Intent.createChooser(share_intent, "分享至"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* 读取文件信息，分享时始终使用 text/plain 作为 MimeType */
    public String getMimeType(String path) {
        // The retriever is released on every path: in the finally block when path is non-null, and
        // directly below when it is null. The extracted metadata value is discarded.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();

        if (path != null) {
            try {
                mmr.setDataSource(path);
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                // 其他错误忽略
            } finally {
                releaseRetriever(mmr);
            }

            return "text/plain";
        }

        releaseRetriever(mmr);
        return "text/plain";
    }

    /**
     * release can itself throw, so it is caught here and getMimeType still returns its value.
     */
    private void releaseRetriever(MediaMetadataRetriever mmr) {
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新数据&UI
     */
    @Override
    protected void refreshData() {

        // The page's refresh hook also comes back here. When show() returns false, no request is
        // sent.
        if (!defaultPage.show()) {
            return;
        }

        String userTableId = TGConfig.getUserTableId();
        try {
            // The stored user id is a string. If it is not a number, the exception is printed and
            // no request is sent.
            Integer userId = Integer.valueOf(userTableId);
            presenter.getNotes(userId, examId, classTypeId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showProgress() {
        mProgress.show(mContext, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showNotes(NotesBean notesBean) {

        // A null result keeps the previously loaded rows. Otherwise the list is replaced, not
        // appended to.
        if (null != notesBean) {
            mMLList.clear();
            mMLList.addAll(notesBean.getInfo());
        }


        // An empty list shows the no_data blank layout instead of refreshing the adapter. This
        // happens after an empty result, or after a null one when nothing was loaded before.
        if (mMLList.size() == 0) {//笔记列表数据为空
            defaultPage.showBlankLayout(mContext.getResources().getString(R.string.no_data));
        } else {//笔记列表数据不为空
            mAdapter.notifyDataSetChanged();
        }

    }

    private void showPdfProgress() {
        ll_progress.setVisibility(View.VISIBLE);
    }

    private void hidePdfProgress() {
        ll_progress.setVisibility(View.GONE);
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回
                this.onBackPressed();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any download started from this screen. The field stays null when no export was
        // clicked.
        if (mPdfDownManager != null) {
            mPdfDownManager.stopDown();
        }
    }
}
