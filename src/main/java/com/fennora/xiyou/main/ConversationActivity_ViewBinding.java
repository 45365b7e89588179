// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds ConversationActivity's back label, name label and head image. Clicks on the head image and
 * on the back button both go to target.OnClick, which receives the view that was tapped. unbind
 * clears the three fields and detaches both listeners.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity target;

  private View view2131690208;

  private View view2131689774;

  @UiThread
  public ConversationActivity_ViewBinding(ConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_conversation_name, "field 'txtName'", TextView.class);
    // The head image is fetched once as a plain View for the listener, then cast to ImageView for
    // the field. A view of another class makes castView throw with the quoted description.
    view = Utils.findRequiredView(source, R.id.img_conversation_head, "field 'imgHead' and method 'OnClick'");
    target.imgHead = Utils.castView(view, R.id.img_conversation_head, "field 'imgHead'", ImageView.class);
    view2131690208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The back button is bound for its click only, so the activity has no field for it. Only this
    // binding holds a reference to it.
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
    ConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a failure further down still leaves the binding marked
    // as released.
    this.target = null;

    target.txtBackContent = null;
    target.txtName = null;
    target.imgHead = null;

    // Each listener is removed through the stored field before that field is nulled. Nulling first
    // would leave no reference to reach the view.
    view2131690208.setOnClickListener(null);
    view2131690208 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
  }
}
