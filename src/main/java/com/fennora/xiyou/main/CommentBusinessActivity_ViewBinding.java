// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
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
 * Binds CommentBusinessActivity's labels, comment input, five rating images and four drawables
 * onto its fields. Every click source, including the five rating images, calls the single method
 * target.OnClick with the clicked view, so that method has to tell the sources apart by the view
 * it is given.
 */
public class CommentBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. A null here is how a second unbind call is
   * detected.
   */
  private CommentBusinessActivity target;

  /**
   * Each View field keeps one click source so that unbind can remove its listener. They are
   * written only in the constructor and cleared only in unbind.
   */
  private View view2131690205;

  private View view2131690206;

  private View view2131689774;

  private View view2131690194;

  private View view2131690195;

  private View view2131690196;

  private View view2131690197;

  private View view2131690198;

  private View view2131690204;

  @UiThread
  public CommentBusinessActivity_ViewBinding(CommentBusinessActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this binding is made, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentBusinessActivity_ViewBinding(final CommentBusinessActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing, findRequiredViewAsType throws with the quoted description. A view of
    // the wrong class makes the cast throw the same way. Fields assigned before the failure stay
    // assigned.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_comment_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_commented_happy, "field 'txtHappy' and method 'OnClick'");
    target.txtHappy = Utils.castView(view, R.id.txt_commented_happy, "field 'txtHappy'", TextView.class);
    view2131690205 = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other such listener, until
    // the main thread runs its re-enable step. A quick double tap on the happy label therefore
    // calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_commented_no_happy, "field 'txtNo' and method 'OnClick'");
    target.txtNo = Utils.castView(view, R.id.txt_commented_no_happy, "field 'txtNo'", TextView.class);
    view2131690206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The five rating images get a listener here and are looked up again below for imageAct, so
    // each one is both a click source and a list entry.
    view = Utils.findRequiredView(source, R.id.img_comment_le_1, "method 'OnClick'");
    view2131690194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_2, "method 'OnClick'");
    view2131690195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_3, "method 'OnClick'");
    view2131690196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_4, "method 'OnClick'");
    view2131690197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_5, "method 'OnClick'");
    view2131690198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_comment_commit, "method 'OnClick'");
    view2131690204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // List order follows the argument order. imageAct.get(0) is img_comment_le_1 and
    // imageAct.get(4) is img_comment_le_5, so index i in the activity maps to image i+1.
    target.imageAct = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_1, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_2, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_3, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_4, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_5, "field 'imageAct'", ImageView.class));

    // The drawables come from the root view's context. With the one-argument constructor, that is
    // the decor view's context.
    Context context = source.getContext();
    target.green = ContextCompat.getDrawable(context, R.drawable.bg_text_green);
    target.red = ContextCompat.getDrawable(context, R.drawable.icon_heart_red);
    target.bgGray = ContextCompat.getDrawable(context, R.drawable.bg_text_gray);
    target.gray = ContextCompat.getDrawable(context, R.drawable.icon_heart_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Takes a local copy before clearing the field. The activity can still be reached for the
    // nulling below, while any later call already sees null and throws.
    CommentBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.editContent = null;
    target.txtHappy = null;
    target.txtNo = null;
    // Only the list reference is dropped here. The five rating images lose their listeners through
    // their own stored fields below.
    target.imageAct = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer keep the activity reachable.
    view2131690205.setOnClickListener(null);
    view2131690205 = null;
    view2131690206.setOnClickListener(null);
    view2131690206 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690194.setOnClickListener(null);
    view2131690194 = null;
    view2131690195.setOnClickListener(null);
    view2131690195 = null;
    view2131690196.setOnClickListener(null);
    view2131690196 = null;
    view2131690197.setOnClickListener(null);
    view2131690197 = null;
    view2131690198.setOnClickListener(null);
    view2131690198 = null;
    view2131690204.setOnClickListener(null);
    view2131690204 = null;
  }
}
