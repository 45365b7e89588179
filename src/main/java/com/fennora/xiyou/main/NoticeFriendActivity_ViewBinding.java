/*
 * Wires NoticeFriendActivity's annotated fields and its click handler to views in its layout, and
 * undoes that wiring on unbind. The constructor finds each required view by id, casts it to the
 * field's type and stores it on the target. The clear text and the back view get a debouncing
 * listener that forwards to the target's OnClick. Those two views are kept in fields so unbind can
 * detach their listeners.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.xiyou.R;

public class NoticeFriendActivity_ViewBinding implements Unbinder {
  private NoticeFriendActivity target;

  private View view2131690161;

  private View view2131689774;

  @UiThread
  public NoticeFriendActivity_ViewBinding(NoticeFriendActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeFriendActivity_ViewBinding(final NoticeFriendActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_txt_right, "field 'txtClear' and method 'OnClick'");
    target.txtClear = Utils.castView(view, R.id.public_txt_right, "field 'txtClear'", TextView.class);
    view2131690161 = view;
    // A debouncing listener ignores clicks that arrive too close after the previous one before
    // forwarding to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.reYou = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'reYou'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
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
    NoticeFriendActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtClear = null;
    target.reYou = null;
    target.noData = null;
    target.imgData = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
