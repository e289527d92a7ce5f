package com.jaldalia.leplus.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PhoneUtilsTest {

    @Test
    public void onlyElevenDigitMainlandMobileNumbersPass() {
        assertTrue(PhoneUtils.isMobileNumber("13800138000"));
        assertTrue(PhoneUtils.isValid("19912345678"));
        assertTrue(PhoneUtils.isValidPhone("15012345678"));
        assertFalse(PhoneUtils.isMobileNumber("12800138000"));
        assertFalse(PhoneUtils.isMobileNumber("1380013800"));
        assertFalse(PhoneUtils.isMobileNumber("138001380001"));
        assertFalse(PhoneUtils.isMobileNumber("1380013800a"));
        assertFalse(PhoneUtils.isMobileNumber(""));
        assertFalse(PhoneUtils.isMobileNumber(null));
    }
}
