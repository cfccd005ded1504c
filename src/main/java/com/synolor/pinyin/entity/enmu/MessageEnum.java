package com.synolor.pinyin.entity.enmu;

/**
 * Keys of flags kept in SPUtils between screens.
 */
public enum MessageEnum {
    /** The main screen opens on the Mine tab once. */
    TO_MINE
}
