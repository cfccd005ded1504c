package com.jess.arms.mvp;

/** Stand-in for MVPArms (not served by a registry): a screen's presenter, dropped with its screen. */
public interface IPresenter {
    void onDestroy();
}
