// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View view2131689774;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // All four field lookups throw IllegalStateException if an id is missing or the view has
    // another class.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // txtKick is bound as a field only; it gets no listener here, so any click handling for it
    // must be set up elsewhere.
    target.txtKick = Utils.findRequiredViewAsType(source, R.id.txt_kick_out, "field 'txtKick'", TextView.class);
    target.reRoom = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'reRoom'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // relative_public_back is the only click target, yet it still goes through OnClick(View) with
    // the clicked view as argument.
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
    InviteActivity target = this.target;
    // A repeated unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtKick = null;
    // Once nulled, the activity's list and text fields can no longer be used without a
    // NullPointerException.
    target.reRoom = null;

    // Clearing the listener drops the anonymous class that holds target.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
