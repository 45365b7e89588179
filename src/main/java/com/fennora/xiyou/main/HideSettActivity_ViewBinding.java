/*
 * Binds HideSettActivity's title texts and three switches from the layout, and sends clicks on the
 * right text, the back area and the exit-login text to the activity's OnClick through debouncing
 * listeners. The switches get no listener here; the activity attaches one after it loads the
 * settings. unbind nulls every bound field, detaches the three click listeners, and may run only
 * once.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;

public class HideSettActivity_ViewBinding implements Unbinder {
  private HideSettActivity target;

  /**
   * The three view fields hold, in order, the right text, the back area and the exit-login text,
   * so that unbind can clear their listeners.
   */
  private View view2131690161;

  private View view2131689774;

  private View view2131689956;

  @UiThread
  public HideSettActivity_ViewBinding(HideSettActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HideSettActivity_ViewBinding(final HideSettActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // public_txt_right is both a field and a click target, so it is found once as a plain View,
    // cast for the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.public_txt_right, "field 'txtRight' and method 'OnClick'");
    target.txtRight = Utils.castView(view, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    view2131690161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.switchZj = Utils.findRequiredViewAsType(source, R.id.switchZj, "field 'switchZj'", SwitchButton.class);
    target.switchMs = Utils.findRequiredViewAsType(source, R.id.switchMs, "field 'switchMs'", SwitchButton.class);
    target.switchBy = Utils.findRequiredViewAsType(source, R.id.switchBy, "field 'switchBy'", SwitchButton.class);
    // The back area and the exit-login text only take clicks, so they are found without a type
    // cast and are not stored on target.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_hide_exit_login, "method 'OnClick'");
    view2131689956 = view;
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
    HideSettActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.switchZj = null;
    target.switchMs = null;
    target.switchBy = null;

    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689956.setOnClickListener(null);
    view2131689956 = null;
  }
}
