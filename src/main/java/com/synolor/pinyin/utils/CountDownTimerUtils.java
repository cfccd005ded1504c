/*
 * Shows the remaining seconds on a TextView and re-enables it with a retry label at the end;
 * start() begins the count.
 */
package com.synolor.pinyin.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts a get-code button down ("60s", "59s", ...) while it is disabled, then enables it again.
 */
public class CountDownTimerUtils extends CountDownTimer {
    private final TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division truncates, so 59999 ms left shows "59s".
        mTextView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        // The label is set before enabling, so the button never shows a stale count while it can
        // be tapped.
        mTextView.setText("重新获取");
        mTextView.setEnabled(true);
    }
}
