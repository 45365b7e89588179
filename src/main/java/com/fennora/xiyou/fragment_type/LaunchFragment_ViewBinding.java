/*
 * Attaches a LaunchFragment's views and drawables to its fields from the inflated source view, and
 * releases them again in unbind. The constructor must run before the fragment uses recyclerView,
 * noData or imgData.
 */
package com.fennora.xiyou.fragment_type;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.xiyou.main.R;

public class LaunchFragment_ViewBinding implements Unbinder {
  private LaunchFragment target;

  @UiThread
  public LaunchFragment_ViewBinding(LaunchFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or its view is of another type; the quoted
    // field name appears in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    // The drawables are loaded through the source view's context.
    Context context = source.getContext();
    target.drawableDH = ContextCompat.getDrawable(context, R.drawable.icon_duih);
    target.drawableYQ = ContextCompat.getDrawable(context, R.drawable.icon_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
    target.imgData = null;
  }
}
