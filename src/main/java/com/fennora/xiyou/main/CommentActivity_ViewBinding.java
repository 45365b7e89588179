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
 * Binds CommentActivity's header texts, comment input, two rows of five images and a commit label,
 * plus two heart drawables; every clickable view, including all ten images, sends its clicks to
 * the same OnClick.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Twelve View fields cover the back area, ten images and the commit label, each kept so unbind
   * can detach its listener.
   */
  private View view2131689774;

  private View view2131690194;

  private View view2131690195;

  private View view2131690196;

  private View view2131690197;

  private View view2131690198;

  private View view2131690199;

  private View view2131690200;

  private View view2131690201;

  private View view2131690202;

  private View view2131690203;

  private View view2131690204;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    // Uses the decor view, so call it only after setContentView, since any missing ID among the
    // many here throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order, so the first missing ID aborts binding and leaves the fields assigned
   * before it set on the activity.
   */
  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // Checked as EditText; a view of another type under this ID makes the cast check throw.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_comment_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The first five images, suffixed 1 to 5, get listeners here and are also gathered into
    // imageAct below; OnClick receives only the clicked view, so telling the images apart is left
    // to it.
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
    // The next five images, suffixed 11 to 55, form the second row that is gathered into
    // imagePeople.
    view = Utils.findRequiredView(source, R.id.img_comment_le_11, "method 'OnClick'");
    view2131690199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_22, "method 'OnClick'");
    view2131690200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_33, "method 'OnClick'");
    view2131690201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_44, "method 'OnClick'");
    view2131690202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_comment_le_55, "method 'OnClick'");
    view2131690203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The commit label shares OnClick with all ten images and the back area.
    view = Utils.findRequiredView(source, R.id.txt_comment_commit, "method 'OnClick'");
    view2131690204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // listOf keeps argument order in a read-only list, so imageAct.get(0) is img_comment_le_1 and
    // get(4) is img_comment_le_5; a loop over indices 0 to 4 visits the images in suffix order.
    target.imageAct = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_1, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_2, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_3, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_4, "field 'imageAct'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_5, "field 'imageAct'", ImageView.class));
    // imagePeople uses the same ordering, with index 0 as img_comment_le_11 and index 4 as
    // img_comment_le_55; these views are looked up again here, so each one is both a click source
    // and a list entry.
    target.imagePeople = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_11, "field 'imagePeople'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_22, "field 'imagePeople'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_33, "field 'imagePeople'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_44, "field 'imagePeople'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_comment_le_55, "field 'imagePeople'", ImageView.class));

    // The drawables come from the root view's context, so they are resolved with that context's
    // resources and theme.
    Context context = source.getContext();
    target.gray = ContextCompat.getDrawable(context, R.drawable.icon_heart_gray);
    target.red = ContextCompat.getDrawable(context, R.drawable.icon_heart_red);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.editContent = null;
    // Nulling the list fields removes the activity's references to the ten image views; the
    // listener removal below handles the other direction.
    target.imageAct = null;
    target.imagePeople = null;

    // All twelve listeners must be removed, since each one captures the activity through the final
    // target parameter.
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
    view2131690199.setOnClickListener(null);
    view2131690199 = null;
    view2131690200.setOnClickListener(null);
    view2131690200 = null;
    view2131690201.setOnClickListener(null);
    view2131690201 = null;
    view2131690202.setOnClickListener(null);
    view2131690202 = null;
    view2131690203.setOnClickListener(null);
    view2131690203 = null;
    view2131690204.setOnClickListener(null);
    view2131690204 = null;
  }
}
