/*
 * View contract with two optional hooks, a title text and a right-side view; both return null
 * unless an implementation overrides them.
 */
package com.synolor.pinyin.base;

import android.view.View;

import com.jess.arms.mvp.IView;

public interface BaseSupportView extends IView {

    /**
     * 默认标题
     */
    default String getTitleText() {
        return null;
    }

    /**
     * 默认右边是空我们要右边放什么就返回什么就行，大小自己指定
     */
    default View getRightView() {
        return null;
    }
}
