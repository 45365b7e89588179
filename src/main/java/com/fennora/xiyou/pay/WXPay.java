/*
 * Declares an empty class with no fields or methods.
 */
package com.fennora.xiyou.pay;

public class WXPay
{
}
