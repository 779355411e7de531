/*
 * Renders one question per page of a paged exercise set and saves the user's replies.
 * showKaoShiView fills a page's content view: it inflates the stem, then picks a layout by the
 * question's type code. Codes 1 and 3 get a single-choice list, 2 a multiple-choice list, and 16
 * and 51 a nested pager of sub-questions; any other code gets only the stem. getCommonAdapter
 * builds the choice lists and redraws any reply already stored in QuestionsManager. A new reply is
 * written back through QuestionsManager, and showAnaLysis then fills the analysis panel from the
 * shared mAnswer field, so mAnswer must be assigned before that call. setTag sets mTag, which
 * controls how time use is shown.
 */
package com.alrania.judicial.adapter.wongexerciseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.customView.AutoSplitTextView;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class WrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> {
    /**
     * Answer record for the question acted on most recently; listeners assign it before
     * showAnaLysis reads it.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;
    private ViewStub inflateView;
    private String mImageSrc;
    public ViewHolder holder;
    /**
     * Index of the sub-question page currently selected in the nested pager; reset to 0 each time
     * a pager is built.
     */
    private int subPosition=0;
    /**
     * Mode string set by setTag; showAnaLysis switches on it, and showIndefiniteView passes it to
     * each sub-question adapter.
     */
    private String mTag;
    private ImageView mMove_image;

    public WrongExerciseAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> list) {
        // Every page is built from the kaoshiquestion layout, which holds the ViewStubs inflated
        // in showKaoShiView.
        super(context, list, R.layout.kaoshiquestion);
    }

    @Override
    public void showKaoShiView(View contentView, int position) {
        Holder holder = new Holder();
        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX = kaoShiQuestions.get(position);
        ViewStub viewStub = (ViewStub) contentView.findViewById(R.id.vie_stem);
        // A ViewStub removes itself from the tree when inflated, so this lookup returns null on a
        // view whose stem has already been inflated, and the null check skips a second inflate.
        if (viewStub != null)
            viewStub.inflate();
        holder.tv_question_content = (AutoSplitTextView) contentView.findViewById(R.id.tv_question_content);
        //根据题型展示不同的界面
        int type = lstTExamSubjectsBeanX.getSbjType();
        String typeName = lstTExamSubjectsBeanX.getSbjTypeName();
        // Turns literal backslash-n pairs from the data into real line breaks before the stem is
        // shown.
        String question = lstTExamSubjectsBeanX.getSbjContent().replace("\\n", "\n");
        //获取题目里面的图片
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> lstImg = lstTExamSubjectsBeanX.getLstImg();
        // Only the first image of the list is passed to showStem; with no images mImageSrc is
        // reset to null so a previous page's image is not reused.
        if (lstImg != null && lstImg.size() > 0) {
            mImageSrc = lstImg.get(0).getSrc();
        } else {
            mImageSrc = null;
        }
        showStem(holder.tv_question_content, type, typeName, question, mImageSrc);
        // Cases 1, 2 and 3 share one stub, no_scroll_question_view, and differ only in how clicks
        // are handled; 16 and 51 use scroll_question_view instead.
        switch (type) {
            case 1:
            case 3:
                viewStub = (ViewStub) contentView.findViewById(R.id.no_scroll_question_view);
                inflateView = viewStub;
                if (viewStub != null)
                    viewStub.inflate();
                showSingleView(holder, contentView, lstTExamSubjectsBeanX);
                break;
            case 2:
                ViewStub no_scroll = (ViewStub) contentView.findViewById(R.id.no_scroll_question_view);
                inflateView = no_scroll;
                if (inflateView != null)
                    inflateView.inflate();
                showMultiselectView(holder, contentView, lstTExamSubjectsBeanX);
                break;
            case 16:
            case 51:
                ViewStub scroll = (ViewStub) contentView.findViewById(R.id.scroll_question_view);
                inflateView = scroll;
                if (inflateView != null)
                    inflateView.inflate();
                mMove_image=(ImageView) contentView.findViewById(R.id.move_image);
                // The move_image view is made visible only for the sub-question layouts.
                mMove_image.setVisibility(View.VISIBLE);
                List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects = lstTExamSubjectsBeanX.getLstTExamSubjects();
                String explainPoint = lstTExamSubjectsBeanX.getExplainPoint();
                holder.vp_sub_question = (ViewPager) contentView.findViewById(R.id.vp_sub_question);
                showIndefiniteView(contentView, holder, holder.vp_sub_question, lstTExamSubjects,explainPoint);
                break;

        }

    }

    private void showMultiselectView(Holder holder, View contentView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX) {
        holder.rlv_kaoshi_options = (RecyclerView) contentView.findViewById(R.id.rlv_kaoshi_options);
        holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
        holder.rl_new_jiexi = (RelativeLayout) contentView.findViewById(R.id.rl_new_jiexi);
        if (lstTExamSubjectsBeanX != null) {
            final String rightAnswer = lstTExamSubjectsBeanX.getRightAnswer();//A,B,C
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(lstTExamSubjectsBeanX.getSbjId()).getReplyAnswer();
            // Selections keyed by option index; the value is the choice label when selected and an
            // empty string when deselected. It is shared by the item and commit listeners of this
            // page only.
            final SparseArray<String> sparseArray = new SparseArray<>();
            // The adapter is attached to the list before the early return below, so an answered
            // question still shows its saved reply through convert even though clicks are
            // disabled.
            CommonAdapter commonAdapter = getCommonAdapter(holder.rlv_kaoshi_options, holder.rl_new_jiexi, lstTExamSubjectsBeanX);
            // A saved reply makes the question read-only: no listener, and the commit button stays
            // hidden.
            if (!TextUtils.isEmpty(replyAnswer)) {
                commonAdapter.setOnItemClickListener(null);
                return;
            }
            holder.iv_commit = (ImageView) contentView.findViewById(R.id.btn_commit);
            holder.iv_commit.setVisibility(View.VISIBLE);
            final CommonAdapter finalCommonAdapter = commonAdapter;
            final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX finalLstTExamSubjectsBeanX = lstTExamSubjectsBeanX;
            holder.iv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_commit.setVisibility(View.GONE);
                    holder.rl_new_jiexi.setVisibility(View.VISIBLE);
                    finalCommonAdapter.setOnItemClickListener(null);
                    // getChildAt counts only the children attached to the RecyclerView, so a row
                    // that is not laid out is left unmarked.
                    for (int i = 0; i < finalLstTExamSubjectsBeanX.getLstSubjectOptions().size(); i++) {
                        View row = holder.rlv_kaoshi_options.getChildAt(i);
                        if (row == null) {
                            continue;
                        }
                        TextView textView = (TextView) row.findViewById(R.id.tv_choice);
                        // The selected state is read back from the text color: white means the row
                        // was chosen in onItemClick.
                        if (textView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {//已经选择
                            if (!rightAnswer.contains(ChoiceUtils.getChoice(i))) { //回答错误
                                textView.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                            } else {//回答正确
                                textView.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                            }
                        } else {  //没有选择
                            if (rightAnswer.contains(ChoiceUtils.getChoice(i))) {
                                textView.setBackgroundResource(R.drawable.round_miss_shape);
                                textView.setTextColor(context.getResources().getColor(R.color.color_white));

                            }
                        }

                    }

                    mAnswer = QuestionsManager.getSingleton().getAnswer(finalLstTExamSubjectsBeanX.getSbjId());
                    String multiselectAnswer = getMultiselectAnswer(sparseArray);//A,B
                    mAnswer.setReplyAnswer(multiselectAnswer);//保存当前作答
                    // Judge result is 1 for an exact string match with the right answer, 2
                    // otherwise. Because getMultiselectAnswer lists choices in index order, the
                    // order of clicks does not affect the match.
                    mAnswer.setJudgeResult(rightAnswer.equals(multiselectAnswer) ? 1 : 2);
                    // The reply is saved only on commit, so the question opens read-only only
                    // after it has been committed.
                    QuestionsManager.getSingleton().upData(mAnswer); //修改数据库；
                    // Called after mAnswer is assigned and saved, since showAnaLysis reads the
                    // reply from mAnswer.
                    showAnaLysis(holder, contentView, finalLstTExamSubjectsBeanX);
                }
            });
            final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX finalLstTExamSubjectsBeanX1 = lstTExamSubjectsBeanX;
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder1, int position) {
                    mAnswer = QuestionsManager.getSingleton().getAnswer(finalLstTExamSubjectsBeanX1.getSbjId());
                    TextView textView = (TextView) view.findViewById(R.id.tv_choice);
                    // A white label means the option is currently selected, so this click toggles
                    // it off; the empty string kept in sparseArray is skipped when the answer is
                    // built.
                    if (textView.getCurrentTextColor() == context.getResources().getColor(R.color.color_white)) {//取消勾去
                        textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                        textView.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        sparseArray.put(position, "");
                    } else {
                        textView.setTextColor(context.getResources().getColor(R.color.color_white));
                        textView.setBackgroundResource(R.drawable.bg_multisselect_shape);
                        sparseArray.put(position, ChoiceUtils.getChoice(position));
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
     * Joins the non-empty values with commas in ascending key order, since SparseArray keeps its
     * keys sorted. Example: entries 2 to "C", 0 to "A", 1 to "" give "A,C,", and the trailing
     * comma is cut off to give "A,C". With no selection it returns the empty string.
     */
    private String getMultiselectAnswer(SparseArray<String> sparseArray) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < sparseArray.size(); i++) {
            if (!TextUtils.isEmpty(sparseArray.valueAt(i).toString())) {
                sb.append(sparseArray.valueAt(i) + ",");
            }
        }
        String s = sb.toString();
        return s.length() > 0 ? s.substring(0, s.length() - 1) : s;
    }


    private void showSingleView(Holder holder, View contentView, final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX) {
        if (lstTExamSubjectsBeanX != null) {
            holder.rlv_kaoshi_options = (RecyclerView) contentView.findViewById(R.id.rlv_kaoshi_options);
            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context));
            holder.rl_new_jiexi = (RelativeLayout) contentView.findViewById(R.id.rl_new_jiexi);
            CommonAdapter commonAdapter = getCommonAdapter(holder.rlv_kaoshi_options, holder.rl_new_jiexi, lstTExamSubjectsBeanX);
            final String rightAnswer = lstTExamSubjectsBeanX.getRightAnswer();
            String replyAnswer = QuestionsManager.getSingleton().getAnswer(lstTExamSubjectsBeanX.getSbjId()).getReplyAnswer();
            // Same read-only rule as the multiple-choice view: a saved reply leaves the list
            // without a click listener.
            if (!TextUtils.isEmpty(replyAnswer)) {
                commonAdapter.setOnItemClickListener(null);
                return;
            }
            final Holder finalholder = holder;
            final View finalcontentView = contentView;
            final CommonAdapter finalcommonAdapter = commonAdapter;
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A single-choice question is committed on its first click; removing the
                    // listener blocks any further choice.
                    finalcommonAdapter.setOnItemClickListener(null);
                    finalholder.rl_new_jiexi.setVisibility(View.VISIBLE);
                    mAnswer = QuestionsManager.getSingleton().getAnswer(lstTExamSubjectsBeanX.getSbjId());
                    TextView textView1 = (TextView) view.findViewById(R.id.tv_choice);
                    textView1.setBackgroundResource(R.drawable.bg_tijiao_shape);
                    textView1.setTextColor(context.getResources().getColor(R.color.color_white));
                    // The correct row is found by its child index in the list, and is styled after
                    // the clicked row, so when the clicked row is that child its right-answer
                    // style replaces the submitted one.
                    int choicePosition = ChoiceUtils.getChoicePosition(rightAnswer);
                    View childView = finalholder.rlv_kaoshi_options.getChildAt(choicePosition);
                    TextView textView = (TextView) childView.findViewById(R.id.tv_choice);
                    textView.setBackgroundResource(R.drawable.round_right_shape);
                    textView.setTextColor(context.getResources().getColor(R.color.color_white));
                    String choice = ChoiceUtils.getChoice(position);
                    mAnswer.setReplyAnswer(choice);//保存当前作答
                    // Judge result is 1 when the clicked choice equals the right answer string, 2
                    // otherwise.
                    mAnswer.setJudgeResult(rightAnswer.equals(choice) ? 1 : 2);
                    QuestionsManager.getSingleton().upData(mAnswer); //修改数据库；
                    showAnaLysis(finalholder, finalcontentView, lstTExamSubjectsBeanX);


                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }

    private void showAnaLysis(Holder holder, View contentView, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX) {
        holder.tv_my_answer1 = (TextView) contentView.findViewById(R.id.tv_my_answer1);
        holder.tv_right_answer1 = (TextView) contentView.findViewById(R.id.tv_right_answer1);
        holder.tv_time_use1 = (TextView) contentView.findViewById(R.id.tv_time_use1);
        holder.tv_orrect_rate1 = (TextView) contentView.findViewById(R.id.tv_orrect_rate1);
        holder.rlv_jiexi = (RecyclerView) contentView.findViewById(R.id.rlv_jiexi);
        String explain = lstTExamSubjectsBeanX.getExplainPoint();
        int timeUse = lstTExamSubjectsBeanX.getTimeUse();
        String correctRate = lstTExamSubjectsBeanX.getCorrectRate();
        holder.tv_right_answer1.setText(lstTExamSubjectsBeanX.getRightAnswer());
        // Depends on mAnswer having been set by the calling listener for this same question.
        holder.tv_my_answer1.setText(mAnswer.getReplyAnswer());
        // For "cuiti" a time of 0 shows "--" and any other value shows seconds, for example 45
        // shows "45秒"; "errorprone" always shows "--"; any other tag leaves the text untouched.
        switch (mTag) {
            case "cuiti":
                if (timeUse == 0) {
                    holder.tv_time_use1.setText("--");
                } else {
                    holder.tv_time_use1.setText(timeUse + "秒");
                }
                break;
            case "errorprone":
                holder.tv_time_use1.setText("--");
                break;

        }

        // A missing or empty rate is shown as "0%"; otherwise the percent sign is appended to the
        // stored text.
        if (correctRate == null || TextUtils.isEmpty(correctRate)) {
            holder.tv_orrect_rate1.setText("0%");
        } else {
            holder.tv_orrect_rate1.setText(correctRate + "%");
        }
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = lstTExamSubjectsBeanX.getLstExplain();
        holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {//RecyclerView的滑动冲突问题
            @Override
            public boolean canScrollVertically() {
                // Returning false hands vertical scrolling to the enclosing page, so the analysis
                // list is laid out at full height.
                return false;
            }
        });
        holder.rlv_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(context, lstExplain, explain));
    }

    /**
     * Builds the option list adapter, installs it in rlv wrapped in a LoadMoreWrapper, and returns
     * the unwrapped adapter so callers can set or clear its click listener. The saved answer is
     * looked up once here and captured for every row.
     */
    private CommonAdapter getCommonAdapter(RecyclerView rlv,
                                           RelativeLayout rl,
                                           final TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX lstTExamSubjectsBeanX) {
        final List<String> lstSubjectOptions = lstTExamSubjectsBeanX.getLstSubjectOptions();
        final String rightAnswer = lstTExamSubjectsBeanX.getRightAnswer();

        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(lstTExamSubjectsBeanX.getSbjId());

        CommonAdapter commonAdapter = new CommonAdapter<String>(context, R.layout.options_item, lstSubjectOptions) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                int sbjType = lstTExamSubjectsBeanX.getSbjType();
                TextView tv = holder.getView(R.id.tv_choice);
                TextView content = holder.getView(R.id.tv_choice_content);
                String choice = ChoiceUtils.getChoice(position);
                // For multiple choice each row first gets the gray unselected style, so only the
                // saved-reply rules below can mark it.
                if (2 == sbjType) {
                    tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv.setText(choice);
                if (answer != null) {
                    String replyAnswer = answer.getReplyAnswer();
                    // Matching uses contains on the reply string. Styles are applied in two
                    // passes: a chosen option first gets the wrong or submitted style, then any
                    // option in the right answer is restyled as right. Example: right "A,C" and
                    // reply "A,B" leave A and C right and B wrong.
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        //回显答案  //回答错误
                        if (2 == sbjType) {//多选
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                        } else {
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.bg_tijiao_shape);
                        }

                    }
                    // The right-answer style is shown only after a reply exists, so unanswered
                    // questions do not reveal the answer.
                    if (rightAnswer.contains(choice) && !TextUtils.isEmpty(replyAnswer)) {
                        //回显答案  //回答正确
                        if (2 == sbjType) {//多选
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                        } else {
                            tv.setBackgroundResource(R.drawable.round_right_shape);
                            tv.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                }
                content.setText(s);
                // The option text is set first and then passed to ImageLoader, which is given the
                // same string.
                ImageLoader.loadImg(content, s);
            }
        };

        // The wrapper is what the RecyclerView holds; the plain adapter is returned for listener
        // handling.
        LoadMoreWrapper<CommonAdapter> wrapper = new LoadMoreWrapper<>(commonAdapter);
        rlv.setAdapter(wrapper);
        return commonAdapter;
    }

    private void showIndefiniteView(View contentView, Holder holder, ViewPager vp, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> lstTExamSubjects,String explainPoint) {
        // Each nested pager starts with its first sub-question recorded as current.
        subPosition=0;
        scrollImage(contentView,holder);
        vp.setVisibility(View.VISIBLE);
        // Created with a null list and filled by setList afterwards; the mode tag and explanation
        // are passed in the same way.
        SubWrongExerciseAdapter subWrongExerciseAdapter = new SubWrongExerciseAdapter(context, null, R.layout.sub_question_item);
        subWrongExerciseAdapter.setTag(mTag);
        subWrongExerciseAdapter.setList(lstTExamSubjects);
        subWrongExerciseAdapter.setExplainPoint(explainPoint);
        // Keeps one page on each side of the current sub-question alive.
        vp.setOffscreenPageLimit(1);
        vp.setAdapter(subWrongExerciseAdapter);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only the selected index is tracked; scroll progress and state changes are
                // ignored.
                subPosition=i;
            }
            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * mTag is read when pages and sub-question pagers are built, so a tag set later reaches only
     * pages built afterwards.
     */
    public void setTag(String tag) {
        mTag = tag;
    }
}
