/*
 * Binds a NoticeCollageActivity to its views by looking up each required id under a source view
 * and storing it in the activity's fields. Only the back container gets a debounced click
 * listener, which forwards to OnClick. unbind clears the fields and that listener, and it may be
 * called only once.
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

public class NoticeCollageActivity_ViewBinding implements Unbinder {
  private NoticeCollageActivity target;

  /**
   * This is the only view with a listener here, and it is kept so unbind can detach it.
   */
  private View backView;

  @UiThread
  public NoticeCollageActivity_ViewBinding(NoticeCollageActivity target) {
    // The window's decor view is the root used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeCollageActivity_ViewBinding(final NoticeCollageActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // txtRight is bound as a field only, with no click listener here.
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reCollage = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'reCollage'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    // The back container has no activity field, and this reference exists only for its listener.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    backView = view;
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
    NoticeCollageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reCollage = null;
    target.noData = null;
    target.imgData = null;

    // The listener is removed after the fields are cleared, using the reference stored here.
    backView.setOnClickListener(null);
    backView = null;
  }
}
