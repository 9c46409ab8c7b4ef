/*
 * Gives the number of days in a month, with month 1 to 12 and the Gregorian leap-year rule for
 * February.
 */
package com.veltazo.app.utils;

public class DateUtil {

    /** 某年某月的天数 */
    public static int getDayCount(int year, int month) {
        switch (month) {
            case 2:
                // A year divisible by 4 is leap unless divisible by 100, but divisible by 400 is
                // leap again; e.g. year 400 gives 29 and year 100 gives 28.
                boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
                return leap ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                // Every other value, including out-of-range months such as 0 or 13, gives 31.
                return 31;
        }
    }
}
