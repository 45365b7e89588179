/*
 * ButterKnife binding for BlackNameActivity. It finds the three header text views and the
 * RecyclerView in the source view, and connects the back area's click to the activity's OnClick.
 * unbind clears those fields and removes the click listener.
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

public class BlackNameActivity_ViewBinding implements Unbinder {
  private BlackNameActivity target;

  private View backView;

  @UiThread
  public BlackNameActivity_ViewBinding(BlackNameActivity target) {
    // Searches from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackNameActivity_ViewBinding(final BlackNameActivity target, View source) {
    this.target = target;

    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reBlack = Utils.findRequiredViewAsType(source, R.id.recyclerView_Black_Name, "field 'reBlack'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    // The clicked view is kept so that unbind can later remove its listener.
    backView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so the screen is not finished twice.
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
    BlackNameActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reBlack = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
