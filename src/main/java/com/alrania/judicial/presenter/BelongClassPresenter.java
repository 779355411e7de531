/*
 * Connects the class-directory view to BelongClassModel. A request shows the progress indicator
 * and asks the model for the entries at one level under a parent id. On either outcome it hides
 * the progress before passing the data or the error message to the view.
 */
package com.alrania.judicial.presenter;

import com.alrania.judicial.been.CommonExamDirectory;
import com.alrania.judicial.contract.BelongClassContract;
import com.alrania.judicial.http.TGOnHttpCallBack;
import com.alrania.judicial.model.BelongClassModel;

/**
 * Loads one level of the class directory under a parent id.
 */
public class BelongClassPresenter implements BelongClassContract.IBelongClassPresenter {
    private BelongClassContract.IBelongClassView view;
    private BelongClassContract.IBelongClassModel model;

    public BelongClassPresenter(BelongClassContract.IBelongClassView view) {
        this.view = view;
        // The model is created in the constructor, so each presenter owns its own model instance
        // rather than having one injected.
        model = new BelongClassModel();
    }

    @Override
    public void getCommonExamDirectory(int level, int parentId) {
        view.showProgress();
        model.getCommonExamDirectory(level, parentId, new TGOnHttpCallBack<CommonExamDirectory>() {
            @Override
            public void onSuccessful(CommonExamDirectory data) {
                // Progress is hidden first in both branches, so the indicator is cleared whether
                // the view then shows data or an error.
                view.hideProgress();
                view.showCommonExamDirectory(data);
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.onError(msg);
            }
        });
    }
}
