/*
 * Derives age and star sign from birth data, with only static methods and no shared state.
 * calculateAge compares a birth year and month with the current clock. calculateAgeFromDate splits
 * a hyphen-separated string and passes its first two parts to calculateAge. getZodiacFromDate
 * prints a twelve-animal sign from the year, then returns getZodiacSign's result for the month and
 * day.
 */
package com.jaldalia.leplus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 方法类工具类
 */

public class BirthdayUtils {

    /**
     * 根据指定的出生年月计算年龄
     *
     * @param year  出生的年
     * @param month 出生的月
     * @return 输入的年月对应的年龄
     */
    public static int calculateAge(int year, int month) {
        // Formats one Date twice so that the year and month come from the same instant; the
        // default time zone decides what "now" is.
        Date date = new Date();
        SimpleDateFormat formatterYear = new SimpleDateFormat("yyyy");
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MM");
        String dateString = formatterYear.format(date);
        String monthString = formatterMonth.format(date);
        int currentYear = Integer.parseInt(dateString);
        int currentMonth = Integer.parseInt(monthString);
        // Counts whole years, then subtracts one if the birth month has not yet come this year.
        // The day is ignored, so a birth month equal to the current month already counts as a full
        // year. For example, birth month 5 with current month 3 gives the year difference minus 1.
        int age = currentYear - year;
        if ((currentMonth - month) < 0) {
            age = age - 1;
        }
        // A birth year and month later than now would give a negative age, so it is clamped to 0.
        if (age < 0) {
            age = 0;
        }
        return age;
    }

    /**
     * 通过出生日期 "xxxx-xx-xx"的格式，来计算年龄
     *
     * @param strDate 输入的字符串
     * @return 出生日期为strDate对应的年龄
     */
    public static String calculateAgeFromDate(String strDate) {
        // An empty string splits into one empty element and then reaches the exception below. Only
        // the year and month parts are parsed, and a non-numeric part throws
        // NumberFormatException.
        String[] dates = strDate.split("\\-");
        int age = 0;
        if (!strDate.equals("")) {
            age = calculateAge(Integer.parseInt(dates[0]), Integer
                    .parseInt(dates[1]));
        } else {
            throw new RuntimeException("出生日期不能为null");
        }
        return Integer.toString(age);
    }


    /**
     * 根据指定的出生月日获取星座
     *
     * @param month 月
     * @param day   日
     * @return 月日所对应的星座, 无法识别的月份返回空字符串
     */
    public static String getZodiacSign(int month, int day) {
        // The day after each month's cutoff belongs to the later sign: month 1, day 20 gives 水瓶座,
        // while day 19 gives 摩羯座. Day is not range-checked, and a month outside 1–12 leaves the
        // empty string.
        String constellation = "";
        switch (month) {
            case 1:
                constellation = day > 19 ? "水瓶座" : "摩羯座";
                break;
            case 2:
                constellation = day > 18 ? "双鱼座" : "水瓶座";
                break;
            case 3:
                constellation = day > 20 ? "白羊座" : "双鱼座";
                break;
            case 4:
                constellation = day > 20 ? "金牛座" : "白羊座";
                break;
            case 5:
                constellation = day > 20 ? "双子座" : "金牛座";
                break;
            case 6:
                constellation = day > 21 ? "巨蟹座" : "双子座";
                break;
            case 7:
                constellation = day > 22 ? "狮子座" : "巨蟹座";
                break;
            case 8:
                constellation = day > 22 ? "处女座" : "狮子座";
                break;
            case 9:
                constellation = day > 22 ? "天秤座" : "处女座";
                break;
            case 10:
                constellation = day > 23 ? "天蝎座" : "天秤座";
                break;
            case 11:
                constellation = day > 22 ? "射手座" : "天蝎座";
                break;
            case 12:
                constellation = day > 20 ? "摩羯座" : "射手座";
                break;
        }
        return constellation;
    }

    /**
     * 打印 "xxxx-xx-xx" 格式日期对应的生肖, 并返回星座
     */
    public static String getZodiacFromDate(String strDate){
        // Needs at least three numeric parts; fewer parts throw ArrayIndexOutOfBoundsException.
        String[] dates = strDate.split("\\-");
        int year=Integer.valueOf(dates[0]);
        int month=Integer.valueOf(dates[1]);
        int day=Integer.valueOf(dates[2]);

        // year % 12 + 1 maps the year onto 1–12, so a year divisible by 12 gives 1 and prints 猴. A
        // negative year not divisible by 12 gives 0 or less, matches no case and prints nothing.
        switch((year%12+1)){
            case  1:System.out.print("Dear your shengxiao is 猴");
                break;
            case  2:System.out.print("Dear your shengxiao is 鸡");
                break;
            case  3:System.out.print("Dear  your shengxiao is 狗");
                break;
            case  4:System.out.print("Dear  your shengxiao is 猪");
                break;
            case  5:System.out.print("Dear  your shengxiao is 鼠");
                break;
            case  6:System.out.print("Dear  your shengxiao is 牛");
                break;
            case  7:System.out.print("Dear  your shengxiao is 虎");
                break;
            case  8:System.out.print("Dear  your shengxiao is 兔");
                break;
            case  9:System.out.print("Dear  your shengxiao is 龙");
                break;
            case 10:System.out.print("Dear  your shengxiao is 蛇");
                break;
            case 11:System.out.print("Dear  your shengxiao is 马");
                break;
            case 12:System.out.print("Dear  your shengxiao is 羊");
                break;
        }
        return getZodiacSign(month,day);
    }
}
