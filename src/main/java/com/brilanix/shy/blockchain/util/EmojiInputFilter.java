/*
 * Drops an insertion into a text field when the inserted text is exactly one code point from a
 * fixed set of emoji ranges, which is built once at class load.
 */
package com.brilanix.shy.blockchain.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.HashSet;
import java.util.Set;

/**
 * 描述：过滤Emoji输入
 */

public class EmojiInputFilter implements InputFilter {

    private static Set<String> EMOJIS = new HashSet<>();

    static {
        addRange(EMOJIS, 0x1F601, 0x1F64F);
        addRange(EMOJIS, 0x2702, 0x27B0);
        addRange(EMOJIS, 0x1F680, 0x1F6C0);
        addRange(EMOJIS, 0x24C2, 0x24C2);
        addRange(EMOJIS, 0x1F170, 0x1F251);
        addRange(EMOJIS, 0x1F600, 0x1F636);
        addRange(EMOJIS, 0x1F681, 0x1F6C5);
        addRange(EMOJIS, 0x1F30D, 0x1F567);
    }

    private static void addRange(Set<String> list, int start, int end) {
        if (list == null) {
            return;
        }
        if (start > end) {
            return;
        }
        for (int i = start; i <= end; i++) {
            // Builds the UTF-16 string for code point i; values above 0xFFFF become a two-char
            // surrogate pair.
            EMOJIS.add(new String(new int[]{i}, 0, 1));
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        // Matches the whole source, so pasted text that holds an emoji plus any other character is
        // kept.
        if (EMOJIS.contains(source.toString())) {
            return "";
        }
        return source;
    }
}
