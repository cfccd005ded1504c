/*
 * Cuts TextWatcher down to one method by giving empty defaults to the other two.
 */
package com.synolor.pinyin.entity.inter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that needs only afterTextChanged, so it can be written as a lambda.
 */
public interface SimpleWatcher extends TextWatcher {

    /**
     * Both defaults do nothing, so an implementer only sees text after each change is applied.
     */
    @Override
    default void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    default void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
