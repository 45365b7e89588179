/*
 * Assigns the fragment's RecyclerView, empty-image and scroll-container fields from the inflated
 * layout by id, failing if any view is missing or has the wrong type. unbind nulls those three
 * fields and may run only once; a repeated call throws IllegalStateException.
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

public class CommentedFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind, which clears it so a second unbind can be detected.
   */
  private CommentedFragment target;

  @UiThread
  public CommentedFragment_ViewBinding(CommentedFragment target, View source) {
    this.target = target;

    target.reComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_Comment, "field 'reComment'", RecyclerView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reComment = null;
    target.imgData = null;
    target.noData = null;
  }
}
