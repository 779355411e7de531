/*
 * Shows one exam question on its own screen. It reads the serializable "question" extra and picks
 * a fragment from the question's subject type. It adds that fragment to the frame layout under a
 * tag, which it keeps in mTag. On back, it looks the fragment up by that tag, and if the
 * fragment's collection flag is set it posts "refresh_search" on the default EventBus so a
 * listener can reload. The ButterKnife binding is made in onCreate and released in onDestroy.
 */
package com.alrania.judicial.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseActivity;
import com.alrania.judicial.base.BaseQuestionFragmnet;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.fragment.questionFragments.IndefiniteFragment;
import com.alrania.judicial.fragment.questionFragments.MultiselectFragment;
import com.alrania.judicial.fragment.questionFragments.SingleFragment;
import com.alrania.judicial.utils.startusBarUtils.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;

public class SearchDetailActivity extends BaseActivity {
    private Unbinder mBind;
    private Context mContext;
    @BindView(R.id.fl_search_detail)
    FrameLayout fl_search_detail;
    /**
     * Holds the tag of the fragment added in initView; onBackPressed needs it to find that
     * fragment again.
     */
    private String mTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        mBind = ButterKnife.bind(this);
        mContext = this;
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarCompat.StatusBarLightMode(this);
        initView();

    }

    private void initView() {
        // The intent must carry the question under "question"; the switch below reads its type
        // with no null check.
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) getIntent().getSerializableExtra("question");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mTag = "";
        // The type picks the fragment and tag. Type 2 gives the multiselect fragment with tag "2".
        // Types 16 and 51 both give the indefinite fragment with tag "16". Any other value, 1
        // included, falls to default and gives the single-choice fragment with tag "1". Each
        // branch passes the same question under the "question" argument key.
        switch (question.getSbjType()) {
            default://单选
                mTag = String.valueOf(1);
                SingleFragment singleFragment = SingleFragment.newInstance();
                Bundle singleBundle = new Bundle();
                singleBundle.putSerializable("question", question);
                singleFragment.setArguments(singleBundle);
                // commit schedules the add, so the fragment becomes findable by tag only after the
                // transaction runs.
                transaction.add(R.id.fl_search_detail, singleFragment, mTag).commit();
                break;
            case 2://多选
                mTag = String.valueOf(2);
                MultiselectFragment multiselectFragment = MultiselectFragment.newInstance();
                Bundle multiselectBundle = new Bundle();
                multiselectBundle.putSerializable("question", question);
                multiselectFragment.setArguments(multiselectBundle);
                transaction.add(R.id.fl_search_detail, multiselectFragment, mTag).commit();

                break;
            case 16://材料题
            case 51://材料题

                mTag = String.valueOf(16);
                IndefiniteFragment indefiniteFragment = IndefiniteFragment.newInstance();
                Bundle indefiniteBundle = new Bundle();
                indefiniteBundle.putSerializable("question", question);
                indefiniteFragment.setArguments(indefiniteBundle);
                transaction.add(R.id.fl_search_detail, indefiniteFragment, mTag).commit();

                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is torn down after super.onDestroy, and then the ButterKnife binding made
        // in onCreate is released.
        mBind.unbind();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The fragment is found by the same tag initView used. If none is found, no refresh event
        // is posted.
        BaseQuestionFragmnet baseQuestionFragmnet = (BaseQuestionFragmnet) supportFragmentManager.findFragmentByTag(mTag);
        if (baseQuestionFragmnet != null) {
            // The event is posted only when the fragment's collection flag was set, so plain
            // viewing causes no reload.
            if (baseQuestionFragmnet.isCollectionClicked) {
                EventBus.getDefault().post("refresh_search");
            }
        }
    }

}
