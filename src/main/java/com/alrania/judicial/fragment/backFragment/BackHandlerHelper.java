/*
 * Reduces all four handleBackPress entry points to two walks. The Fragment and FragmentActivity
 * versions walk a FragmentManager, and the ViewPager version walks the pager's attached page
 * views. isFragmentBackHandled decides whether one fragment consumes the press.
 */
package com.alrania.judicial.fragment.backFragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * Hands a back press to the visible {@link FragmentBackHandler} fragments, the last added first,
 * then pops the back stack. Returns true when something took the press.
 */
public class BackHandlerHelper {

    public static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Counting down from the end offers the press to the most recently added fragment first.
        // The first fragment that returns true ends the walk.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (isFragmentBackHandled(fragments.get(i))) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            // popBackStack is asynchronous, so the pop happens after this method has already
            // returned true.
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    /**
     * Offers the press to the page fragment the pager shows.
     */
    public static boolean handleBackPress(ViewPager viewPager) {
        if (viewPager == null) {
            return false;
        }
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            Fragment fragment;
            try {
                // findFragment throws IllegalStateException for a page view with no fragment
                // attached, and such pages are skipped.
                fragment = FragmentManager.findFragment(page);
            } catch (IllegalStateException e) {
                continue;
            }
            if (isFragmentBackHandled(fragment)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isFragmentBackHandled(Fragment fragment) {
        // Every condition must hold. A hidden fragment, or one whose user-visible hint is false,
        // never consumes the press. Short-circuiting means onBackPressed is called only after the
        // earlier checks pass.
        return fragment != null
                && fragment.isVisible()
                && fragment.getUserVisibleHint()
                && fragment instanceof FragmentBackHandler
                && ((FragmentBackHandler) fragment).onBackPressed();
    }
}
