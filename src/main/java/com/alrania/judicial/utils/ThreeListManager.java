package com.alrania.judicial.utils;

import com.alrania.judicial.been.ItemData;
import com.alrania.judicial.been.ReportItemData;
import com.alrania.judicial.been.TestReportBean;
import com.alrania.judicial.been.WrongProblemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the three-level special trees (special practice, wrong questions, a report's specials)
 * into rows for the tree lists. Each row of depth 0 carries its children (depth 1), which carry
 * theirs (depth 2); the top rows are returned, all collapsed. The last rows made for each tree are
 * kept here until deleted.
 */
public class ThreeListManager {

    private static volatile ThreeListManager sSingleton;

    private final List<ItemData> mSpecialList = new ArrayList<>();
    private final List<ItemData> mWrongList = new ArrayList<>();
    private final List<ItemData> mCollectionList = new ArrayList<>();
    private final List<ReportItemData> mReportList = new ArrayList<>();

    public static ThreeListManager getSingleton() {
        if (sSingleton == null) {
            synchronized (ThreeListManager.class) {
                if (sSingleton == null) {
                    sSingleton = new ThreeListManager();
                }
            }
        }
        return sSingleton;
    }

    /**
     * Rows of the special practice tree; info is ThreeBean.getInfo(), which callers hold as a raw
     * List.
     */
    public synchronized List<ItemData> changeData(List<?> info) {
        mSpecialList.clear();
        mSpecialList.addAll(toItems(info));
        return new ArrayList<>(mSpecialList);
    }

    /**
     * Rows of the wrong-question tree; info is ThreeBean.getInfo().
     */
    public synchronized List<ItemData> changeWrongData(List<?> info) {
        mWrongList.clear();
        mWrongList.addAll(toItems(info));
        return new ArrayList<>(mWrongList);
    }

    /**
     * Rows of a report's specials, with their right counts and rates.
     */
    public synchronized List<ReportItemData> changeTestReportDate(List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> groups) {
        mReportList.clear();
        mReportList.addAll(toReportItems(groups, 0));
        return new ArrayList<>(mReportList);
    }

    private static List<ItemData> toItems(List<?> info) {
        List<ItemData> items = new ArrayList<>();
        if (info == null) {
            return items;
        }
        for (Object node : info) {
            WrongProblemBean.InfoBean top = (WrongProblemBean.InfoBean) node;
            ItemData topItem = new ItemData(0, top.getSpecialID(), top.getSpecialName(), top.getTotalNum());
            List<ItemData> middleItems = new ArrayList<>();
            if (top.getSubClass() != null) {
                for (WrongProblemBean.InfoBean.SubClassBeanX middle : top.getSubClass()) {
                    ItemData middleItem = new ItemData(1, middle.getSpecialID(), middle.getSpecialName(), middle.getTotalNum());
                    List<ItemData> leafItems = new ArrayList<>();
                    if (middle.getSubClass() != null) {
                        for (WrongProblemBean.InfoBean.SubClassBeanX.SubClassBean leaf : middle.getSubClass()) {
                            leafItems.add(new ItemData(2, leaf.getSpecialID(), leaf.getSpecialName(), leaf.getTotalNum()));
                        }
                    }
                    middleItem.setChildren(leafItems);
                    middleItems.add(middleItem);
                }
            }
            topItem.setChildren(middleItems);
            items.add(topItem);
        }
        return items;
    }

    /**
     * Down to depth 2; deeper groups are not shown.
     */
    private static List<ReportItemData> toReportItems(List<TestReportBean.InfoBean.LstTSpecialExamGroupBean> groups, int depth) {
        List<ReportItemData> items = new ArrayList<>();
        if (groups == null) {
            return items;
        }
        for (TestReportBean.InfoBean.LstTSpecialExamGroupBean group : groups) {
            ReportItemData item = new ReportItemData(group, depth);
            item.setChildren(depth < 2 ? toReportItems(group.getSubClass(), depth + 1) : new ArrayList<ReportItemData>());
            items.add(item);
        }
        return items;
    }

    public synchronized void deleteAllWr() {
        mWrongList.clear();
    }

    public synchronized void deleteAllCollection() {
        mCollectionList.clear();
    }

    public synchronized void deleteAll() {
        mSpecialList.clear();
        mWrongList.clear();
        mCollectionList.clear();
        mReportList.clear();
    }
}
