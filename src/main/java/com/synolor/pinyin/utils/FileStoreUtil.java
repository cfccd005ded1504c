/*
 * Provides a local copy of a remote file keyed by a numeric id. loadFile drops entries from
 * FilePathManager's id-to-path map whose files no longer exist, then either passes the stored path
 * to the listener at once or downloads the URL. After a completed download the file is copied from
 * the cache directory into the app's Documents directory, that path is stored under the id,
 * saveCurrent is called and the listener is notified. openFile logs the path and whether it
 * exists, then hands the file to FileOpenHelper.
 */
package com.synolor.pinyin.utils;

import android.content.Context;

import com.basis.utils.FilePathManager;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FileStoreUtil {
    Context context;
    /**
     * Kept in a field so the later download callback can reach it; a second loadFile before the
     * first download ends replaces it for both.
     */
    private LoadFileListener loadFileListener;

    public FileStoreUtil(Context context) {
        this.context = context;
    }

    public void loadFile(long id, String url, LoadFileListener loadFileListener) {
        this.loadFileListener = loadFileListener;

        HashMap<Long, String> hashMap = FilePathManager.get().getHashMap();
        // Removal goes through the iterator, because removing from the map while iterating over it
        // would throw ConcurrentModificationException.
        Iterator<Map.Entry<Long, String>> iterator = hashMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Long, String> next = iterator.next();
            String value = next.getValue();
            if (!FileUtils.isFileExists(value)) {
                iterator.remove();
            }
        }

        String filePath = null;
        if (hashMap.size() > 0) {
            String s = hashMap.get(id);
            if (s != null) {
                filePath = s;
            }
        }

        if (StringUtils.isEmpty(filePath)) {
            download(id, url);
        } else {
            if (loadFileListener != null) {
                loadFileListener.onLoadFileSucess(filePath);
            }
        }
    }

    public void download(long id, String url) {
        // A null or empty URL returns without any callback.
        if (url == null || url.length() == 0) {
            return;
        }
        // Last path segment; taskEnd uses the same name for both the cache path and the Documents
        // path.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        DownloadHelper downloadHelper = new DownloadHelper();
        LogUtils.e("开始下载");
        downloadHelper.Down(url, fileName, new DownloadHelper.OkDownloadListener() {
            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
                // An error or cancel leaves no whole file: nothing is copied, stored or handed on.
                if (cause != EndCause.COMPLETED) {
                    return;
                }
                String cacheFilePath = DownloadHelper.getCacheFilePath(fileName);
                String docFilePath = DownloadHelper.getDocFilePath(context, fileName);

                LogUtils.e("下载成功 Down - " + url + " success : \n"
                        + cacheFilePath);
                // Copies from the cache directory into the app's Documents directory, and that
                // copy's path is the one stored. A failed copy stores and hands on nothing.
                if (!FileUtils.copy(cacheFilePath, docFilePath)) {
                    return;
                }
                FilePathManager.get().getHashMap().put(id, docFilePath);

                LogUtils.e("FileStoreUtil 本地路径存储到hashMap: " + docFilePath);
                FilePathManager.saveCurrent();
                if (loadFileListener != null) {
                    loadFileListener.onLoadFileSucess(docFilePath);
                }
            }
        });
    }

    public interface LoadFileListener {
        void onLoadFileSucess(String filePath);
    }

    public static void openFile(Context context, String filePath) {
        LogUtils.e("filePath: -------------------" + filePath + "\n" +
                "exists  : -------------------" + new File(filePath).exists());
        FileOpenHelper.openFile(context, new File(filePath));
    }
}
