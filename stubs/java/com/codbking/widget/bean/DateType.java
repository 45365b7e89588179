package com.codbking.widget.bean;

/**
 * Stand-in for PickTime's {@code DateType} (com.codbking.widget; not served): which fields the
 * date dialog asks for. TYPE_ALL is year, month, day, hour and minute.
 */
public enum DateType {
    TYPE_ALL
}
