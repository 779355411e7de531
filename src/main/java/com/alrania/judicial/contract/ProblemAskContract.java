/*
 * Declares the view, model and presenter interfaces for asking a question. Files are uploaded as
 * OkHttp multipart parts, and a SumbmitProblemRequest is submitted; each has its own result type
 * and view method.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.SumbmitProblemRequest;
import com.alrania.judicial.been.SumbmitProblemResult;
import com.alrania.judicial.been.UploadFilesBean;
import com.alrania.judicial.http.TGOnHttpCallBack;

import java.util.List;

import okhttp3.MultipartBody;

public class ProblemAskContract {

    public  interface  IProblemAskView{

         void showProgress();

         void hideProgress();

         void onError(String msg);

         void showUploadFiles(UploadFilesBean uploadFilesBean);

        void showSumbmitProblem(SumbmitProblemResult sumbmitProblemResult);

    }


    public  interface  IProblemAskModel{

        void uploadFiles(List<MultipartBody.Part> part, TGOnHttpCallBack<UploadFilesBean> callBack);

        /**
         * Upload and submit are separate calls with separate callbacks, so any link between an
         * upload result and a submit request is up to the caller.
         */
        void sumbmitProblem(SumbmitProblemRequest sumbmitProblemRequest, TGOnHttpCallBack<SumbmitProblemResult> callBack);
    }

    public  interface  IProblemAskPresenter{

        void uploadFiles(List<MultipartBody.Part> parts);

        void sumbmitProblem(SumbmitProblemRequest sumbmitProblemRequest);
    }
}
