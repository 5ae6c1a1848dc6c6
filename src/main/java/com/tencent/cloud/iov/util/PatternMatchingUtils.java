/*
 * Validates phone, password, email and ID-card input with anchored regexes. Every check returns
 * false for null instead of throwing, and Matcher.matches requires the whole string to fit.
 */
package com.tencent.cloud.iov.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class PatternMatchingUtils {

    /**
     * 11 位大陆手机号: 1 开头, 第二位 3-9
     */
    private static final Pattern TELEPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 密码须由 8-16 位数字+英文字母组成
     */
    private static final Pattern PASSWORD =
            Pattern.compile("^(?=.*\\d)(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$");

    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * 18 位居民身份证号: 6 位地区码, 8 位出生日期, 3 位顺序码, 1 位校验码(数字或 X)
     */
    private static final Pattern IDENTITY_NUMBER =
            Pattern.compile("^\\d{6}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private PatternMatchingUtils() {
    }

    /**
     * Example: 13800000000 passes; 12800000000 fails on its second digit, and a 10-digit number
     * fails on length.
     */
    public static boolean isTelephoneCorrect(String telephone) {
        return matches(TELEPHONE, telephone);
    }

    public static boolean isPasswordCorrect(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean isEmailCorrect(String email) {
        return matches(EMAIL, email);
    }

    /**
     * Only the format is checked, and the last character is not derived from the others.
     */
    public static boolean isIdentityNumber(String identityNumber) {
        return matches(IDENTITY_NUMBER, identityNumber);
    }

    private static boolean matches(Pattern pattern, String input) {
        // The null guard runs first, so null never reaches the matcher.
        return input != null && pattern.matcher(input).matches();
    }
}
