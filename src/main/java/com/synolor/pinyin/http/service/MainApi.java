/*
 * Retrofit endpoints for the account lifecycle. Each one POSTs a raw RequestBody and is answered
 * by a FlexResponse Observable.
 */
package com.synolor.pinyin.http.service;

import com.synolor.pinyin.base.FlexResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Account calls. All but the two logins know the user only by the Authorization header.
 */
public interface MainApi {
    /**
     * Paths have no leading slash, so Retrofit resolves them against the whole base URL, path
     * included.
     */
    @POST("api/user/guestLogin")
    Observable<FlexResponse> guestLogin(@Body RequestBody body);

    @POST("api/user/wechatLogin")
    Observable<FlexResponse> wechatLogin(@Body RequestBody body);

    @POST("api/user/loginOut")
    Observable<FlexResponse> loginOut(@Body RequestBody body);

    @POST("api/user/userOff")
    Observable<FlexResponse> userOff(@Body RequestBody body);

    @POST("api/user/refresh")
    Observable<FlexResponse> refresh(@Body RequestBody body);

    @POST("api/user/ttl")
    Observable<FlexResponse> ttl(@Body RequestBody body);
}
