/*
 * Shows the exam categories passed in the arguments as a two-column grid of toggle labels, some of
 * which start checked. A tap flips a label's checked flag and posts a CourseSelectEvent2 with its
 * id, name and new state. A category found in the user's class list from TGConfig is drawn with a
 * different background, always looks selected and ignores taps. The fragment is registered on the
 * default EventBus from initViews until onDestroy, and a CourseSelectEvent updates mId and redraws
 * the whole grid.
 */
package com.alrania.judicial.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.LRGanXinQuCourse;
import com.alrania.judicial.been.LikeClassBean;
import com.alrania.judicial.event.CourseSelectEvent;
import com.alrania.judicial.event.CourseSelectEvent2;
import com.alrania.judicial.utils.TGConfig;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectInterestedFragment extends BaseFragment {
    /**
     * The id of the last touched category: it is seeded from TGConfig, set by a tap and replaced
     * by CourseSelectEvent. It is -1 when TGConfig throws while reading.
     */
    private int mId;


    @BindView(R.id.rvSelect)
    RecyclerView rvSelect;

    private CommonAdapter<LRGanXinQuCourse.ResultDataBean.ExamListBean> mAdapter;

    public static SelectInterestedFragment getInstance(ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> list, int id) {
        Bundle bundle = new Bundle();
        SelectInterestedFragment fragment = new SelectInterestedFragment();
        bundle.putSerializable("list", list);
        bundle.putSerializable("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Ids and names from the second factory, copied from the arguments in initViews. The ids are
     * compared as text with each bean's directory id.
     */
    private List<String> mSelectIdList = new ArrayList<>();
    private List<String> mSelectNameList = new ArrayList<>();
    public static SelectInterestedFragment getInstance(ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> list,ArrayList<String> id_list,ArrayList<String> name_list) {
        Bundle bundle = new Bundle();
        SelectInterestedFragment fragment = new SelectInterestedFragment();
        bundle.putSerializable("list", list);
        bundle.putStringArrayList("idList",id_list);
        bundle.putStringArrayList("nameList",name_list);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> getData() {
        if (getArguments() !=null )
            return (ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean>) getArguments().getSerializable("list");
        return null;
    }

    @Override
    public void initViews() {
        EventBus.getDefault().register(this);
        try {
            mId = TGConfig.getSelectGanxinqu();
        } catch (Exception e) {
            mId = -1;
        }
        // Either list may be missing, since only the second factory puts them in the arguments.
        if (getArguments().getStringArrayList("idList") != null) mSelectIdList.addAll(getArguments().getStringArrayList("idList"));
        if (getArguments().getStringArrayList("nameList") != null) mSelectNameList.addAll(getArguments().getStringArrayList("nameList"));
        final ArrayList<LRGanXinQuCourse.ResultDataBean.ExamListBean> list = getData();
        // Preselection runs only when both ids and names were given. A bean is checked when its
        // id, turned into a string, equals any given id, so "12" matches directory 12. Beans are
        // never unchecked here.
        if (mSelectIdList.size()>0 && mSelectNameList.size()>0) {
            for (LRGanXinQuCourse.ResultDataBean.ExamListBean examListBean : list) {
                for (String id : mSelectIdList) {
                    if (String.valueOf(examListBean.getDirectoryId()).equals(id)) {
                        examListBean.setChecked(true);
                        break;
                    }
                }
            }
        }
        // The adapter draws the same bean objects that were marked above, so their checked flags
        // carry straight into the first draw.
        mAdapter = new CommonAdapter<LRGanXinQuCourse.ResultDataBean.ExamListBean>(mContext, R.layout.course_select_item, list) {
            @Override
            protected void convert(ViewHolder holder, LRGanXinQuCourse.ResultDataBean.ExamListBean bean, int position) {
                TextView labelTv = holder.getView(R.id.tvQuestionLabel);
                holder.setText(R.id.tvQuestionLabel, bean.getDirectoryName());
                // A purchased category is always drawn selected, whatever its checked flag says;
                // for all others, selection follows the flag.
                if (isBuy(bean.getDirectoryId())) {
                    labelTv.setSelected(true);
                    labelTv.setBackground(getResources().getDrawable(R.drawable.course_label_bg_selector2));
                } else {
                    labelTv.setBackground(getResources().getDrawable(R.drawable.course_label_bg_selector));
                    labelTv.setSelected(bean.isChecked());
                }
            }
        };
        rvSelect.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvSelect.setAdapter(mAdapter);
        //item点击
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                LRGanXinQuCourse.ResultDataBean.ExamListBean data = mAdapter.getDatas().get(position);
                // Purchased categories cannot be toggled, and no event is posted for them.
                if (isBuy(data.getDirectoryId())) {
                    return;
                }
                boolean isSelect = !data.isChecked();
                data.setChecked(isSelect);
                    mId = data.getDirectoryId();
                mAdapter.notifyItemChanged(position);
                // The event carries the state after the toggle, so listeners learn whether this
                // tap added or removed the category.
                EventBus.getDefault().post(new CourseSelectEvent2(mId,data.getDirectoryName(),isSelect));



            }


            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    /**
     * Looks through the user's class list one entry at a time for a matching DirectoryID. A null
     * or empty list means nothing is counted as purchased.
     */
    private boolean isBuy(int directoryId){
        List<LikeClassBean> listbean = TGConfig.getUserClassList();

        if (listbean !=null && listbean.size() >0 ){
            for (LikeClassBean mainListBean:listbean){
                if (directoryId == mainListBean.DirectoryID){
                    return true;
                }
            }
        }else{
            return false;
        }
        return false;

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyData(CourseSelectEvent event) {
        // Every row is redrawn, since the event does not say which rows changed.
        mId = event.getmId();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_interested;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
