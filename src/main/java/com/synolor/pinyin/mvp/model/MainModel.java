/*
 * Serves the main screen's network requests: each override takes a prepared JSON RequestBody,
 * fetches the MainApi Retrofit service from the repository manager passed to BaseModel, and
 * returns that service's Observable unchanged. No request is sent until the presenter subscribes,
 * and the model adds no response handling of its own.
 */
package com.synolor.pinyin.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.synolor.pinyin.base.FlexResponse;
import com.synolor.pinyin.http.service.MainApi;
import com.synolor.pinyin.mvp.contract.MainContract;

import io.reactivex.Observable;

import javax.inject.Inject;

import okhttp3.RequestBody;

@ActivityScope
public class MainModel extends BaseModel implements MainContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MainModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    /**
     * Base cleanup runs first, then the injected references are nulled so the model holds no
     * Application after its scope ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    /**
     * Overrides the RequestBody version from MainApi, not the contract's no-argument default,
     * which would still return null.
     */
    @Override
    public Observable<FlexResponse> guestLogin(RequestBody body) {
        // The service is requested from the repository manager on each call rather than stored in
        // a field, so all six requests share one way of reaching MainApi.
        return mRepositoryManager
                .obtainRetrofitService(MainApi.class)
                .guestLogin(body);
    }

    @Override
    public Observable<FlexResponse> wechatLogin(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(MainApi.class)
                .wechatLogin(body);
    }

    @Override
    public Observable<FlexResponse> loginOut(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(MainApi.class)
                .loginOut(body);
    }

    @Override
    public Observable<FlexResponse> userOff(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(MainApi.class)
                .userOff(body);
    }

    @Override
    public Observable<FlexResponse> refresh(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(MainApi.class)
                .refresh(body);
    }

    /**
     * Forwards the body to MainApi's ttl endpoint in the same way as the other requests;
     * MainPresenter has no method that calls it.
     */
    @Override
    public Observable<FlexResponse> ttl(RequestBody body) {
        return mRepositoryManager
                .obtainRetrofitService(MainApi.class)
                .ttl(body);
    }


}
