/*
 * Presents the placeholder contract: it keeps the error handler beside the model and view stored
 * by BasePresenter and starts no requests of its own.
 */
package com.synolor.pinyin.mvp.presenter;

import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.synolor.pinyin.mvp.contract.EmptyContract;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@ActivityScope
public class EmptyPresenter extends BasePresenter<EmptyContract.Model, EmptyContract.View> {
    private RxErrorHandler mErrorHandler;


    @Inject
    public EmptyPresenter(EmptyContract.Model model, EmptyContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;

    }



    /**
     * Releases the handler after the base cleanup, so the destroyed presenter holds no reference
     * to it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;

    }
}
