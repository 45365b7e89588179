/*
 * Connects a FoodFragment to its layout. The constructor looks up the four required views by id,
 * assigns them to the fragment's fields, and routes clicks on the near button to OnClick. unbind
 * clears those fields and removes the listener, and it may be called only once for each binding.
 */
package com.fennora.xiyou.fragment_happy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fennora.xiyou.main.R;

import org.angmarch.views.NiceSpinner;

public class FoodFragment_ViewBinding implements Unbinder {
  private FoodFragment target;

  private View view2131690190;

  @UiThread
  public FoodFragment_ViewBinding(final FoodFragment target, View source) {
    this.target = target;

    View view;
    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    // Stored in view2131690190 so that unbind can detach the click listener.
    view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
    view2131690190 = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after one being handled, so
    // one double tap runs OnClick once.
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
    FoodFragment target = this.target;
    // After the first unbind, target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartBase = null;
    target.reBase = null;
    target.editSearch = null;
    target.spinner = null;

    view2131690190.setOnClickListener(null);
    view2131690190 = null;
  }
}
