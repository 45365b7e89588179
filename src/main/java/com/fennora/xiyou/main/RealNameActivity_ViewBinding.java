/*
 * Wires RealNameActivity's fields, click handler and drawables to a layout root, which is either a
 * given view or the activity's decor view. The two text labels and the two inputs are required
 * views cast to their types. The back row and the commit text each get a debounced listener that
 * forwards to OnClick. The two drawables are loaded from the root's context. unbind clears the
 * view fields and listeners, and it can run only once before throwing.
 */
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.xiyou.R;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View view2131689774;

  private View view2131690006;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'editName'", EditText.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_real_num, "field 'editNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_real_name_commit, "method 'OnClick'");
    view2131690006 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // The drawables come from the source view's context, so they resolve against that context's
    // theme and resources.
    Context context = source.getContext();
    target.tagGreen = ContextCompat.getDrawable(context, R.drawable.bg_tag_green);
    target.tagGray = ContextCompat.getDrawable(context, R.drawable.bg_tag_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled; tagGreen and tagGray keep their drawables after unbind.
    target.txtBackContent = null;
    target.txtCenter = null;
    target.editName = null;
    target.editNum = null;

    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690006.setOnClickListener(null);
    view2131690006 = null;
  }
}
