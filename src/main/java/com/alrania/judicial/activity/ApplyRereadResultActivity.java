/*
 * Shows the outcome of one reread application, chosen by the restate extra that the list screen
 * puts in. initview reads restate, remark and REAPPLYREADID and fills the state page to match.
 * State 0 shows the pending message. State 1 shows approval with a button that calls applyIKnow
 * and closes the screen. State 2 shows the refusal with its remark and a button to reapply through
 * ApplyRereadActivity, and an OK result from that reapply closes this screen too.
 */
package com.alrania.judicial.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.contract.TGApplyResultContract;
import com.alrania.judicial.customView.LoadingStatePage;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGApplyResultPresenter;

//重读申请结果页
public class ApplyRereadResultActivity extends BaseActivity implements TGApplyResultContract.IApplyResultView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private TGCustomProgress customProgress;
    private TGApplyResultPresenter presenter;
    /**
     * Same value as the list screen's code; here it only matches the reapply result.
     */
    private final static int REQUESTCODE_ADD = 10000;
    private LoadingStatePage defaultPage;
    /**
     * Kept in a field so that the approval button's listener can pass it to applyIKnow.
     */
    private int reApplyReadID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_result);
        ButterKnife.bind(this);
        initview();
    }

    private void initview() {
        tvTitle.setText("申请结果");
        customProgress = new TGCustomProgress(this);
        presenter = new TGApplyResultPresenter(this);
        defaultPage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                ApplyRereadResultActivity.this.refreshData();
            }

            @Override
            public void toLogin() {

            }
        };
        flContent.addView(defaultPage);

        Intent intent = getIntent();
        // A missing restate defaults to 0, the pending view; a missing REAPPLYREADID becomes 0.
        int restate = intent.getIntExtra("restate", 0);
        String remark = intent.getStringExtra("remark");
        reApplyReadID = intent.getIntExtra("REAPPLYREADID", 0);
        // Any restate other than 0, 1 or 2 leaves the state page without a message set here.
        switch (restate) {
            case 0:
                defaultPage.showEmptyApplyLayou("正在审核中", "工作人员将会尽快处理您的申请\n如有疑问请联系客服或班主任");
                break;
            case 1:
                defaultPage.showEmptyApplyLayou("您的申请已经通过", "工作人员已经为您开通相关课程，请查看\n如有问题，请联系客服或班主任", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The screen closes right after the request is sent, without waiting for
                        // showIKnow, which also calls finish.
                        presenter.applyIKnow(reApplyReadID);

                        finish();
                    }
                });
                break;
            case 2:
                // The refusal remark is passed as the middle text; getStringExtra returns null
                // when the extra is absent.
                defaultPage.showEmptyApplyLayou("您的申请被拒绝了", remark, "如有问题，请联系客服或班主任", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        readyGoForResult(ApplyRereadActivity.class, REQUESTCODE_ADD);
                    }
                });
                break;
        }

    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful reapply this screen closes instead of showing the old refusal again.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_ADD) {
            finish();
        }
    }


    @Override
    public void showProgress() {
        customProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showInfo(String msg) {

    }


    @Override
    public void showIKnow(BaseResultNew response) {
        finish();
    }
}
