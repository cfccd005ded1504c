/*
 * Cuts text down to a length for display.
 */
package com.basis.utils;

public class TextFormat {

    /**
     * The first length chars of text, the whole text when it is shorter, "" for null.
     */
    public static String clipSimple(String text, int length) {
        if (text == null) return "";
        // clipSimple("abcdef", 3) gives "abc"; a negative length makes substring throw.
        return text.length() > length ? text.substring(0, length) : text;
    }
}
