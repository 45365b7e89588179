/*
 * Connects DeskFragment to its layout. The constructor looks up four required views by id and
 * assigns them to the fragment's fields, throwing if one is absent. It also routes clicks on the
 * near text to OnClick. unbind clears those fields and the click listener, and may run only once.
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

public class DeskFragment_ViewBinding implements Unbinder {
  private DeskFragment target;

  /**
   * Held only so unbind can detach the listener it installed.
   */
  private View nearView;

  @UiThread
  public DeskFragment_ViewBinding(final DeskFragment target, View source) {
    this.target = target;

    target.smartBase = Utils.findRequiredViewAsType(source, R.id.refresh_happy, "field 'smartBase'", SmartRefreshLayout.class);
    target.reBase = Utils.findRequiredViewAsType(source, R.id.recyclerView_Happy_World, "field 'reBase'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.public_spinner_left, "field 'spinner'", NiceSpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_happy_near, "method 'OnClick'");
    nearView = view;
    // The debouncing listener drops rapid repeat taps, so one tap on near triggers one fetch.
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
    DeskFragment target = this.target;
    // target becomes null on the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartBase = null;
    target.reBase = null;
    target.editSearch = null;
    target.spinner = null;

    // Detaching the listener keeps later taps from reaching OnClick on the unbound fragment.
    nearView.setOnClickListener(null);
    nearView = null;
  }
}
