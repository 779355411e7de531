/*
 * Base fragment that inflates a subclass layout, binds its views with ButterKnife and runs the
 * subclass's lazyLoadDate once, only after the view exists and the fragment is marked visible to
 * the user. View creation and setUserVisibleHint both call isCanLoadDate, so whichever of the two
 * happens last starts the load. onDestroy resets both flags, so a recreated fragment loads again.
 */
package com.alrania.judicial.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.judicial.customView.TGCustomProgress;

public abstract class BaseMyClassFragment extends Fragment {
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    protected Context context;
    private Unbinder mBind;
    protected boolean mIsInitView;
    /**
     * Becomes true when the lazy load starts and is cleared only in onDestroy, so rebuilding the
     * view without destroying the fragment does not load again.
     */
    protected boolean canLoadDate = false;
    protected View mView;
    protected TGCustomProgress progress;
    protected int btnDefaultState = -1; // 操作view的初始根state
    protected int direct;  //上拉下拉 刷新方向

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(setContentView(), container, false);
        mBind = ButterKnife.bind(this, mView);
        mIsInitView = true;
        progress=new TGCustomProgress(getContext());
        initView();
        isCanLoadDate();
        return mView;
    }

    //用户可见状态
    protected void isCanLoadDate() {
        // setUserVisibleHint can arrive before onCreateView; returning here leaves canLoadDate
        // false so the load still runs once the view is built and the hint is rechecked.
        if (!mIsInitView) {
            return;
        }

        if (getUserVisibleHint() && !canLoadDate) {//可见，并且没有加载过
            canLoadDate = true;
            lazyLoadDate();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadDate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsInitView = false;
        canLoadDate = false;
        mBind.unbind();
    }

    public abstract int setContentView();

    protected abstract void initView();

    protected abstract void lazyLoadDate();

}
