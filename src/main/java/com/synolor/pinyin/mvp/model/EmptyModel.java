/*
 * Holds the placeholder contract's model: it keeps the injected Gson and Application, passes the
 * repository manager to BaseModel, and inherits the null-returning request defaults without
 * overriding them.
 */
package com.synolor.pinyin.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.synolor.pinyin.mvp.contract.EmptyContract;

import javax.inject.Inject;

@ActivityScope
public class EmptyModel extends BaseModel implements EmptyContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public EmptyModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Calls the base cleanup before nulling the injected references, so nothing in this model
     * outlives its activity scope.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
