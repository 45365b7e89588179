/*
 * Binds the four TextViews of ServiceAgreeActivity by their ids and clears them again. The
 * one-argument constructor searches the activity's decor view. findRequiredViewAsType fails if a
 * view is absent or of another type, and the quoted field name goes into its message. unbind nulls
 * the stored target before clearing the fields, so calling it a second time throws instead of
 * clearing twice.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ServiceAgreeActivity_ViewBinding implements Unbinder {
  private ServiceAgreeActivity target;

  @UiThread
  public ServiceAgreeActivity_ViewBinding(ServiceAgreeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceAgreeActivity_ViewBinding(ServiceAgreeActivity target, View source) {
    this.target = target;

    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtAgree = Utils.findRequiredViewAsType(source, R.id.text_service_agree, "field 'txtAgree'", TextView.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_servie, "field 'txtService'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAgreeActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtAgree = null;
    target.txtService = null;
  }
}
