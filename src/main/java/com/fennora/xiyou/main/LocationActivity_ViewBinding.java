/*
 * Connects LocationActivity's back label and AMap 2D MapView fields, plus its back-area click, to
 * views in the layout. Lookup starts from the decor view or a given root, and a missing id or
 * wrong type fails with the field's description. unbind clears both fields, detaches the listener
 * and throws if called twice.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  /**
   * Kept so unbind can remove the listener set on the back area.
   */
  private View view2131689774;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    // The view must be a com.amap.api.maps2d.MapView or the lookup throws.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.a_mapView, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not forwarded because LocationActivity.OnClick takes no
        // parameters.
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // The first call nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.mapView = null;

    // Detaching the listener drops its reference to the activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
