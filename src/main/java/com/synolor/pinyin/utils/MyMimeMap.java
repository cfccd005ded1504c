/*
 * Supplies a lookup table from file extension to MIME type.
 */
package com.synolor.pinyin.utils;

import java.util.HashMap;

public class MyMimeMap {

    /**
     * Keys are lower-case extensions with the dot, e.g. ".pdf".
     */
    public static HashMap<String, String> getMimeMap() {
        // A fresh map is built on every call, so a caller may change its copy freely. Lookups are
        // case-sensitive: for a name like "Report.PDF", the caller must pass ".pdf", lower-cased
        // and with the dot.
        HashMap<String, String> map = new HashMap<>();
        map.put(".doc", "application/msword");
        map.put(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        map.put(".xls", "application/vnd.ms-excel");
        map.put(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        map.put(".ppt", "application/vnd.ms-powerpoint");
        map.put(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        map.put(".pdf", "application/pdf");
        map.put(".txt", "text/plain");
        // ".htm" and ".html" both map to text/html, just as ".jpg" and ".jpeg" both give
        // image/jpeg, so either spelling resolves.
        map.put(".htm", "text/html");
        map.put(".html", "text/html");
        map.put(".xml", "text/xml");
        map.put(".jpg", "image/jpeg");
        map.put(".jpeg", "image/jpeg");
        map.put(".png", "image/png");
        map.put(".gif", "image/gif");
        map.put(".bmp", "image/bmp");
        map.put(".webp", "image/webp");
        map.put(".mp3", "audio/mpeg");
        map.put(".wav", "audio/x-wav");
        map.put(".amr", "audio/amr");
        map.put(".aac", "audio/aac");
        map.put(".m4a", "audio/mp4a-latm");
        map.put(".ogg", "audio/ogg");
        map.put(".mp4", "video/mp4");
        map.put(".3gp", "video/3gpp");
        map.put(".avi", "video/x-msvideo");
        map.put(".mov", "video/quicktime");
        map.put(".mkv", "video/x-matroska");
        map.put(".zip", "application/zip");
        map.put(".rar", "application/x-rar-compressed");
        map.put(".7z", "application/x-7z-compressed");
        map.put(".tar", "application/x-tar");
        map.put(".gz", "application/gzip");
        map.put(".apk", "application/vnd.android.package-archive");
        // An extension not listed gives null from get, so callers need their own fallback type.
        return map;
    }
}
