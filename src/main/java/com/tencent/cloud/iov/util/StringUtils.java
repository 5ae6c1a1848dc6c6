/*
 * Static string helpers that join a list into a comma-separated string and split one back, mask
 * the middle of a StringBuffer in place through replaceString, format with the default locale, and
 * turn null-like text into an empty string.
 */
package com.tencent.cloud.iov.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class StringUtils {

    private static final String LIST_STRING_SPLITTER = ",";

    private StringUtils() {
    }


    /**
     * 将 list 集合拼接成字符串
     *
     * @param list 需拼接的 list 集合
     */
    public static <T> String listToString(List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (T t : list) {
            result.append(t).append(LIST_STRING_SPLITTER);
        }
        // Each element, a null one included, is followed by a comma, so the last comma is removed
        // here: [1, 2] builds "1,2," and returns "1,2".
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    /**
     * 将字符串拆分成 list
     *
     * @param str 需拆分的字符串
     */
    public static <T> List<T> stringToList(String str) {
        if (TextUtils.isEmpty(str)) {
            return Collections.emptyList();
        }
        // String.split drops trailing empty pieces, so "a,b," gives [a, b], while "a,,b" keeps an
        // empty middle element; pieces are not trimmed.
        String[] strs = str.split(LIST_STRING_SPLITTER);
        List<T> results = new ArrayList<>();
        for (String string : strs) {
            // Every element is a String and the cast is unchecked, so reads fail unless T is
            // String or a supertype of it.
            results.add((T)string);
        }
        return results;
    }

    public static boolean hideCarInfo(StringBuffer src) {
        if (TextUtils.isEmpty(src)) return false;

        // Keeps two characters at each end, so "AB12345" becomes "AB***45"; inputs shorter than
        // five characters fail the range check and are left unchanged.
        return replaceString(src, 2, src.length() - 2, '*');
    }

    public static boolean replaceString(StringBuffer src, int from, int to, char ch) {
        // The range is half-open [from, to) and must hold at least one character.
        if (TextUtils.isEmpty(src) || from < 0 || from >= to || to > src.length()) {
            return false;
        }

        final StringBuffer sb = new StringBuffer();
        for (int i = 0; i < to - from; ++i) {
            sb.append(ch);
        }

        src.replace(from, to, sb.toString());

        return true;
    }

    @SuppressWarnings("unused")
    public static String format(String text, Object... args) {
        return String.format(Locale.getDefault(), text, args);
    }

    public static String handleNullString(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        switch (text) {
            case "(null)":
            case "(NULL)":
            case "null":
            case "NULL":
            case "<null>":
            case "<NULL>":
                return "";
        }
        return text;
    }

}
