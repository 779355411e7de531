/*
 * Fetches the past-years question data, which takes no arguments, through the shared TGRequest API
 * on a new thread, and TGSubscriber hands the result to the callback on the main thread.
 */
package com.alrania.judicial.model;

import com.alrania.judicial.been.OverYearsProvincesBean;
import com.alrania.judicial.contract.TGOverYearsQuestionContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.http.TGRequest;
import com.alrania.judicial.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGOverYearsQuestionsModel implements TGOverYearsQuestionContract.IOverYearsQuestionModel {
	@Override
	public void getOverYearsQuestionData(TGOnHttpCallBack<OverYearsProvincesBean> back) {
		TGRequest.getInstance().getTgApi().getOverYearsQuestionData()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.newThread())
				.subscribe(new TGSubscriber<>(back));
	}
}
