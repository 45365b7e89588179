// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.fragment;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.fennora.xiyou.main.R;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.SuppressWarnings;

/**
 * Fills MineFragment's view fields, two view lists and two drawables from the mine layout, and
 * sends taps on twenty views to the single OnClick method, which tells them apart only by the view
 * it receives. A view that is both a field and a click target is looked up once and then cast.
 * unbind clears the view fields and listeners once and leaves the drawables set.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each of these twenty fields holds a clickable view only so unbind can remove its listener.
   */
  private View view2131690236;

  private View view2131690495;

  private View view2131690496;

  private View view2131690497;

  private View view2131690498;

  private View view2131690500;

  private View view2131690501;

  private View view2131690502;

  private View view2131690503;

  private View view2131690504;

  private View view2131690505;

  private View view2131690506;

  private View view2131690507;

  private View view2131690508;

  private View view2131690509;

  private View view2131690510;

  private View view2131690511;

  private View view2131690512;

  private View view2131690513;

  private View view2131690514;

  /**
   * Every required lookup below throws if its id is missing or, for typed fields, if the view has
   * another class, so the layout must contain every id used here.
   */
  @UiThread
  @SuppressWarnings("ResourceType")
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // img_mine_head is found once, cast to ImageView for the field, and reused as a click source,
    // so the same view serves both roles.
    view = Utils.findRequiredView(source, R.id.img_mine_head, "field 'img_mine_head' and method 'OnClick'");
    target.img_mine_head = Utils.castView(view, R.id.img_mine_head, "field 'img_mine_head'", ImageView.class);
    view2131690236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Field only; txt_mine_name gets no click handler.
    target.txt_mine_name = Utils.findRequiredViewAsType(source, R.id.txt_mine_name, "field 'txt_mine_name'", TextView.class);
    // Same pattern: one lookup feeds both the txtLogin field and a click listener.
    view = Utils.findRequiredView(source, R.id.txt_mine_login, "field 'txtLogin' and method 'OnClick'");
    target.txtLogin = Utils.castView(view, R.id.txt_mine_login, "field 'txtLogin'", TextView.class);
    view2131690495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // txtWell and imgSex are plain fields with no listener; imgSex is looked up by txt_detail_sex
    // and must be an ImageView.
    target.txtWell = Utils.findRequiredViewAsType(source, R.id.txt_mine_well_num, "field 'txtWell'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.txt_detail_sex, "field 'imgSex'", ImageView.class);
    // txtHeZuo, txtAMan and relativeRealName below follow the field-and-click pattern.
    view = Utils.findRequiredView(source, R.id.txt_mine_he_zuo, "field 'txtHeZuo' and method 'OnClick'");
    target.txtHeZuo = Utils.castView(view, R.id.txt_mine_he_zuo, "field 'txtHeZuo'", TextView.class);
    view2131690496 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_mine_a_man, "field 'txtAMan' and method 'OnClick'");
    target.txtAMan = Utils.castView(view, R.id.txt_mine_a_man, "field 'txtAMan'", TextView.class);
    view2131690497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // relativeRealName must be a RelativeLayout, or castView throws.
    view = Utils.findRequiredView(source, R.id.relative_mine_real_name, "field 'relativeRealName' and method 'OnClick'");
    target.relativeRealName = Utils.castView(view, R.id.relative_mine_real_name, "field 'relativeRealName'", RelativeLayout.class);
    view2131690498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // txtRen is display only.
    target.txtRen = Utils.findRequiredViewAsType(source, R.id.txt_mine_show_ren, "field 'txtRen'", TextView.class);
    // From here through relative_mine_sett, each view is a click target with no field; OnClick
    // gets only the view, so it has to tell these fifteen apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.txt_mine_edit_data, "method 'OnClick'");
    view2131690500 = view;
    // Each listener is debounced: a tap that arrives before clicks are re-enabled on the main
    // thread is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // img_mine_quest and the image views after it are click targets only and are not reachable
    // through any field.
    view = Utils.findRequiredView(source, R.id.img_mine_quest, "method 'OnClick'");
    view2131690501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_mine_my_act, "method 'OnClick'");
    view2131690502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_launch, "method 'OnClick'");
    view2131690503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_hand_in, "method 'OnClick'");
    view2131690504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_wait_open, "method 'OnClick'");
    view2131690505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_wait_sign, "method 'OnClick'");
    view2131690506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_wait_no, "method 'OnClick'");
    view2131690507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_you, "method 'OnClick'");
    view2131690508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_quan, "method 'OnClick'");
    view2131690509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mine_group, "method 'OnClick'");
    view2131690510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The last four are rows (relative_mine_you_sq, relative_mine_my_quan, relative_mine_other,
    // relative_mine_sett) and are handled the same way as the images above.
    view = Utils.findRequiredView(source, R.id.relative_mine_you_sq, "method 'OnClick'");
    view2131690511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_mine_my_quan, "method 'OnClick'");
    view2131690512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_mine_other, "method 'OnClick'");
    view2131690513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_mine_sett, "method 'OnClick'");
    view2131690514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This order fixes the list indices: txt_mine_tag_luoli is 0, txt_mine_tag_nv is 1 and
    // txt_mine_tag_lang is 2.
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_luoli, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_nv, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_lang, "field 'textViews'", TextView.class));
    // Star views in order, so index i is img_mine_star(i+1): index 0 is star1 and index 4 is
    // star5.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_mine_star1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star3, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star4, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star5, "field 'imageViews'", ImageView.class));

    // The drawables are loaded through the source view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    // The two drawables are set on the target once per binding, not once per view.
    target.starGray = ContextCompat.getDrawable(context, 2130903080);
    target.starYellow = ContextCompat.getDrawable(context, 2130903081);
  }

  /**
   * unbind runs only once, and a second call throws. It nulls the view fields and lists, then
   * detaches all twenty listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    // starGray and starYellow are not cleared here, so the fragment keeps both drawables after
    // unbind.
    target.img_mine_head = null;
    target.txt_mine_name = null;
    target.txtLogin = null;
    target.txtWell = null;
    target.imgSex = null;
    target.txtHeZuo = null;
    target.txtAMan = null;
    target.relativeRealName = null;
    target.txtRen = null;
    target.textViews = null;
    target.imageViews = null;

    // With the listeners detached, a tap on a view that is still attached no longer calls OnClick
    // on the released fragment.
    view2131690236.setOnClickListener(null);
    view2131690236 = null;
    view2131690495.setOnClickListener(null);
    view2131690495 = null;
    view2131690496.setOnClickListener(null);
    view2131690496 = null;
    view2131690497.setOnClickListener(null);
    view2131690497 = null;
    view2131690498.setOnClickListener(null);
    view2131690498 = null;
    view2131690500.setOnClickListener(null);
    view2131690500 = null;
    view2131690501.setOnClickListener(null);
    view2131690501 = null;
    view2131690502.setOnClickListener(null);
    view2131690502 = null;
    view2131690503.setOnClickListener(null);
    view2131690503 = null;
    view2131690504.setOnClickListener(null);
    view2131690504 = null;
    view2131690505.setOnClickListener(null);
    view2131690505 = null;
    view2131690506.setOnClickListener(null);
    view2131690506 = null;
    view2131690507.setOnClickListener(null);
    view2131690507 = null;
    view2131690508.setOnClickListener(null);
    view2131690508 = null;
    view2131690509.setOnClickListener(null);
    view2131690509 = null;
    view2131690510.setOnClickListener(null);
    view2131690510 = null;
    view2131690511.setOnClickListener(null);
    view2131690511 = null;
    view2131690512.setOnClickListener(null);
    view2131690512 = null;
    view2131690513.setOnClickListener(null);
    view2131690513 = null;
    view2131690514.setOnClickListener(null);
    view2131690514 = null;
  }
}
