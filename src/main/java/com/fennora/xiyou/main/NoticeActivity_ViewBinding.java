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
 * Looks up NoticeActivity's title-bar texts and three notice images. Taps on the back row and the
 * three notice rows all go to the one target.OnClick, which must tell them apart by the view it
 * receives.
 */
public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * These four fields keep the clicked views only so unbind can remove their listeners; the target
   * has no fields for these rows.
   */
  private View view2131689774;

  private View view2131690175;

  private View view2131690176;

  private View view2131690177;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; any
    // missing id makes Utils throw IllegalStateException with the quoted description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_notice_one, "field 'imgOne'", ImageView.class);
    target.imgTwo = Utils.findRequiredViewAsType(source, R.id.img_notice_two, "field 'imgTwo'", ImageView.class);
    target.imgThree = Utils.findRequiredViewAsType(source, R.id.img_notice_three, "field 'imgThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // DebouncingOnClickListener shares one enabled flag across its instances, so a second tap on
    // any bound row in the same frame is dropped rather than calling OnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The local view is reused for each row; the field assignment just before setOnClickListener
    // is what keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.relative_notice_one, "method 'OnClick'");
    view2131690175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_notice_two, "method 'OnClick'");
    view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_notice_three, "method 'OnClick'");
    view2131690177 = view;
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
    NoticeActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer holds any of the bound views.
    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.imgOne = null;
    target.imgTwo = null;
    target.imgThree = null;

    // Each listener captures target, so clearing it breaks the path from these views back to the
    // activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690175.setOnClickListener(null);
    view2131690175 = null;
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
    view2131690177.setOnClickListener(null);
    view2131690177 = null;
  }
}
