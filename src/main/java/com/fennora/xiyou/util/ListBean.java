package com.fennora.xiyou.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List helper.
 */
public class ListBean {

    /**
     * A new list with each entry once, in the order of first appearance.
     */
    public static List<String> removeDuplicate(List<String> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
