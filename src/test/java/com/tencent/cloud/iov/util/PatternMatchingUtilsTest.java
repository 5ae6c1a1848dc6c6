/*
 * Plain JUnit tests with no Robolectric; they pin the three validators with accepting and
 * rejecting examples at their edges.
 */
package com.tencent.cloud.iov.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PatternMatchingUtilsTest {

    @Test
    public void telephoneIsElevenDigitMainlandMobile() {
        // Eleven digits starting 13 or 19 pass; 10 or 12 digits, a second digit of 2, a first
        // digit of 2, a letter or empty input fail; null returns false rather than throwing.
        assertTrue(PatternMatchingUtils.isTelephoneCorrect("13800138000"));
        assertTrue(PatternMatchingUtils.isTelephoneCorrect("19912345678"));
        assertFalse(PatternMatchingUtils.isTelephoneCorrect("1380013800"));
        assertFalse(PatternMatchingUtils.isTelephoneCorrect("138001380001"));
        assertFalse(PatternMatchingUtils.isTelephoneCorrect("12800138000"));
        assertFalse(PatternMatchingUtils.isTelephoneCorrect("23800138000"));
        assertFalse(PatternMatchingUtils.isTelephoneCorrect("1380013800a"));
        assertFalse(PatternMatchingUtils.isTelephoneCorrect(""));
        assertFalse(PatternMatchingUtils.isTelephoneCorrect(null));
    }

    @Test
    public void passwordIsEightToSixteenDigitsAndLetters() {
        // Letters mixed with digits at 8 and 16 characters pass; 7 or 17 characters, all digits,
        // all letters or an underscore fail; null returns false.
        assertTrue(PatternMatchingUtils.isPasswordCorrect("abc12345"));
        assertTrue(PatternMatchingUtils.isPasswordCorrect("A1f7C8v4E5h8X5n1"));
        assertFalse(PatternMatchingUtils.isPasswordCorrect("abc1234"));
        assertFalse(PatternMatchingUtils.isPasswordCorrect("A1h9L7t3R9p5K3q5l"));
        assertFalse(PatternMatchingUtils.isPasswordCorrect("12345678"));
        assertFalse(PatternMatchingUtils.isPasswordCorrect("abcdefgh"));
        assertFalse(PatternMatchingUtils.isPasswordCorrect("abc_12345"));
        assertFalse(PatternMatchingUtils.isPasswordCorrect(null));
    }

    @Test
    public void emailNeedsNameAtDomainWithSuffix() {
        // Dots in the name, underscore and plus, and a domain with several levels pass; no suffix,
        // no @, an empty name, a space or empty input fail.
        assertTrue(PatternMatchingUtils.isEmailCorrect("li.ming@example.com"));
        assertTrue(PatternMatchingUtils.isEmailCorrect("a_b+1@mail.example.com.cn"));
        assertFalse(PatternMatchingUtils.isEmailCorrect("li.ming@example"));
        assertFalse(PatternMatchingUtils.isEmailCorrect("li.ming.example.com"));
        assertFalse(PatternMatchingUtils.isEmailCorrect("@example.com"));
        assertFalse(PatternMatchingUtils.isEmailCorrect("li ming@example.com"));
        assertFalse(PatternMatchingUtils.isEmailCorrect(""));
    }
}
