/*
 * Renders one page of a question-explanation pager. For the question at a position, showKaoShiView
 * fills a freshly looked-up set of views with the question text, the given and correct answers,
 * and time and accuracy figures, through showMyAnswer. It then shows either a read-only
 * short-answer box or, through showOption, a marked option list. Last, it attaches a non-scrolling
 * list of explanations.
 */
package com.alrania.judicial.adapter.expalinadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuJiXiBean;
import com.alrania.judicial.customView.JustifyTextView;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

/**
 * kaoShiQuestions and context used below are not declared in this class, so they are inherited
 * from BaseTiKuPagerAdapter.
 */
public class SubJixiAdapter extends BaseTiKuPagerAdapter<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> {

    public SubJixiAdapter(Context context, List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean> subjectLists, int sbjType) {
        super(context, subjectLists, sbjType);
    }

    /**
     * Description: 呈现试卷数据
     */
    @Override
    public void showKaoShiView(View view, int position) {
        // A new Holder is filled on every call, so views are looked up again each time a page is
        // bound rather than cached.
        SubJixiAdapter.Holder holder = new SubJixiAdapter.Holder();
        holder.tv_sub_question_content = view.findViewById(R.id.tv_sub_question_content);
        holder.rlv_sub_question_option = view.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_new_jiexi = view.findViewById(R.id.question_jiexi2);
        // The new explanation panel is shown with the jiexi background for every question type.
        holder.rl_sub_new_jiexi.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_my_answer2 = view.findViewById(R.id.tv_my_answer2);
        holder.tv_right_answer2 = view.findViewById(R.id.tv_right_answer2);
        holder.tv_time_use2 = view.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 = view.findViewById(R.id.tv_orrect_rate2);
        holder.iv_subImage = view.findViewById(R.id.iv_image);
        holder.et_sub_short_answer = view.findViewById(R.id.et_sub_short_answer);
        holder.rlv_jiexi_sub = view.findViewById(R.id.rlv_jiexi2);
        holder.rl_result2 = view.findViewById(R.id.rl_result2);
        TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean subjectsBean = kaoShiQuestions.get(position);
        if (subjectsBean.getSbjType() == 50 || subjectsBean.getSbjType() == 5) {//这两类题型不显示作答结果
            holder.rl_result2.setVisibility(View.GONE);
        } else {
            holder.rl_result2.setVisibility(View.VISIBLE);
        }
        String explain = subjectsBean.getExplainPoint();
        if (subjectsBean != null) {
            String rightAnswer = subjectsBean.getRightAnswer();
            String replyAnswer = subjectsBean.getReplyAnswer();

            // A short-answer question shows the reply in the edit box with both focus flags
            // cleared, so it is displayed but cannot be edited, and it gets no option list.
            if (subjectsBean.getSbjType() == 5) {//简答
                holder.et_sub_short_answer.setVisibility(View.VISIBLE);
                holder.et_sub_short_answer.setText(replyAnswer);
                holder.et_sub_short_answer.setFocusable(false);
                holder.et_sub_short_answer.setFocusableInTouchMode(false);
                showMyAnswer(holder, subjectsBean, rightAnswer, replyAnswer);
            } else {
                holder.et_sub_short_answer.setVisibility(View.GONE);
                showMyAnswer(holder, subjectsBean, rightAnswer, replyAnswer);
                showOption(holder, subjectsBean, rightAnswer, replyAnswer);
            }
            //底部详解试题
            holder.rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(context) {
                // Returning false keeps the explanation list from scrolling vertically by itself,
                // so it does not take vertical drags from the page.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // The content is trimmed and each stored two-character backslash-n sequence becomes a
            // real line break. The same converted text is passed to ImageLoader.loadImg next.
            holder.tv_sub_question_content.setText(subjectsBean.getSbjContent().trim().replace("\\n", "\n"));
            com.alrania.judicial.utils.ImageGetter.ImageLoader.loadImg(holder.tv_sub_question_content, subjectsBean.getSbjContent().trim().replace("\\n", "\n"));

            List<TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean.LstExplain> lstExplains = subjectsBean.getLstSubExplainBean();
            // The explanation adapter gets both the per-question explanation list and the explain
            // point read before the type branch.
            holder.rlv_jiexi_sub.setAdapter(new BottomSubJiXiAdapter(lstExplains,explain, context));
        }
    }


    /**
     * Right and reply answers are shown verbatim; time and accuracy get a unit or a placeholder.
     */
    private void showMyAnswer(SubJixiAdapter.Holder holder, TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean subjectsBean, String rightAnswer, String replyAnswer) {
        String time = subjectsBean.getUseTime();
        String rate = subjectsBean.getCorrectRate();

        holder.tv_right_answer2.setText(rightAnswer);
        holder.tv_my_answer2.setText(replyAnswer);

        // A null, empty or "0" time shows "--"; otherwise the seconds unit is appended, so "12"
        // becomes "12秒".
        if (time == null || TextUtils.isEmpty(time) || "0".equals(time)) {
            holder.tv_time_use2.setText("--");
        } else {
            holder.tv_time_use2.setText(time + "秒");
        }
        // Unlike time, a rate of "0" is still shown, as "0%". Only a null or empty rate shows
        // "--", and "85" becomes "85%".
        if (rate == null || TextUtils.isEmpty(rate)) {
            holder.tv_orrect_rate2.setText("--");
        } else {
            holder.tv_orrect_rate2.setText(rate + "%");
        }
    }

    private void showOption(SubJixiAdapter.Holder holder, TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean subjectsBean, final String rightAnswer, final String replyAnswer) {
        final List<String> options = subjectsBean.getLstSubjectOptions();
        holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
        CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_choice = holder.getView(R.id.tv_choice);
                TextView tv_result = holder.getView(R.id.tv_choice_content);
                // The row label comes from ChoiceUtils.getChoice for the row's position, and that
                // same label is what both answer strings are searched for.
                String choice = ChoiceUtils.getChoice(position);
                tv_choice.setText(choice);
                tv_result.setText(options.get(position));

                // Matching uses contains, so multi-answer strings work. With right answer "AC" and
                // reply "AB", label "A" gets the right shape, "B" the wrong shape, "C" the miss
                // shape, and "D" matches no branch and is left unstyled. A null answer fails its
                // checks.
                if (rightAnswer != null && rightAnswer.contains(choice) && replyAnswer != null && replyAnswer.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                } else if (rightAnswer != null && rightAnswer.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_miss_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                } else if (replyAnswer != null && replyAnswer.contains(choice)) {
                    tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                    tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                }
            }
        };
        LoadMoreWrapper wrapper = new LoadMoreWrapper(adapter);
        holder.rlv_sub_question_option.setAdapter(wrapper);
    }

    /**
     * Holds the views of one bound page for the length of a single showKaoShiView call.
     */
    class Holder {

        JustifyTextView tv_sub_question_content;
        RecyclerView rlv_sub_question_option;
        RelativeLayout rl_sub_new_jiexi;//新的解析
        TextView tv_my_answer2;//我的答案
        TextView tv_right_answer2;//正确答案
        TextView tv_time_use2;//作答耗时
        TextView tv_orrect_rate2;//正确率
        ImageView iv_subImage;//图片

        EditText et_sub_short_answer;//主观题答案
        RecyclerView rlv_jiexi_sub;
        LinearLayout rl_result2;
    }
}
