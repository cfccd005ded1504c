/*
 * Declares the main screen's contract: the view gets no-op callbacks for login, logout, account
 * removal, refresh and a plain string result, and the model inherits the MainApi requests that
 * MainModel fulfils through Retrofit.
 */
package com.synolor.pinyin.mvp.contract;

import com.basis.entity.User;
import com.jess.arms.mvp.IView;
import com.synolor.pinyin.base.FlexResponse;
import com.synolor.pinyin.http.service.MainApi;

import io.reactivex.Observable;

public interface MainContract {
    interface View extends IView {
        default void success(String response) {
        }

        default void loginSuccess(User user) {
        }

        default void logoutSuccess() {
        }

        default void logoffSuccess() {
        }


        default void refreshSuccess(String string) {
        }
    }

    interface Model extends MainApi {
        /**
         * No-argument guestLogin returns null by default; MainPresenter calls the RequestBody
         * overload instead, which MainModel overrides.
         */
        default Observable<FlexResponse> guestLogin() {
            return null;
        }
    }
}
