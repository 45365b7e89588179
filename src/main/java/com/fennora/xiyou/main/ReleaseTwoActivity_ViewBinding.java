/*
 * Connects ReleaseTwoActivity to its layout. Each bound field is looked up by id in the given root
 * view and cast to its declared type. The six clickable views get listeners that forward to the
 * activity's OnClick, and the two drawables are loaded through the root view's context. unbind
 * reverses this once, clearing the view fields and detaching every listener; a second call throws.
 */
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReleaseTwoActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind and set to null there, which is how a repeated unbind is detected.
   */
  private ReleaseTwoActivity target;

  /**
   * These references exist so unbind can detach the listeners. The last three views have no
   * matching field in the activity.
   */
  private View txtTwoView;
  private View txtTalkView;
  private View txtCustomView;
  private View backView;
  private View gameLibsView;
  private View releaseView;

  @UiThread
  public ReleaseTwoActivity_ViewBinding(ReleaseTwoActivity target) {
    // The activity form binds against the window's decor view, so any id in the content layout can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseTwoActivity_ViewBinding(final ReleaseTwoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view has a different type, findRequiredViewAsType throws with
    // the quoted field description. A layout change that drops one of these ids therefore fails at
    // bind time, not at first use.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.editTime = Utils.findRequiredViewAsType(source, R.id.edit_release_time, "field 'editTime'", EditText.class);
    target.relativeWant = Utils.findRequiredViewAsType(source, R.id.relative_want_plan, "field 'relativeWant'", RelativeLayout.class);
    target.editWant = Utils.findRequiredViewAsType(source, R.id.edit_want_to, "field 'editWant'", EditText.class);
    target.relativeTalk = Utils.findRequiredViewAsType(source, R.id.relative_talk_plan, "field 'relativeTalk'", RelativeLayout.class);
    target.editTalk = Utils.findRequiredViewAsType(source, R.id.edit_want_talk, "field 'editTalk'", EditText.class);
    target.editPlan = Utils.findRequiredViewAsType(source, R.id.edit_custom_plan, "field 'editPlan'", EditText.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative_custom_plan, "field 'relative'", RelativeLayout.class);
    target.txtBottom = Utils.findRequiredViewAsType(source, R.id.txt_release_two_bottom, "field 'txtBottom'", TextView.class);
    // Views that are both fields and click targets are found once, cast for the field, and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.txt_want_two, "field 'txtTwo' and method 'OnClick'");
    target.txtTwo = Utils.castView(view, R.id.txt_want_two, "field 'txtTwo'", TextView.class);
    txtTwoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable is posted back to
    // the main thread. This damps rapid double taps, for example on the release button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_want_talk, "field 'txtTalk' and method 'OnClick'");
    target.txtTalk = Utils.castView(view, R.id.txt_want_talk, "field 'txtTalk'", TextView.class);
    txtTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_want_custom, "field 'txtCustom' and method 'OnClick'");
    target.txtCustom = Utils.castView(view, R.id.txt_want_custom, "field 'txtCustom'", TextView.class);
    txtCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_game_libs, "method 'OnClick'");
    gameLibsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_release_release, "method 'OnClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The drawables are read through the root view's context. unbind does not null bgYellow and
    // bgGray.
    Context context = source.getContext();
    target.bgYellow = ContextCompat.getDrawable(context, R.drawable.bg_circle_yellow);
    target.bgGray = ContextCompat.getDrawable(context, R.drawable.bg_circle_gray);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.editTime = null;
    target.relativeWant = null;
    target.editWant = null;
    target.relativeTalk = null;
    target.editTalk = null;
    target.editPlan = null;
    target.relative = null;
    target.txtBottom = null;
    target.txtTwo = null;
    target.txtTalk = null;
    target.txtCustom = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // listeners that refer back to the activity.
    txtTwoView.setOnClickListener(null);
    txtTwoView = null;
    txtTalkView.setOnClickListener(null);
    txtTalkView = null;
    txtCustomView.setOnClickListener(null);
    txtCustomView = null;
    backView.setOnClickListener(null);
    backView = null;
    gameLibsView.setOnClickListener(null);
    gameLibsView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
  }
}
