/*
 * Wires HappyWroldSingleActivity to its views: required lookups fill the magic and vpType fields,
 * and the back text's clicks go through a debouncing listener to OnClick. unbind nulls those
 * fields and detaches the listener. The one-argument form binds against the window's decor view.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HappyWroldSingleActivity_ViewBinding implements Unbinder {
  private HappyWroldSingleActivity target;

  /**
   * Holds the back text so that unbind can remove its listener after target is cleared.
   */
  private View view2131689754;

  @UiThread
  public HappyWroldSingleActivity_ViewBinding(HappyWroldSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HappyWroldSingleActivity_ViewBinding(final HappyWroldSingleActivity target, View source) {
    this.target = target;

    View view;
    target.magic = Utils.findRequiredViewAsType(source, R.id.magic_happy_world, "field 'magic'", MagicIndicator.class);
    target.vpType = Utils.findRequiredViewAsType(source, R.id.vp_happy_world, "field 'vpType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.txt_happy_back, "method 'OnClick'");
    view2131689754 = view;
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
    HappyWroldSingleActivity target = this.target;
    // Guards against unbinding twice: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magic = null;
    target.vpType = null;

    view2131689754.setOnClickListener(null);
    view2131689754 = null;
  }
}
