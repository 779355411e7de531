/*
 * Groups the view, model and presenter interfaces for loading an exam directory by TypeId and RId.
 * The presenter takes the model's ids without the callback, so it must supply the TGOnHttpCallBack
 * itself.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.CommonExamDirectory;
import com.alrania.judicial.http.TGOnHttpCallBack;

public class BelongClassContract {


    public interface IBelongClassView {

        void showProgress();

        void onError(String error);

        void hideProgress();

        void showCommonExamDirectory(CommonExamDirectory commonExamDirectory);
    }

    public interface IBelongClassModel {
        void getCommonExamDirectory(int TypeId, int RId, TGOnHttpCallBack<CommonExamDirectory> callBack);
    }

    public interface IBelongClassPresenter {
        void getCommonExamDirectory(int TypeId, int RId);
    }
}
