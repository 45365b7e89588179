/*
 * Rounds a Double to two decimal places by formatting its decimal text.
 */
package com.fennora.xiyou.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyUtil {

    public static Double bigDecimalMoney(Double money){

        BigDecimal bd = new BigDecimal(String.valueOf(money));

        // Locale.US keeps a dot as the separator, so Double.valueOf can parse the text back.
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        return Double.valueOf(df.format(bd));
    }
}
