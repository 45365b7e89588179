/*
 * Connects DenounceActivity's annotated fields and its OnClick method to views found under a root
 * view, and detaches them again on unbind. The constructor looks up each view by id and casts it
 * to the field's type. It keeps the two clickable views so that unbind can remove their listeners.
 * unbind can be called once; a second call throws.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DenounceActivity_ViewBinding implements Unbinder {
  private DenounceActivity target;

  private View view2131690161;

  private View view2131689774;

  @UiThread
  public DenounceActivity_ViewBinding(DenounceActivity target) {
    // The one-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DenounceActivity_ViewBinding(final DenounceActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // public_txt_right is both a field and a click source, so it is found once and then cast, not
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.public_txt_right, "field 'txtRight' and method 'OnClick'");
    target.txtRight = Utils.castView(view, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    view2131690161 = view;
    // Both listeners call the same OnClick, which picks its action by switching on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_opinion_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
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
    DenounceActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.editContent = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
