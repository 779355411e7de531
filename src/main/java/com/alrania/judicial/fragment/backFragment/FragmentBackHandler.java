/*
 * Contract for an object that may consume a back press and reports whether it did.
 */
package com.alrania.judicial.fragment.backFragment;

public interface FragmentBackHandler {

    /**
     * 回退键被按下
     * @return 已处理该点击事件,返回true,否则返回false
     */
    boolean onBackPressed();

}
