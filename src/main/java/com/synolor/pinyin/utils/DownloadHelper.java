/*
 * Wraps the okdownload library to fetch a URL into the app's external-first cache directory, and
 * offers helpers that build file paths and pick a file name from a URL. OkDownloadListener gives
 * every DownloadListener callback a default body, most of them empty and a few that log, so a
 * caller overrides only the events it needs. Down builds a single-connection task and enqueues it.
 * The results arrive later through the listener, and getCacheFilePath rebuilds the same path the
 * finished file was written to.
 */
package com.synolor.pinyin.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.blankj.utilcode.util.PathUtils;
import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

import java.io.File;
import java.util.List;
import java.util.Map;

public class DownloadHelper {

    private static final String TAG = "DownloadHelper";
    /**
     * Holds the listener from the latest Down call; each call overwrites it.
     */
    OkDownloadListener oklistener;

    /**
     * Because every method has a default, an anonymous implementation compiles with a single
     * override; the events it leaves alone are ignored or written to the error log.
     */
    public interface OkDownloadListener extends DownloadListener {
        @Override
        default void taskStart(DownloadTask task) {
            Log.e(TAG, "taskStart: ");
        }

        @Override
        default void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        default void connectTrialEnd(DownloadTask task, int responseCode, Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        default void downloadFromBeginning(DownloadTask task, BreakpointInfo info, ResumeFailedCause cause) {

        }

        @Override
        default void downloadFromBreakpoint(DownloadTask task, BreakpointInfo info) {

        }

        @Override
        default void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaderFields) {

        }

        @Override
        default void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaderFields) {

        }

        @Override
        default void fetchStart(DownloadTask task, int blockIndex, long contentLength) {
            Log.e(TAG, "fetchStart: blockIndex    " + blockIndex + "    contentLength: " + contentLength);
        }

        @Override
        default void fetchProgress(DownloadTask task, int blockIndex, long increaseBytes) {
            Log.e(TAG, "fetchProgress: blockIndex    " + blockIndex + "    increaseBytes: " + increaseBytes);
        }

        @Override
        default void fetchEnd(DownloadTask task, int blockIndex, long contentLength) {
            Log.e(TAG, "fetchEnd: blockIndex    " + blockIndex + "    contentLength: " + contentLength);
        }

        @Override
        default void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
            Log.e(TAG, "taskEnd: ");
        }
    }

    /**
     * Returns as soon as the task is queued; progress and the end result come asynchronously
     * through the listener given to enqueue.
     */
    public void Down(String durl, String fileName, OkDownloadListener listener) {
        oklistener = listener;

        // Same directory getCacheFilePath uses, so a caller can find the finished file by its name
        // alone.
        String dir = PathUtils.getCachePathExternalFirst();
        DownloadTask task = new DownloadTask.Builder(durl, dir, fileName)
                //download file name
                .setFilename(fileName)
                //min interval between progress callbacks
                .setMinIntervalMillisCallbackProcess(30)
                //download again even if the file is already completely downloaded
                .setPassIfAlreadyCompleted(false)
                //only one connection
                .setConnectionCount(1)
                .build();

        task.enqueue(listener);
    }

    /**
     * Mirrors where Down writes: the cache directory, a separator, then the name.
     */
    public static String getCacheFilePath(String fileName) {
        return PathUtils.getCachePathExternalFirst() + File.separator + fileName;
    }

    public static String getDownloadFilePath(String fileName) {
        return PathUtils.getExternalDownloadsPath() + File.separator + fileName;
    }

    public static String getDocFilePath(Context context, String fileName) {
        return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + File.separator + fileName;
    }

    /**
     * Takes the text after the last slash, so a/b/c.pdf gives c.pdf; a null or empty URL, or one
     * with no slash, gets the current time in milliseconds plus .wav instead.
     */
    public static String getUrlFileName(String url) {
        if (url == null
                || url.length() == 0
                || url.lastIndexOf("/") < 0) {
            return System.currentTimeMillis() + ".wav";
        } else {
            return url.substring(url.lastIndexOf("/") + 1);
        }
    }
}
