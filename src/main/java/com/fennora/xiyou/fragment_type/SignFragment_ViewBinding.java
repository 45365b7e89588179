/*
 * Binds SignFragment's three view fields from the inflated root view. The constructor looks up
 * each id and casts the view to the field's type, and Butterknife's Utils fails when a view is
 * missing or has the wrong type. unbind sets those fields to null and drops the target, so a
 * second call to unbind throws IllegalStateException.
 */
package com.fennora.xiyou.fragment_type;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.xiyou.main.R;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  @UiThread
  public SignFragment_ViewBinding(SignFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_all_type_item, "field 'recyclerView'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.noData = null;
    target.imgData = null;
  }
}
