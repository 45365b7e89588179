/*
 * Connects OpinionActivity's annotated fields and its OnClick method to the views of a layout. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * given root. Each required view is looked up by id and cast, and the lookup throws if the view is
 * missing or has the wrong type. The two clickable views get debounced listeners that call
 * OnClick. unbind reverses this, nulling the fields and detaching the listeners.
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

import com.fennora.xiyou.R;

public class OpinionActivity_ViewBinding implements Unbinder {
  private OpinionActivity target;

  private View view2131690161;

  private View view2131689774;

  @UiThread
  public OpinionActivity_ViewBinding(OpinionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpinionActivity_ViewBinding(final OpinionActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // public_txt_right is both a field and a click target, so it is looked up once and the same
    // View is kept for unbind to detach.
    view = Utils.findRequiredView(source, R.id.public_txt_right, "field 'txtRight' and method 'OnClick'");
    target.txtRight = Utils.castView(view, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    view2131690161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_opinion_content, "field 'editContent'", EditText.class);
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
    OpinionActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.editContent = null;

    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
