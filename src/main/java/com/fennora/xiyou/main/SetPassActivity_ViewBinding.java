// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds SetPassActivity's title texts and its editSet and editAgain inputs, and routes taps on the
 * back row, txt_set_pass_sure, img_again_clear_pass and img_clear_pass to target.OnClick.
 */
public class SetPassActivity_ViewBinding implements Unbinder {
  private SetPassActivity target;

  private View view2131689774;

  private View view2131690460;

  private View view2131690461;

  private View view2131690462;

  @UiThread
  public SetPassActivity_ViewBinding(SetPassActivity target) {
    // Uses the decor view as the search root, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPassActivity_ViewBinding(final SetPassActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // Both inputs must be EditText in the layout; another type or a missing id makes
    // findRequiredViewAsType throw IllegalStateException naming the field.
    target.editSet = Utils.findRequiredViewAsType(source, R.id.edit_set_pass, "field 'editSet'", EditText.class);
    target.editAgain = Utils.findRequiredViewAsType(source, R.id.edit_again_set_pass, "field 'editAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // All four listeners call the same OnClick, so the target tells them apart by p0's id.
    view = Utils.findRequiredView(source, R.id.txt_set_pass_sure, "method 'OnClick'");
    view2131690460 = view;
    // Debouncing is shared: once a tap is delivered, taps on any debounced view are ignored until
    // the posted re-enable runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_again_clear_pass, "method 'OnClick'");
    view2131690461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_pass, "method 'OnClick'");
    view2131690462 = view;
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
    SetPassActivity target = this.target;
    // After the first unbind target is null, so calling again throws here rather than failing
    // later on a null view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    // Once editSet and editAgain are cleared, the activity must not read the inputs after unbind.
    target.editSet = null;
    target.editAgain = null;

    // Each listener captures target; setting the listener to null stops these views referencing
    // the activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690460.setOnClickListener(null);
    view2131690460 = null;
    view2131690461.setOnClickListener(null);
    view2131690461 = null;
    view2131690462.setOnClickListener(null);
    view2131690462 = null;
  }
}
