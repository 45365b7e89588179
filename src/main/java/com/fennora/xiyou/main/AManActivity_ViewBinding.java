// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds a back-label text and two image views of AManActivity, and routes clicks on both images
 * and the commit label to its OnClick.
 */
public class AManActivity_ViewBinding implements Unbinder {
  private AManActivity target;

  /**
   * These three fields hold the clickable views so unbind can remove their listeners without
   * looking them up again.
   */
  private View view2131690152;

  private View view2131690153;

  private View view2131690154;

  @UiThread
  public AManActivity_ViewBinding(AManActivity target) {
    // Looks up views from the window's decor view, so it must run after the activity's content
    // view is set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AManActivity_ViewBinding(final AManActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    // One lookup serves both the field and the click binding; castView then throws
    // IllegalStateException if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_a_man_1, "field 'img1' and method 'OnClick'");
    target.img1 = Utils.castView(view, R.id.img_a_man_1, "field 'img1'", ImageView.class);
    view2131690152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_a_man_2, "field 'img2' and method 'OnClick'");
    target.img2 = Utils.castView(view, R.id.img_a_man_2, "field 'img2'", ImageView.class);
    view2131690153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_a_man_commit, "method 'OnClick'");
    view2131690154 = view;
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
    AManActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first makes a second unbind throw, while the local copy still lets the
    // activity's fields be nulled below.
    this.target = null;

    target.txtBackContent = null;
    target.img1 = null;
    target.img2 = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    view2131690152.setOnClickListener(null);
    view2131690152 = null;
    view2131690153.setOnClickListener(null);
    view2131690153 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
  }
}
