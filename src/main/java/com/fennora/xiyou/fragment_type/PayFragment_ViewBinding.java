/*
 * Wires PayFragment's recycler view, empty-state scroll view and image, and its two drawables,
 * from the inflated source view. unbind nulls the three view fields but leaves the drawables in
 * place.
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

public class PayFragment_ViewBinding implements Unbinder {
  private PayFragment target;

  @UiThread
  public PayFragment_ViewBinding(PayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or holds a view of
    // another type; the quoted field name appears in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    Context context = source.getContext();
    target.drawableDH = ContextCompat.getDrawable(context, R.drawable.icon_duih);
    target.drawableYQ = ContextCompat.getDrawable(context, R.drawable.icon_circle);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
    target.imgData = null;
  }
}
