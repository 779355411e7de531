/*
 * Builds each page of a question pager for collected exam questions: it shows the stem first, then
 * chooses a layout by question type. Types 1, 2 and 3 get an inline option list marked with the
 * right and replied answers, plus an analysis panel with the correct answer, average time and
 * correct rate. Types 16 and 51 get a nested ViewPager whose pages CollectionSubAdapter builds
 * from the question's sub-questions, and any other type gets the stem only. Layouts come from
 * ViewStubs inflated on demand, and the fields hold per-call values that each page call
 * overwrites.
 */
package com.alrania.judicial.adapter.collectionadapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.BottomJiXiAdapter;
import com.alrania.judicial.base.BaseTiKuPagerAdapter;
import com.alrania.judicial.been.TiKuJiXiBean.ListContainerBean;
import com.alrania.judicial.been.TiKuJiXiBean.ListContainerBean.LstTExamSubjectsBean;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import java.util.List;

public class CollectionPagerAdapter extends BaseTiKuPagerAdapter<ListContainerBean> {

     //子题目的position
    private int subPosition = 0;

    /**
     * Holds the sub-question list of the page built most recently.
     */
    private List<LstTExamSubjectsBean> mSubjiexis;
    private ViewStub mInflateView;
    private String mImageUrl;
    /**
     * Holds the stem image source of the page built most recently. It is reset to null when a
     * question has no image, so an earlier page's image is not reused.
     */
    private String mImageSrc;

    public CollectionPagerAdapter(Context context, List<ListContainerBean> kaoShiQuestions) {
        // Every page is inflated from the kaoshiquestion layout through the base adapter.
        super(context, kaoShiQuestions, R.layout.kaoshiquestion);
    }



    @Override
    public void showKaoShiView(View view, int position) {
        // A new Holder is created on each call, so view references are never shared between pages.
        Holder holder = new Holder();
        ListContainerBean containerBean = kaoShiQuestions.get(position);


        int sbjType = containerBean.getSbjType(); //题目类型
        String sbjTypeName = containerBean.getSbjTypeName(); //题目类型名称
        List<ListContainerBean.LstImgBean> lstImg = containerBean.getLstImg();
        String trim = containerBean.getSbjContent().trim();
        // The content may contain a backslash and an n as two literal characters. After trimming,
        // each such pair becomes a real line break: A, backslash, n, B turns into A, a newline and
        // B.
        String sbjContent = trim.replace("\\n", "\n");
        //stem图片
        if (lstImg!=null && lstImg.size()>0) {
            // Only the first image in the list is used for the stem.
            mImageSrc = lstImg.get(0).getSrc();
        }else {
            mImageSrc = null;
        }

        ViewStub inflate = view.findViewById(R.id.vie_stem);
        // A ViewStub replaces itself with its layout when inflated. The null check therefore lets
        // a page whose stub was already inflated skip this step.
        if (inflate!=null) {
            inflate.inflate();
        }
        holder.tv_question_content =  view.findViewById(R.id.tv_question_content); //题目内容
        // The stem is drawn before the type switch, so every type, unlisted ones included, shows
        // it.
        showStem(holder.tv_question_content, sbjType, sbjTypeName, sbjContent, mImageSrc);
        //更换题目布局
        switch (sbjType){
            //单选题、多选题、判断题类型  没有大题题干
            case 1: // 单选
            case 2: // 多选
            case 3: // 判断
                // Types 1 to 3 inflate the layout without a ScrollView before shownoSubView looks
                // up its views from the page root.
                mInflateView = view.findViewById(R.id.no_scroll_question_view); //无ScrollView
                if (mInflateView!=null){
                    mInflateView.inflate();
                }
                shownoSubView(holder, view, containerBean, sbjType);
                break;
            //案例分析题
            case 16:
            case 51:
                mInflateView = view.findViewById(R.id.scroll_question_view);
                if (mInflateView!=null){
                    mInflateView.inflate();
                }
                mSubjiexis = containerBean.getLstTExamSubjects(); //大题的子题目的集合
                showSubView(view, holder, mSubjiexis);
                break;
            default:
                break;
        }
    }

    /**
     * 显示有子题目的视图信息LstTExamSubjects(SbjType这个数据拿上面判断)
     * @param view
     * @param subjiexis
     */
    private void showSubView(View view, Holder holder, List<LstTExamSubjectsBean> subjiexis) {
        // Each sub-question pager starts again at its first sub-question.
        subPosition = 0;
        holder.vp_sub_question =  view.findViewById(R.id.vp_sub_question); //子题目的ViewPger
        scrollImage(view, holder);

        //有子题目所以要显示ViewPager
        holder.vp_sub_question.setVisibility(View.VISIBLE);

        // The adapter is built with a null list and filled through setList before it is attached,
        // so it already has its data when the ViewPager first asks for pages.
        CollectionSubAdapter adapter = new CollectionSubAdapter(context, null, R.layout.sub_question_item);
        adapter.setList(subjiexis);
        // Keeps one sub-question page on each side of the current one.
        holder.vp_sub_question.setOffscreenPageLimit(1);
        holder.vp_sub_question.setAdapter(adapter);
    }



