/*
 * Presenter for a mock exam page that makes two requests through a TGMyMockPageModle: loading the
 * page and signing up for one mock. Loading shows progress, hands the result to showMockPage and
 * only then hides progress. Signing up reads the user's table id, nickname and auth key from
 * TGConfig at call time and sends them with the mock id. On success it passes back the list
 * position it was given.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.MockPageResult;
import com.alrania.judicial.been.MockSingUpResult;
import com.alrania.judicial.contract.TGMyMockPageContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMyMockPageModle;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

public class TGMyMockPagePresenter implements TGMyMockPageContract.IMyMockPagePresenter{

    private TGMyMockPageContract.IMyMockPageView view;
    private TGMyMockPageContract.IMyMockPageModle modle;

    public TGMyMockPagePresenter(TGMyMockPageContract.IMyMockPageView view) {
        this.view = view;
        modle = new TGMyMockPageModle();
    }

    @Override
    public void getMockPage() {
        view.showProgress();
        modle.getMockPage(new TGOnHttpCallBack<MockPageResult>() {
            @Override
            public void onSuccessful(MockPageResult mockPageResult) {
                view.showMockPage(mockPageResult);
                view.hideProgress();
            }

            @Override
            public void onFaild(String err) {
                view.hideProgress();

            }
        });
    }

    @Override
    public void toSignUp(int mockId,int postion) {
        view.showProgress();
        // An absent or empty stored table id is sent as 0. A non-numeric one makes
        // Integer.parseInt throw NumberFormatException before any request is made.
        String user_tableid = TGConfig.getUserTableId();
        int user_tableidInt = 0;
        if (user_tableid != null && !TextUtils.isEmpty(user_tableid)) {
            user_tableidInt = Integer.parseInt(user_tableid);
        }
        String userName = TGConfig.getNickName();
        String user_authkey = TGConfig.getUserAuthKey();
        modle.toSignUp(mockId, user_tableidInt, userName, user_authkey, new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult mockSignUpResult) {
                view.hideProgress();
                // Only msgCode "001" counts as success. "100" goes to showExit with the error
                // message, and any other code, null included, is only written to the debug log
                // with no call to the view.
                if (mockSignUpResult.getMsgCode() != null && mockSignUpResult.getMsgCode().equals("001")) {
                    view.showSignUp(mockSignUpResult,postion);
                    DebugUtil.d("报名", "报名接口成功" + mockSignUpResult.toString());
                }else if (mockSignUpResult.getMsgCode() != null && mockSignUpResult.getMsgCode().equals("100") ){
                    view.showExit(mockSignUpResult.getErrMsg());
                } else {
                    DebugUtil.d("报名", "报名接口失败" + mockSignUpResult.getErrMsg());
                }}

            @Override
            public void onFaild(String err) {
                view.hideProgress();
                DebugUtil.d("报名", "报名接口失败" +err);

            }
        });
    }
}
