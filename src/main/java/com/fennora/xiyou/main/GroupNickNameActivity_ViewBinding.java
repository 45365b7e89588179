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

public class GroupNickNameActivity_ViewBinding implements Unbinder {
  private GroupNickNameActivity target;

  private View view2131689774;

  private View view2131690324;

  @UiThread
  public GroupNickNameActivity_ViewBinding(GroupNickNameActivity target) {
    // Uses the window's decor view as the search root, so it must be called only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNickNameActivity_ViewBinding(final GroupNickNameActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a TextView or EditText, makes construction throw
    // IllegalStateException naming the field.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_group_nick_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    // DebouncingOnClickListener drops a tap that comes right after one it has just passed on, so a
    // quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Both listeners go to the single OnClick(View), which has to branch on the clicked view.
    view = Utils.findRequiredView(source, R.id.txt_group_nick_name, "method 'OnClick'");
    view2131690324 = view;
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
    GroupNickNameActivity target = this.target;
    // target doubles as the bound flag: it is null only after a first unbind, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.editName = null;

    // Each listener is cleared before its reference is dropped; the views outlive the binding and
    // would otherwise keep pointing at the activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690324.setOnClickListener(null);
    view2131690324 = null;
  }
}
