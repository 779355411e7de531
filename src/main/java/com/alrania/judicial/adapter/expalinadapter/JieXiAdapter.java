/*
 * Fills each page of a question pager with one question's analysis: first the stem, then an answer
 * area chosen by sbjType. showKaoShiView reads the question from kaoShiQuestions, inflates the
 * stem stub, and hands off to shownoSubView for option lists, showShortAnswer for typed answers,
 * or showSubView for a nested ViewPager of sub-questions. The option and typed-answer paths end by
 * listing explanations through BottomJiXiAdapter. setPrimaryItem records the page the pager
 * reports as current, and setCurrentItem later uses that page to move its nested ViewPager, so it
 * needs setPrimaryItem to have run first.
 */
package com.alrania.judicial.adapter.expalinadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.customView.AutoSplitTextView;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class JieXiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean> {

    /**
     * Sub-question list of the most recently built sub-question page. Every such page overwrites
     * it, so it does not belong to any one page.
     */
    private List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> mSubjiexis;
    /**
     * Source of the first image of the page being built, or null when the question has none. It is
     * reset on every call to showKaoShiView before being passed to showStem.
     */
    private String mImageSrc;
    /**
     * The answer-area ViewStub looked up for the most recently built page. It may be null when
     * that stub was already inflated.
     */
    private ViewStub mInflateView;

    /**
     * Page view last reported as primary by the ViewPager. It stays null until setPrimaryItem
     * runs, and setCurrentItem relies on it.
     */
    private View mCurrentView;

    public JieXiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean> list) {
        super(context, list, R.layout.question_layout);
    }

    @Override
    public void showKaoShiView(View view, int kaoShiQuestionPosition) {
        // A fresh Holder is used for each call, so view references are found again on every bind
        // rather than cached per page.
        Holder holder = new Holder();
        TiKuJiXiBean.ListContainerBean listBeans = kaoShiQuestions.get(kaoShiQuestionPosition);

        final int sbjType = listBeans.getSbjType();
        String sbjTypeName = listBeans.getSbjTypeName();
        List<TiKuJiXiBean.ListContainerBean.LstImgBean> lstImgBeans = listBeans.getLstImg();
        // Stem text must not be null because trim is called on it. Literal backslash-n sequences
        // are turned into real line breaks before display.
        String content = listBeans.getSbjContent().trim().replace("\\n", "\n");

        // Only the first image is used: the loop breaks after its first pass. A list with three
        // images yields the first one's src, and an empty or null list yields null.
        if (lstImgBeans != null && lstImgBeans.size() > 0) {
            for (int i = 0; i < lstImgBeans.size(); i++) {
                mImageSrc = lstImgBeans.get(i).getSrc();
                break;
            }
        } else {
            mImageSrc = null;
        }

        // After inflation a ViewStub is removed from the hierarchy, so a second bind of the same
        // page finds null here and skips inflating again.
        ViewStub revealStem = (ViewStub) view.findViewById(R.id.vie_stem);
        if (revealStem != null) {
            revealStem.inflate();
        }
        holder.tv_question_content = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);

        showStem(holder.tv_question_content, sbjType, sbjTypeName, content, mImageSrc);

        // Types 1, 2 and 3 get an option list. Types 5 and 50 get a typed-answer view. Types 16
        // and 51 get nested sub-question pages. Any other type shows only the stem.
        switch (sbjType) {
            case 1:
            case 2:
            case 3:
                ViewStub reveal = (ViewStub) view.findViewById(R.id.no_scroll_question_view);
                mInflateView = reveal;
                if (reveal != null) {
                    reveal.inflate();
                }
                shownoSubView(holder, view, listBeans, sbjType);
                break;
            case 5:
            case 16:
            case 50:
            case 51:
                if (sbjType == 5 || sbjType == 50) {
                    ViewStub scrollViewStub = (ViewStub) view.findViewById(R.id.short_answer_view);
                    mInflateView = scrollViewStub;
                    if (scrollViewStub != null) {
                        scrollViewStub.inflate();
                    }
                    holder.et_short_answer = (EditText) view.findViewById(R.id.et_short_answer);
                    showShortAnswer(view, holder, holder.et_short_answer, listBeans);
                } else {
                    ViewStub subView = (ViewStub) view.findViewById(R.id.scroll_question_view);
                    mInflateView = subView;
                    if (subView != null) {
                        subView.inflate();
                    }
                    mSubjiexis = listBeans.getLstTExamSubjects();
                    showSubView(view, holder, mSubjiexis);
                }

                break;
        }

    }

    /**
     * Builds the typed-answer analysis: it reveals the analysis block, hides rl_result1, shows the
     * user's reply as read-only text next to the right answer, time and rate, and lists
     * explanations below. The layout must contain every id looked up here, or the setVisibility
     * calls throw.
     */
    private void showShortAnswer(final View view, Holder holder, EditText et_short_answer, TiKuJiXiBean.ListContainerBean listBeans) {

        holder.rl_new_jiexi = (RelativeLayout) view.findViewById(R.id.question_jiexi1);
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_my_answer1 = (TextView) view.findViewById(R.id.tv_my_answer1);
        holder.tv_right_answer1 = (TextView) view.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi1);
        holder.rl_result1 = (LinearLayout) view.findViewById(R.id.rl_result1);
        holder.rl_result1.setVisibility(View.GONE);
        scrollImage(view, holder);
        // The answer box's parent is tinted by theme: R.color.jiexi in day mode and
        // R.color.black_36404a when isNight is set.
        ViewParent viewParent = et_short_answer.getParent();
        if (viewParent != null && viewParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) viewParent;
            if (!isNight) {
                setViewThemBackgroundColor(parent, R.color.jiexi);
            } else {
                setViewThemBackgroundColor(parent, R.color.black_36404a);
            }
        }

        if (listBeans != null) {
            String rightAnswer = listBeans.getRightAnswer();
            String replyAnswer = listBeans.getReplyAnswer();
            String explainPoint = listBeans.getExplainPoint();
            String useTime = listBeans.getUseTime();
            String correctRate = listBeans.getCorrectRate();

            et_short_answer.setText(replyAnswer);
            // Turning off both focus flags keeps the reply box from being edited while it still
            // displays the text.
            et_short_answer.setFocusable(false);
            et_short_answer.setFocusableInTouchMode(false);
            holder.tv_my_answer1.setText(replyAnswer);

            holder.tv_right_answer1.setText(rightAnswer);
            // Empty, null or "0" show "--"; any other value gets the seconds suffix, e.g. "45"
            // becomes "45秒".
            if (useTime != null && !TextUtils.isEmpty(useTime) && !"0".equals(useTime)) {
                holder.tv_time_use1.setText(useTime + "秒");
            } else {
                holder.tv_time_use1.setText("--");
            }
            // A present rate gets a percent sign, e.g. "80" becomes "80%"; null or empty shows
            // "--".
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            } else {
                holder.tv_orrect_rate1.setText("--");
            }

            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = listBeans.getLstExplain();
            // This layout manager reports it cannot scroll vertically, so the explanation
            // RecyclerView itself never scrolls up or down.
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;// 禁止上下滚动
                }
            });

            holder.rlv_jiexi.setAdapter(new BottomJiXiAdapter(context, lstExplain, explainPoint));
        }
    }

    /**
     * Shows a nested ViewPager whose pages are the question's sub-questions. The adapter is
     * created with a null list and filled by setList before it is attached, and one page on each
     * side is kept offscreen.
     */
    private void showSubView(View view, Holder holder, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> subQuestionBeans) {
        holder.vp_sub_question = (ViewPager) view.findViewById(R.id.vp_sub_question);
        scrollImage(view, holder);
        holder.vp_sub_question.setVisibility(View.VISIBLE);
        SubJixiAdapter subQuestionViewPagerAdapter = new SubJixiAdapter(context, null, R.layout.question_view2);
        subQuestionViewPagerAdapter.setList(subQuestionBeans);
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(subQuestionViewPagerAdapter);
    }

    /**
     * Builds the option-list analysis for types 1 to 3. Each option row marks its choice label by
     * comparing it with rightAnswer and replyAnswer. The summary fields and the explanation list
     * are filled as in the typed-answer path.
     */
    private void shownoSubView(Holder holder, View view, TiKuJiXiBean.ListContainerBean questionBeans, final int type) {
        holder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
        holder.rl_new_jiexi = (RelativeLayout) view.findViewById(R.id.question_jiexi1);
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_my_answer1 = (TextView) view.findViewById(R.id.tv_my_answer1);
        holder.tv_right_answer1 = (TextView) view.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = (TextView) view.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = (TextView) view.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi1);


        if (questionBeans != null) {
            final String rightAnswer = questionBeans.getRightAnswer();
            final String replyAnswer = questionBeans.getReplyAnswer();
            final List<String> options = questionBeans.getLstSubjectOptions();
            final String explainPoint = questionBeans.getExplainPoint();
            final String useTime = questionBeans.getUseTime();
            final String correctRate = questionBeans.getCorrectRate();

            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;// 禁止上下滚动
                }
            });

            // The options list is captured by the anonymous adapter, so each row reads its text
            // from options at the row's position.
            CommonAdapter<String> commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {

                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    final TextView tv_choice = holder.getView(R.id.tv_choice);
                    TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                    //根据position 知道tv_choice的内容
                    final String choice = ChoiceUtils.getChoice(position);
                    tv_choice.setText(choice);
                    tv_choice_content.setText(options.get(position));
                    ImageLoader.loadImg(tv_choice_content, options.get(position));
                    // For types 1 and 3, a choice equal to rightAnswer gets the right shape. A
                    // choice equal to the reply that rightAnswer does not contain gets the wrong
                    // shape. With right "A" and reply "C", A is marked right and C wrong. An
                    // unmarked choice keeps its default look.
                    switch (type) {
                        case 1:
                        case 3:
                            if (choice.equals(rightAnswer)) {
                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            if (choice.equals(replyAnswer)) {
                                if (!rightAnswer.contains(choice)) {
                                    tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                }

                            }
                            break;
                        // Answers are comma-separated here. A correct choice the reply contains is
                        // marked right, and a correct one it lacks is marked missed. Then any
                        // chosen option that rightAnswer does not contain is marked wrong. With
                        // right "A,C" and reply "A,B", A is right, C missed and B wrong. Both
                        // checks use contains, so they match substrings.
                        case 2:
                            if (rightAnswer != null) {
                                String[] rightSplit = rightAnswer.split(",");
                                for (String split : rightSplit) {
                                    if (choice.equals(split)) {
                                        if (replyAnswer != null && replyAnswer.contains(choice)) {
                                            tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        } else {
                                            tv_choice.setBackgroundResource(R.drawable.round_miss_shape);
                                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        }
                                    }
                                }
                            }
                            if (replyAnswer != null) {
                                String[] replySplit = replyAnswer.split(",");
                                for (String split : replySplit) {
                                    if (choice.equals(split)) {
                                        if (!rightAnswer.contains(choice)) {
                                            tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            };
            // The option adapter is wrapped in a LoadMoreWrapper before being attached, so the
            // RecyclerView sees the wrapper rather than commonAdapter.
            LoadMoreWrapper<String> adapter = new LoadMoreWrapper<>(commonAdapter);
            holder.rlv_kaoshi_options.setAdapter(adapter);

            holder.tv_my_answer1.setText(replyAnswer);

            holder.tv_right_answer1.setText(rightAnswer);
            if (useTime != null && !TextUtils.isEmpty(useTime) && !"0".equals(useTime)) {
                holder.tv_time_use1.setText(useTime + "秒");
            } else {
                holder.tv_time_use1.setText("--");
            }
            if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
                holder.tv_orrect_rate1.setText(correctRate + "%");
            } else {
                holder.tv_orrect_rate1.setText("--");
            }

            List<TiKuJiXiBean.ListContainerBean.LstExplainBean> lstExplain = questionBeans.getLstExplain();
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;// 禁止上下滚动
                }
            });

            holder.rlv_jiexi.setAdapter(new BottomJiXiAdapter(context, lstExplain, explainPoint));
        }
    }

    /**
     * Records the page the ViewPager reports as primary without calling the superclass, so only
     * this reference is updated.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    /**
     * Returns null until the pager has reported a primary page.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    /**
     * Moves the nested sub-question pager of the current page after a 200 ms delay. The lookup
     * happens when the runnable runs, so it uses whichever page is primary at that time. That page
     * must contain vp_sub_question, and mCurrentView must already be set, or a
     * NullPointerException follows.
     */
    public void setCurrentItem(int subCurrentItem) {
        mCurrentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewPager viewPager = (ViewPager) getPrimaryItem().findViewById(R.id.vp_sub_question);
                viewPager.setCurrentItem(subCurrentItem);
            }
        },200);


    }
}
