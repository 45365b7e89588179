/*
 * Connects CircleAddActivity to its layout. It looks up seven views into the activity's fields and
 * sends clicks on four views to the activity's single OnClick method, which switches on the view
 * id. unbind reverses both steps, and the class refuses to run it twice.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CircleAddActivity_ViewBinding implements Unbinder {
  private CircleAddActivity target;

  /**
   * The four click targets are kept only so unbind can remove their listeners.
   */
  private View view2131689774;

  private View view2131689747;

  private View view2131689748;

  private View view2131689749;

  @UiThread
  public CircleAddActivity_ViewBinding(CircleAddActivity target) {
    // Without an explicit root, views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleAddActivity_ViewBinding(final CircleAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception when the id is absent or the view has another
    // type, so layout edits must keep these ids and widget types.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.reCircle = Utils.findRequiredViewAsType(source, R.id.recyclerView_Add_Circle, "field 'reCircle'", RecyclerView.class);
    target.editRelease = Utils.findRequiredViewAsType(source, R.id.edit_release_dynamic, "field 'editRelease'", EditText.class);
    target.txtPublic = Utils.findRequiredViewAsType(source, R.id.txt_permission_public, "field 'txtPublic'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_permission_content, "field 'txtContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // release does not start two posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_dynamic_camera, "method 'OnClick'");
    view2131689747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_add_dynamic_release, "method 'OnClick'");
    view2131689748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_add_release, "method 'OnClick'");
    view2131689749 = view;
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
    CircleAddActivity target = this.target;
    // target doubles as the bound flag. Once it is null, a second unbind throws instead of
    // clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.reCircle = null;
    target.editRelease = null;
    target.txtPublic = null;
    target.txtContent = null;

    // Removing the listeners drops their references to the activity after unbinding.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689747.setOnClickListener(null);
    view2131689747 = null;
    view2131689748.setOnClickListener(null);
    view2131689748 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
  }
}
