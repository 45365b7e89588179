// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the txtBackContent, txtCenter, editPhone, editYzm and yzm fields of ReggisActivity, and
 * sends taps on six views to target.OnClick, which has to branch on the view it receives.
 */
public class ReggisActivity_ViewBinding implements Unbinder {
  private ReggisActivity target;

  private View view2131690401;

  private View view2131689774;

  private View view2131690403;

  private View view2131690404;

  private View view2131690405;

  private View view2131690406;

  @UiThread
  public ReggisActivity_ViewBinding(ReggisActivity target) {
    // Needs setContentView done first, since every lookup below is required and throws
    // IllegalStateException when its id is absent from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReggisActivity_ViewBinding(final ReggisActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_regis_phone, "field 'editPhone'", EditText.class);
    // This view is both a field and a click source, so it is found once with a combined
    // description. It is then cast to TextView for target.yzm and kept in view2131690401 for its
    // listener.
    view = Utils.findRequiredView(source, R.id.txt_get_yzm, "field 'yzm' and method 'OnClick'");
    // castView throws IllegalStateException, naming field 'yzm', if the view under that id is not
    // a TextView.
    target.yzm = Utils.castView(view, R.id.txt_get_yzm, "field 'yzm'", TextView.class);
    view2131690401 = view;
    // After a tap, the debounced listener drops taps on any debounced view until its posted
    // re-enable runs, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // All lookups read the same source tree, so this field lookup between the listener bindings
    // does not depend on their order.
    target.editYzm = Utils.findRequiredViewAsType(source, R.id.edit_regis_yzm, "field 'editYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_use_terms, "method 'OnClick'");
    view2131690403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_phone, "method 'OnClick'");
    view2131690404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yin_si_zc, "method 'OnClick'");
    view2131690405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_regis_sure, "method 'OnClick'");
    view2131690406 = view;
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
    ReggisActivity target = this.target;
    // this.target is cleared right after this check, so a repeated unbind throws instead of
    // touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.editPhone = null;
    // target.yzm and view2131690401 refer to the same view; the field is cleared here and the
    // listener further down.
    target.yzm = null;
    target.editYzm = null;

    // Removing the listeners drops the anonymous classes that capture target, so none of these
    // views keeps the activity reachable.
    view2131690401.setOnClickListener(null);
    view2131690401 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690403.setOnClickListener(null);
    view2131690403 = null;
    view2131690404.setOnClickListener(null);
    view2131690404 = null;
    view2131690405.setOnClickListener(null);
    view2131690405 = null;
    view2131690406.setOnClickListener(null);
    view2131690406 = null;
  }
}
