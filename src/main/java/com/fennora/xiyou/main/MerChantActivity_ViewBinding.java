/*
 * Binds MerChantActivity's header title view. The one-argument constructor uses the window's decor
 * view as the root, findRequiredViewAsType looks the view up and casts it, and unbind clears both
 * the field and the activity reference. A second unbind throws because the target is already null.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MerChantActivity_ViewBinding implements Unbinder {
  private MerChantActivity target;

  @UiThread
  public MerChantActivity_ViewBinding(MerChantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MerChantActivity_ViewBinding(MerChantActivity target, View source) {
    this.target = target;

    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MerChantActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
  }
}
