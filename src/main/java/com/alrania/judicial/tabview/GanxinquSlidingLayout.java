package com.alrania.judicial.tabview;

import androidx.fragment.app.Fragment;

/**
 * 感兴趣班次的标签页：LineTestFragment、LRCourseHomeFragment 只用到它的 FragmentFactory，
 * 按班次 ID 和名称创建每个标签的页面；标签条本身用的是 SlidingTabLayout。
 */
public final class GanxinquSlidingLayout {

    private GanxinquSlidingLayout() {
    }

    /**
     * 为一个班次创建标签页
     */
    public interface FragmentFactory {
        Fragment createFragment(int directoryID, String item);
    }
}
