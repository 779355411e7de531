/*
 * Declares the view, model and presenter interfaces for an open class list requested by page size
 * only. The OpenClassResult from the model's callback matches showOpenClassList.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.OpenClassResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class TGOpenClassContract {

    public interface IOpenClassView{
        void showProgress();

        void hideProgress();

        void showOpenClassList(OpenClassResult openClassResult);

        void showInfo(String msg);

    }

    public interface IOpenClassModel{

        void getOpenClassList(int pageSize,TGOnHttpCallBack<OpenClassResult> callBack);

    }

    public interface IOpenClassPresenter{

        void getOpenClassList(int pageSize);

    }

}
