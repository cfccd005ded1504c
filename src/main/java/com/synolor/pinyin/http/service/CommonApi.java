/*
 * Declares one shared call that takes a request body and emits a FlexResponse.
 */
package com.synolor.pinyin.http.service;

import com.synolor.pinyin.base.FlexResponse;

import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * Shared calls; CommonContract.Model answers its one placeholder call itself.
 */
public interface CommonApi {
    Observable<FlexResponse> ___(RequestBody body);
}
