/*
 * Binds the three views that GroupActFragment marks with @BindView by looking up their ids in the
 * inflated layout and casting them; a missing view fails with a message naming the field. unbind
 * nulls those fields and drops the target, so a second call throws IllegalStateException.
 */
package com.fennora.xiyou.fragment_group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.xiyou.main.R;

public class GroupActFragment_ViewBinding implements Unbinder {
  private GroupActFragment target;

  @UiThread
  public GroupActFragment_ViewBinding(GroupActFragment target, View source) {
    this.target = target;

    target.reComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_Comment, "field 'reComment'", RecyclerView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActFragment target = this.target;
    // target is null only after an earlier unbind, which is what makes a repeated call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reComment = null;
    target.imgData = null;
    target.noData = null;
  }
}
