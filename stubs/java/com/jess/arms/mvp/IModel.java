package com.jess.arms.mvp;

/** Stand-in for MVPArms (not served by a registry): the model side of a screen's contract. */
public interface IModel {
    void onDestroy();
}