    /**
     * 显示无子题目视图
     *
     * @param holder
     */
    private void shownoSubView(Holder holder, View view, ListContainerBean containerBean, int sbjType) {
        holder.rlv_kaoshi_options = view.findViewById(R.id.rlv_kaoshi_options); //题目的选项
        //根据后台数据显示 新的解析
        holder.rl_new_jiexi = view.findViewById(R.id.rl_new_jiexi);
        // The analysis panel is made visible on every call, whatever the reply is.
        holder.rl_new_jiexi.setVisibility(View.VISIBLE);
        holder.tv_right_answer1 =  view.findViewById(R.id.tv_right_answer1); //解析中的正确答案
        holder.tv_time_use1 =  view.findViewById(R.id.tv_time_use1); //解析的平均用时
        holder.tv_orrect_rate1 =  view.findViewById(R.id.tv_orrect_rate1); //解析的正确率
        holder.rlv_jiexi = view.findViewById(R.id.rlv_jiexi); //详细解析的条目展示

        if (containerBean!=null) {
            //题目的正确答案
            final String rightAnswer = containerBean.getRightAnswer();
            //回复答案
            final String replyAnswer = containerBean.getReplyAnswer();
            //所有的答案选项
            final List<String> options = containerBean.getLstSubjectOptions();
            //解析的标题
            String explainPoint = containerBean.getExplainPoint();
            //答题正确率
            final String correctRate = containerBean.getCorrectRate();

            //解析选择题的选项，禁止纵向滚动
            holder.rlv_kaoshi_options.setLayoutManager(new LinearLayoutManager(context) {
                // Turning off vertical scrolling leaves vertical scrolling of the options to the
                // enclosing page.
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            CommonAdapter<String> adapter = new CommonAdapter<String>(context, R.layout.options_item, options) {
                @Override
                protected void convert(ViewHolder holder, String s, int position) {
                    TextView tv_choice =  holder.getView(R.id.tv_choice);            //选项
                    TextView tv_choice_content =  holder.getView(R.id.tv_choice_content); //选项内容


                    // The letter comes from the row position, so the order of the options list
                    // decides which letter each option gets.
                    String choice = ChoiceUtils.getChoice(position); //选项ABCD
                    tv_choice.setText(choice);
                    tv_choice_content.setText(options.get(position)); //选项

                    ImageLoader.loadImg(tv_choice_content, options.get(position));
                    //显示选中的时候的效果
                    switch (sbjType){
                        // For single choice and true/false, a letter turns green only when it
                        // equals the whole right answer. A replied letter turns red only when the
                        // right answer does not contain it. For example, right B and reply C give
                        // B green, C red, and A and D unchanged.
                        case 1:
                        case 3:
                            //单选
                            if(choice.equals(rightAnswer)){
                                //选中正确答案,绿色
                                tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                            }
                            if (choice.equals(replyAnswer) && !rightAnswer.contains(choice)) {
                                //选中的答案不是正确的 设置为红色
                                tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));

                            }
                            break;
                        case 2: //多选题
                            //回复答案可能是多个，因此split后做判断
                            if (rightAnswer!=null) {
                                // Each comma-separated letter of the right answer turns its option
                                // green.
                                String[] answers = rightAnswer.split(",");
                                for (String answer : answers) {
                                    if (choice.equals(answer)) {
                                        tv_choice.setBackgroundResource(R.drawable.round_right_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            if (replyAnswer!=null) {
                                String[] answers1 = replyAnswer.split(",");
                                for (int i = 0; i < answers1.length; i++) {
                                    // A replied letter turns red only when it is absent from the
                                    // right answer, so red never overwrites a correct pick. For
                                    // example, right "A,C" and reply "A,B" give A and C green, B
                                    // red and D unchanged. The check uses contains, which is a
                                    // substring test.
                                    if (choice.equals(answers1[i]) && (rightAnswer == null || !rightAnswer.contains(choice))) {
                                        tv_choice.setBackgroundResource(R.drawable.round_wrong_shape);
                                        tv_choice.setTextColor(context.getResources().getColor(R.color.color_white));
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            };
            LoadMoreWrapper<String> loadMoreWrapper = new LoadMoreWrapper<>(adapter);
            holder.rlv_kaoshi_options.setAdapter(loadMoreWrapper);


            //解析内容设置
            //正确答案
            holder.tv_right_answer1.setText(rightAnswer);

            //平均用时
            holder.tv_time_use1.setText("-");

            //设置正确率
            if (correctRate!=null && !TextUtils.isEmpty(correctRate)) {
                // A rate such as "85" is shown as 85%, and a null or empty rate is shown as a
                // dash.
                holder.tv_orrect_rate1.setText(correctRate + "%");
            }else {
                holder.tv_orrect_rate1.setText("-");
            }

            //详解解析设置
            List<ListContainerBean.LstExplainBean> lstExplain = containerBean.getLstExplain();
            holder.rlv_jiexi.setLayoutManager(new LinearLayoutManager(context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The explanation adapter receives explainPoint, the analysis title, together with the
            // explanation items.
            BottomJiXiAdapter jiXiAdapter= new BottomJiXiAdapter(context, lstExplain, explainPoint);
            holder.rlv_jiexi.setAdapter(jiXiAdapter);
        }
    }
}
