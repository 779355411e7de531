/*
 * Builds the page for each exam question in a pager and records the user's answers in the
 * QuestionsManager singleton. showKaoShiView themes the page, inflates the stem stub and shows the
 * stem, then uses the question's sbjType to inflate one option layout: a choice list, a
 * sub-question ViewPager or a text box. Each answer handler fetches the stored answer by sbjId,
 * updates the reply, adds the elapsed time and writes it back with upData. The constructor
 * registers with EventBus, so unRegisterEventBus must be called when the adapter is discarded;
 * until then onEventSub moves through sub-questions.
 */
package com.alrania.judicial.adapter.questionadapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.event.ChangePagerEvent;
import com.alrania.judicial.event.ChangeSubPagerEvent;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.QuestionsManager;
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

/**
 * Pager adapter for exam questions. Shared state (mAnswer, mCurrentView, subPosition, inflateView,
 * mMove_image, mImageSrc) lives in single fields, so it reflects only the most recent bind or
 * click.
 */
public class KaoShiViewPagerAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {

    /**
     * One event instance, created with true and posted each time a single-choice option is
     * selected, so listeners get the same object every time.
     */
    private ChangePagerEvent mChangePagerEvent;

    /**
     * Answer record most recently fetched from QuestionsManager by a click or text handler; each
     * handler refetches it before writing, so it never carries over between questions.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    private View mCurrentView;
    /**
     * Index of the current sub-question. showUncertainty resets it to 0, and onEventSub sets it
     * from the event and then advances it.
     */
    private int subPosition = 0;

    /**
     * Pending 200 ms sub-page turn started by onEventSub, returned by getSubFanYeScribe.
     */
    private Subscription mSubFanYeScribe;
    private ViewStub inflateView;
    private ImageView mMove_image;
    private String mImageSrc;

    public Subscription getSubFanYeScribe() {
        return mSubFanYeScribe;
    }

