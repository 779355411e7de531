/*
 * Loads a page of exam-paper questions and submits a finished paper, each by building a JSON
 * parameter set that starts with the stored auth key and user table id. The list request goes to
 * "Android.SpecialExam.GetExamPaper" and the submission to
 * "Android.SpecialExam.SubmitExamPaperExercise", both with "1". Both run on a new thread, and
 * their results or mapped error texts reach the callback on the main thread.
 */
package com.alrania.judicial.model;

import android.text.TextUtils;

import com.alrania.judicial.been.QuestionListBean;
import com.alrania.judicial.been.TiKuResult;
import com.alrania.judicial.contract.ProvinceQuestionsContract;
import com.alrania.judicial.http.TGAPIService;
import com.alrania.judicial.http.TGConsts;
import com.alrania.judicial.http.TGHttpParameters;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRetrofitUtils;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGProvinceQuestionModel implements ProvinceQuestionsContract.IProvinceQuestionsModel {
	@Override
	public void getQuestionsListData(
			String subjectId,
			String paperType,
			int pageSize,
			int pageIndex,
			int provinceSort,
			final TGOnHttpCallBack<QuestionListBean> callBack) {
		TGHttpParameters parameters = new TGHttpParameters();
		String userAuthKey = TGConfig.getUserAuthKey();
		// A null or empty auth key or user id is replaced with "", so the field is always present
		// in the JSON.
		if (TextUtils.isEmpty(userAuthKey)) {
			userAuthKey = "";
		}
		String userTableId = TGConfig.getUserTableId();
		if (TextUtils.isEmpty(userTableId)) {
			userTableId = "";
		}
		parameters.add("UserAuthKey", userAuthKey);
		parameters.add("UserID", userTableId);
		// subjectId and paperType are sent as strings, while the paging values are sent as ints.
		parameters.add("SubjectID", subjectId);
		parameters.add("PaperType", paperType);
		parameters.add("PageIndex", pageIndex);
		parameters.add("PageSize", pageSize);
		// paperType must be a numeric string, because parseInt throws NumberFormatException on
		// anything else before the request starts; "2" adds ProvinceSort, and any other number
		// such as "1" leaves it out, so provinceSort is ignored.
		if (Integer.parseInt(paperType) == 2) {
			parameters.add("ProvinceSort", provinceSort);
		}
		// The list request carries a millisecond timestamp, but the submission in jiaojuan does
		// not.
		parameters.add("TimeStamp", System.currentTimeMillis());
		String json = parameters.getJson(parameters);
		TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
				.getQuestionLists("Android.SpecialExam.GetExamPaper", "1", json)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<QuestionListBean>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						// Errors are printed here before being mapped to the same server, network
						// or unknown-error texts used throughout these models.
						e.printStackTrace();
						if (e instanceof HttpException) {
							HttpException httpException = (HttpException) e;
							int code = httpException.code();
							if (code == 500 || code == 404) {
								callBack.onFaild("服务器出错");
							} else {
								callBack.onFaild("发生未知错误" + e.getMessage());
							}
						} else if (e instanceof ConnectException) {
							callBack.onFaild("网络断开,请打开网络!");
						} else if (e instanceof SocketTimeoutException) {
							callBack.onFaild("网络连接超时!!");
						} else {
							callBack.onFaild("发生未知错误" + e.getMessage());

						}
					}

					@Override
					public void onNext(QuestionListBean bean) {
						callBack.onSuccessful(bean);        //成功请求到数据调用
					}
				});
	}

	@Override
	public void jiaojuan(String paperId, final TGOnHttpCallBack<TiKuResult> callBack) {
		TGHttpParameters parameters = new TGHttpParameters();
		String userAuthKey = TGConfig.getUserAuthKey();
		if (TextUtils.isEmpty(userAuthKey)) {
			userAuthKey = "";
		}
		String userTableId = TGConfig.getUserTableId();
		if (TextUtils.isEmpty(userTableId)) {
			userTableId = "";
		}
		parameters.add("UserAuthKey", userAuthKey);
		parameters.add("PaperID", paperId);
		parameters.add("UserID", userTableId);

		String json = parameters.getJson(parameters);
		TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
				.jiaojuan("Android.SpecialExam.SubmitExamPaperExercise", "1", json)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new Subscriber<TiKuResult>() {
					@Override
					public void onCompleted() {
					}

					// Unlike getQuestionsListData, no stack trace is printed here; only the
					// catch-all branch writes the message to the debug log.
					@Override
					public void onError(Throwable e) {
						if (e instanceof HttpException) {
							HttpException httpException = (HttpException) e;
							int code = httpException.code();
							//500是服务器崩了,404是地址错误
							if (code == 500 || code == 404) {
								callBack.onFaild("服务器出错");
							} else {
								callBack.onFaild("发生未知错误" + e.getMessage());
							}
						} else if (e instanceof ConnectException) {
							callBack.onFaild("网络断开,请打开网络!");

						} else if (e instanceof SocketTimeoutException) {
							callBack.onFaild("网络连接超时!!");
						} else {
							callBack.onFaild("发生未知错误" + e.getMessage());
							DebugUtil.e("HttpException", e.getMessage());
						}
					}


					@Override
					public void onNext(TiKuResult result) {
						callBack.onSuccessful(result);        //成功请求到数据调用
					}
				});
	}
}
