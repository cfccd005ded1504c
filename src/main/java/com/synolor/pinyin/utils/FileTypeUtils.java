/*
 * Maps a file name or URL to a document icon, and tells whether its extension is one of the
 * spreadsheet, PDF or Word types handled here. Both methods take the text from the last dot,
 * lower-cased, and check it against the same seven extensions, so a change to that list must be
 * made in both switches.
 */
package com.synolor.pinyin.utils;

import android.widget.ImageView;

import com.synolor.pinyin.R;

public class FileTypeUtils {

    public static void setFileImageViewSrc(ImageView iv, String fileUrl) {
        if (fileUrl != null && fileUrl.contains(".")) {
            int index = fileUrl.lastIndexOf(".");
            // Cuts at the last dot anywhere in the string, so a.com/file gives .com/file and the
            // default icon, while Report.XLSX gives .xlsx.
            String suffix = fileUrl.substring(index).toLowerCase();
            switch (suffix) {
                case ".xls":
                case ".xlsx":
                case ".xlsb":
                case ".xlsm":
                    iv.setImageResource(R.drawable.icon_excel);
                    break;
                case ".pdf":
                    iv.setImageResource(R.drawable.icon_pdf);
                    break;
                case ".doc":
                case ".docx":
                    iv.setImageResource(R.drawable.icon_word);
                    break;
                default:
                    iv.setImageResource(R.mipmap.ic_default);
                    break;
            }
        } else {
            iv.setImageResource(R.mipmap.ic_default);
        }
    }

    public static boolean isAvaliable(String fileName) {
        if (fileName != null && fileName.contains(".")) {
            int index = fileName.lastIndexOf(".");
            String suffix = fileName.substring(index).toLowerCase();
            switch (suffix) {
                case ".xls":
                case ".xlsx":
                case ".xlsb":
                case ".xlsm":
                case ".pdf":
                case ".doc":
                case ".docx":
                    return true;
                default:
                    return false;
            }
        } else {
            return false;
        }
    }
}
