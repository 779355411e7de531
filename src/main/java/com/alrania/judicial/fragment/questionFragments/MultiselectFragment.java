/*
 * Shows a multiple-choice question from the bean passed in the arguments. Every correct option is
 * highlighted, and the page also shows the right answer, time used, correct rate and explanation.
 * initView installs mInitCollection and draws the favourite state. It then fills the stem through
 * the base class's showStem and attaches two non-scrolling lists, one for options and one for
 * explanations. onClick toggles the favourite from the icon or the label. On back, it posts
 * refresh_search when the favourite changed, then finishes the activity.
 */
package com.alrania.judicial.fragment.questionFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.alrania.judicial.base.BaseQuestionFragmnet;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.customView.AutoSplitTextView;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 多项选择
 */
public class MultiselectFragment extends BaseQuestionFragmnet {
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_multiselect_question_content)
    AutoSplitTextView tv_stem;
    // 【题目的图片】
    @BindView(R.id.iv_multiselect_stem_image)
    ImageView iv_multiselect_stem_image;
    @BindView(R.id.rlv_multiselect)
    RecyclerView rlv_multiselect;
    @BindView(R.id.tv_multiselect_right_answer)
    TextView tv_multiselect_right_answer;
    @BindView(R.id.tv_multiselect_use)
    TextView tv_multiselect_use;
    @BindView(R.id.tv_multiselect_rate)
    TextView tv_multiselect_rate;
    @BindView(R.id.rlv_multiselect_jiexi)
    RecyclerView rlv_multiselect_jiexi;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;

    /**
     * URL of the first stem image, or null when the question has none. It is passed to showStem.
     */
    private String mImageSrcStem;

    public static MultiselectFragment newInstance() {
        return new MultiselectFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.multiselect_layout;
    }

    @Override
    protected void initView() {
        final Bundle arguments = getArguments();
        // Both favourite controls are made visible here, and they show the state drawn through
        // mInitCollection.
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        mInitCollection = new InitCollection() {
            @Override
            public void initCollection(int isCollection) {
                if (isCollection == 0) {
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                    tv_soucang.setText("收藏");
                } else if (isCollection == 1) {
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                    tv_soucang.setText("已收藏");
                }
            }

            @Override
            public void showCollection() {
                ToastUtil.showShortoastBottom(mContext, "已收藏");
            }

            @Override
            public void cancleCollection() {
                ToastUtil.showShortoastBottom(mContext, "取消收藏");
            }
        };

        // A missing question argument leaves this null, and the next line then throws.
        question = (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX) arguments.getSerializable("question");
        mCollectState = getCollectState(question.getIsCollect());
        mInitCollection.initCollection(mCollectState);
        tv_special_titile.setText(question.getSpecialName());
        // Turns literal backslash-n sequences in the data into real line breaks.
        String sbjContent = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> images = question.getLstImg();
        sbjType = question.getSbjType();
        sbjId = question.getSbjId();
        if (images != null && images.size() > 0) {
            mImageSrcStem = images.get(0).getSrc();
        } else {
            mImageSrcStem = null;
        }

        showStem(tv_stem, iv_multiselect_stem_image, sbjType, question.getSbjTypeName(), sbjContent, mImageSrcStem);
        // 多项选择题
        rlv_multiselect.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The options adapter is built from the same question, so its highlights follow
        // getRightAnswer.
        rlv_multiselect.setAdapter(getCommonAdapter(question));

        tv_multiselect_right_answer.setText(question.getRightAnswer());
        int use = question.getTimeUse();
        // 0 is treated as no timing data and shown as a dash; for example, 30 shows as 30 followed
        // by the seconds unit.
        if (use == 0) {
            tv_multiselect_use.setText("--");
        } else {
            tv_multiselect_use.setText(use + "秒");
        }

        String rate = question.getCorrectRate();
        // A null or empty rate shows a dash; otherwise a percent sign is added, so 48 shows as
        // 48%.
        if (rate == null || TextUtils.isEmpty(rate)) {
            tv_multiselect_rate.setText("--");
        } else {
            tv_multiselect_rate.setText(rate + "%");
        }
        // 设置解析adapter
        rlv_multiselect_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rlv_multiselect_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(mContext, question.getLstExplain(), question.getExplainPoint()));
    }

    /**
     * Each bound row takes its letter from ChoiceUtils by position and its text from the same
     * options list. The text is then handed to ImageLoader.loadImg with the option view.
     */
    protected CommonAdapter getCommonAdapter(final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> mDataList = question.getLstSubjectOptions();
        return new CommonAdapter(mContext, R.layout.options_item, mDataList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TextView tvOptionsItem = holder.getView(R.id.tv_choice);
                TextView tvOptions = holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                tvOptionsItem.setText(choice);
                // Every option in the comma-separated right answer (e.g. "A,C") is marked right.
                if (question.getRightAnswer() != null && question.getRightAnswer().contains(choice)) {
                    tvOptionsItem.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tvOptionsItem.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                } else {
                    // The else branch resets colour and background, so a recycled row that once
                    // showed a right option does not keep the highlight.
                    tvOptionsItem.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                    tvOptionsItem.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tvOptions.setText(mDataList.get(position));
                ImageLoader.loadImg(tvOptions, mDataList.get(position));
            }
        };
    }

    @OnClick({R.id.iv_shoucang, R.id.btn_datika_back, R.id.tv_soucang})
    public void onClick(View view) {
        // The icon and the label share one branch, so tapping either toggles the favourite.
        switch (view.getId()) {
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                changeCollection();
                break;
            case R.id.btn_datika_back:
                // The refresh event goes out only when the favourite was toggled on this page, and
                // always before the activity finishes.
                if (isCollectionClicked) {
                    EventBus.getDefault().post("refresh_search");
                }
                mActivity.finish();
                break;
        }
    }
}
