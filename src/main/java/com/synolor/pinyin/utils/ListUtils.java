/*
 * List helpers that accept null and treat a null list as empty.
 */
package com.synolor.pinyin.utils;

import java.util.List;

public class ListUtils {

    /**
     * Returns null for a null list, a negative pos, or a pos of at least size (size 3 with pos 3);
     * this looks the same as a stored null element.
     */
    public static <T> T get(List<T> list, int pos) {
        if (list == null) return null;
        if (pos < 0) return null;
        if (list.size() < pos + 1) return null;
        return list.get(pos);
    }

    public static int size(List list) {
        return list == null ? 0 : list.size();
    }

    public static boolean empty(List list) {
        return list == null || list.size() == 0;
    }

    public static boolean noEmpty(List list) {
        return list != null && list.size() != 0;
    }
}
