// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ReportActivity's two title-bar texts and routes taps on the back row, txt_online_chat and
 * txt_under_line to target.OnClick, which receives the tapped view and must switch on its id.
 */
public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131689774;

  private View view2131690441;

  private View view2131690442;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Called with the window's decor view, so it must follow setContentView, or each required
    // lookup throws IllegalStateException quoting its description.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The same local view is reassigned for each clickable id; only the field assigned next keeps
    // each one.
    view = Utils.findRequiredView(source, R.id.txt_online_chat, "method 'OnClick'");
    view2131690441 = view;
    // DebouncingOnClickListener passes a tap on to doClick only while its shared flag is enabled,
    // so two taps in one frame give one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_under_line, "method 'OnClick'");
    view2131690442 = view;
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
    ReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second call fail at the check above.
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;

    // The listeners hold target, so removing them keeps the views from referencing the activity
    // after unbind.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690441.setOnClickListener(null);
    view2131690441 = null;
    view2131690442.setOnClickListener(null);
    view2131690442 = null;
  }
}
