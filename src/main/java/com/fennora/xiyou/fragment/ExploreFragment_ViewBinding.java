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
 * Connects four views of the explore layout to ExploreFragment.OnClick and keeps each view so
 * unbind can detach its listener; unbind may run only once.
 */
public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  /**
   * These four fields exist only for unbind, which clears the click listener of each one.
   */
  private View view2131690486;

  private View view2131690487;

  private View view2131690488;

  private View view2131690489;

  @UiThread
  public ExploreFragment_ViewBinding(final ExploreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, naming "method 'OnClick'" in the
    // message, so all four ids must be present.
    view = Utils.findRequiredView(source, R.id.relative_explore_get_friend, "method 'OnClick'");
    view2131690486 = view;
    // DebouncingOnClickListener drops a tap that arrives before the previous debounced click has
    // been re-enabled on the main thread, so two quick taps call OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_explore_spell, "method 'OnClick'");
    view2131690487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_explore_special, "method 'OnClick'");
    view2131690488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_explore_world, "method 'OnClick'");
    view2131690489 = view;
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
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listeners stops taps from reaching the fragment once the target is cleared.
    view2131690486.setOnClickListener(null);
    view2131690486 = null;
    view2131690487.setOnClickListener(null);
    view2131690487 = null;
    view2131690488.setOnClickListener(null);
    view2131690488 = null;
    view2131690489.setOnClickListener(null);
    view2131690489 = null;
  }
}
