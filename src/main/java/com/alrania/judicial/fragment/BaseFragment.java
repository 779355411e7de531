package com.alrania.judicial.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.judicial.R;
import com.alrania.judicial.customView.TGCustomProgress;
import com.alrania.judicial.http.LRCommonView;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;

/**
 * Base fragment that inflates getLayoutId(), binds it with ButterKnife and calls initViews(), then
 * calls lazyLoad() once the view exists and the page is visible to the user.
 */
public abstract class BaseFragment extends Fragment implements LRCommonView {

    /**
     * Whether the page is visible to the user now.
     */
    protected boolean isVisible;
    protected Context mContext;

    protected boolean isInit = false;
    protected boolean isLoad = false;
    protected Unbinder unbinder;
    private TGCustomProgress mCustomProgress;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mCustomProgress = new TGCustomProgress(mContext);
        // Must be set before isCanLoadData, which returns early until the view is created.
        isInit = true;
        initViews();
        isCanLoadData();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A visibility hint can arrive before or after the view is built, so both paths call
        // isCanLoadData.
        isCanLoadData();
        if (isInit) {
            onVisibleChange(isVisibleToUser);
        }
    }

    /**
     * Called when the visibility hint changes after the view exists.
     */
    protected void onVisibleChange(boolean isVisibleToUser) {

    }

    /**
     * Loads when the view exists and is visible; isLoad limits it to once per view.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            if (!isLoad) {
                lazyLoad();
                isLoad = true;
            }
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    /**
     * The first load of the page's data; subclasses that load lazily override it.
     */
    protected void lazyLoad() {
    }

    @Override
    public void showProgress() {
        mCustomProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mCustomProgress.hide();
    }

    @Override
    public void showInfo(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShortToastCenter(mContext, msg);
        }
    }

    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(mContext, msg, 0);
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    public void onDestroyView() {
        // Reset before unbinding, so a late visibility hint neither loads nor reports a change for
        // a destroyed view.
        isInit = false;
        isLoad = false;
        mCustomProgress.hide();
        unbinder.unbind();
        super.onDestroyView();
    }
}
