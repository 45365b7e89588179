/*
 * Connects GroupOtherFragment's annotated fields and click method to views inside the inflated
 * layout. The constructor looks up four required views and attaches the near button's click to
 * OnClick. unbind later clears those fields and detaches the listener.
 */
package com.fennora.xiyou.fragment_make;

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

public class GroupOtherFragment_ViewBinding implements Unbinder {
  private GroupOtherFragment target;

  private View nearView;

  @UiThread
  public GroupOtherFragment_ViewBinding(final GroupOtherFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
    nearView = view;
    // DebouncingOnClickListener drops repeat clicks that come too close together, so one tap
    // starts one reload.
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
    GroupOtherFragment target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartBase = null;
    target.reBase = null;
    target.editSearch = null;
    target.spinner = null;

    // Detaching the listener stops it from calling into the fragment after unbind.
    nearView.setOnClickListener(null);
    nearView = null;
  }
}
