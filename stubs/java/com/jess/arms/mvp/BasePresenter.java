package com.jess.arms.mvp;

/**
 * Stand-in for MVPArms (not served by a registry): a presenter holding its model and view until
 * the screen is destroyed; a model that is an IModel is destroyed with it.
 */
public class BasePresenter<M, V extends IView> implements IPresenter {
    protected M mModel;
    protected V mRootView;

    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel instanceof IModel) ((IModel) mModel).onDestroy();
        this.mModel = null;
        this.mRootView = null;
    }
}
