/*
 * Builds one page per sub-question of a case-analysis question. Each page shows the stem text, an
 * option list coloured by the reply and the right answer, and an always-visible analysis panel.
 * The panel holds the correct answer, a dash for average time, the correct rate and a
 * non-scrolling list of sub-explanations. CollectionPagerAdapter creates this adapter with a null
 * list and fills it through setList, and each page call creates a fresh Holder of view references.
 */
package com.alrania.judicial.adapter.collectionadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.BottomSubJiXiAdapter;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class CollectionSubAdapter extends BaseTiKuPagerAdapter<LstTExamSubjectsBean> {




    /**
     * layoutId is the page layout that the base adapter inflates for each sub-question.
     */
    public CollectionSubAdapter(Context context, List<LstTExamSubjectsBean> kaoShiQuestions, int layoutId) {
        super(context, kaoShiQuestions, layoutId);
    }

    @Override
    public void showKaoShiView(View view, int position) {
        // The Holder is rebuilt for each page, so its references point only to this page's views.
        Holder holder = new Holder();
        //题目内容
        holder.tv_sub_question_content =  view.findViewById(R.id.tv_sub_question_content);

        holder.rlv_sub_question_option =  view.findViewById(R.id.rlv_sub_question_option);
        holder.rl_sub_new_jiexi =  view.findViewById(R.id.rl_sub_new_jiexi);
        // The analysis panel gets its own background colour and is shown on every page.
        holder.rl_sub_new_jiexi.setBackgroundColor(context.getResources().getColor(R.color.jiexi));
        holder.rl_sub_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer2 =  view.findViewById(R.id.tv_right_answer2);
        holder.tv_time_use2 =  view.findViewById(R.id.tv_time_use2);
        holder.tv_orrect_rate2 =  view.findViewById(R.id.tv_orrect_rate2);

        holder.iv_subImage =  view.findViewById(R.id.iv_image);
        holder.rlv_jiexi_sub =  view.findViewById(R.id.rlv_jiexi_sub);

        //当前位置的对象
        LstTExamSubjectsBean subjectsBean = kaoShiQuestions.get(position);
        //解析的标题
        String explainPoint = subjectsBean.getExplainPoint();
        if (subjectsBean!=null) {
            //正确答案
            final String rightAnswer = subjectsBean.getRightAnswer();
            //回复答案
            String replyAnswer = subjectsBean.getReplyAnswer();
            //所有的答案选项
            final List<String> options = subjectsBean.getLstSubjectOptions();
            //获得子试题目答题正确率
            String correctRate = subjectsBean.getCorrectRate();

            //获取子题目的内容 处理
            String trim = subjectsBean.getSbjContent().trim();
            // Two-character backslash-n sequences in the stem become real line breaks.
            final String sbjContent = trim.replace("\\n", "\n");

            //将得到数据加载
            holder.tv_sub_question_content.setText(sbjContent);
            // The same processed text is passed to ImageLoader.loadImg after the plain text is
            // set, in the same way as for each option below.
            ImageLoader.loadImg(holder.tv_sub_question_content, subjectsBean.getSbjContent().trim().replace("\\n", "\n"));
            //解析选择题的选项
            holder.rlv_sub_question_option.setLayoutManager(new LinearLayoutManager(context));
            CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    TextView tv_choice =  holder.getView(R.id.tv_choice);            //选项
                    TextView tv_choice_content =  holder.getView(R.id.tv_choice_content); //选项内容

                    String choice = ChoiceUtils.getChoice(position); //选项ABCD
                    tv_choice.setText(choice);
                    tv_choice_content.setText(options.get(position)); //选项内容
                    ImageLoader.loadImg(tv_choice_content, options.get(position));

                    // Red is applied first and green second, so a correct reply ends up green. The
                    // reply is compared as a whole string, while the right answer is tested by
                    // substring: with right "A,C" and reply "B", A and C turn green and B turns
                    // red.
                    if(choice.equals(replyAnswer)){

                        tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                    if (rightAnswer.contains(choice)) {
                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                    }
                }
            };

            LoadMoreWrapper<String> loadMoreWrapper = new LoadMoreWrapper<>(adapter);
            holder.rlv_sub_question_option.setAdapter(loadMoreWrapper);

            //解析内容设置
            //正确答案
            holder.tv_right_answer2.setText(rightAnswer);
            //平均用时
            holder.tv_time_use2.setText("-");
            //设置正确率
            if (correctRate!=null && !TextUtils.isEmpty(correctRate)) {
                // A rate such as "60" is shown as 60%, and a null or empty rate is shown as a
                // dash.
                holder.tv_orrect_rate2.setText(correctRate + "%");
            }else {
                holder.tv_orrect_rate2.setText("-");
            }
            //底部滚动解析
            List<LstTExamSubjectsBean.LstExplain> lstSubExplainBean = subjectsBean.getLstSubExplainBean();
            holder.rlv_jiexi_sub.setLayoutManager(new LinearLayoutManager(context){
                //解决recyclerView 嵌套 RecycleView 只展示部分数据的问题
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // Unlike BottomJiXiAdapter, this adapter takes the list first, then the title, then
            // the context.
            BottomSubJiXiAdapter subJiXiAdapter = new BottomSubJiXiAdapter(lstSubExplainBean, explainPoint, context);
            holder.rlv_jiexi_sub.setAdapter(subJiXiAdapter);
        }
    }

    /**
     * Holds the view references for one sub-question page, filled in by showKaoShiView.
     */
    class Holder{

        //ViewPager中的item
        TextView tv_sub_question_content; // 子题目的题干

        //解析视图
        RelativeLayout rl_sub_new_jiexi;
        ImageView iv_subImage;

        TextView tv_right_answer2; //正确答案
        TextView tv_time_use2; //用时
        TextView tv_orrect_rate2; //正确率
        RecyclerView rlv_jiexi_sub; //底部滚动解析
        RecyclerView rlv_sub_question_option; //子试题的选项
    }
}
