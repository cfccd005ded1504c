/*
 * Holds one signed-in user as Gson reads it from the server answer or from stored JSON; only
 * adOpen and the access token can be changed after reading.
 */
package com.basis.entity;

import java.io.Serializable;

/**
 * The signed-in user as the server returns it. A guest has a role id and a preset head number as
 * headUrl; a WeChat user has a nickname and an image URL instead.
 */
public class User implements Serializable {
    private String userId;
    private String nickname;
    private String headUrl;
    private String roleId;
    private int adOpen;
    /**
     * Read by PinyinApp's interceptor on every request and sent as the Authorization header; while
     * it is null, requests go out without that header.
     */
    private String accessToken;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getRoleId() {
        return roleId;
    }

    public int getAdOpen() {
        return adOpen;
    }

    public void setAdOpen(int adOpen) {
        this.adOpen = adOpen;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
