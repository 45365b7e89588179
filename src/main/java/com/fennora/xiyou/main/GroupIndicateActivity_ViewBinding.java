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

/**
 * Binds three view fields of GroupIndicateActivity and two click targets against one root view;
 * unbind releases all of them and may run only once.
 */
public class GroupIndicateActivity_ViewBinding implements Unbinder {
  private GroupIndicateActivity target;

  /**
   * Each View field here keeps one click view so that unbind can remove its listener.
   */
  private View view2131689774;

  private View view2131690317;

  @UiThread
  public GroupIndicateActivity_ViewBinding(GroupIndicateActivity target) {
    // Searches the whole window's decor view, so the layout must already be set or every required
    // lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupIndicateActivity_ViewBinding(final GroupIndicateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class, so a layout change fails here at bind time.
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBack'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.reGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group_Invite, "field 'reGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // Both click views call the same OnClick(View), which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_invite_group_invite, "method 'OnClick'");
    view2131690317 = view;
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
    GroupIndicateActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBack = null;
    target.txtCenter = null;
    target.reGroup = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690317.setOnClickListener(null);
    view2131690317 = null;
  }
}
