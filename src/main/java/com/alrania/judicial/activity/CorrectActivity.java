/*
 * Collects an error report for one question. The chosen scope button's text and the trimmed
 * description are sent, together with the question id and type from the intent, through
 * TGCorrectPresenter. Submit checks the scope first and then the description, and stops with one
 * hint at the first gap. The presenter reports through showProgress, hideProgress, showInfo and
 * showError, and only success closes the screen.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.contract.TGCorrectContract;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.presenter.TGCorrectPresenter;
import com.alrania.judicial.utils.Constants;
import com.alrania.judicial.utils.ToastUtil;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

/**
 * 试题纠错：选择出错的区域，填写描述后提交
 */
public class CorrectActivity extends BaseActivity implements TGCorrectContract.IContrectView, View.OnClickListener {

    private RadioGroup rgScope;
    private EditText etDescribe;

    private Context mContext;
    private TGCustomProgress mProgress;
    private TGCorrectPresenter mPresenter;
    /**
     * Read once from the extras; an absent extra is null and is sent that way.
     */
    private String mSubjectId;
    private String mSubjectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correct);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);

        mSubjectId = getIntent().getStringExtra(Constants.SUBJECT_ID);
        mSubjectType = getIntent().getStringExtra(Constants.SUBJECT_TYPE);

        ((TextView) findViewById(R.id.tv_title)).setText(R.string.title_correct);
        rgScope = findViewById(R.id.rg_scope);
        etDescribe = findViewById(R.id.et_describe);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        mProgress = new TGCustomProgress(mContext);
        mPresenter = new TGCorrectPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_submit:
                // With nothing checked the group returns -1, and that lookup gives null. The scope
                // sent is the button's visible text, not its id.
                RadioButton checked = findViewById(rgScope.getCheckedRadioButtonId());
                // Trimming makes input of only spaces count as empty.
                String describe = etDescribe.getText().toString().trim();
                if (checked == null) {
                    ToastUtil.showShortoastBottom(mContext, "请选择纠错类型");
                } else if (TextUtils.isEmpty(describe)) {
                    ToastUtil.showShortoastBottom(mContext, "请填写纠错内容");
                } else {
                    // Presenter order is the model's: SbjId, SbjType, Scope, Describe.
                    mPresenter.senCorrectData(mSubjectId, mSubjectType, checked.getText().toString(), describe);
                }
                break;
        }
    }

    @Override
    public void showInfo() {
        ToastUtil.showShortToastCenter(mContext, "提交成功，感谢您的反馈");
        // Only success closes the screen; after an error the typed input stays for another try.
        finish();
    }

    @Override
    public void showError() {
        ToastUtil.showShortoastBottom(mContext, "提交失败，请检查网络");
    }

    @Override
    public void showProgress() {
        // The one dialog made in onCreate is reused for each submit.
        mProgress.show(mContext, "正在提交...", true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }
}
