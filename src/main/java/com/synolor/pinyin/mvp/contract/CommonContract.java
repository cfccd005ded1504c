/*
 * Declares the shared contract pairing a view that can receive a logged-in User with a model that
 * inherits CommonApi's requests; both default methods do nothing, so implementers override only
 * what they use.
 */
package com.synolor.pinyin.mvp.contract;

import com.basis.entity.User;
import com.jess.arms.mvp.IView;
import com.synolor.pinyin.base.FlexResponse;
import com.synolor.pinyin.http.service.CommonApi;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface CommonContract {
    interface View extends IView {
        default void success(User user) {

        }
    }

    interface Model extends CommonApi {
        @Override
        default Observable<FlexResponse> ___(RequestBody body) {
            return null;
        }
    }
}
