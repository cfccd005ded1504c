/*
 * Builds a SpannableString whose matched substrings are tappable and report which key was hit.
 */
package com.synolor.pinyin.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.List;

public class SpanUtil {

    public interface OnLinkClickListener {
        void onClick(int index);
    }

    /**
     * Makes every occurrence of each key a link; a tap hands on the key's index in keys.
     */
    public static SpannableString linkStr(String text, List<String> keys, OnLinkClickListener listener) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < keys.size(); i++) {
            // Copied into an effectively final local, so each span's callback keeps its own index.
            int index = i;
            String key = keys.get(i);
            // The search resumes after each match, so matches never overlap: key "aa" in "aaa"
            // links only chars 0–2. Keys must be non-empty, because an empty key leaves start
            // where it was.
            for (int start = text.indexOf(key); start >= 0; start = text.indexOf(key, start + key.length())) {
                span.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        listener.onClick(index);
                    }
                }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }
}
