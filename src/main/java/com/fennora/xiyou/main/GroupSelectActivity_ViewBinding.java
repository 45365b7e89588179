/*
 * Connects GroupSelectActivity's annotated view fields and its OnClick method to views found under
 * a root view, and undoes that in unbind. Both clickable views forward to target.OnClick, and they
 * are kept in fields so unbind can detach their listeners.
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

import com.fennora.xiyou.R;

public class GroupSelectActivity_ViewBinding implements Unbinder {
  private GroupSelectActivity target;

  private View view2131689774;

  private View view2131689923;

  @UiThread
  public GroupSelectActivity_ViewBinding(GroupSelectActivity target) {
    // The one-argument form searches the activity's decor view, so any view in its window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSelectActivity_ViewBinding(final GroupSelectActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes these required lookups throw; the quoted text
    // names the field in that error.
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBack'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_Group_Invite, "field 'reGroup'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // DebouncingOnClickListener ignores a click that follows one it has just handled, so a quick
    // double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_group_release, "method 'OnClick'");
    view2131689923 = view;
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
    GroupSelectActivity target = this.target;
    // A second unbind fails here, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBack = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reGroup = null;

    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689923.setOnClickListener(null);
    view2131689923 = null;
  }
}
