/*
 * Connects GroupAdvenFragment's annotated fields and its OnClick method to views in the inflated
 * layout, and undoes this in unbind. The constructor looks up each view by id as required, cast to
 * the field's type, and wraps the near button's click in a debouncing listener that forwards to
 * OnClick.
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

public class GroupAdvenFragment_ViewBinding implements Unbinder {
  private GroupAdvenFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view2131690190;

  @UiThread
  public GroupAdvenFragment_ViewBinding(final GroupAdvenFragment target, View source) {
    this.target = target;

    View view;
    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
    view2131690190 = view;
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
    GroupAdvenFragment target = this.target;
    // A second unbind fails at once instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartBase = null;
    target.reBase = null;
    target.editSearch = null;
    target.spinner = null;

    // Removing the listener drops the view's path back to the fragment through target.
    view2131690190.setOnClickListener(null);
    view2131690190 = null;
  }
}
