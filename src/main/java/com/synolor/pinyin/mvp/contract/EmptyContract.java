/*
 * Declares a placeholder contract whose view and model only carry no-op defaults: a view callback
 * taking a response code and two model requests that return null until an implementation overrides
 * them.
 */
package com.synolor.pinyin.mvp.contract;

import com.basis.entity.User;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.synolor.pinyin.base.BaseResponse;
import com.synolor.pinyin.base.FlexResponse;

import io.reactivex.Observable;

public interface EmptyContract {
    interface View extends IView {
        default void emptyViewFunc(int responseCode) {

        }
    }

    interface Model extends IModel {
        default Observable<FlexResponse> emptyModelFunc() {
            return null;
        }

        /**
         * Overload of the no-argument request, typed for a response carrying a User; it also
         * returns null by default.
         */
        default Observable<BaseResponse<User>> emptyModelFunc(String string) {
            return null;
        }
    }
}
