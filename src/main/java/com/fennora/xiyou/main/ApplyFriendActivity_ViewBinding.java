/*
 * Finds ApplyFriendActivity's title views and RecyclerView in the given root, assigns them to its
 * fields and attaches the back-button click handler; unbind reverses all of this.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyFriendActivity_ViewBinding implements Unbinder {
  private ApplyFriendActivity target;

  private View relativePublicBackView;

  @UiThread
  public ApplyFriendActivity_ViewBinding(ApplyFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyFriendActivity_ViewBinding(final ApplyFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, and the message names the
    // field.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.nearBy = Utils.findRequiredViewAsType(source, R.id.recyclerView_nearBy, "field 'nearBy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    relativePublicBackView = view;
    // Quick repeated taps on back are debounced into a single OnClick call.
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
    ApplyFriendActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.nearBy = null;

    // Removing the listener and dropping the view reference leaves nothing in this object that
    // points back to the activity.
    relativePublicBackView.setOnClickListener(null);
    relativePublicBackView = null;
  }
}
