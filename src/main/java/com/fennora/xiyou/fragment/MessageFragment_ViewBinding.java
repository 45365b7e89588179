// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fennora.xiyou.main.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Sets MessageFragment.imgOne from the layout and sends taps on linear_notice to OnClick; unbind
 * undoes both, and only once.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view2131690493;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if img_notice_one is missing or is not an ImageView.
    target.imgOne = Utils.findRequiredViewAsType(source, R.id.img_notice_one, "field 'imgOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.linear_notice, "method 'OnClick'");
    view2131690493 = view;
    // Debounced, so a second tap before clicks are re-enabled does not call OnClick again.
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
    // The local copy lets the field be cleared before the target's own fields are nulled.
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling imgOne stops the fragment from holding the view after unbind.
    target.imgOne = null;

    view2131690493.setOnClickListener(null);
    view2131690493 = null;
  }
}
