/*
 * InputFilter that keeps the longest prefix of the inserted text whose weighted length still fits
 * beside the text outside the replaced range.
 */
package com.tencent.cloud.uikit.widget.edittext;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 长度限制：中文等全角字符按 2 计，其余按 1 计
 */
public class SketchLengthFilter implements InputFilter {

    private final int mMaxLength;

    public SketchLengthFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The range dstart..dend is being replaced, so it does not count: max 10 with 4 kept
        // leaves room 6, and inserting 中文字ab returns 中文字.
        int kept = length(dest, 0, dstart) + length(dest, dend, dest.length());
        int room = mMaxLength - kept;
        int i = start;
        while (i < end) {
            // Steps by code point so a surrogate pair is kept or dropped whole; each of its two
            // chars weighs 2.
            int next = Math.min(i + Character.charCount(Character.codePointAt(source, i)), end);
            int w = length(source, i, next);
            if (w > room) {
                break;
            }
            room -= w;
            i = next;
        }
        // null accepts the insert unchanged, deletions with start equal to end included; an empty
        // prefix rejects it.
        return i == end ? null : source.subSequence(start, i);
    }

    private static int length(CharSequence s, int start, int end) {
        int len = 0;
        for (int i = start; i < end; i++) {
            len += s.charAt(i) > 0xFF ? 2 : 1;
        }
        return len;
    }
}
