/*
 * Formats a Unix-seconds string as a date, using yyyy-MM-dd HH:mm:ss when no pattern is given.
 */
package com.fennora.xiyou.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeBean {


    public static String timeStamp2Date(String seconds, String format) {
        if (seconds == null || seconds.isEmpty() || seconds.equals("null")) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Appending 000 turns seconds into milliseconds, so 1 becomes 1000; text that is not a
        // number throws NumberFormatException.
        return sdf.format(new Date(Long.valueOf(seconds + "000")));
    }
}
