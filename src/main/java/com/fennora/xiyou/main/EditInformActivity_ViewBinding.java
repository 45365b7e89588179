// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds views in EditInformActivity's layout to its fields and sends taps on six of them to its
 * OnClick(View); unbind() undoes both.
 */
public class EditInformActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a second unbind() on the same binding throws
   * IllegalStateException.
   */
  private EditInformActivity target;

  /**
   * This field and the five like it each keep one view that got a click listener, so unbind() can
   * remove that listener later.
   */
  private View view2131690284;

  private View view2131690139;

  private View view2131690288;

  private View view2131690289;

  private View view2131690290;

  private View view2131690291;

  @UiThread
  public EditInformActivity_ViewBinding(EditInformActivity target) {
    // The search for ids starts at the window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInformActivity_ViewBinding(final EditInformActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id; the string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_edit_head, "field 'imgHead' and method 'OnClick'");
    target.imgHead = Utils.castView(view, R.id.img_edit_head, "field 'imgHead'", ImageView.class);
    view2131690284 = view;
    // Each of the six listeners calls the same OnClick with the tapped view as its argument, so
    // one handler serves every clickable view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.public_txt_back_content, "field 'txtBack' and method 'OnClick'");
    target.txtBack = Utils.castView(view, R.id.public_txt_back_content, "field 'txtBack'", TextView.class);
    view2131690139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These four views are bound only as fields and get no listener.
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.imgNan = Utils.findRequiredViewAsType(source, R.id.img_inform_nan, "field 'imgNan'", ImageView.class);
    target.imgNv = Utils.findRequiredViewAsType(source, R.id.img_inform_nv, "field 'imgNv'", ImageView.class);
    target.editNickName = Utils.findRequiredViewAsType(source, R.id.txt_edit_nic, "field 'editNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_edit_birthday, "field 'txtTime' and method 'OnClick'");
    target.txtTime = Utils.castView(view, R.id.txt_edit_birthday, "field 'txtTime'", TextView.class);
    view2131690288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The two gender rows and the confirm button get only a listener; no activity field holds
    // them, only the matching view field here.
    view = Utils.findRequiredView(source, R.id.relative_inform_nan, "method 'OnClick'");
    view2131690289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_inform_nv, "method 'OnClick'");
    view2131690290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_inform_sure, "method 'OnClick'");
    view2131690291 = view;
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
    EditInformActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the binding counts as released even if a later step throws.
    this.target = null;

    // Nulling the fields drops the activity's hold on these views.
    target.imgHead = null;
    target.txtBack = null;
    target.txtCenter = null;
    target.imgNan = null;
    target.imgNv = null;
    target.editNickName = null;
    target.txtTime = null;

    // Removing each listener drops its reference to target, so a view that outlives the screen no
    // longer keeps the activity reachable.
    view2131690284.setOnClickListener(null);
    view2131690284 = null;
    view2131690139.setOnClickListener(null);
    view2131690139 = null;
    view2131690288.setOnClickListener(null);
    view2131690288 = null;
    view2131690289.setOnClickListener(null);
    view2131690289 = null;
    view2131690290.setOnClickListener(null);
    view2131690290 = null;
    view2131690291.setOnClickListener(null);
    view2131690291 = null;
  }
}
