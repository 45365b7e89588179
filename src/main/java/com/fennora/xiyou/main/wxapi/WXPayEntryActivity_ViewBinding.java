// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main.wxapi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fennora.xiyou.main.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds WXPayEntryActivity's txtBack field to the public_txt_back_content label and sends back-row
 * taps to target.OnClick.
 */
public class WXPayEntryActivity_ViewBinding implements Unbinder {
  private WXPayEntryActivity target;

  private View view2131689774;

  @UiThread
  public WXPayEntryActivity_ViewBinding(WXPayEntryActivity target) {
    // The decor view contains these views only after setContentView; calling earlier makes
    // findRequiredView throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WXPayEntryActivity_ViewBinding(final WXPayEntryActivity target, View source) {
    this.target = target;

    View view;
    // This field is named txtBack, unlike txtBackContent elsewhere, but reads the same id; any
    // error message quotes this field name.
    target.txtBack = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBack'", TextView.class);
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
    WXPayEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the check above.
    this.target = null;

    target.txtBack = null;

    // Dropping the listener drops the captured target too.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
