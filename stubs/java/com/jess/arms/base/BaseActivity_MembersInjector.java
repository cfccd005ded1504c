package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/** Stand-in for MVPArms (not served by a registry): Dagger's injector of the presenter field. */
public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
