/*
 * Wires CollageCenterActivity's annotated view fields and its back-button click to views found
 * under a root view, and undoes that wiring in unbind.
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

public class CollageCenterActivity_ViewBinding implements Unbinder {
  private CollageCenterActivity target;

  private View relativePublicBackView;

  @UiThread
  public CollageCenterActivity_ViewBinding(CollageCenterActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollageCenterActivity_ViewBinding(final CollageCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.reCenter = Utils.findRequiredViewAsType(source, R.id.recyclerView_Collage, "field 'reCenter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    relativePublicBackView = view;
    // The debouncing listener drops clicks that repeat in quick succession and forwards the rest
    // to OnClick.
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
    CollageCenterActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.reCenter = null;

    // Removing the listener drops its reference to the activity.
    relativePublicBackView.setOnClickListener(null);
    relativePublicBackView = null;
  }
}
