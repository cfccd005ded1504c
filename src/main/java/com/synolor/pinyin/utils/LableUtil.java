/*
 * Converts between list positions and label types: posToType maps 0..4 to 1..5 and anything else
 * to 0, while typeToPos maps types 1, 3, 4 and 5 to 1, 2, 4 and 3, and 2 or any other value to 0.
 */
package com.synolor.pinyin.utils;

public class LableUtil {

    public static int posToType(int i) {
        if (i >= 0 && i <= 4) {
            return i + 1;
        } else {
            return 0;
        }
    }

    public static int typeToPos(int type) {
        int pos = 0;
        if (type == 1) {
            pos = 1;
        } else if (type == 2) {
        } else if (type == 3) {
            pos = 2;
        } else if (type == 4) {
            pos = 4;
        } else if (type == 5) {
            pos = 3;
        }
        return pos;
    }
}
