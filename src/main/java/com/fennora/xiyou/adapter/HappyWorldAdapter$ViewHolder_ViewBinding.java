/*
 * Binds the six view fields of HappyWorldAdapter.ViewHolder to their views by id, and clears them
 * again. ButterKnife uses this class when ButterKnife.bind is called with that holder.
 */
package com.fennora.xiyou.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fennora.xiyou.main.R;

public class HappyWorldAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HappyWorldAdapter.ViewHolder target;

  @UiThread
  public HappyWorldAdapter$ViewHolder_ViewBinding(HappyWorldAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type. The quoted text names the field in that error.
    target.img_make_content = Utils.findRequiredViewAsType(source, R.id.img_make_content, "field 'img_make_content'", ImageView.class);
    target.img_make_join = Utils.findRequiredViewAsType(source, R.id.img_make_join, "field 'img_make_join'", ImageView.class);
    target.txt_make_label = Utils.findRequiredViewAsType(source, R.id.txt_make_label, "field 'txt_make_label'", ImageView.class);
    target.txt_make_name = Utils.findRequiredViewAsType(source, R.id.txt_make_name, "field 'txt_make_name'", TextView.class);
    target.txt_make_address = Utils.findRequiredViewAsType(source, R.id.txt_make_address, "field 'txt_make_address'", TextView.class);
    target.txt_make_distance = Utils.findRequiredViewAsType(source, R.id.txt_make_distance, "field 'txt_make_distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local and the field is nulled first. A second unbind call then
    // fails with IllegalStateException instead of clearing twice.
    HappyWorldAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_make_content = null;
    target.img_make_join = null;
    target.txt_make_label = null;
    target.txt_make_name = null;
    target.txt_make_address = null;
    target.txt_make_distance = null;
  }
}
