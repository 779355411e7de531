/*
 * Shows one single-choice question for review: the stem text and optional image, the options with
 * correct ones highlighted, the correct answer, time used, correct rate and an explanation list.
 * It also offers a control that toggles the question's collection state. initView reads the
 * question from the fragment arguments and stores its type and id in inherited fields. It then
 * installs an InitCollection callback that restyles the collection icon and label, and fills every
 * view. getCommonAdapter builds the option rows. onClick sends both collection views to
 * changeCollection and closes the host activity from the back button.
 */
package com.alrania.judicial.fragment.questionFragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alrania.judicial.R;
import com.alrania.judicial.adapter.expalinadapter.BottomCuoTiJiXiAdapter;
import com.alrania.judicial.base.BaseQuestionFragmnet;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.customView.AutoSplitTextView;
import com.alrania.judicial.utils.ChoiceUtils;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 单项选择
 */
public class SingleFragment extends BaseQuestionFragmnet{
    @BindView(R.id.tv_special_titile)
    TextView tv_special_titile;
    @BindView(R.id.tv_single_question_content)
    AutoSplitTextView tv_stem;
    // 【题目的图片】
    @BindView(R.id.iv_single_stem_image)
    ImageView iv_single_stem_image;
    @BindView(R.id.rlv_single)
    RecyclerView rlv_single;
    @BindView(R.id.tv_single_right_answer)
    TextView tv_single_right_answer;
    @BindView(R.id.tv_single_use)
    TextView tv_single_use;
    @BindView(R.id.tv_single_rate)
    TextView tv_single_rate;
    @BindView(R.id.rlv_single_jiexi)
    RecyclerView rlv_single_jiexi;
    @BindView(R.id.iv_shoucang)
    ImageView iv_shoucang;
    @BindView(R.id.btn_datika_back)
    ImageView btn_datika_back;
    @BindView(R.id.tv_soucang)
    TextView tv_soucang;

    /**
     * Holds the source of the stem image: the first image's src, or null when the question has no
     * images.
     */
    private String mImageSrcStem;
    public static SingleFragment newInstance() {
        return new SingleFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.single_layout;
    }

    @Override
    protected void initView() {
        final Bundle arguments = getArguments();
        iv_shoucang.setVisibility(View.VISIBLE);
        tv_soucang.setVisibility(View.VISIBLE);
        // Assigned before the initCollection call further down, which depends on this callback
        // being in place.
        mInitCollection=new InitCollection() {
            @Override
            public void initCollection(int isCollection) {
                // Only the values 0 and 1 are handled; any other value leaves the icon and label
                // as they were.
                if (isCollection==0){
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_normal);
                    tv_soucang.setText("收藏");
                }else if (isCollection==1){
                    iv_shoucang.setImageResource(R.drawable.pu_soucang_press);
                    tv_soucang.setText("已收藏");
                }
            }

            @Override
            public void showCollection() {
                ToastUtil.showShortoastBottom(mContext,"已收藏");
            }

            @Override
            public void cancleCollection() {
                ToastUtil.showShortoastBottom(mContext,"取消收藏");
            }
        };

        // The arguments must carry a serializable question under the key question, since the rest
        // of this method reads from it.
        question =  (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX)arguments.getSerializable("question");
        mCollectState=getCollectState(question.getIsCollect());
        mInitCollection.initCollection(mCollectState);
        String specialName = question.getSpecialName();
        tv_special_titile.setText(specialName);
        // Turns each literal backslash followed by n into a real line break, so stored text such
        // as A, backslash, n, B displays on two lines.
        String sbjContent = question.getSbjContent().replace("\\n", "\n");
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstImgBean> images = question.getLstImg();
        sbjType=question.getSbjType();
        sbjId = question.getSbjId();
        // Only the first image is shown. A null or empty list passes null to showStem instead.
        if (images!=null&&images.size()>0){
             mImageSrcStem=images.get(0).getSrc();
        }else {
            mImageSrcStem= null;
        }

        showStem(tv_stem,iv_single_stem_image,sbjType,question.getSbjTypeName(),sbjContent,mImageSrcStem);
        // 单项选择题
        rlv_single.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        if (question != null) {
            final CommonAdapter optionsAdapter = getCommonAdapter(question);
            // 设置适配器
            rlv_single.setAdapter(optionsAdapter);
        }

        String answer = question.getRightAnswer();
        tv_single_right_answer.setText(answer);
        int use = question.getTimeUse();
        // A time of zero shows a dash placeholder; otherwise a value of 12 shows as 12 followed by
        // the seconds suffix.
        if (use == 0) {
            tv_single_use.setText("--");
        } else {
            tv_single_use.setText(use + "秒");
        }

        String rate = question.getCorrectRate();
        // isEmpty already treats null as empty. A rate of 85 displays as 85%.
        if (rate == null || TextUtils.isEmpty(rate)) {
            tv_single_rate.setText("--");
        } else {
            tv_single_rate.setText(rate + "%");
        }
        // 设置解析adapter
        List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstExplainBean> lstExplain = question.getLstExplain();
        String explainPoint=question.getExplainPoint();
        rlv_single_jiexi.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The explanation adapter receives both the explanation list and the explain-point text.
        rlv_single_jiexi.setAdapter(new BottomCuoTiJiXiAdapter(mContext, lstExplain,explainPoint));

    }

    /**
     * Builds one row per option string using the options_item layout. Each row's label comes from
     * ChoiceUtils.getChoice(position), and its content is the option text at the same position.
     */
    protected CommonAdapter getCommonAdapter(TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question) {
        final List<String> mDataList = question.getLstSubjectOptions();

        CommonAdapter optionsAdapter = new CommonAdapter(mContext, R.layout.options_item, mDataList) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                TextView tvOptionsItem = holder.getView(R.id.tv_choice);
                TextView tvOptions = holder.getView(R.id.tv_choice_content);
                // Highlighting uses substring containment. If getRightAnswer() contains the row's
                // label anywhere, that label turns white on the right-answer background, so an
                // answer holding several labels highlights each matching row.
                String choice = ChoiceUtils.getChoice(position);
                tvOptionsItem.setText(choice);
                // 正确答案显示白色
                if (question.getRightAnswer() != null && question.getRightAnswer().contains(choice)) {

                    tvOptionsItem.setTextColor(mContext.getResources().getColor(R.color.color_white));
                    tvOptionsItem.setBackgroundResource(R.drawable.round_right_shape);
                }
                tvOptions.setText(mDataList.get(position));
                // The same option text is also handed to ImageLoader together with the view that
                // displays it.
                ImageLoader.loadImg(tvOptions,mDataList.get(position));
            }
        };
        return optionsAdapter;

    }
    @OnClick({R.id.iv_shoucang, R.id.btn_datika_back,R.id.tv_soucang})
    public void onClick(View view) {
        // Both collection views trigger the same toggle. The back button posts the string
        // refresh_search on the default EventBus only when isCollectionClicked is set, and it
        // posts before finishing the host activity.
        switch (view.getId()) {
            case R.id.iv_shoucang:
                changeCollection();
                break;
            case R.id.tv_soucang:
                changeCollection();
                break;
            case R.id.btn_datika_back:
                if (isCollectionClicked){
                    EventBus.getDefault().post("refresh_search");
                }
                mActivity.finish();
                break;
        }
    }
}
