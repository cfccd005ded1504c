/*
 * Base for screens that share one toolbar setup. initData finds the optional Toolbar and back
 * button, applies a BaseSupportView's title and right-hand view, and then calls setData, so
 * subclasses do their own setup there. Any later setTitle call is mirrored into the Toolbar by
 * onTitleChanged.
 */
package com.synolor.pinyin.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.mvp.IPresenter;
import com.synolor.pinyin.R;

/**
 * Wires the layout's `title` Toolbar and its `toolbar_back` button, where the layout has them, then
 * hands on to the screen's setData.
 */
public abstract class BaseSupportActivity<P extends IPresenter> extends BaseActivity<P> {
    private Toolbar mToolbar;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Either look-up is null in a layout without that view, and every later use checks for
        // null.
        mToolbar = findViewById(R.id.title);
        View back = findViewById(R.id.toolbar_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        if (this instanceof BaseSupportView) {
            BaseSupportView view = (BaseSupportView) this;
            if (view.getTitleText() != null) {
                // setTitle ends in onTitleChanged, which reads mToolbar, so the toolbar has to be
                // found before this line.
                setTitle(view.getTitleText());
            }
            if (mToolbar != null && view.getRightView() != null) {
                // Gravity.END places the extra view at the toolbar's trailing edge.
                mToolbar.addView(view.getRightView(), new Toolbar.LayoutParams(Gravity.END));
            }
        }
        // Runs last, so the subclass sees the toolbar and title already set up.
        setData(savedInstanceState);
    }

    /**
     * setTitle lands here: the title shows in the Toolbar.
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }
    }

    public abstract void setData(@Nullable Bundle savedInstanceState);
}
