/*
 * Presents the shared contract: it stores the RxErrorHandler next to the model and view held by
 * BasePresenter and clears it on destroy. It also declares two callback interfaces, one for a map
 * of named results and one for a single URL.
 */
package com.synolor.pinyin.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.synolor.pinyin.mvp.contract.CommonContract;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class CommonPresenter extends BasePresenter<CommonContract.Model, CommonContract.View> {
    private RxErrorHandler mErrorHandler;


    @Inject
    public CommonPresenter(CommonContract.Model model, CommonContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }



    /**
     * Clears the handler after the base cleanup, so the presenter keeps no reference to it once
     * the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }
    /**
     * Callback receiving a map of string keys to string values in one call.
     */
    public interface ossUploadsListener{
        void onSuccess (HashMap<String,String> response);
    }

    /**
     * Callback receiving a single URL string on success.
     */
    public interface ossUploadListener{
        void onSuccess(String url);
    }
}
