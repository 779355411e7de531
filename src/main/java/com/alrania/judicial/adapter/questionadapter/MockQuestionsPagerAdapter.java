/*
 * Builds the pages of a mock-exam question pager and records the user's answers. showKaoShiView
 * draws the stem, then inflates a layout chosen by question type: a nested sub-question pager, or
 * a list of options. Clicking an option stores the reply and the time spent through
 * QuestionsManager, then commits all answers for mPagerId. The adapter registers with EventBus
 * when it is built. onSubEvent uses the page last passed to setPrimaryItem to step its
 * sub-question pager, and after the last sub-question it posts a ChangePagerEvent;
 * unRegisterEventBus ends the subscription.
 */
package com.alrania.judicial.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.customView.AutoSplitTextView;
import com.alrania.judicial.event.ChangePagerEvent;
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
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class MockQuestionsPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {
    /**
     * Answer record for the question the user acted on most recently, shared by every page; each
     * option click fetches it again, and showAnalysisView replaces it with a new object.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    private ViewStub inflateView;
    /**
     * Src of the first image of the question rendered most recently, or null when that question
     * has no images.
     */
    private String mImageSrc;
    private ImageView mMove_image;
    /**
     * Index the sub-question pager moves to next; showIndefiniteView resets it to 0 and each
     * ChangeSubPagerEvent overwrites it.
     */
    private int subPosition = 0;
    /**
     * One event instance built with true, reused both after a single-choice pick and after the
     * last sub-question.
     */
    private ChangePagerEvent mChangePagerEvent = new ChangePagerEvent(true);
    /**
     * Latest 100 ms timer subscription scheduled by onSubEvent; null until the first sub-page
     * switch is scheduled.
     */
    private Subscription mSubFanYeScribe;
    /**
     * Page view the ViewPager last reported as primary; onSubEvent looks up the sub-question pager
     * inside it.
     */
    private View mCurrentView;

    public MockQuestionsPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> data, int type) {
        super(context, data, type);
        // EventBus holds a reference to each registered subscriber, so this registration must be
        // paired with unRegisterEventBus.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns null if onSubEvent has not yet scheduled a switch.
     */
    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    /**
     * Null until the ViewPager has called setPrimaryItem at least once.
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public void showKaoShiView(View view, int position) {
        // A new Holder is made for each page; only the fields for this question's type are filled.
        Holder holder = new Holder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questions = kaoShiQuestions.get(position);
        // A ViewStub can be inflated only once and leaves the hierarchy after inflating, so the
        // null check stops a second inflate on a view already built.
        final ViewStub viewStub = view.findViewById(R.id.vie_stem);
        if (null != viewStub) {
            viewStub.inflate();
        }
        holder.tv_question_content = (AutoSplitTextView) view.findViewById(R.id.tv_question_content);

        int questionType = questions.getSbjType();    //control the type of question
        String questionTypeName = questions.getSbjTypeName();   //control the type name of question
        // Turns literal two-character backslash-n sequences in the stored text into real line
        // breaks, e.g. "A\\nB" becomes "A", a newline, then "B".
        String questionContent = questions.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = questions.getLstImg();
        // Only the first image goes to showStem; a null or empty list gives null.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(holder.tv_question_content, questionType, questionTypeName, questionContent, mImageSrc);  //题干部分的显示

        // Types 51 and 16 share the sub-question layout, 1 and 3 share single selection, and 2
        // uses multiple selection; any other type shows only the stem.
        switch (questionType) {
            case 51:
            case 16:
                inflateView = view.findViewById(R.id.scroll_question_view);
                if (null != inflateView) {
                    inflateView.inflate();
                }
                // move_image is expected in the inflated scroll layout; its result is used without
                // a null check.
                mMove_image = view.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);

                holder.vp_sub_question = (ViewPager) view.findViewById(R.id.vp_sub_question);
                showIndefiniteView(view, holder, holder.vp_sub_question, questions.getLstTExamSubjects());    //不定向
                break;
            case 1://单项选择题
            case 3://判断题
                inflateView = view.findViewById(R.id.no_scroll_question_view);
                if (null != inflateView) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
                // Vertical scrolling is turned off for single-choice and judgement options; the
                // multiple-choice list below keeps the default layout manager.
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }

                });
                showSingleView(holder.rlv_kaoshi_options, questions);    //single choice question,judgement question option view
                break;
            case 2://多项选择题
                inflateView = view.findViewById(R.id.no_scroll_question_view);
                if (null != inflateView) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = (RecyclerView) view.findViewById(R.id.rlv_kaoshi_options);
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                showMultiselectView(holder.rlv_kaoshi_options, questions);    //multi choice question option view
                break;
        }
    }

    private void showMultiselectView(final RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        if (question != null) {
            final SparseArray<String> sparse = new SparseArray<>();
            // Seeds the selection map from the saved reply: "X,Y" splits into two entries keyed by
            // their option positions. An empty reply splits into one empty string, which the join
            // below skips. getAnswer must return non-null here.
            final String replyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            String[] string = replyAnswer.split(",");
            for (int i = 0; i < string.length; i++) {
                sparse.put(ChoiceUtils.getChoicePosition(string[i]), string[i]);
            }
            // getCommonAdapter also attaches the wrapped adapter to the RecyclerView, so only the
            // click listener is added here.
            CommonAdapter adapter = getCommonAdapter(mRecyclerView, question);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    if (TGPreferences.getBooleangerValue("cannot_test")) {
                        ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                    } else {
                        mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                        if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                            sparse.put(position, ChoiceUtils.getChoice(position));
                        }
                        TextView tv_choice = view.findViewById(R.id.tv_choice);

                        // The letter's text colour is the selection state: white means selected,
                        // so a click toggles it. Deselecting stores "" at that position instead of
                        // removing the entry.
                        if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                            sparse.put(position, "");
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                            sparse.put(position, ChoiceUtils.getChoice(position));
                        }
                        // SparseArray iterates by ascending key, so letters join in option order,
                        // not click order. E.g. picking position 2 then position 0 gives "p0,p2,"
                        // and then "p0,p2" after the trim; empty values are skipped.
                        StringBuffer buffer = new StringBuffer();
                        for (int i = 0; i < sparse.size(); i++) {
                            if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                                buffer.append(sparse.valueAt(i) + ",");
                            }
                        }
                        String s = buffer.toString();
                        // With nothing selected the buffer is empty, and the reply becomes "".
                        if (s.length() > 0) {
                            s = s.substring(0, s.length() - 1);
                        }
                        mAnswer.setReplyAnswer(s);
                        // 判断做题用时
                        int timeUse = mAnswer.getTimeUse();
                        int currentTime = QuestionsManager.getSingleton().getTime();
                        int sbjUseTime = timeUse + (currentTime - mAnswer.getStartTime());
                        mAnswer.setTimeUse(sbjUseTime);
                        mAnswer.setStartTime(currentTime);
                        // Stores the updated record, then commits the whole answer set under this
                        // pager's id.
                        QuestionsManager.getSingleton().upData(mAnswer);
                        // 将答案填入
                        QuestionsManager.getSingleton().commitAllAnswers(mPagerId);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Returning false leaves long clicks unhandled.
                    return false;
                }
            });
        }
    }

    /**
     * The topic options for single choice questions and judgment questions
     */
    private void showSingleView(final RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        if (question != null) {
            CommonAdapter adapter = getCommonAdapter(mRecyclerView, question);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                    if (TGPreferences.getBooleangerValue("cannot_test")) {
                        ToastUtil.showShortToastCenter(context, context.getResources().getString(R.string.cannot_test));
                    } else {
                        mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                        TextView tv_choice = view.findViewById(R.id.tv_choice);
                        // Clicking the option that is already selected clears the reply and does
                        // not change the page.
                        if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                            tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                            mAnswer.setReplyAnswer("");
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                            // Resets every other option to the unselected look; getChildAt only
                            // covers rows currently attached, so the null check skips any that are
                            // not.
                            for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                                if (mRecyclerView.getChildAt(i) != null) {
                                    TextView mTextView = mRecyclerView.getChildAt(i).findViewById(R.id.tv_choice);
                                    if (i != position) {
                                        mTextView.setTextColor(context.getResources().getColor(R.color.color_666666));
                                        mTextView.setBackgroundResource(R.drawable.bg_option_shape);
                                    }
                                }
                            }
                            // The reply holds one letter, and only a new selection posts the
                            // page-change event.
                            mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                            EventBus.getDefault().post(mChangePagerEvent);
                        }
                        // 判断做题用时
                        int timeUse = mAnswer.getTimeUse();
                        int currentTime = QuestionsManager.getSingleton().getTime();
                        int sbjUseTime = timeUse + (currentTime - mAnswer.getStartTime());
                        mAnswer.setTimeUse(sbjUseTime);
                        mAnswer.setStartTime(currentTime);
                        QuestionsManager.getSingleton().upData(mAnswer);
                        // 将答案填入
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

    /**
     * Makes the option adapter, sets it on the list wrapped in a LoadMoreWrapper, and returns the
     * inner adapter so the caller can add the click listener. The saved answer is read once, when
     * the adapter is created.
     */
    private CommonAdapter getCommonAdapter(RecyclerView mRecyclerView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> lstSubjectOptions = question.getLstSubjectOptions();
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        CommonAdapter adapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                int questionType = question.getSbjType();    //control the type of question
                TextView tv_choice = viewHolder.getView(R.id.tv_choice);
                TextView tv_choice_content = viewHolder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                // Multiple-choice rows are reset to the unselected style before binding, so a
                // reused row does not keep a selected look from earlier.
                if (2 == questionType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                // A substring test: a saved reply "X,Y" marks every row whose letter appears in
                // it. A non-null answer must have a non-null reply.
                if (answer != null && answer.getReplyAnswer().contains(choice)) {
                    if (2 == questionType) {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    } else {
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                    }
                }
                tv_choice_content.setText(lstSubjectOptions.get(position));
                // The option text is set first, then passed to ImageLoader, which loads into the
                // same TextView.
                ImageLoader.loadImg(tv_choice_content, lstSubjectOptions.get(position));
            }
        };
        mRecyclerView.setAdapter(new LoadMoreWrapper(adapter));
        return adapter;
    }


    private void showIndefiniteView(View view, Holder holder, ViewPager mViewPager, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects) {
        // Each sub-question set starts at its first sub-question.
        subPosition = 0;
        scrollImage(view, holder);
        mViewPager.setVisibility(View.VISIBLE);
        SubMockQuestionAdapter subMockQuestionAdapter = new SubMockQuestionAdapter(context, null, R.layout.sub_question_item);
        // The sub-adapter gets the same pager id so its answers belong to the same paper; one page
        // on each side stays built offscreen.
        subMockQuestionAdapter.setPagerId(mPagerId);
        subMockQuestionAdapter.setList(lstTExamSubjects);
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(subMockQuestionAdapter);
    }

    /**
     * Makes a new answer record holding only the question id; the watcher copies the typed text
     * into its reply after each edit.
     */
    private void showAnalysisView(View view, Holder holder, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX questions) {
        scrollImage(view, holder);
        mAnswer = new UserAnswer.LstTExamSubjectsBean();
        mAnswer.setSbjId(questions.getSbjId());
        holder.src_content = view.findViewById(R.id.src_content);
        holder.et_analysis = view.findViewById(R.id.et_analysis);
        holder.et_analysis.setVisibility(View.VISIBLE);
        holder.et_analysis.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mAnswer.setReplyAnswer(s.toString());
            }
        });
    }

    /**
     * Moves the sub-question pager to the next sub-question, or moves on to the next question after the last one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubEvent(final ChangeSubPagerEvent subEvent) {
        // Events whose isSubChange is false are ignored.
        if (subEvent.isSubChange()) {
            subPosition = subEvent.getPosition();
            int size = subEvent.getSize();
            // Steps past the position the event reports: position 0 with size 3 moves to
            // sub-question 1. Once the position reaches the size, the index is reset and the main
            // pager is asked to move on.
            if (subPosition < size) {
                subPosition++;
                //往前切换一页
                final ViewPager mSubViewPager = (ViewPager) getPrimaryItem().findViewById(R.id.vp_sub_question);
                // Switches after a 100 ms delay on the main thread; subPosition is read when the
                // timer fires, so a newer event in the meantime changes the target.
                mSubFanYeScribe = Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mSubViewPager.setCurrentItem(subPosition);
                            }
                        });
            } else {
                subPosition = 0;
                EventBus.getDefault().post(mChangePagerEvent);
            }
        }
    }

    /**
     * Ends the registration made in the constructor, so this adapter receives no more sub-pager
     * events.
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
