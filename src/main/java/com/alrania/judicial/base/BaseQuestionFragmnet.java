/*
 * Base fragment for one question page hosted in SearchDetailActivity: it inflates and binds the
 * subclass layout, shows the stem with a colored type label, loads question images with Glide so
 * the user can enlarge them, and keeps a favorite toggle. The favorite state lives in
 * mCollectState, where 0 means not collected and 1 means collected. A subclass must assign
 * mInitCollection, whose callbacks redraw that state, before changeCollection is used.
 * changeCollection is the entry point: adding is applied to the UI at once, removal first asks for
 * confirmation, and both paths end in addCollection, whose result or failure calls back into
 * InitCollection.
 */
package com.alrania.judicial.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrania.judicial.R;
import com.alrania.judicial.activity.SearchDetailActivity;
import com.alrania.judicial.been.TiKuKaoShiBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.customView.AutoSplitTextView;
import com.alrania.judicial.customView.CustomDialog;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.ImageGetter.ImageLoader;
import com.alrania.judicial.utils.ImageUtils;
import com.alrania.judicial.utils.TGCommonUtils;
import com.alrania.judicial.utils.TGConfig;
import com.alrania.judicial.utils.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseQuestionFragmnet extends Fragment {
    protected TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question;
    protected Unbinder mBind;
    protected Context mContext;
    protected View rootView;
    protected SpannableString mSpannableString;   //富文本
    public boolean isCollectionClicked = false;
    protected InitCollection mInitCollection;
    protected int mCollectState;       //收藏状态
    protected int sbjId;
    protected int sbjType;
    protected SearchDetailActivity mActivity;
    public TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX getQuestion() {
        return question;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept and reused on later onCreateView calls, so the page keeps its
        // view; ButterKnife binds again each time because onDestroyView unbinds.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
        }
        mBind = ButterKnife.bind(this, rootView);
        // The cast means this fragment can only be hosted by SearchDetailActivity; any other host
        // makes this line throw ClassCastException.
        mActivity = (SearchDetailActivity) getActivity();
        initView();
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = view;
        }
        super.onViewCreated(rootView != null ? rootView : view, savedInstanceState);
    }

    protected abstract void initView();

    /**
     * @return 填充数据的布局
     */
    protected abstract int getLayoutResource();

    @Override
    public void onDetach() {
        super.onDetach();
        // Methods that use mContext (image loading, the dialog, the network check) only work
        // between onAttach and onDetach.
        mContext = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBind.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * 解设置新题型效果
     */
    protected void showStem(AutoSplitTextView tv_stem, ImageView iv_stem, int q_type,
                            String questionType, String content, String analyContent) {

        // Example: questionType "单选题" (3 characters) and content "X" give "（单选题）X"; the span end 3
        // + 2 = 5 colors both brackets and the label, and leaves the content uncolored.
        mSpannableString = new SpannableString("（" + questionType + "）" + content);

        mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3599fe")), 0, questionType.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置的文本颜色
        tv_stem.setText(mSpannableString);
        ImageLoader.loadImg(tv_stem, mSpannableString);
        tv_stem.setquestionType(questionType);

    }
    /**
     * 解设置新题型效果----子问题
     */
    public void showStemSub(TextView tv_stem, ImageView iv_stem, String content, String analyContent) {
        tv_stem.setText(content);
        ImageLoader.loadImg(tv_stem, content);

    }
    /**
     * 展示题目图片内容
     */
    protected void addQuestionImages(String img_url, final ImageView iv_image) {
        if (TextUtils.isEmpty(img_url))
            return;
        // A URL that contains an http or https scheme anywhere is used as is; a relative path such
        // as "a.png" becomes TGConsts.Imgs_URL + "a.png".
        final String imagURl = img_url.contains("http://") || img_url.contains("https://") ? img_url :
                TGConsts.Imgs_URL + img_url;
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.load_fail_pic);
        options.placeholder(R.drawable.load_fail_pic);
        options.fitCenter();
        // With the memory cache skipped, every call fetches the image again from Glide's disk
        // cache or the network.
        options.skipMemoryCache(true);
        Glide.with(mContext).load(imagURl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                Bitmap mBitmap;
                try {
                    final double dWidth;
                    final double dHeight;
                    // The cast only succeeds for bitmap drawables; any exception here is logged,
                    // and the view then gets neither the image nor the click-to-enlarge listener.
                    mBitmap = ((BitmapDrawable) resource).getBitmap();
                    dWidth = mBitmap.getWidth();
                    dHeight = mBitmap.getHeight();
                    iv_image.setImageBitmap(mBitmap);
                    ImageUtils.scaleBitmap(mContext, dWidth, dHeight, iv_image);
                    // The anonymous listener needs a final reference to the bitmap that was shown.
                    final Bitmap finalMBitmap = mBitmap;
                    iv_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ImageUtils.showDialog(mContext, finalMBitmap);
                        }
                    });

                } catch (Exception e) {
                    DebugUtil.d("gitDrawable", "格式转化错误");
                }
            }
        });
    }

    /**
     * 设置收藏状态
     */
    protected int getCollectState(String collectionState) {
        // Examples: null or "" gives 0, "3" gives 3, "-2" is clamped to 0; a non-numeric string
        // makes parseInt throw NumberFormatException.
        int collectstate = 0;
        if (collectionState != null && !TextUtils.isEmpty(collectionState)) {
            collectstate = Integer.parseInt(collectionState);
        }
        // 小于1不收藏，大于0收藏
        return (collectstate > 0 ? collectstate : 0);
    }
    //添加收藏接口的调用
    protected void addCollection(int sbjId) {
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        TGHttpParameters httpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        // Missing credentials are sent as empty strings rather than null.
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        userAuthKey = TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
        httpParameters.add("UserAuthKey", userAuthKey);
        httpParameters.add("UserID", userId);
        httpParameters.add("SbjId", sbjId);
        httpParameters.add("TimeStamp", System.currentTimeMillis());
        // The request runs on a new thread and both handlers run on the main thread, where they
        // may touch views; the same endpoint is called for adding and for removing.
        service.addCollect("Android.SpecialExam.AddSpecialSubjectsCollection",
                "1", httpParameters.getJson(httpParameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Action1<TiKuResult>() {
                    @Override
                    public void call(TiKuResult result) {
                        isCollectionClicked = true;
                        // mCollectState was already set by changeCollection before the call, so it
                        // tells which outcome to show: 0 after a removal, 1 after an add.
                        switch (mCollectState) {
                            case 0:
                                mInitCollection.cancleCollection();
                                break;
                            case 1:
                                mInitCollection.showCollection();
                                break;
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        DebugUtil.d("BaseFragment","添加收藏失败");
                        // On failure the state is flipped back to what it was before the tap (1 to
                        // 0 after an add, 0 to 1 after a removal) and the UI is redrawn to match.
                        mCollectState = mCollectState == 1 ? 0 : 1;
                        mInitCollection.initCollection(mCollectState);
                    }
                });
    }
    //弹出删除收藏的dialog
    protected void cancleCollectDialog() {
        CustomDialog.Builder dialog = new CustomDialog.Builder(mContext, 2);
        dialog.setBody(mContext.getResources().getString(R.string.cancleCollect));
        dialog.setOKText(mContext.getResources().getString(R.string.confime));
        dialog.setCancleText(mContext.getResources().getString(R.string.cancle));
        dialog.setOkOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // changeCollection set mCollectState to 0 before opening the dialog, so this draws
                // the not-collected state before the request is sent.
                mInitCollection.initCollection(mCollectState);
                addCollection(sbjId);
                dialog.dismiss();
            }
        }).setCancleOnClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling restores the collected state that changeCollection cleared before
                // showing the dialog; no request is made.
                mCollectState = 1;
                dialog.dismiss();
            }
        }).creatDialog().show();
    }

    //切换收藏状态
    protected void changeCollection() {

        // The offline check comes before any state change, so a tap without network leaves
        // mCollectState and the UI untouched.
        if (!TGCommonUtils.isNetworkConnected(mContext)) {
            ToastUtil.showShortoastBottom(mContext,"亲，请检查网络...");
            return;
        }
        switch (mCollectState) {
            case 0:
                // The UI is switched to collected before the request returns. A failed request
                // restores the previous state.
                mCollectState = 1;
                mInitCollection.initCollection(1);
                addCollection(sbjId);
                break;
            // Removal is not applied at once: the state is set to 0 here, and the dialog then
            // either confirms it or sets it back to 1.
            case 1:
                mCollectState = 0;
                cancleCollectDialog();
                break;
        }
    }
    /**
     * Callbacks the subclass supplies to draw the favorite state: initCollection draws a given
     * state directly, and the other two are called after a successful request, chosen by
     * mCollectState.
     */
    public interface InitCollection {

        void initCollection(int collectState);
        void cancleCollection();
        void showCollection();

    }
}
