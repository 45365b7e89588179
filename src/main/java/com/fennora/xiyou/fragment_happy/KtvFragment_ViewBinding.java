/*
 * Connects a KtvFragment to its inflated layout. The constructor looks up four views by id into
 * the fragment's fields and routes near-button clicks to its OnClick. unbind() reverses this a
 * single time, nulling those fields and dropping the listener; calling it again throws.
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

public class KtvFragment_ViewBinding implements Unbinder {
  private KtvFragment target;

  private View txtHappyNearView;

  @UiThread
  public KtvFragment_ViewBinding(final KtvFragment target, View source) {
    this.target = target;

    View view;
    // A lookup throws if source lacks the id or the view is of another type, and the message names
    // the field.
    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
    txtHappyNearView = view;
    // Taps that come too close together are dropped, so a quick double press fires OnClick once.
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
    KtvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.smartBase = null;
    target.reBase = null;
    target.editSearch = null;
    target.spinner = null;

    // The listener refers to target, so removing it stops the view from keeping the fragment
    // reachable.
    txtHappyNearView.setOnClickListener(null);
    txtHappyNearView = null;
  }
}
