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
 * Binds LoginActivity's two edit fields and txtAgree and wires five click views to OnClick; unlike
 * the two bindings built on BaseActivity_ViewBinding, it has no base binding to call.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131690377;

  private View view2131690378;

  private View view2131690379;

  private View view2131690380;

  private View view2131690381;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the decor view of the whole window, so it only works after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The edit lookups throw IllegalStateException if the id is missing or the view is not an
    // EditText.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_login_phone, "field 'editName'", EditText.class);
    target.editPass = Utils.findRequiredViewAsType(source, R.id.edit_login_pass, "field 'editPass'", EditText.class);
    // One lookup serves both the field and the listener; the description names both uses, so a
    // missing id reports the field and the method together.
    view = Utils.findRequiredView(source, R.id.txt_login_user_agree, "field 'txtAgree' and method 'OnClick'");
    // castView throws IllegalStateException if the found view is not a TextView; the same view
    // object is then stored in view2131690377.
    target.txtAgree = Utils.castView(view, R.id.txt_login_user_agree, "field 'txtAgree'", TextView.class);
    view2131690377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // txt_login_login, txt_forget_pass, txt_go_to_reg and txt_yin_si_Login are wired for clicks
    // only and get no fields, so OnClick must tell all five apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.txt_login_login, "method 'OnClick'");
    view2131690378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_pass, "method 'OnClick'");
    view2131690379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_go_to_reg, "method 'OnClick'");
    view2131690380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_yin_si_Login, "method 'OnClick'");
    view2131690381 = view;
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
    LoginActivity target = this.target;
    // Fails on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // txtAgree is nulled with the edit fields, but its listener is removed further down through
    // view2131690377, which is the same view.
    target.editName = null;
    target.editPass = null;
    target.txtAgree = null;

    // Each of the five listeners is removed so no view keeps the anonymous class that holds
    // target.
    view2131690377.setOnClickListener(null);
    view2131690377 = null;
    view2131690378.setOnClickListener(null);
    view2131690378 = null;
    view2131690379.setOnClickListener(null);
    view2131690379 = null;
    view2131690380.setOnClickListener(null);
    view2131690380 = null;
    view2131690381.setOnClickListener(null);
    view2131690381 = null;
  }
}
