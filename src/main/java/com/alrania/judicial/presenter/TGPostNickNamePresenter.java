/*
 * Presenter that posts a new nickname for a user id through a TGPostNickNameModel created as a
 * field initializer. No progress indicator is used. A msgCode of "100" sends errMsg to exitLogin,
 * and any other reply goes to showPostNickNameData. A failed request passes its error text to
 * showInfo.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.PostNickNameBean;
import com.alrania.judicial.contract.TGPostNickNameContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGPostNickNameModel;

public class TGPostNickNamePresenter implements TGPostNickNameContract.IPostNickNamePresenter {
    TGPostNickNameContract.IPostNickNameModel PostNickNameModel = new TGPostNickNameModel();
    TGPostNickNameContract.IPostNickNameView PostNickNameView;

    public TGPostNickNamePresenter(TGPostNickNameContract.IPostNickNameView PostNickNameView) {
        this.PostNickNameView = PostNickNameView;
    }


    @Override
    public void PostNickName(int user_tableid, String nick_name) {
        PostNickNameModel.PostNickName(user_tableid, nick_name, new TGOnHttpCallBack<PostNickNameBean>() {
            @Override
            public void onSuccessful(PostNickNameBean postNickNameBean) {
                // The null check guards the equals call. A reply with no code is shown as data
                // rather than ending the login.
                if (postNickNameBean.getMsgCode() != null && postNickNameBean.getMsgCode().equals("100")) {

                    PostNickNameView.exitLogin(postNickNameBean.getErrMsg());
                } else {
                    PostNickNameView.showPostNickNameData(postNickNameBean);
                }
            }

            @Override
            public void onFaild(String err) {
                PostNickNameView.showInfo(err);
            }
        });

    }
}