    /**
     * Registers this instance with the default EventBus so onEventSub receives
     * ChangeSubPagerEvent; unRegisterEventBus reverses it.
     */
    public KaoShiViewPagerAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> list, int words_count) {
        super(context, list, words_count);

        mChangePagerEvent = new ChangePagerEvent(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Keeps the view the pager reports as primary, so getPrimaryItem can later find the
     * sub-question pager on the page currently shown.
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentView = (View) object;
    }

    /**
     * 获取当前条目
     */
    public View getPrimaryItem() {
        return mCurrentView;
    }

    @Override
    public void showKaoShiView(View rootView, int position) {
        // A fresh Holder per call, so view references from other pages are never reused here.
        Holder holder = new Holder();

        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX entityX = kaoShiQuestions.get(position);
        holder.ll_question_layout = rootView.findViewById(R.id.ll_question_layout);
        // Night mode and day mode each pick a fixed background color for the question area.
        if (isNight) {
            setViewThemBackgroundColor(holder.ll_question_layout, R.color.black_14191d);
        } else {
            setViewThemBackgroundColor(holder.ll_question_layout, R.color.white);
        }
        ViewStub stemStub = rootView.findViewById(R.id.vie_stem);
        // Once a ViewStub is inflated it is replaced in the hierarchy and no longer found by its
        // id, so the null check stops a second inflate when the same root view is bound again.
        if (stemStub != null) {
            stemStub.inflate();
        }
        holder.tv_question_content = rootView.findViewById(R.id.tv_question_content);
        int sbjType = entityX.getSbjType();
        String sbjTypeName = entityX.getSbjTypeName();
        // Turns literal backslash-n sequences in the stored stem text into real line breaks before
        // display.
        String content = entityX.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = entityX.getLstImg();

        // Only the first image of the question is passed to showStem; with no images the field is
        // reset to null so a previous question's image is not reused.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(holder.tv_question_content, sbjType, sbjTypeName, content, mImageSrc);

        //根据不同的类型显示不同的选项，则区分显示不同的adapter和itemtype

        int sbjType1 = entityX.getSbjType();
        switch (sbjType1) {

            // Types 1 and 3 share the single-choice path; their option list uses a layout manager
            // with vertical scrolling disabled.
            case 1:
                inflateView = rootView.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = rootView.findViewById(R.id.rlv_kaoshi_options);
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showSingleView(holder.rlv_kaoshi_options, entityX);
                break;
            case 2:
                //多选
                inflateView = rootView.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = rootView.findViewById(R.id.rlv_kaoshi_options);
                // Multiple choice keeps the default, scrollable LinearLayoutManager.
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
                showMultiselectView(holder.rlv_kaoshi_options, entityX);

                break;
            case 3:
                inflateView = rootView.findViewById(R.id.no_scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                holder.rlv_kaoshi_options = rootView.findViewById(R.id.rlv_kaoshi_options);
                holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                showSingleView(holder.rlv_kaoshi_options, entityX);
                break;
            // These two types hold sub-questions: the move image is shown, and the child pager
            // gets the sub-question list.
            case 16:
            case 51:
                // 带子题的题型，子题用可滑动的 ViewPager 展示
                inflateView = rootView.findViewById(R.id.scroll_question_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                mMove_image = rootView.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                holder.vp_sub_question = rootView.findViewById(R.id.vp_sub_question);
                showUncertainty(rootView, holder, holder.vp_sub_question, entityX.getLstTExamSubjects());
                break;

            // Free-text types: the move image is shown and the answer EditText is wired to save on
            // every edit.
            case 5:
            case 50:
                // 文字作答题型
                inflateView = rootView.findViewById(R.id.short_answer_view);
                if (inflateView != null) {
                    inflateView.inflate();
                }
                mMove_image = rootView.findViewById(R.id.move_image);
                mMove_image.setVisibility(View.VISIBLE);
                holder.et_short_answer = rootView.findViewById(R.id.et_short_answer);
                showShortAnswer(rootView, holder, holder.et_short_answer, entityX);
                break;
        }
    }

    /**
     * Wires a multiple-choice list. The sparse array maps option position to choice string, and an
     * empty string marks a position that is not selected. It is seeded from the saved reply split
     * on commas and then updated on each click, so the reply can be rebuilt from the whole set.
     */
    private void showMultiselectView(RecyclerView rv, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX entityX) {
        if (entityX == null) return;
        final SparseArray<String> sparse = new SparseArray<>();
        int sbjId = entityX.getSbjId();
        UserAnswer.LstTExamSubjectsBean savedAnswer = QuestionsManager.getSingleton().getAnswer(sbjId);
        // With no saved answer the reply is treated as empty, so the split still yields one
        // element instead of failing.
        String replyAnswer = savedAnswer == null ? "" : savedAnswer.getReplyAnswer();
        String[] split = replyAnswer.split(",");
        for (int i = 0; i < split.length; i++) {
            sparse.put(ChoiceUtils.getChoicePosition(split[i]), split[i]);
        }
        getCommonAdapter(rv, entityX).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int sbjId = entityX.getSbjId();
                mAnswer = QuestionsManager.getSingleton().getAnswer(sbjId);
                // The reply seen here is the one read when the list was built, not the latest
                // saved value.
                if (!TextUtils.isEmpty(replyAnswer) && replyAnswer.contains(ChoiceUtils.getChoice(position))) {
                    sparse.put(position, ChoiceUtils.getChoice(position));
                }
                TextView tv_choice = view.findViewById(R.id.tv_choice);
                // Selection is read from the view itself: white choice text means the option is
                // currently selected, so a click toggles it off, otherwise on.
                if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                    sparse.put(position, "");
                } else {

                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                    sparse.put(position, ChoiceUtils.getChoice(position));
                }
                // Joins the non-empty entries in ascending key order with commas. For example,
                // with positions 0 and 2 selected the result is choice0,choice2 once the trailing
                // comma is cut.
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < sparse.size(); i++) {
                    if (!TextUtils.isEmpty(sparse.valueAt(i).toString())) {
                        sb.append(sparse.valueAt(i) + ",");
                    }
                }
                String str = sb.toString();
                if (str.length() > 0) {
                    str = str.substring(0, str.length() - 1);
                }
                mAnswer.setReplyAnswer(str);
                // Time bookkeeping shared by all answer handlers: the time since the last recorded
                // start is added to timeUse and the start is moved to now. For example, time 130,
                // start 100 and timeUse 20 give timeUse 50 and start 130.
                int time = QuestionsManager.getSingleton().getTime();
                int timeUse = mAnswer.getTimeUse();
                int startTime = time - mAnswer.getStartTime();
                mAnswer.setTimeUse(timeUse + startTime);
                mAnswer.setStartTime(time);
                QuestionsManager.getSingleton().upData(mAnswer);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Wires a single-choice list. A click on the selected option clears the reply; a click on any
     * other option selects it, resets the rest and posts mChangePagerEvent.
     */
    private void showSingleView(final RecyclerView rv, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX entityX) {
        if (entityX == null) return;
        getCommonAdapter(rv, entityX).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                int sbjId = entityX.getSbjId();
                mAnswer = QuestionsManager.getSingleton().getAnswer(sbjId);
                TextView tv_choice = view.findViewById(R.id.tv_choice);
                // As in the multiple-choice handler, white text means selected, so this branch
                // deselects and stores an empty reply.
                if (tv_choice.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                    mAnswer.setReplyAnswer("");
                } else {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    tv_choice.setBackgroundResource(R.drawable.bg_select_shape);

                    // Resets every other attached child to the unselected style; getChildAt
                    // returns null for children not laid out, and those are skipped.
                    for (int i = 0; i < entityX.getLstSubjectOptions().size(); i++) {
                        if (rv.getChildAt(i) != null) {
                            TextView other_tv_choice = rv.getChildAt(i).findViewById(R.id.tv_choice);
                            if (i != position) {
                                other_tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                                other_tv_choice.setBackgroundResource(R.drawable.bg_option_shape);
                            }
                        }
                    }
                    mAnswer.setReplyAnswer(ChoiceUtils.getChoice(position));
                    // Posted only when an option is selected, not when one is cleared.
                    EventBus.getDefault().post(mChangePagerEvent);
                }
                int time = QuestionsManager.getSingleton().getTime();
                int timeUse = mAnswer.getTimeUse();
                int startTime = time - mAnswer.getStartTime();
                mAnswer.setTimeUse(timeUse + startTime);
                mAnswer.setStartTime(time);
                QuestionsManager.getSingleton().upData(mAnswer);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Builds the option adapter, sets it on the RecyclerView wrapped in a LoadMoreWrapper, and
     * returns the inner adapter so callers can attach the click listener to it. The saved answer
     * is read once here and used for every row bound later.
     */
    private CommonAdapter getCommonAdapter(RecyclerView rv, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX entityX) {
        final List<String> lstSubjectOptions = entityX.getLstSubjectOptions();
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(entityX.getSbjId());
        CommonAdapter adapter = new CommonAdapter(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, Object t, int position) {
                int sbjType = entityX.getSbjType();
                TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);
                // Theme colors are applied first, so the selection styling below can override the
                // choice label.
                if (isNight) {
                    setViewThemTextColor(tv_choice, R.color.black_5e6366);
                    setViewThemTextColor(tv_choice_content, R.color.black_5e6366);
                } else {
                    setViewThemTextColor(tv_choice, R.color.color_666666);
                    setViewThemTextColor(tv_choice_content, R.color.color_222222);
                }

                String choice = ChoiceUtils.getChoice(position);
                // Multiple-choice rows start with the normal multi-select shape before the saved
                // reply is checked.
                if (2 == sbjType) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                setTextViewSizeFromCustomSize(tv_choice);
                tv_choice.setText(choice);
                // A row is shown as selected when the saved reply contains its choice string; type
                // 2 uses the multi-select shape and other types the single-select shape.
                if (answer != null) {
                    if (answer.getReplyAnswer().contains(choice)) {
                        if (2 == sbjType) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        } else {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_select_shape);
                        }
                    }
                }
                setTextViewSizeFromCustomSize(tv_choice_content);
                tv_choice_content.setText(lstSubjectOptions.get(position));
                // The option text is set first, then handed to ImageLoader with the same string.
                ImageLoader.loadImg(tv_choice_content, lstSubjectOptions.get(position));

            }
        };
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(adapter);
        rv.setAdapter(loadMoreWrapper);
        return adapter;
    }

    /**
     * Shows the sub-question pager. subPosition goes back to 0 for the new question, and the child
     * adapter receives the theme and text size before its list.
     */
    private void showUncertainty(final View rootView, final Holder holder, ViewPager vp_sub_question, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects) {
        subPosition = 0;
        scrollImage(rootView, holder);
        vp_sub_question.setVisibility(View.VISIBLE);
        SubQuestionAdapter adapter = new SubQuestionAdapter(context, null, R.layout.sub_question_item);
        adapter.setIsThemeDayNight(isNight);
        adapter.setTextSize(textSize);
        adapter.setList(lstTExamSubjects);

        // Keeps one sub-question page on each side of the current one.
        vp_sub_question.setOffscreenPageLimit(1);
        vp_sub_question.setAdapter(adapter);
    }

    /**
     * Binds the free-text answer box to the stored reply and saves every edit back to
     * QuestionsManager.
     */
    private void showShortAnswer(final View rootView, Holder holder, EditText et_short_answer, final
    TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX item) {
        scrollImage(rootView, holder);
        ViewParent parent1 = et_short_answer.getParent();
        // The box's parent, when it is a ViewGroup, gets a theme-dependent background.
        if (parent1 != null && parent1 instanceof ViewGroup) {
            if (isNight) {
                setViewThemBackgroundColor(((ViewGroup) parent1), R.color.black_36404a);
            } else {
                setViewThemBackgroundColor(((ViewGroup) parent1), R.color.jiexi);
            }
        }
        mAnswer = QuestionsManager.getSingleton().getAnswer(item.getSbjId());
        // The saved text is set before the watcher is added, so filling the box does not trigger a
        // save or a time update.
        et_short_answer.setText(mAnswer.getReplyAnswer());
        et_short_answer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refetches the answer on each edit, then stores the full current text and updates
                // time as in the choice handlers.
                mAnswer = QuestionsManager.getSingleton().getAnswer(item.getSbjId());
                mAnswer.setReplyAnswer(editable.toString());
                int time = QuestionsManager.getSingleton().getTime();
                int timeUse = mAnswer.getTimeUse();
                int startTime = time - mAnswer.getStartTime();
                mAnswer.setTimeUse(timeUse + startTime);
                mAnswer.setStartTime(time);
                QuestionsManager.getSingleton().upData(mAnswer);
            }
        });
    }

    /**
     * Runs on the main thread. When the event asks for a sub-page change, it moves to the next
     * sub-question or, past the end, hands off to the outer pager.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSub(final ChangeSubPagerEvent event) {
        if (event.isSubChange()) {
            subPosition = event.getPosition();
            int size = event.getSize();
            // For example, position 1 with size 3 advances subPosition to 2 and turns to that page
            // after 200 ms; position 3 with size 3 resets it to 0 and posts a new
            // ChangePagerEvent.
            if (subPosition < size) {
                subPosition++;
                // Looks up the sub-question pager in the current primary page, so setPrimaryItem
                // must have run for that page before this event arrives.
                final ViewPager mSubViewPager = getPrimaryItem().findViewById(R.id.vp_sub_question);
                // 延时翻到下一道子题
                mSubFanYeScribe = Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {
                                mSubViewPager.setCurrentItem(subPosition);
                            }
                        });
            } else {
                subPosition = 0;

                EventBus.getDefault().post(new ChangePagerEvent(true));
            }
        }
    }


    /**
     * Must be called when the adapter is discarded, to balance the registration in the
     * constructor.
     */
    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
