package com.jess.arms.mvp;

/** Stand-in for MVPArms (not served by a registry): the view side of a screen's contract. */
public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }
}
