/*
 * Drives the main screen's account requests. Each public method builds a JSON body from a string
 * map, passes it to the matching MainModel request, applies RxUtils.applySchedulers with the view,
 * and subscribes with an ErrorHandleSubscriber bound to the stored handler. In onNext a successful
 * response reaches the matching view callback, and any other response shows its message through
 * KToast. Stream errors never reach onNext and go to the RxErrorHandler instead, so these methods
 * report failures only through the handler and the toast.
 */
package com.synolor.pinyin.mvp.presenter;

import com.basis.entity.User;
import com.basis.utils.KToast;
import com.blankj.utilcode.util.GsonUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;
import com.synolor.pinyin.app.utils.RxUtils;
import com.synolor.pinyin.base.FlexResponse;
import com.synolor.pinyin.entity.enmu.AppEnum;
import com.synolor.pinyin.mvp.contract.MainContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@ActivityScope
public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    /**
     * Passed to each ErrorHandleSubscriber, so any request started after onDestroy nulls this
     * field has no handler for its errors.
     */
    private RxErrorHandler mErrorHandler;

    @Inject
    public MainPresenter(MainContract.Model model, MainContract.View rootView
            , RxErrorHandler handler) {
        super(model, rootView);
        this.mErrorHandler = handler;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
    }

    /**
     * Starts a guest login whose body holds only the loginApp key, set to AppEnum.APP_PIXY_READ.
     */
    public void guestLogin() {
        Map<String,String> param = new HashMap<>();
        param.put("loginApp", AppEnum.APP_PIXY_READ);
        // Serialises the map with GsonUtils and sends it as JSON with a UTF-8 charset; every
        // request in this class uses the same media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                GsonUtils.toJson(param));
        mModel.guestLogin(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<FlexResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull FlexResponse baseResponse) {
                        // A missing payload makes instanceof false, so a success flag with no User
                        // object falls through to the toast instead of passing null to
                        // loginSuccess.
                        if (baseResponse.isSuccess() && baseResponse.get(User.class) instanceof User) {
                            mRootView.loginSuccess(baseResponse.get(User.class));
                        } else {
                            KToast.show(baseResponse.getMsg());
                        }
                    }
                });

    }
    /**
     * Same flow as guestLogin, with the WeChat authorisation code added under "code" beside
     * loginApp; a null code is placed in the map as it stands.
     */
    public void wechatLogin(String code) {
        Map<String,String> param = new HashMap<>();
        param.put("loginApp", AppEnum.APP_PIXY_READ);
        param.put("code",code);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                GsonUtils.toJson(param));
        mModel.wechatLogin(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<FlexResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull FlexResponse baseResponse) {
                        if (baseResponse.isSuccess() && baseResponse.get(User.class) instanceof User) {
                            mRootView.loginSuccess(baseResponse.get(User.class));
                        } else {
                            KToast.show(baseResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * Sends an empty map, which Gson serialises as {}, so the request carries no fields in its
     * body.
     */
    public void loginOut() {
        HashMap<String,String> param = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                GsonUtils.toJson(param));
        mModel.loginOut(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<FlexResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull FlexResponse baseResponse) {
                        // Success is judged only by the response flag; any data in the response is
                        // ignored before logoutSuccess is called.
                        if (baseResponse.isSuccess()) {
                            mRootView.logoutSuccess();
                        } else {
                            KToast.show(baseResponse.getMsg());
                        }
                    }
                });

    }

    /**
     * Account removal also sends an empty JSON object and tells the view through logoffSuccess
     * when the server reports success.
     */
    public void userOff() {
        HashMap<String,String> param = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                GsonUtils.toJson(param));
        mModel.userOff(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<FlexResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull FlexResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.logoffSuccess();
                        } else {
                            KToast.show(baseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends an empty JSON object and passes the response data to the view as a string.
     */
    public void refresh() {
        HashMap<String,String> param = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),
                GsonUtils.toJson(param));
        mModel.refresh(body)
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<FlexResponse>(mErrorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull FlexResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // The view receives getData().toString(), so the text depends on the
                            // runtime type of the data object and is not re-serialised as JSON.
                            mRootView.refreshSuccess(baseResponse.getData().toString());
                        } else {
                            KToast.show(baseResponse.getMsg());
                        }
                    }
                });

    }
}
