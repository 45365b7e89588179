/*
 * Wires a WholeFragment to its inflated layout. The constructor looks up three views under source,
 * stores them in the fragment's fields and loads two drawables from the source's context; unbind
 * later nulls the three view fields.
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

public class WholeFragment_ViewBinding implements Unbinder {
  private WholeFragment target;

  @UiThread
  public WholeFragment_ViewBinding(WholeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // fails at bind time rather than later.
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
    WholeFragment target = this.target;
    // A second unbind throws because target was already cleared; the drawable fields are left as
    // they are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
    target.imgData = null;
  }
}
