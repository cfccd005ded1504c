/*
 * Holds one string constant whose value equals its field name.
 */
package com.synolor.pinyin.entity.enmu;

/**
 * The app's name towards the server, sent as loginApp.
 */
public class AppEnum {
    public static final String APP_PIXY_READ = "APP_PIXY_READ";
}
