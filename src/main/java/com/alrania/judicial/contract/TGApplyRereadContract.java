/*
 * Groups the model, view and presenter interfaces for five requests keyed by int ids, one of which
 * also uploads a multipart image. Each model method reports through a TGOnHttpCallBack typed to
 * its result, and each presenter method has the same leading parameters minus that callback. The
 * view has one show method per result type, plus showInfo for a message and showProgress and
 * hideProgress around requests.
 */
package com.alrania.judicial.contract;

import com.alrania.judicial.been.ApplyRereadSubmitRequest;
import com.alrania.judicial.been.BaseResultNew;
import com.alrania.judicial.been.OfferedClassResult;
import com.alrania.judicial.been.RereadStateResult;
import com.alrania.judicial.been.UploadPictureDataResult;
import com.alrania.judicial.http.TGOnHttpCallBack;

import okhttp3.MultipartBody;

public class TGApplyRereadContract {
    public interface IApplyRereadModel
    {
        //我知道了
        void applyIKnow(int examReRreadId,TGOnHttpCallBack<BaseResultNew> callBack);
        //重新申请
        void applyCSubmit(ApplyRereadSubmitRequest request,TGOnHttpCallBack<BaseResultNew> callBack);
        //上传图片
        void uploadExamResult(int id,MultipartBody.Part file,TGOnHttpCallBack<UploadPictureDataResult> callBack);
        //获取状态
        void getRereadState(int id, TGOnHttpCallBack<RereadStateResult> callBack);
        //获取重读班级
        void getRereadClass(int id,TGOnHttpCallBack<OfferedClassResult> callBack);
    }
    public interface IApplyRereadView
    {
        //申请重读提交结果
        void showApplyCSubmit(BaseResultNew data);
        //申请重读我知道了结果
        void showIKnow(BaseResultNew data);
        //上传图片结果
        void showUploadResult(UploadPictureDataResult data);
        //获取重读状态
        void showRereadState(RereadStateResult data);
        //获取重读班级信息
        void showRereadClass(OfferedClassResult data);
        //显示错误信息
        void showInfo(String msg);
        //显示请求网络状态
        void showProgress();
        //隐藏请求网络状态
        void hideProgress();
    }
    /**
     * Presenter methods map one to one by name onto the model's, so a change to a model signature
     * needs the same change here.
     */
    public interface IApplyRereadPresenter
    {
        /**
         * Takes the same examReRreadId as the model method; the matching view method for its
         * BaseResultNew answer is showIKnow.
         */
        void applyIKnow(int examReRreadId);
        void applyCSubmit(ApplyRereadSubmitRequest request);
        /**
         * file is an OkHttp MultipartBody.Part, so the caller builds the form part, with its name
         * and body, before calling; id is passed separately.
         */
        void uploadExamResult(int id,MultipartBody.Part file);
        void getRereadState(int id);
        void getRereadClass(int id);
    }
}
