/*
 * Subclasses FileProvider with no changes, so it behaves exactly like the library class.
 */
package com.fennora.xiyou.bean;

import android.support.v4.content.FileProvider;

public class AppFileProvider extends FileProvider {

}
