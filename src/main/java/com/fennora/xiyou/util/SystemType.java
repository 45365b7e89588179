/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.fennora.xiyou.util;

public class SystemType {}
