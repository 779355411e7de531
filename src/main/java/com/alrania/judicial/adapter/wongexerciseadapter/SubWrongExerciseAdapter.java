/*
 * Renders one review page per question in a pager: the question text with its images, a list of
 * lettered options and a hidden analysis panel. showKaoShiView chooses the single- or multi-choice
 * path by subject type. Both paths build the option list through getCommonAdapter, which repaints
 * any reply already stored in the QuestionsManager singleton, and both accept no clicks once a
 * reply exists. A fresh single-choice click, or a multi-choice commit, marks right and wrong
 * options and writes the reply with a judge result of 1 (right) or 2 (wrong) back to
 * QuestionsManager. It then fills the analysis panel through showSubAnaLysis.
 */
package com.alrania.judicial.adapter.wongexerciseadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.BottomSubCuoTiJiXiAdapter;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.UserAnswer;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.QuestionsManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class SubWrongExerciseAdapter extends BaseTiKuPagerAdapter<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> {

    /**
     * Passed as it stands to each BottomSubCuoTiJiXiAdapter built for an explanation list.
     */
    private String mExplainPoint;
    /**
     * Chooses how the time-used field is filled in showSubAnaLysis: "cuiti" shows seconds and
     * "errorprone" shows "--". It is switched on directly, so setTag must be called before any
     * answer is submitted, because switching on a null String throws.
     */
    private String mTag;
    /**
     * Shared by all pages; each click handler loads this question's record from QuestionsManager
     * just before showSubAnaLysis reads its reply, so it holds the most recently answered
     * question.
     */
    private UserAnswer.LstTExamSubjectsBean mAnswer;

    public void setExplainPoint(String effectType) {
        mExplainPoint = effectType;
    }

    public SubWrongExerciseAdapter(Context context, List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> kaoShiQuestions, int challengeType) {
        super(context, kaoShiQuestions, challengeType);
    }

    @Override
    public void showKaoShiView(View view, int position) {
        // A new Holder on every call; it only groups this page's views and is not attached to the
        // view.
        Holder holder = new Holder();
        holder.tv_sub_question_content = (TextView) view.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);
        holder.tv_right_answer2 = (TextView) view.findViewById(R.id.tv_right_answer2);
        holder.tv_time_use2 = (TextView) view.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 = (TextView) view.findViewById(R.id.tv_orrect_rate2);
        holder.ivSubImage = (ImageView) view.findViewById(R.id.iv_image);
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));


        TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question = kaoShiQuestions.get(position);
        question.getLstSubjectOptions();
        question.getRightAnswer();

        if (question != null) {

            // The stored content holds literal backslash-n pairs, which become real line breaks
            // before display; ImageLoader gets the same text, trimmed.
            holder.tv_sub_question_content.setText(question.getSbjContent().replace("\\n","\n"));
            ImageLoader.loadImg(holder.tv_sub_question_content,question.getSbjContent().trim().replace("\\n","\n"));

            // Type 2 is multi-choice; any other value takes the single-choice path.
            if (question.getSbjType() == 2) {//多选
                showMultiselectView(holder, view, question);
            } else {
                showSingleView(holder, view, question);
            }
        }


    }

    //解析
    private void showSubAnaLysis(Holder holder, View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        //1 找到控件
        holder.tv_my_answer2 = (TextView) view.findViewById(R.id.tv_my_answer2);
        // Runs only after a reply has been written, so mAnswer belongs to this question. The views
        // are looked up again from the page instead of reusing what showKaoShiView stored in the
        // Holder.
        holder.tv_right_answer2 = (TextView) view.findViewById(R.id.tv_right_answer2);
        holder.tv_time_use2 = (TextView) view.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 = (TextView) view.findViewById(R.id.tv_orrect_rate2);
        holder.rlv_sub_jiexi = (RecyclerView) view.findViewById(R.id.rlv_jiexi_sub);
        //2 设置内容
        //设置正确答案
        String rightAnswer = question.getRightAnswer();//直接获取就行。不用转换
        //设置耗时
        int timeUse = question.getTimeUse();
        //设置正答率
        String correctRate = question.getCorrectRate();
        holder.tv_right_answer2.setText(rightAnswer);
        //设置选择的答案
        holder.tv_my_answer2.setText(mAnswer.getReplyAnswer());

        // Any other tag leaves the time field as the layout set it; under "cuiti" a time of 0 is
        // treated as not recorded.
        switch (mTag) {

            case "cuiti":
                if (timeUse == 0) {
                    holder.tv_time_use2.setText("--");
                } else {
                    holder.tv_time_use2.setText(timeUse + "秒");
                }
                break;
            case "errorprone":
                if ("errorprone".equals(mTag)) {
                    holder.tv_time_use2.setText("--");
                }
                break;
        }

        // A null or empty rate shows "--"; otherwise a rate of "85" displays as "85%".
        if (correctRate != null && !TextUtils.isEmpty(correctRate)) {
            holder.tv_orrect_rate2.setText(correctRate + "%");
        } else {
            holder.tv_orrect_rate2.setText("--");
        }

        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean.LstExplainBean> lstExplain = question.getLstExplain();

        //解析问题
        holder.rlv_sub_jiexi.setLayoutManager(new LinearLayoutManager(context) {
            // Vertical scrolling is turned off so the explanation list does not scroll on its own
            // inside the page.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        BottomSubCuoTiJiXiAdapter adapter = new BottomSubCuoTiJiXiAdapter(context, lstExplain, mExplainPoint);

        holder.rlv_sub_jiexi.setAdapter(adapter);

    }

    public void setTag(String tag) {
        mTag = tag;
    }

    //多选
    private void showMultiselectView(Holder viewHolder, View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        //1 找到控件
        viewHolder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
        viewHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        viewHolder.rl_sub_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);

        if (question != null) {
            //6、完成选项操作
            String rightAnswer = question.getRightAnswer();
            String hasReplyAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();

            //创建一个集合来保存点击过的选项
            SparseArray<String> sparseArray = new SparseArray<>();

            //选项
            final CommonAdapter commonAdapter = getCommonAdapter(viewHolder.rlv_sub_question_option, viewHolder.rl_sub_new_jiexi, question);
            // A non-empty stored reply means the question was answered before: getCommonAdapter
            // has already painted the rows from it, so no commit button or option clicks are set
            // up.
            if (!TextUtils.isEmpty(hasReplyAnswer)) {
                commonAdapter.setOnItemClickListener(null);
                return;
            }
            // The commit button appears only for unanswered multi-choice questions and hides
            // itself after one press.
            viewHolder.iv_commit = (ImageView) view.findViewById(R.id.btn_commit);
            viewHolder.iv_commit.setVisibility(View.VISIBLE);
            viewHolder.iv_commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //隐藏按钮
                    viewHolder.iv_commit.setVisibility(View.GONE);
                    //显示解析
                    viewHolder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
                    //点一次就不能点了
                    commonAdapter.setOnItemClickListener(null);
                    //标出选中和漏选的选项
                    for (int i = 0; i < question.getLstSubjectOptions().size(); i++) {
                        //找到控件
                        View condition = viewHolder.rlv_sub_question_option.getChildAt(i);
                        // A row that is not laid out is left unmarked.
                        if (condition == null) {
                            continue;
                        }
                        // A row whose letter is white was chosen and is marked right or wrong by
                        // whether the right answer contains its letter. An unchosen row whose
                        // letter is in the right answer is marked as missed and its letter turned
                        // white.
                        TextView tv_choice = (TextView) condition.findViewById(R.id.tv_choice);
                        int textColor = tv_choice.getCurrentTextColor();
                        if(textColor==context.getResources().getColor(R.color.color_white)){//（选中）
                            if (!rightAnswer.contains(ChoiceUtils.getChoice(i))) {//显示错误
                                tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                            } else {//显示正确
                                tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                            }
                        }else{//未选中
                            if (rightAnswer.contains(ChoiceUtils.getChoice(i))) {//显示正确
                                tv_choice.setBackgroundResource(R.drawable.round_miss_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                        }
                    }
                    // Reloaded here so that mAnswer refers to this question even if a click on
                    // another page changed it.
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    // The joined reply must equal the stored right answer string exactly,
                    // including comma separators and letter order, to be judged 1; any other
                    // string is judged 2.
                    String result = getMultiselectAnswer(sparseArray);
                    //选中本地答案，设置选中
                    mAnswer.setReplyAnswer(result);
                    //设置做题结果
                    mAnswer.setJudgeResult(question.getRightAnswer().equals(result) ? 1 : 2);
                    //把UserAnswer类数据保存到集合
                    QuestionsManager.getSingleton().upData(mAnswer);
                    //解析
                    showSubAnaLysis(viewHolder, view, question);
                }
            });
            //选项监听，保存结果
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    TextView tv_choice = (TextView) view.findViewById(R.id.tv_choice);
                    String text = ChoiceUtils.getChoice(position);
                    //获取选中文字的颜色
                    int textColor = tv_choice.getCurrentTextColor();
                    // Selection lives only in the letter's text color: white means chosen, so each
                    // click toggles between white and gray.
                    if (textColor == context.getResources().getColor(R.color.color_white)) {//如果选中白色
                        //设置未选中的颜色（灰色）
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                        //设置背景
                        tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                        // A deselected position keeps an empty entry instead of being removed;
                        // getMultiselectAnswer skips empty values.
                        sparseArray.put(position, "");
                    } else {//else 未选中，选中它
                        //设置选中的颜色（白色）

                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        //设置背景
                        tv_choice.setBackgroundResource(R.drawable.bg_multisselect_shape);

                        // Keyed by row position, so repeated clicks on an option overwrite its
                        // single entry.
                        sparseArray.put(position, text);
                    }

                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
    }



    //通过集合，获取保存的字符串集合
    private String getMultiselectAnswer(SparseArray<String> sparseArray) {
        // SparseArray iterates in ascending key order, so letters come out in option order
        // whatever the click order. For example, entries 2→"C", 0→"A" and 1→"" give "A,C".
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < sparseArray.size(); i++) {
            //判断指定位置的内容
            String value = sparseArray.valueAt(i);
            if (TextUtils.isEmpty(value.toString())) {
                continue;
            }
            stringBuffer.append(sparseArray.valueAt(i) + ",");
        }
        String result = stringBuffer.toString();
        // Drops the trailing comma; with nothing chosen the result stays the empty string.
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    private void showSingleView(Holder viewHolder, View view, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        if (question != null) {
            viewHolder.rlv_sub_question_option = (RecyclerView) view.findViewById(R.id.rlv_sub_question_option);
            viewHolder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
            viewHolder.rl_sub_new_jiexi = (RelativeLayout) view.findViewById(R.id.rl_sub_new_jiexi);
            // The option list is built before the stored reply is checked, so an answered question
            // still shows its marks.
            final CommonAdapter commonAdapter = getCommonAdapter(viewHolder.rlv_sub_question_option, viewHolder.rl_sub_new_jiexi, question);

            String rightAnswer = question.getRightAnswer();
            //6、完成选项操作
            //取出上次的保存的答案
            String hasAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId()).getReplyAnswer();
            if (!TextUtils.isEmpty(hasAnswer)) {
                //还原状态
                commonAdapter.setOnItemClickListener(null);
                return;
            }
            //选项监听，保存结果
            commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                    //点一次就不能点了
                    commonAdapter.setOnItemClickListener(null);
                    //将解析显示
                    viewHolder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
                    mAnswer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
                    TextView tv_choice = (TextView) itemView.findViewById(R.id.tv_choice);
                    //选中该选项
                    tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    //获取标准答案所对应的view

                    //把正确答案找到，显示出来（是正确的颜色）
                    int choicePosition = ChoiceUtils.getChoicePosition(rightAnswer);
                    View childAt = viewHolder.rlv_sub_question_option.getChildAt(choicePosition);//选中子view
                    if (childAt != null) {
                        TextView tv_right_answer = (TextView) childAt.findViewById(R.id.tv_choice);
                        tv_right_answer.setBackgroundResource(R.drawable.round_right_shape);
                        tv_right_answer.setTextColor(context.getResources().getColor(R.color.color_white));
                    }

                    // A single choice is judged 1 only when its letter equals the stored right
                    // answer string exactly.
                    String choice = ChoiceUtils.getChoice(position);
                    //设置选择的答案
                    mAnswer.setReplyAnswer(choice);
                    //设置做题结果
                    mAnswer.setJudgeResult(rightAnswer.equals(choice) ? 1 : 2);
                    //更新到QuestionsManager
                    QuestionsManager.getSingleton().upData(mAnswer);
                    //解析
                    showSubAnaLysis(viewHolder, view, question);
                }


                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }
    }

    private CommonAdapter getCommonAdapter(RecyclerView rlv_sub_question_option, RelativeLayout rl_sub_new_jiexi, TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean question) {
        // Shows the option list and returns the inner adapter rather than the LoadMoreWrapper
        // given to the view, so callers can set or clear its click listener.
        rlv_sub_question_option.setVisibility(View.VISIBLE);
        //选项数据
        final List choiceList = question.getLstSubjectOptions();

        //正确答案
        final String rightAnswer = question.getRightAnswer();
        //获取本地答案
        final UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(question.getSbjId());
        //显示选项
        final CommonAdapter commonAdapter = new CommonAdapter(context, R.layout.options_item, choiceList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                // Runs for each bound row. It resets multi-choice rows to gray, then, when a reply
                // exists, paints chosen letters as wrong and letters of the right answer as right.
                // Because the right check runs second, a correctly chosen letter ends up shown as
                // right.
                int type = question.getSbjType();
                TextView tv_choice = (TextView) holder.getView(R.id.tv_choice);
                TextView tv_choice_content = (TextView) holder.getView(R.id.tv_choice_content);

                String choice = ChoiceUtils.getChoice(position);
                if (2 == type) {
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_666666));
                    tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_shape);
                }
                tv_choice.setText(choice);
                //设置A。B。。(注意做题答案的设置)
                if (answer != null) {
                    //如果有了答案，该选中的都得选中
                    String replyAnswer = answer.getReplyAnswer();
                    // Matching uses contains, so a comma-joined multi reply such as "A,C" marks
                    // both of those rows.
                    if (replyAnswer != null && replyAnswer.contains(choice)) {
                        if (2 == type) {//多选
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_wrong_shape);
                        } else {//单选
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                        }
                    }
                    if (rightAnswer.contains(choice) && !TextUtils.isEmpty(replyAnswer)) {//已作答时标出正确答案
                        if (2 == type) {
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            tv_choice.setBackgroundResource(R.drawable.bg_multisnormal_right_shape);
                        } else {//单选
                            tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                            tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                        }
                    }
                }
                // Each option item is cast to CharSequence, so the option list must hold text
                // items.
                tv_choice_content.setText((CharSequence) choiceList.get(position));
            }
        };
        LoadMoreWrapper loadMoreWrapper = new LoadMoreWrapper(commonAdapter);
        //将带加载更多脚的适配器设置的RecyclerView里面
        rlv_sub_question_option.setAdapter(loadMoreWrapper);
        return commonAdapter;
    }

    /**
     * Groups one page's views; the show methods fill fields as they look views up, and fields on
     * paths that never run stay null, such as iv_commit for single-choice or already answered
     * questions.
     */
    class Holder {

        TextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;
        RelativeLayout rl_sub_new_jiexi;
        TextView tv_right_answer2;//正确答案
        TextView tv_time_use2;//耗时
        TextView tv_my_answer2;
        TextView tv_orrect_rate2;
        RecyclerView rlv_sub_jiexi;
        ImageView iv_commit;
        ImageView iv_subImage;
        ImageView ivSubImage;
    }
}
