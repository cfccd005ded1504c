package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** Stand-in for RxErrorHandler (not served by a registry): told of every failed request. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
