/*
 * Connects HumanAreaActivity's annotated fields and its back-area click to views in its layout.
 * The one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor looks up each id, checks its type and fails with the field's description when it is
 * missing. unbind nulls the fields, detaches the click listener, and can run only once.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HumanAreaActivity_ViewBinding implements Unbinder {
  private HumanAreaActivity target;

  /**
   * Kept so unbind can remove the click listener it installs.
   */
  private View view2131689774;

  @UiThread
  public HumanAreaActivity_ViewBinding(HumanAreaActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HumanAreaActivity_ViewBinding(final HumanAreaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type; the
    // message names the field.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.seHuman = Utils.findRequiredViewAsType(source, R.id.searchView_Human_Area, "field 'seHuman'", EditText.class);
    target.reHuman = Utils.findRequiredViewAsType(source, R.id.recyclerView_Human_Area, "field 'reHuman'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded so OnClick can switch on its id.
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HumanAreaActivity target = this.target;
    // target is nulled by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.seHuman = null;
    target.reHuman = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
