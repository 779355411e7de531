/*
 * Fills a question page from the serialized question bean passed under "question". It uses the
 * base class's showStem and showStemSub helpers and sets its shared fields question, sbjType,
 * sbjId and mCollectState. initView installs mInitCollection before calling it with the state from
 * getCollectState, so the favourite icon and label match the question when the page opens. Each
 * sub-question is inflated into its own row, holding a non-scrolling option list and explanation
 * list. The page therefore scrolls as one piece. The back button may post a refresh event, then
 * finishes the activity.
 */
package com.alrania.judicial.fragment.questionFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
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
 * 不定项/材料题: the shared stem, then each sub-question with its options, answer and explanation.
 */
public class IndefiniteFragment extends BaseQuestionFragmnet implements View.OnClickListener {
    /**
     * Kept as fields because the collection callbacks update them after initView has returned.
     */
    private ImageView iv_shoucang;
    private TextView tv_soucang;

    public static IndefiniteFragment newInstance() {
        return new IndefiniteFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.indefinite_layout;
    }

    @Override
    protected void initView() {
        final Bundle arguments = getArguments();
        TextView tv_special_titile = rootView.findViewById(R.id.tv_special_titile);
        AutoSplitTextView tv_stem = rootView.findViewById(R.id.tv_indefinite_question_content);
        ImageView iv_indefinite_stem_image = rootView.findViewById(R.id.iv_indefinite_stem_image);
        LinearLayout ll_indefinite_sub = rootView.findViewById(R.id.ll_indefinite_sub);
        iv_shoucang = rootView.findViewById(R.id.iv_shoucang);
        tv_soucang = rootView.findViewById(R.id.tv_soucang);
        // Both the icon and its label toggle the favourite through onClick.
        iv_shoucang.setOnClickListener(this);
        tv_soucang.setOnClickListener(this);
        rootView.findViewById(R.id.btn_datika_back).setOnClickListener(this);
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        mInitCollection = new InitCollection() {
            @Override
            public void initCollection(int isCollection) {
                // Only 0 and 1 change the icon and label; any other state leaves them as they are.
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
        // Only the first image, if any, is shown with the stem. The value is null when the list is
        // null or empty.
        String imageSrcStem = (images != null && images.size() > 0) ? images.get(0).getSrc() : null;
        showStem(tv_stem, iv_indefinite_stem_image, sbjType, question.getSbjTypeName(), sbjContent, imageSrcStem);

        // initView runs again when the kept root view is reused, so old rows are cleared first.
        ll_indefinite_sub.removeAllViews();
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subs = question.getLstTExamSubjects();
        if (subs != null) {
            // Rows are added in list order, and a null list leaves the section empty.
            for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean sub : subs) {
                // Inflated with attachToRoot false, so the parent supplies the layout params while
                // addView decides when the row is attached.
                View subView = LayoutInflater.from(mContext).inflate(R.layout.indefinite_sub_item, ll_indefinite_sub, false);
                showSubQuestion(subView, sub);
                ll_indefinite_sub.addView(subView);
            }
        }
    }

    /**
     * One sub-question, shown with its right answer like the single-choice page.
     */
    private void showSubQuestion(View view, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean sub) {
        TextView tv_sub_question_content = view.findViewById(R.id.tv_sub_question_content);
        RecyclerView rlv_sub_question_option = view.findViewById(R.id.rlv_sub_question_option);
        TextView tv_right_answer2 = view.findViewById(R.id.tv_right_answer2);
        TextView tv_time_use2 = view.findViewById(R.id.tv_time_use2);
        TextView tv_orrect_rate2 = view.findViewById(R.id.tv_orrect_rate2);
        RecyclerView rlv_jiexi_sub = view.findViewById(R.id.rlv_jiexi_sub);

        // Sub-question content is trimmed before the newline replacement, and no image is passed
        // for sub-questions.
        showStemSub(tv_sub_question_content, null, sub.getSbjContent().trim().replace("\\n", "\n"), null);

        final List<String> options = sub.getLstSubjectOptions();
        // Vertical scrolling is turned off so the option list lays out at full height inside the
        // page's own scrolling.
        rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (options != null) {
            rlv_sub_question_option.setAdapter(new CommonAdapter(mContext, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, Object item, int position) {
                    TextView tvOptionsItem = holder.getView(R.id.tv_choice);
                    TextView tvOptions = holder.getView(R.id.tv_choice_content);
                    // The letter ChoiceUtils returns for this position is what gets matched
                    // against the right-answer string, so options must be in display order.
                    String choice = ChoiceUtils.getChoice(position);
                    tvOptionsItem.setText(choice);
                    // 正确答案显示白色
                    if (sub.getRightAnswer() != null && sub.getRightAnswer().contains(choice)) {
                        tvOptionsItem.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        tvOptionsItem.setBackgroundResource(R.drawable.round_right_shape);
                    }
                    tvOptions.setText(options.get(position));
                    ImageLoader.loadImg(tvOptions, options.get(position));
                }
            });
        }

        tv_right_answer2.setText(sub.getRightAnswer());
        int use = sub.getTimeUse();
        // A time of 0 shows a dash; for example, 45 shows as 45 followed by the seconds unit.
        tv_time_use2.setText(use == 0 ? "--" : use + "秒");
        String rate = sub.getCorrectRate();
        // A null or empty rate shows a dash; for example, 62 shows as 62%.
        tv_orrect_rate2.setText(TextUtils.isEmpty(rate) ? "--" : rate + "%");

        rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Uses the sub-question explanation adapter with this sub-question's explanation list and
        // point.
        rlv_jiexi_sub.setAdapter(new BottomSubCuoTiJiXiAdapter(mContext, sub.getLstExplain(), sub.getExplainPoint()));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoucang:
            case R.id.tv_soucang:
                changeCollection();
                break;
            case R.id.btn_datika_back:
                // refresh_search is posted as a plain string event only when the favourite was
                // toggled on this page, and always before the activity finishes.
                if (isCollectionClicked) {
                    EventBus.getDefault().post("refresh_search");
                }
                mActivity.finish();
                break;
        }
    }
}
