/*
 * Lets a fragment answer the back key through FragmentBackHandler. The final onBackPressed first
 * asks the overridable onPressBack. Only if that declines does it pass the event to
 * BackHandlerHelper, using the ViewPager from getBackHandleViewPager when one is given and
 * otherwise the fragment itself.
 */
package com.alrania.judicial.fragment.backFragment;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

public abstract class BackHandledFragment extends Fragment implements FragmentBackHandler {

    /**
     * 子类按下回退键时调用此方法
     * 子类需要自行处理回退操作时可以重写该方法
     * @return 已处理该回退事件则返回true，否则返回false
     */
    public boolean onPressBack() {
        return false;
    }

    /**
     * 子类可以重写这个方法
     * @return 返回要交给该Fragment处理后退按钮事件的ViewPager
     */
    @Deprecated
    public ViewPager getBackHandleViewPager() {
        return null;
    }

    @Override
    public final boolean onBackPressed() {
        if (onPressBack()) {
            return true;
        } else {
            ViewPager vp = getBackHandleViewPager();
            // 顺序是先处理回退按钮事件，再交给ViewPager处理
            return vp == null ? BackHandlerHelper.handleBackPress(this) : BackHandlerHelper.handleBackPress(vp);
        }
    }
}
