/*
 * Connects an ActCommentActivity to its views. The constructor looks up four required views,
 * stores them in the activity's fields and attaches a click listener to the back area that calls
 * OnClick. unbind reverses this and may be called only once.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActCommentActivity_ViewBinding implements Unbinder {
  private ActCommentActivity target;

  private View view2131689774;

  @UiThread
  public ActCommentActivity_ViewBinding(ActCommentActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActCommentActivity_ViewBinding(final ActCommentActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_all_type, "field 'magic'", MagicIndicator.class);
    target.vpType = Utils.findRequiredViewAsType(source, R.id.vp_all_type, "field 'vpType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    // The clicked view is kept so unbind can remove its listener.
    view2131689774 = view;
    // The debouncing listener ignores further clicks until the main thread has run its queue once
    // after the first, so a fast double tap on back calls OnClick only once.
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
    ActCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.magic = null;
    target.vpType = null;

    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
