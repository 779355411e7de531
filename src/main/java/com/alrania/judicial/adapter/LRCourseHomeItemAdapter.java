/*
 * Feeds a two-level expandable list. Groups come from mGroupList, and each group's children come
 * from the entry at the same index in mChildList, so the two lists must stay aligned by index. A
 * group header shows an exam or directory name and an arrow that follows the expanded state. A
 * child row shows a name, a tip icon when isLearn is "1", and a download area whose taps go to an
 * optional OnDownListener. Views are recycled through GroupHolder and ChildHolder tags.
 */
package com.alrania.judicial.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.judicial.R;
import com.alrania.judicial.been.LRChooseClass;

import java.util.ArrayList;
import java.util.List;

public class LRCourseHomeItemAdapter extends BaseExpandableListAdapter {
    private LayoutInflater inflater;
    private Context mContext;

    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList;
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList;

    // 下拉头
    private static class GroupHolder {
        TextView groupName;
        ImageView ivArrow;

        ImageView arrowRg;
    }

    // 下拉项
    private static class ChildHolder {
        TextView childName;
        ImageView childNewTip;
        LinearLayout llDownPdfArea;
    }
    private ChildHolder holder = null;
    public LRCourseHomeItemAdapter(Context mContext, ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList,
                                   ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList) {
        this.mContext = mContext;
        // Null or empty inputs become fresh empty lists, so getGroupCount returns zero instead of
        // failing on null.
        if (mGroupList == null || mGroupList.isEmpty()) {
            this.mGroupList = new ArrayList<>();
        } else {
            this.mGroupList = mGroupList;
        }

        if (mChildList == null || mChildList.isEmpty()) {
            this.mChildList = new ArrayList<>();
        } else {
            this.mChildList = mChildList;
        }

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOnDownListener(OnDownListener onDownListener) {
        this.onDownListener = onDownListener;
    }
    /**
     * Neither setter redraws; the new lists show once the adapter is notified.
     */
    public void setGroupList(ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList) {
        if (mGroupList == null || mGroupList.isEmpty()) {
            this.mGroupList = new ArrayList<>();
        } else {
            this.mGroupList = mGroupList;
        }
    }
    public void setChildList(ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList) {
        if (mChildList == null || mChildList.isEmpty()) {
            this.mChildList = new ArrayList<>();
        } else {
            this.mChildList = mChildList;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes mChildList directly, so it needs an entry at groupPosition and childPosition in
        // range within it.
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are a constant 0 and hasStableIds is false, so the list does not rely on ids to
        // track rows.
        return 0;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        String name = "";
        // 是否是新文件
        String isLearn = "0";
        final LRChooseClass.ResultDataBean.ClassListBean classListBean = mGroupList.get(groupPosition);
        LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean childItem = null;
        // Whether a child gets bound depends on the group's own classTypeList, while
        // getChildrenCount uses mChildList. If classTypeList is empty, the view is returned with
        // no name, tip or listener set.
        if (classListBean.getClassTypeList().size() > 0) {
            childItem = mChildList.get(groupPosition).get(childPosition);
            // Type 2 children are named by their directory name; a child of any other type, such
            // as 1, shows its class type name.
            name = childItem.getType() == 2 ? childItem.getDirectoryName() : childItem.getClassTypeName();
            isLearn = childItem.getIsLearn();
        } else {
            childItem = null;
        }

        if (view == null) {
            view = inflater.inflate(R.layout.course_home_fragment_child_item, null);
            holder = new ChildHolder();

            holder.childName = view.findViewById(R.id.course_home_child_name);
            holder.childNewTip = view.findViewById(R.id.iv_course_home_child_spit);
            holder.llDownPdfArea = view.findViewById(R.id.ll_download_area);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }

        if (childItem == null) {
            return view;
        }

        holder.childName.setText(name);
        if (TextUtils.equals(isLearn, "1")) {
            holder.childNewTip.setVisibility(View.VISIBLE);
        } else {
            holder.childNewTip.setVisibility(View.INVISIBLE);
        }
        // The listener is attached again on every bind so a recycled row reports its current
        // positions. The null check makes registration optional: taps before a listener is set do
        // nothing.
        holder.llDownPdfArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDownListener != null) {
                    onDownListener.onDownload(groupPosition, childPosition,classListBean);
                }
            }
        });

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from mChildList, not from the group's classTypeList.
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
        GroupHolder holder;
        if (view == null) {
            view = inflater.inflate(R.layout.course_home_fragment_group_item, null);
            holder = new GroupHolder();

            holder.groupName = view.findViewById(R.id.tv_course_home_group_name);
            holder.ivArrow = view.findViewById(R.id.ic_course_home_group_arrow);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        LRChooseClass.ResultDataBean.ClassListBean groupItem = mGroupList.get(groupPosition);
        String groupName = "";
        // examId takes precedence over directoryId. A group with examId 0 and directoryId 5 shows
        // its directory name, and one with neither above 0 shows an empty name.
        if (groupItem.getExamId() > 0) {
            groupName = groupItem.getExamName();
        } else if (groupItem.getDirectoryId() > 0) {
            groupName = groupItem.getDirectoryName();
        }
        holder.groupName.setText(groupName);
        // b is the expanded flag: expanded groups get the up arrow, collapsed ones the down arrow.
        if (b) {
            holder.ivArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.course_home_group_up_black_arrow));
        } else {
            holder.ivArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.course_home_group_down_black_arrow));
        }
        return view;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public interface OnDownListener {
        void onDownload(int groupPosition, int childPosition, LRChooseClass.ResultDataBean.ClassListBean groupName);
    }

    private OnDownListener onDownListener;
}
