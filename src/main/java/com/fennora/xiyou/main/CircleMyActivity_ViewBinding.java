/*
 * Connects CircleMyActivity to its layout. It looks up six views into the activity's fields and
 * sends clicks on the back area and the right title text to the activity's OnClick, which switches
 * on the view id. unbind clears the fields and listeners and refuses to run twice.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleMyActivity_ViewBinding implements Unbinder {
  private CircleMyActivity target;

  private View view2131690161;

  private View view2131689774;

  /**
   * Without an explicit root, views are searched under the window's decor view.
   */
  @UiThread
  public CircleMyActivity_ViewBinding(CircleMyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMyActivity_ViewBinding(final CircleMyActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // public_txt_right is both a field and a click target. It is found once, cast to TextView for
    // txtRight, and then given the listener.
    view = Utils.findRequiredView(source, R.id.public_txt_right, "field 'txtRight' and method 'OnClick'");
    target.txtRight = Utils.castView(view, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    view2131690161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.reMy = Utils.findRequiredViewAsType(source, R.id.recyclerView_My_Circle, "field 'reMy'", RecyclerView.class);
    target.smartRe = Utils.findRequiredViewAsType(source, R.id.refresh_main, "field 'smartRe'", SmartRefreshLayout.class);
    target.imgNo = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNo'", ImageView.class);
    // The back area has no field. It is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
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
    CircleMyActivity target = this.target;
    // target doubles as the bound flag. Once it is null, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reMy = null;
    target.smartRe = null;
    target.imgNo = null;

    // Removing the listeners drops their references to the activity after unbinding.
    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
