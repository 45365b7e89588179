/*
 * Wires SingleFragment's four view fields, and its click handler for the near button, to views
 * found by id in the inflated layout, and undoes this in unbind. The constructor fails if any
 * required view is missing. Clicks on txt_happy_near go through a debouncing listener to OnClick.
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

public class SingleFragment_ViewBinding implements Unbinder {
  private SingleFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View nearView;

  @UiThread
  public SingleFragment_ViewBinding(final SingleFragment target, View source) {
    this.target = target;

    View view;
    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
    nearView = view;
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
    SingleFragment target = this.target;
    // A second unbind throws, because the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.smartBase = null;
    target.reBase = null;
    target.editSearch = null;
    target.spinner = null;

    nearView.setOnClickListener(null);
    nearView = null;
  }
}
