/*
 * Binds the three views of LazyCommentNo from its inflated layout into the fragment's fields, and
 * clears them again on unbind.
 */
package com.fennora.xiyou.fragment_act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.xiyou.main.R;

public class LazyCommentNo_ViewBinding implements Unbinder {
  private LazyCommentNo target;

  @UiThread
  public LazyCommentNo_ViewBinding(LazyCommentNo target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.reComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_Comment, "field 'reComment'", RecyclerView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LazyCommentNo target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reComment = null;
    target.imgData = null;
    // The fields are nulled so that the fragment holds no views after unbind.
    target.noData = null;
  }
}
