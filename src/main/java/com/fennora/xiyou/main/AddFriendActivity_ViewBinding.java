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
 * Binds header texts, a head image, name and content texts and an input field of
 * AddFriendActivity, and routes clicks on the back area and the send label to its OnClick.
 */
public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * Both View fields exist only so unbind can detach the listeners set in the constructor.
   */
  private View view2131689774;

  private View view2131690150;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // Binds against the window's decor view, which holds the content only after setContentView;
    // before that, the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_msg_chat_head, "field 'imgHead'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_msg_chat_name, "field 'txtName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_msg_chat_content, "field 'txtContent'", TextView.class);
    // Typed as EditText; a view of another type under this ID makes the cast check throw
    // IllegalStateException.
    target.editAdd = Utils.findRequiredViewAsType(source, R.id.edit_add_friend, "field 'editAdd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Clicks on the back area and on this label reach the same OnClick, which can tell them apart
    // only by the view it receives.
    view = Utils.findRequiredView(source, R.id.txt_send_add_friend, "method 'OnClick'");
    view2131690150 = view;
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
    AddFriendActivity target = this.target;
    // A second call throws here because the first call cleared the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtContent = null;
    target.editAdd = null;

    // Both field clearing and listener removal are needed, since each listener holds the activity
    // through its captured parameter.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690150.setOnClickListener(null);
    view2131690150 = null;
  }
}
