/*
 * Connects a GroupExcurFragment to its inflated layout. The constructor looks up four views by id
 * into the fragment's fields and wires the nearby button to OnClick; unbind undoes both.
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

public class GroupExcurFragment_ViewBinding implements Unbinder {
  private GroupExcurFragment target;

  /**
   * Keeps the nearby button so unbind can remove its listener.
   */
  private View view2131690190;

  @UiThread
  public GroupExcurFragment_ViewBinding(final GroupExcurFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type.
    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
    view2131690190 = view;
    // Debounced, so rapid repeated taps do not each reach OnClick.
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
    GroupExcurFragment target = this.target;
    // unbind may run once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound view fields are null, so fragment code must not use them.
    target.smartBase = null;
    target.reBase = null;
    target.editSearch = null;
    target.spinner = null;

    view2131690190.setOnClickListener(null);
    view2131690190 = null;
  }
}
