package com.jaldalia.leplus.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BirthdayUtilsTest {

    @Test
    public void zodiacChangesOnTheLastDayOfTheSign() {
        assertEquals("摩羯座", BirthdayUtils.getZodiacFromDate("1990-01-19"));
        assertEquals("水瓶座", BirthdayUtils.getZodiacFromDate("1990-01-20"));
        assertEquals("射手座", BirthdayUtils.getZodiacFromDate("1990-12-20"));
        assertEquals("摩羯座", BirthdayUtils.getZodiacFromDate("1990-12-21"));
        assertEquals("处女座", BirthdayUtils.getZodiacFromDate("1990-09-22"));
        assertEquals("天秤座", BirthdayUtils.getZodiacFromDate("1990-09-23"));
        assertEquals("天秤座", BirthdayUtils.getZodiacFromDate("1990-10-23"));
        assertEquals("天蝎座", BirthdayUtils.getZodiacFromDate("1990-10-24"));
        assertEquals("天蝎座", BirthdayUtils.getZodiacFromDate("1990-11-22"));
        assertEquals("射手座", BirthdayUtils.getZodiacFromDate("1990-11-23"));
    }

    @Test
    public void ageIsNeverNegative() {
        assertEquals("0", BirthdayUtils.calculateAgeFromDate("2999-01-01"));
    }

    @Test(expected = RuntimeException.class)
    public void emptyBirthdayIsRefused() {
        BirthdayUtils.calculateAgeFromDate("");
    }
}
