/*
 * Serves the main screen with drawer column data, a version check, the activity list and activity
 * counting, and a tag fetch. All of these go through one model, and the edition string given at
 * construction is used by the version and activity calls. Two replies write shared state to
 * TGConfig: the version check sets the need-upgrade flag, and the tag fetch stores its text under
 * a key. Most failure callbacks do nothing or only log.
 */
package com.alrania.judicial.presenter;

import android.text.TextUtils;

import com.alrania.judicial.been.ActivitiesResult;
import com.alrania.judicial.been.LanMuData;
import com.alrania.judicial.been.PkTagBean;
import com.alrania.judicial.been.VersionBeen;
import com.alrania.judicial.contract.TGMianActivityContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.TGMianActivityModel;
import com.alrania.judicial.utils.DebugUtil;
import com.alrania.judicial.utils.TGConfig;

public class TGMianActivityPresenter implements TGMianActivityContract.IMianActivityPresenter {

    TGMianActivityContract.IMianActivityModel model = new TGMianActivityModel();
    TGMianActivityContract.IMianActivityView view;
    String Edition;

    public TGMianActivityPresenter(TGMianActivityContract.IMianActivityView view, String edition) {
        this.view=view;
        this.Edition=edition;
    }

    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData biginBean) {
                view.showDrawerLeftData(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void getVersions() {
        model.getVersions(Edition, new TGOnHttpCallBack<VersionBeen>() {
            @Override
            public void onSuccessful(VersionBeen biginBean) {
                // An upgrade is offered only when the error code is exactly "0" and a download URL
                // is present. For example, code "0" with an empty URL sets the flag to false and
                // the view is not told. TextUtils.equals handles a null code without throwing.
                if (TextUtils.equals(biginBean.geterrCode(), "0") && !TextUtils.isEmpty(biginBean.getDownloadUrl())) {
                    view.showVersions(biginBean);
                    TGConfig.setNeedUpgrade(true);
                } else {
                    TGConfig.setNeedUpgrade(false);
                }
            }

            @Override
            public void onFaild(String error) {
                // A failed check also sets the flag to false, so it does not keep an earlier
                // value.
                TGConfig.setNeedUpgrade(false);
            }
        });
    }

    @Override
    public void getActivities() {
        model.getActivities(Edition, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult biginBean) {
                view.showActivities(biginBean);
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void addActiveCount(int activityId, int activityType) {
        // The reply is only logged. The view gets no callback, and failures are ignored.
        model.addActiveCount(activityId, activityType, new TGOnHttpCallBack<ActivitiesResult>() {
            @Override
            public void onSuccessful(ActivitiesResult biginBean) {
                DebugUtil.d("TGMainActivity","添加活动统计成功了");
            }

            @Override
            public void onFaild(String error) {

            }
        });
    }

    @Override
    public void getpkTg() {
        model.getpkTg(new TGOnHttpCallBack<PkTagBean>() {
            @Override
            public void onSuccessful(PkTagBean biginBean) {
                if("001".equals(biginBean.getMsgCode())){
                    DebugUtil.d("TGMainActivity","获取选课标签成功"+biginBean.toString());
                    // The tag text saved is the bean's toString() output, stored under the key
                    // "pktg", so anything reading it back depends on that format.
                    TGConfig.setPkTgString("pktg",biginBean.toString());
                }else{
                    DebugUtil.d("TGMainActivity","获取选课标签失败"+biginBean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String error) {
                DebugUtil.d("TGMainActivity","获取选课标签失败"+error);
            }
        });
    }
}
