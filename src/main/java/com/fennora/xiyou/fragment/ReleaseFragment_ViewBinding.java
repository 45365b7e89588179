// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fennora.xiyou.main.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Wires three clickable text views in the fragment's root view to the fragment's OnClick, and
 * undoes that wiring in unbind.
 */
public class ReleaseFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings are already
   * cleared.
   */
  private ReleaseFragment target;

  /**
   * Kept only so unbind can detach this view's listener; the two fields below do the same for
   * their views.
   */
  private View view2131690515;

  private View view2131690516;

  private View view2131690517;

  /**
   * source must be the fragment's inflated root; each lookup throws IllegalStateException naming
   * OnClick if the ID is missing.
   */
  @UiThread
  public ReleaseFragment_ViewBinding(final ReleaseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_release_under_line, "method 'OnClick'");
    view2131690515 = view;
    // Each listener captures the target parameter, so the view keeps the fragment reachable until
    // the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_good_man, "method 'OnClick'");
    view2131690516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_dear_friend, "method 'OnClick'");
    view2131690517 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    view2131690515.setOnClickListener(null);
    view2131690515 = null;
    view2131690516.setOnClickListener(null);
    view2131690516 = null;
    view2131690517.setOnClickListener(null);
    view2131690517 = null;
  }
}
