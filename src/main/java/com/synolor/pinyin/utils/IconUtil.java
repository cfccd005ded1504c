/*
 * Builds image URLs for head, group, comment and class icons by adding a fixed offset to either an
 * index or a random number.
 */
package com.synolor.pinyin.utils;

import java.util.Random;

public class IconUtil {

    public static final int head_size = 24;
    public static final int comment_size = 35;
    public static final int clazz_size = 5;
    public static final int group_size = 4;

    /**
     * Computes index % 24 + 7001, so index 30 gives 7007; non-negative indexes stay within
     * 7001..7024, while a negative one falls below that because Java's % keeps the sign.
     */
    public static String head(int index){
        return "https://assets.example/HeaderImage/" + (index % head_size + 7001) + ".png";
    }

    public static String head(){
        // nextInt(head_size) is 0..23, so this covers the same 7001..7024 range; the other random
        // variants work the same way with their own sizes.
        return "https://assets.example/HeaderImage/" + (new Random().nextInt(head_size ) + 7001) + ".png";
    }
    public static String group(int index){
        return "https://assets.example/HeaderImage/" + (index % group_size + 8000) + ".png";
    }

    public static String group(){
        return "https://assets.example/HeaderImage/" + ( new Random().nextInt(group_size) + 8000) + ".png";
    }
    public static String comment(){
        return "https://assets.example/comment/" + ( new Random().nextInt(comment_size) + 4026) + ".png";
    }
    public static String comment(int index){
        return "https://assets.example/comment/" + (index % comment_size + 4026) + ".png";
    }
    public static String clazz(){
        return "https://assets.example/classIcon/" + ( new Random().nextInt(clazz_size) + 9000) + ".png";
    }
}
