/*
 * Connects the fragment's three bound view fields to views in the inflated layout, looked up by id
 * and failing if any is absent or of the wrong type. unbind sets the fields back to null and can
 * run only once; a second call throws IllegalStateException.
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

public class CommentNoFragment_ViewBinding implements Unbinder {
  private CommentNoFragment target;

  @UiThread
  public CommentNoFragment_ViewBinding(CommentNoFragment target, View source) {
    // The target is kept so that unbind can later null its fields.
    this.target = target;

    target.reComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_Comment, "field 'reComment'", RecyclerView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reComment = null;
    target.imgData = null;
    target.noData = null;
  }
}
