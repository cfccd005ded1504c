package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/** Stand-in for MVPArms (not served by a registry): Dagger's injector of the presenter field. */
public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
