/*
 * Strips everything from a URL's last segment except CJK ideographs, dots, ASCII letters and
 * digits: my file(1).pdf gives myfile1.pdf.
 */
package com.synolor.pinyin.utils;

public class FormatUtil {

    public static String clean(String url) {

        return url.substring(0, url.lastIndexOf("/") + 1 ) + name(url.substring(url.lastIndexOf("/") + 1 ));


    }

    public static String name(String name){
        return name.replaceAll("[^\u4e00-\u9fa5.a-zA-Z0-9]", "");
    }
}
