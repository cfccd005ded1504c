/*
 * Supplies an Rx transformer that moves network work off the main thread and ties the view's
 * loading indicator to the stream's lifetime.
 */
package com.synolor.pinyin.app.utils;

import com.jess.arms.mvp.IView;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the request on the io scheduler and delivers it on the main thread, with the view's
     * loading shown until the stream ends.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(IView view) {
        // The second subscribeOn moves only the doOnSubscribe step to the main thread, so
        // showLoading touches the UI safely; the first still puts the source on io. doFinally runs
        // on completion, error or dispose.
        return observable -> observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> view.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(view::hideLoading);
    }
}
