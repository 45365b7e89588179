/*
 * Wires GroupMakeActivity's tab strip, pager and back-text click to the inflated layout, and
 * removes them again in unbind.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.xiyou.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GroupMakeActivity_ViewBinding implements Unbinder {
  private GroupMakeActivity target;

  private View view2131689754;

  @UiThread
  public GroupMakeActivity_ViewBinding(GroupMakeActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMakeActivity_ViewBinding(final GroupMakeActivity target, View source) {
    this.target = target;

    View view;
    // Both lookups throw if the id is absent or has the wrong type, naming the field in the
    // message.
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_happy_world, "field 'magic'", MagicIndicator.class);
    target.vpType = Utils.findRequiredViewAsType(source, R.id.vp_happy_world, "field 'vpType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_happy_back, "method 'OnClick'");
    view2131689754 = view;
    // The debouncing listener forwards the click to the activity's OnClick method.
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
    GroupMakeActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.vpType = null;

    // The listener is detached so the view no longer calls into the activity.
    view2131689754.setOnClickListener(null);
    view2131689754 = null;
  }
}
