/*
 * Computes minute gaps between Unix-second timestamps and the current clock, checks whether now
 * lies within two hours of a time, and formats second or millisecond timestamps as date strings.
 */
package com.fennora.xiyou.util;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalculateTime {

    public static long calTime(int time) {
        // Current seconds are the first ten digits of the millisecond clock, and the result is the
        // absolute gap in whole minutes, so a 150-second gap gives 2.
        Long cha = Long.parseLong((System.currentTimeMillis() + "").substring(0, 10)) - Long.parseLong(time + "");
        Log.e("截取时间", String.valueOf(System.currentTimeMillis()).substring(0, 10));
        Long abs = Math.abs(cha);
        System.out.println("***时间分差*****" + abs / 60);
        return abs / 60;
    }

    public static long calTime2(long time) {
        // Gives signed minutes until time, negative once it has passed; only its first ten digits
        // are read, which for a 13-digit millisecond value are its seconds.
        Long cha = Long.parseLong(String.valueOf(time).substring(0, 10)) - Long.parseLong((System.currentTimeMillis() + "").substring(0, 10));
        Log.e("截取时间", String.valueOf(System.currentTimeMillis()).substring(0, 10));
        Long abs = cha;
        System.out.println("***时间分差*****" + abs / 60);
        return abs / 60;
    }

    public static boolean compareTime(int time) {
        Long now = Long.parseLong((System.currentTimeMillis() + "").substring(0, 10));
        // The window runs from two hours (7200 seconds) before time to two hours after it, and
        // both ends count as inside.
        int r = time - 7200;
        int l = time + 7200;
        if (now > Long.parseLong(l + "") || now < Long.parseLong(r + "")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 把秒转换成字符串时间
     *
     * @param second 秒数
     * @return yyyy-MM-dd HH:mm 格式的时间
     */
    public static String secondToDate(long second) {

        Calendar calendar = Calendar.getInstance();
        // The input is in seconds, so it is scaled to milliseconds.
        calendar.setTimeInMillis(second * 1000);
        Date date = calendar.getTime();
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String dateString = format.format(date);
        return dateString;
    }

    /**
     * 把时间戳转化为时间
     */
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // s must hold a millisecond count; text that is not a number throws NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

}
