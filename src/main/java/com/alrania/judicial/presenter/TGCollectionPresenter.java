/*
 * Loads the user's collection data, reading the user table id and auth key from TGConfig instead
 * of taking them as arguments. The reply splits on its message code: "001" shows the data, "100"
 * makes the view exit with the server's message, and anything else shows that message as an error.
 * Transport failures also go to showErrorInfo.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.CollectionBean;
import com.alrania.judicial.contract.TGCollectionContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGCollectionModel;
import com.alrania.judicial.utils.TGConfig;

public class TGCollectionPresenter implements TGCollectionContract.ICollectionPresenter {
    private TGCollectionContract.ICollectionView view;
    private final TGCollectionContract.ICollectionModel mModel;

    public TGCollectionPresenter(TGCollectionContract.ICollectionView view) {
        this.view = view;
        mModel = new TGCollectionModel();
    }

    @Override
    public void getCollectionData() {
        view.showProgress();
        String userTableId = TGConfig.getUserTableId();
        // A missing or empty user table id leaves i at 0, so the request goes out with id 0. "42"
        // becomes 42, and a non-numeric id makes Integer.parseInt throw NumberFormatException
        // before any request is sent.
        int i = 0;
        if (userTableId != null && !TextUtils.isEmpty(userTableId)) {
            i = Integer.parseInt(userTableId);
        }
        String userAuthKey = TGConfig.getUserAuthKey();
        // A null auth key is replaced by an empty string, so the model never receives null here.
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        mModel.getCollectionData(userAuthKey, i, new TGOnHttpCallBack<CollectionBean>() {
            @Override
            public void onSuccessful(CollectionBean collectionBean) {
                view.hideProgress();
                if ("001".equals(collectionBean.getMsgCode())) {
                    view.showCollectionData(collectionBean);
                } else if ("100".equals(collectionBean.getMsgCode())){//系统重新登录
                    view.showExit(collectionBean.getMsgContent());
                } else {
                    view.showErrorInfo(collectionBean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                view.showErrorInfo(s);
            }
        });
    }
}
