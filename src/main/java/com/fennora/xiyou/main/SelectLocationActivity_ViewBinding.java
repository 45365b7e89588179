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
import com.amap.api.maps2d.MapView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SelectLocationActivity's back label, map view and search input, and sends taps on the back
 * row to target.OnClick; only that one view gets a listener.
 */
public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  private View view2131689774;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // Lookups search the decor view, so construct this after setContentView; a missing id throws
    // IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    // findRequiredViewAsType casts to the AMap 2D MapView and throws IllegalStateException if the
    // layout holds another type under select_mapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.select_mapView, "field 'mapView'", MapView.class);
    target.editLocation = Utils.findRequiredViewAsType(source, R.id.edit_search_location, "field 'editLocation'", EditText.class);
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
    SelectLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    // unbind only clears the reference and calls nothing on the map view.
    target.mapView = null;
    target.editLocation = null;

    // Removing the listener also drops its captured target.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
