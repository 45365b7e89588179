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
 * Binds a back-label text and a reason input of CancelActivity, and sends clicks on the back area
 * and the commit label to its OnClick.
 */
public class CancelActivity_ViewBinding implements Unbinder {
  private CancelActivity target;

  private View view2131689774;

  private View view2131690180;

  @UiThread
  public CancelActivity_ViewBinding(CancelActivity target) {
    // The decor view holds the layout only after setContentView, so calling this earlier makes the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelActivity_ViewBinding(final CancelActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    // Throws IllegalStateException if the layout lacks this ID or holds a view that is not an
    // EditText there.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_appeal_reason, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
        // clicks, so a quick double tap reaches OnClick once.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commit_report_reason, "method 'OnClick'");
    view2131690180 = view;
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
    CancelActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.editText = null;

    // Listener removal cuts the reference chain from each view back to the activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
  }
}
