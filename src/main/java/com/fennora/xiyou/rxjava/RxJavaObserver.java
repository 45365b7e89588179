/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.fennora.xiyou.rxjava;

public class RxJavaObserver {}
