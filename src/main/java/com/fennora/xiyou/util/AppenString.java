/*
 * Joins list strings with spaces in reverse order, so [a, b, c] gives "c b a".
 */
package com.fennora.xiyou.util;

import java.util.List;

public class AppenString {

    /**
     * Shared across calls and overwritten when index 0 is reached; an empty list returns early
     * without touching it.
     */
    private static String t = "";

    public static String CachePrice(List<String> total) {

        if(total.size() == 0){
            return "";
        }
        for(int i = 0;i<total.size();i++){
            if(i == 0){
                t = total.get(i);
            }else{
                t = total.get(i) + " " + t;
            }
        }
        return t;
    }
}
