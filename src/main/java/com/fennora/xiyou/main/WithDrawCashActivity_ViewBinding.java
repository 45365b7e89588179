/*
 * Connects WithDrawCashActivity's annotated fields and its OnClick method to the inflated views.
 * The constructor finds each view by id under a root view, assigns the typed fields and attaches
 * debouncing listeners that forward to target.OnClick, keeping each clickable view so unbind can
 * detach it. unbind clears the fields and the listeners and can run only once.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithDrawCashActivity_ViewBinding implements Unbinder {
  private WithDrawCashActivity target;

  private View view2131689774;

  private View view2131690099;

  private View view2131690100;

  @UiThread
  public WithDrawCashActivity_ViewBinding(WithDrawCashActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawCashActivity_ViewBinding(final WithDrawCashActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or has the wrong type, and the quoted
    // description names the field in the error.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.txtCash = Utils.findRequiredViewAsType(source, R.id.txt_show_with_cash, "field 'txtCash'", TextView.class);
    target.txtOkCash = Utils.findRequiredViewAsType(source, R.id.txt_ok_with_cash, "field 'txtOkCash'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    // The view is kept so that unbind can remove its listener later.
    view2131689774 = view;
    // Rapid repeat clicks are dropped before reaching OnClick, which keeps a double tap from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_one_key_with, "method 'OnClick'");
    view2131690099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_sure_with_draw, "method 'OnClick'");
    view2131690100 = view;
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
    WithDrawCashActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.txtCash = null;
    target.txtOkCash = null;

    // Removing the listeners stops the anonymous classes from holding on to the target activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690099.setOnClickListener(null);
    view2131690099 = null;
    view2131690100.setOnClickListener(null);
    view2131690100 = null;
  }
}
