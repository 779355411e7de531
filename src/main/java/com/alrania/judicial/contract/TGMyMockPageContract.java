/*
 * Declares the view, model and presenter interfaces for a mock paper page with two requests.
 * getMockPage returns a MockPageResult, and toSignUp returns a MockSingUpResult.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.MockPageResult;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGMyMockPageContract {

    public interface IMyMockPageView {

        void showMockPage(MockPageResult result);

        void showProgress();

        void hideProgress();

        void showErroMsg();

        /**
         * Takes an int type with the result, just as toSignUp does.
         */
        void showSignUp(MockSingUpResult mockSingUpResult, int type);

        void showExit(String message);

    }

    public interface IMyMockPageModle {

        void getMockPage(TGOnHttpCallBack<MockPageResult> callBack);

        void toSignUp(int paperActiveId, int type, String userId, String token, TGOnHttpCallBack<MockSingUpResult> tgOnHttpCallBack);

    }

    public interface IMyMockPagePresenter {

        void getMockPage();

        /**
         * Takes only id and type. The model also needs userId and token, so the implementation
         * must supply those.
         */
        void toSignUp(int id, int type);

    }

}
