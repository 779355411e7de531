/*
 * Declares the view, model and presenter interfaces for PostNickName. Both the presenter and the
 * model take an int userId and bn. The PostNickNameBean result matches showPostNickNameData, and
 * the view also has exitLogin next to showInfo.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.PostNickNameBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGPostNickNameContract {

    public interface IPostNickNameView{

        void showProgress();

        void hideProgress();

        void showPostNickNameData(PostNickNameBean bean);

        void showInfo(String info);

        void exitLogin(String info);

    }

    public interface IPostNickNameModel{

        void PostNickName(int userId,String bn,TGOnHttpCallBack<PostNickNameBean> callBack);

    }

    public interface IPostNickNamePresenter{

        void PostNickName(int userId,String bn);

    }

}
