/*
 * Base callback for dialog buttons, with one left form and several right forms for plain, dialog,
 * string, two-wheel and date answers.
 */
package com.synolor.pinyin.utils;

import com.liys.dialoglib.LDialog;

import java.util.Date;

/**
 * The answer of a dialog's buttons. Every form does nothing, so a caller overrides only the ones
 * its dialog calls.
 */
public abstract class CommonListener {

    /**
     * These are separate overloads, so overriding one leaves the others doing nothing.
     */
    public void onLeft() {
    }

    public void onLeft(LDialog dialog) {
    }

    public void onRight() {
    }

    public void onRight(LDialog dialog) {
    }

    public void onRight(String str) {
    }

    public void onRight(LDialog dialog, int wheel1, int wheel2) {
    }

    public void onRight(Date date) {
    }
}
