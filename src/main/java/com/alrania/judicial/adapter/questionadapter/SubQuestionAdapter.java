/*
 * Binds sub-question pages of an exam and records answers for three kinds of question, chosen by
 * sbjType: multiple choice (2), short answer (5), and single choice for every other value.
 * showKaoShiView applies the night-mode background and stored font size, then hands off to the
 * matching builder. The two choice builders share getCommonAdapter to draw option rows and each
 * adds its own click logic. Every click or text edit fetches the answer record from
 * QuestionsManager into the shared mAnswer field, updates the reply and cumulative time, and saves
 * it with upData. Single-choice selections also post a reused ChangeSubPagerEvent on EventBus.
 */
package com.alrania.judicial.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容：子题的适配器
 */
public class SubQuestionAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * Shared by every listener in this adapter. Each handler reloads it from QuestionsManager
     * before use, so it always holds the record of the question handled last.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;

    private ChangeSubPagerEvent changeSubPagerEvent = new ChangeSubPagerEvent(true, 0, 0);
    /**
     * Set only through setIsThemeDayNight and read at bind time. A theme change only shows on
     * pages and option rows bound after it.
     */
    private boolean isNight2;

    /**
     * Font size in sp for the question text and option rows, 16 until setTextSize is called. It is
     * applied only when views are bound.
     */
    private float textSize2 = 16;

    public SubQuestionAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> list, int subjectId) {
        super(context, list, subjectId);
    }

    @Override
    public void showKaoShiView(View view, int position) {
        SubQuestionAdapter.Holder mHolder = new SubQuestionAdapter.Holder();

        mHolder.ll_sub_question = view.findViewById(R.id.ll_sub_question);
        if (isNight2) {
            // The page background colour follows the night flag stored by setIsThemeDayNight.
            setViewThemBackgroundColor(mHolder.ll_sub_question, R.color.black_36404a);
        } else {
            setViewThemBackgroundColor(mHolder.ll_sub_question, R.color.jiexi);
        }

        mHolder.rlv_sub_question_option = view.findViewById(R.id.rlv_sub_question_option);
        mHolder.et_sub_short_answer = view.findViewById(R.id.et_sub_short_answer);
        mHolder.tv_sub_question_content = view.findViewById(R.id.tv_sub_question_content);
        mHolder.ivSubImage = view.findViewById(R.id.iv_image);

        final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean subQuestion =
                kaoShiQuestions.get(position);
        if (subQuestion != null) {
            // 根据CustomSize的值设置字体大小
            setCusTextViewSizeFromCustomSize(mHolder.tv_sub_question_content);
            // Literal backslash-n sequences become real line breaks. The same converted text goes
            // to ImageLoader so images inside the content can load into this TextView.
            mHolder.tv_sub_question_content.setText(subQuestion.getSbjContent().replace("\\n", "\n"));
            ImageLoader.loadImg(mHolder.tv_sub_question_content, subQuestion.getSbjContent().replace("\\n", "\n"));
            int sbjType = subQuestion.getSbjType();
            switch (sbjType) {
                // Any type other than 2 or 5 falls here and is shown as single choice.
                default:// 单选题
                    mHolder.rlv_sub_question_option.setVisibility(View.VISIBLE);
                    mHolder.et_sub_short_answer.setVisibility(View.GONE);
                    // Vertical scrolling of the option list is turned off for single choice. The
                    // multiple-choice list below keeps a plain scrolling LinearLayoutManager.
                    mHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }
                    });
                    showSingleSelectView(mHolder.rlv_sub_question_option, subQuestion);
                    break;

                case 2:// 多选题
                    mHolder.rlv_sub_question_option.setVisibility(View.VISIBLE);
                    mHolder.et_sub_short_answer.setVisibility(View.GONE);
                    mHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
                    showMultiSelectView(mHolder.rlv_sub_question_option, subQuestion);
                    break;

                case 5:// 简答题
                    mHolder.rlv_sub_question_option.setVisibility(View.GONE);
                    mHolder.et_sub_short_answer.setVisibility(View.VISIBLE);
                    showShortAnswer(mHolder, subQuestion);
                    break;
            }
        }
    }

    @Override
    public void setIsThemeDayNight(boolean isNight) {
        super.setIsThemeDayNight(isNight);
        // Keeps its own copy of the night flag, read by this class's binding code, after passing
        // it to the base class.
        this.isNight2 = isNight;
    }

    @Override
    public void setTextSize(float size) {
        // Only stores the size. It takes effect on later binds through
        // setCusTextViewSizeFromCustomSize.
        textSize2 = size;
    }

    /**
     * Views of one sub-question page, filled again on every bind and not stored on the view.
     */
    class Holder {
        LinearLayout ll_sub_question;
        TextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;
        EditText et_sub_short_answer;
        ImageView ivSubImage;
    }

    /**
     * 单选
     */
    private void showSingleSelectView(final RecyclerView rlv_sub_question_option, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        if (question != null) {
            CommonAdapter commonAdapter = getCommonAdapter(rlv_sub_question_option, question);
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The record is fetched again on each click, so the stored reply and timing
                    // always start from QuestionsManager's current state.
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    TextView tv_option = view.findViewById(R.id.tv_choice);
                    // A white letter colour marks the option as selected, so clicking a selected
                    // option clears the reply. This path posts no event.
                    if (tv_option.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_option.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_option.setBackgroundResource(R.drawable.bg_option_shape);
                        mAnswer.setReplyAnswer("");
                    } else {
                        tv_option.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_option.setBackgroundResource(R.drawable.bg_select_shape);
                        // 排除点击选项之外的选项
                        for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                            // getChildAt covers only the rows attached on screen. Null children
                            // are skipped, so only visible options lose their highlight.
                            if (rlv_sub_question_option.getChildAt(i) != null) {
                                TextView tempOption = rlv_sub_question_option.getChildAt(i).findViewById(R.id.tv_choice);
                                if (i != position) {
                                    tempOption.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    tempOption.setBackgroundResource(R.drawable.bg_option_shape);
                                }
                            }
                        }

                        // The reply becomes just the clicked option's letter.
                        mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));

                        // The event carries this sub-question's page index from kaoShiQuestions
                        // and the last page index (page count minus one), for example 2 and 3 for
                        // the third of four pages.
                        changeSubPagerEvent.setPosition(kaoShiQuestions.indexOf(question));
                        changeSubPagerEvent.setSize(viewList.size() - 1);
                        EventBus.getDefault().post(changeSubPagerEvent);
                    }

                    int time = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    int startTime = mAnswer.getStartTime();// 开始作答的时间
                    // Adds the time since the last recorded start and moves the start forward. For
                    // example, timeUse 10, startTime 30 and time 45 give timeUse 25 and startTime
                    // 45.
                    int newTime = time - startTime;// 本次作答用时
                    int totalTime = timeUse + newTime;
                    mAnswer.setTimeUse(totalTime);
                    mAnswer.setStartTime(time);
                    QuestionsManager.getSingleton().upData(mAnswer);

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    /**
     * 多选题
     */
    private void showMultiSelectView(final RecyclerView rlv_sub_question_option, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        if (question != null) {
            // Maps an option position to its letter, or to an empty string once it has been
            // deselected. SparseArray keeps keys in ascending order, so the reply built from it is
            // always in option order.
            final SparseArray<String> sparse = new SparseArray<>();
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            // The saved reply is a comma-separated list of letters. Each letter is put back at the
            // position given by ChoiceUtils.getChoicePosition, so the earlier selections carry
            // over into the next click.
            String[] split = replyAnswer.split(",");
            for (int i = 0; i < split.length; i++) {
                int choicePosition = ChoiceUtils.getChoicePosition(split[i]);
                sparse.put(choicePosition, split[i]);
            }
            CommonAdapter brotherAdapter = getCommonAdapter(rlv_sub_question_option, question);
            brotherAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    int sbjId = question.getSbjId();
                    mAnswer = QuestionsManager.getSingleton().getAnswer(sbjId);
                    // replyAnswer is the reply as it was at bind time. If the clicked letter was
                    // part of it, the letter is written back into the map before the toggle below
                    // decides its final state.
                    if (!TextUtils.isEmpty(replyAnswer)) {
                        if (replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                            sparse.put(position, ChoiceUtils.getChoice(position));
                        }
                    }
                    TextView tv_option = view.findViewById(R.id.tv_choice);
                    if (tv_option.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                        tv_option.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv_option.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        // A deselected option keeps its key with an empty value instead of being
                        // removed. The join loop skips empty values.
                        sparse.put(position, "");
                    } else {
                        tv_option.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_option.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparse.put(position, ChoiceUtils.getChoice(position));
                    }
                    StringBuffer sb = new StringBuffer();
                    // Joins the non-empty letters with commas and then drops the trailing comma.
                    // For example, {0:"A", 1:"", 2:"C"} gives "A,C,", which becomes "A,C". When
                    // nothing is selected the string stays empty.
                    for (int i = 0; i < sparse.size(); i++) {
                        if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                            sb.append(sparse.valueAt(i) + ",");
                        }
                    }
                    String s = sb.toString();
                    if (s.length() > 0) {
                        s = s.substring(0, s.length() - 1);
                    }
                    mAnswer.setReplyAnswer(s);

                    // Time accounting works as in single choice: the interval since startTime is
                    // added to timeUse, then startTime is reset to now. No page-change event is
                    // posted for multiple choice.
                    int time = QuestionsManager.getSingleton().getTime();
                    int timeUse = mAnswer.getTimeUse();
                    int startTime = mAnswer.getStartTime();// 开始作答的时间
                    int newTime = time - startTime;// 本次作答用时
                    int totalTime = timeUse + newTime;
                    mAnswer.setTimeUse(totalTime);
                    mAnswer.setStartTime(time);
                    QuestionsManager.getSingleton().upData(mAnswer);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

    }

    /**
     * Builds the option-row adapter, wraps it in a LoadMoreWrapper and installs the wrapper on the
     * given RecyclerView. The inner adapter is returned so the caller can attach its click
     * listener. The answer record is read once here, so row highlighting reflects the reply at
     * build time.
     */
    private CommonAdapter getCommonAdapter(RecyclerView view, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        final List<String> options = question.getLstSubjectOptions();
        final UserAnswer.LstTExamSubjectsBean mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        final CommonAdapter singleAdapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Styles are applied in a fixed order: theme colours, then the multiple-choice
                // base shape, then the selected look. The later steps override the earlier ones,
                // so a selected row ends up with a white letter whatever the theme.
                int sbjType = question.getSbjType();
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_choice_content = holder.getView(R.id.tv_choice_content);

                // 设置选择项的textview是否为黑夜主题
                if (isNight2) {
                    setViewThemTextColor(tv_choice, R.color.black_5e6366);
                    setViewThemTextColor(tv_choice_content, R.color.black_5e6366);
                } else {
                    setViewThemTextColor(tv_choice, R.color.color_666666);
                    setViewThemTextColor(tv_choice_content, R.color.color_222222);
                }
                String choice = ChoiceUtils.getChoice(position);
                // Multiple-choice rows use a separate pair of shapes, so the unselected multi
                // shape is set before the selection check.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                // 设置各个字体的大小
                setCusTextViewSizeFromCustomSize(tv_choice);
                tv_choice.setText(choice);
                if (mAnswer != null) {
                    // A substring test on the stored reply. For example, "A,C" highlights the rows
                    // lettered "A" and "C".
                    if (mAnswer.getReplyAnswer().contains(choice)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                }
                // 设置各个字体的大小
                setCusTextViewSizeFromCustomSize(tv_choice_content);
                tv_choice_content.setText(options.get(position));
                ImageLoader.loadImg(tv_choice_content, options.get(position));

            }
        };
        // The wrapper, not singleAdapter, is what the RecyclerView displays. Click listeners are
        // still set on the returned inner adapter.
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper<>(singleAdapter);
        view.setAdapter(loadMoreWrapper);
        return singleAdapter;
    }

    private void showShortAnswer(Holder mHolder, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        String replyAnswer = mAnswer.getReplyAnswer();
        // The saved text is restored before the watcher is attached, so this setText does not run
        // the save logic below.
        mHolder.et_sub_short_answer.setText(replyAnswer);
        mHolder.et_sub_short_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Every edit replaces the stored reply with the full current text and adds the
                // time since the last recorded start. It saves through upData on each keystroke.
                mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                mAnswer.setReplyAnswer(s.toString());
                int time = QuestionsManager.getSingleton().getTime();
                int timeUse = mAnswer.getTimeUse();
                int startTime = mAnswer.getStartTime();// 开始作答的时间
                int newTime = time - startTime;// 本次作答用时
                int totalTime = timeUse + newTime;
                mAnswer.setTimeUse(totalTime);
                mAnswer.setStartTime(time);
                QuestionsManager.getSingleton().upData(mAnswer);
            }
        });
    }

    /**
     * Sets the size in sp units from textSize2.
     */
    public void setCusTextViewSizeFromCustomSize(TextView tv) {
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize2);
    }
}
