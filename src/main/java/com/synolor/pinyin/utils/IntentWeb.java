/*
 * Starts WebViewActivity with seven intent extras: a URL, a file flag, a share flag, a title,
 * content, JSON content and a class-entity string. toWebView takes all seven at once, while the
 * Builder sets any subset and leaves the rest null or false. Both paths write the same keys, so a
 * key renamed in one must be renamed in the other.
 */
package com.synolor.pinyin.utils;

import android.content.Context;
import android.content.Intent;

import com.synolor.pinyin.ui.common.WebViewActivity;

public class IntentWeb {

    public static void toWebView(Context context, String url, boolean isFile, boolean share_enable, String title, String content, String json_content,String classEntity) {

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isFile", isFile);
        intent.putExtra("share_enable", share_enable);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("json_content", json_content);
        intent.putExtra("CLASS_ENTITY", classEntity);
        context.startActivity(intent);
    }

    /**
     * The Builder's constructor is private, so this is the only way to get one; it holds the
     * context until to() is called.
     */
    public static Builder builder(Context context){
        return new Builder(context);
    }


    public static final class Builder{
        /**
         * Strings left unset are put as null extras, and flags left unset as false.
         */
        private String url, title, content, json_content;private String classEntity;
        private boolean isFile, share_enable; private Context context;

        private Builder(Context context) {

            this.context = context;
        }

        /**
         * Can be called more than once; each call starts a new activity with the current field
         * values.
         */
        public void to(){

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("isFile", isFile);
            intent.putExtra("share_enable", share_enable);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("json_content", json_content);
            intent.putExtra("CLASS_ENTITY",classEntity);
            context.startActivity(intent);
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder file(boolean isFile) {
            this.isFile = isFile;
            return this;
        }

        public Builder shareEnable(boolean share_enable) {
            this.share_enable = share_enable;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder jsonContent(String json_content) {
            this.json_content = json_content;
            return this;
        }

        public Builder classEntity(String classEntity) {
            this.classEntity = classEntity;
            return this;
        }
    }
}
