/*
 * Connects GroupSpaceActivity's annotated fields and its OnClick method to views under a root
 * view, and releases them in unbind. Only the back area gets a click listener, which forwards to
 * target.OnClick.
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

import com.fennora.xiyou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GroupSpaceActivity_ViewBinding implements Unbinder {
  private GroupSpaceActivity target;

  private View view2131689774;

  @UiThread
  public GroupSpaceActivity_ViewBinding(GroupSpaceActivity target) {
    // Uses the activity's decor view as the search root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSpaceActivity_ViewBinding(final GroupSpaceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, naming the
    // field in the message.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_all_type, "field 'magic'", MagicIndicator.class);
    target.vpType = Utils.findRequiredViewAsType(source, R.id.vp_all_type, "field 'vpType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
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
    GroupSpaceActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.magic = null;
    target.vpType = null;

    // Removing the listener stops the back view from reaching the activity after unbinding.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
