/*
 * Holds the feedback fields (phone, type id and content) as mutable state and sends them together
 * when sendYiJian is called. The setters must run before that call for their values to be sent.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.BaseResult;
import com.alrania.judicial.contract.TGFeedBackContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGFeedBackModel;

public class TGFeedBackPresenter implements TGFeedBackContract.IFeedBackPresenter {

    TGFeedBackContract.IFeedBackView view;
    TGFeedBackContract.IFeedBackModel model;
    String UserTel;
    String TypeID;
    String Content;

    public TGFeedBackPresenter(TGFeedBackContract.IFeedBackView view, String userTel) {
        this.view = view;
        model = new TGFeedBackModel();
        UserTel=userTel;
        // These defaults hold until the setters run: type "1", and the literal text "null" as
        // content, which is sent as-is if setContent is never called.
        TypeID="1";
        Content="null";
    }

    public void setTypeID(String typeID) {
        TypeID = typeID;
    }

    public void setContent(String content) {
        Content = content;
    }

    @Override
    public void sendYiJian() {
        view.showProgress();
        model.sendYiJian(UserTel, TypeID, Content, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult biginBean) {
                view.hideProgress();
                view.showData(biginBean);
            }

            @Override
            public void onFaild(String error) {
                // On failure only the indicator is cleared, and the view gets no result.
                view.hideProgress();
            }
        });
    }


    public void setUserTel(String userTel) {
        UserTel = userTel;
    }
}
