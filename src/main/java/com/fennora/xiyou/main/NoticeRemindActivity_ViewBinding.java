/*
 * Binds NoticeRemindActivity's annotated fields and its back-button handler to views in the
 * activity's layout, and undoes that binding in unbind. The constructor looks up each view by id
 * and assigns it to the matching field. unbind clears those fields and the click listener, and can
 * run only once.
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

public class NoticeRemindActivity_ViewBinding implements Unbinder {
  private NoticeRemindActivity target;

  private View backView;

  @UiThread
  public NoticeRemindActivity_ViewBinding(NoticeRemindActivity target) {
    // Uses the window's decor view as the root in which every id is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeRemindActivity_ViewBinding(final NoticeRemindActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has a different
    // type. The description string names the field in that error.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reHD = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'reHD'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    backView = view;
    // DebouncingOnClickListener ignores a repeated click that arrives in the same frame, then
    // forwards the view to the activity's OnClick.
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
    NoticeRemindActivity target = this.target;
    // A second call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reHD = null;
    target.noData = null;
    target.imgData = null;

    // Removes the listener so the back view no longer points to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
