package com.synolor.pinyin.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.basis.utils.KToast;
import com.blankj.utilcode.util.UriUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public class FileOpenHelper {
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            data = UriUtils.file2Uri(file);
        } else {
            data = Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = getMimeTypeFromFile(file);
        intent.setDataAndType(data, type);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            String label = "";
            String fileName = file.getName();
            // An index above zero skips names with no dot and names whose only dot comes first, so
            // the toast label stays empty for those.
            int i = fileName.lastIndexOf(".");
            if (i > 0) {
                label = fileName.substring(i).toLowerCase(Locale.getDefault());
            }
            KToast.show("未安装能打开文件类型" + label + "的软件");
        }
    }

    private static String getMimeTypeFromFile(File file) {
        String mimeType = "*/*";
        String fileName = file.getName();
        int dotIndex = fileName.lastIndexOf(".");
        if (dotIndex <= 0) {
            return mimeType;
        }
        String end = fileName.substring(dotIndex).toLowerCase(Locale.getDefault());
        if (TextUtils.isEmpty(end)) {
            return mimeType;
        }
        HashMap<String, String> mimeMap = MyMimeMap.getMimeMap();
        if (!mimeMap.keySet().contains(end)) {
            return mimeType;
        }
        mimeType = mimeMap.get(end);
        return mimeType;
    }
}
