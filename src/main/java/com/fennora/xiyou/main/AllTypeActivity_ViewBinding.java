/*
 * Assigns AllTypeActivity's annotated fields from the layout and attaches its back-button click
 * handler; unbind undoes both. The one-argument constructor searches the window's decor view, and
 * the two-argument one searches any root it is given.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllTypeActivity_ViewBinding implements Unbinder {
  private AllTypeActivity target;

  private View relativePublicBackView;

  @UiThread
  public AllTypeActivity_ViewBinding(AllTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllTypeActivity_ViewBinding(final AllTypeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message
    // includes the quoted field name. A layout change therefore fails at bind time rather than
    // later.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_all_type, "field 'magic'", MagicIndicator.class);
    target.vpType = Utils.findRequiredViewAsType(source, R.id.vp_all_type, "field 'vpType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    relativePublicBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // back calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTypeActivity target = this.target;
    // unbind may run only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.magic = null;
    target.vpType = null;

    // Removing the listener means the view no longer holds a path back to the activity after
    // unbinding.
    relativePublicBackView.setOnClickListener(null);
    relativePublicBackView = null;
  }
}
