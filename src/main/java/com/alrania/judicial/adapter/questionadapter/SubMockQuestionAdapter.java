/*
 * Shows one sub-question of a mock-exam paper as a pager page and records the user's single-choice
 * answer. showKaoShiView binds the question text and builds an option list whose click listener
 * toggles one highlighted option. Each click writes the chosen letter and the time spent into the
 * answer record from QuestionsManager, then saves it. When a choice is made, a shared
 * ChangeSubPagerEvent is posted on EventBus. When mPagerId is non-empty, every click also submits
 * all answers.
 */
package com.alrania.judicial.adapter.questionadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.event.ChangeSubPagerEvent;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.QuestionsManager;
import com.alrania.judicial.utils.TGPreferences;
import com.alrania.judicial.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容：模考试卷分页的ViewPager adapter
 */
public class SubMockQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * One event object is reused for every post. Its position and size are overwritten just before
     * each post, so subscribers should read them on delivery and not keep the instance.
     */
    private ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);

    public SubMockQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> list, int subjectId) {
        super(context, list, subjectId);
    }

    @Override
    public void showKaoShiView(final View view, final int position) {
        // A new Holder is filled on every bind and is not stored on the view, so the findViewById
        // lookups run each time.
        Holder mHolder = new Holder();
        mHolder.rlv_sub_question_option = view.findViewById(R.id.rlv_sub_question_option);
        mHolder.tv_sub_question_content = view.findViewById(R.id.tv_sub_question_content);
        mHolder.ivSubImage = view.findViewById(R.id.iv_image);

        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion =
                kaoShiQuestions.get(position);
        final List<String> options = subQuestion.getLstSubjectOptions();
        mHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        if (subQuestion != null) {
            // Literal backslash-n sequences in the stored content become real line breaks before
            // display. The same converted text goes to ImageLoader so it can render images in that
            // TextView.
            mHolder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            ImageLoader.loadImg(mHolder.tv_sub_question_content, subQuestion.getSbjContent().replace("\\n", "\n"));

            final UserAnswer.LstTExamSubjectsBean mAnswer = QuestionsManager.getSingleton().getAnswer(subQuestion.getSbjId());
            // The option list is only given an adapter when an answer record exists for this
            // sub-question. Without one the RecyclerView stays empty and no clicks are handled.
            if (mAnswer != null) {
                // This value is captured once, when the page is bound. Later clicks change mAnswer
                // but not this copy, so rebinding rows inside this adapter shows the selection
                // from bind time.
                final String replyAnswer = mAnswer.getReplyAnswer();
                CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                    @Override
                    protected void convert(ViewHolder holder, String o, int position) {

                        TextView tv_choice = holder.getView(R.id.tv_choice);
                        TextView tv_choice_content = holder.getView(R.id.tv_choice_content);
                        String choice = ChoiceUtils.getChoice(position);
                        tv_choice.setText(choice);
                        if (replyAnswer != null) {
                            // This is a substring test on the stored letters. For example, a reply
                            // of "B" highlights only the row whose letter is "B".
                            if (replyAnswer.contains(choice)) {
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                            }
                        }
                        tv_choice_content.setText(options.get(position));
                        ImageLoader.loadImg(tv_choice_content, options.get(position));

                    }
                };
                LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper<>(commonAdapter);
                mHolder.rlv_sub_question_option.setAdapter(loadMoreWrapper);
                commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int optionPosition) {
                        // 不可作答时只提示
                        if (TGPreferences.getBooleangerValue("cannot_test")) {
                            // When answering is locked, a toast is the only effect. The method
                            // returns before any highlight, answer, timing or commit change.
                            ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                            return;
                        }

                        TextView tv_option = itemView.findViewById(R.id.tv_choice);
                        RecyclerView tempView = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);

                        // Selection state is read from the letter's text colour: white means this
                        // option is already chosen, so a second click clears it.
                        if (tv_option.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            tv_option.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_option.setBackgroundResource(R.drawable.bg_option_shape);
                            // Clearing saves an empty reply and posts no page-change event,
                            // although the time is still added below.
                            mAnswer.setReplyAnswer("");
                        } else {
                            tv_option.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_option.setBackgroundResource(R.drawable.bg_select_shape);
                            // 排除点击选项之外的选项
                            for (int i = 0; i < subQuestion.getLstSubjectOptions().size(); i++) {
                                // getChildAt indexes only the rows currently attached to the
                                // RecyclerView. Rows that return null are skipped, so only
                                // on-screen options are reset to the unselected look.
                                if (tempView.getChildAt(i) != null) {
                                    TextView tempOption = tempView.getChildAt(i).findViewById(R.id.tv_choice);
                                    if (i != optionPosition) {
                                        tempOption.setTextColor(context.getResources().getColor(R.color.color_666666));
                                        tempOption.setBackgroundResource(R.drawable.bg_option_shape);
                                    }
                                }
                            }

                            // The stored reply is the letter of the clicked option only, which
                            // keeps the question single-choice.
                            mAnswer.setReplyAnswer(ChoiceUtils.getChoice(optionPosition));

                            changeSubPagerEvent.setPosition(position);
                            // The size sent is the last valid page index, one less than the page
                            // count. For example, 4 sub-question pages give 3.
                            changeSubPagerEvent.setSize(viewList.size() - 1);
                            EventBus.getDefault().post(changeSubPagerEvent);
                        }

                        int time = QuestionsManager.getSingleton().getTime();
                        int timeUse = mAnswer.getTimeUse();
                        int startTime = mAnswer.getStartTime();// 开始作答的时间
                        // Time is cumulative across visits. For example, with startTime 30, time
                        // 45 and timeUse 10, this click adds 15, so timeUse becomes 25 and
                        // startTime becomes 45 for the next interval.
                        int newTime = time - startTime;// 本次作答用时
                        int totalTime = timeUse + newTime;
                        mAnswer.setTimeUse(totalTime);
                        mAnswer.setStartTime(time);
                        // The record is saved before the optional full submit below, so the submit
                        // sees this click's answer and time.
                        QuestionsManager.getSingleton().upData(mAnswer);

                        if (mPagerId != null && !TextUtils.isEmpty(mPagerId)) {
                            // 提交全部作答
                            QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
            }


        }
    }

    /**
     * Holds the views of one sub-question page for the duration of a single bind.
     */
    class Holder {
        TextView tv_sub_question_content;
        ImageView ivSubImage;

        RecyclerView rlv_sub_question_option;
    }

}
