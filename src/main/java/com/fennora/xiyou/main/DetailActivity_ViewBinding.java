/*
 * Binds the views of a detail screen to fields of a DetailActivity and routes taps on seven views
 * to that activity's OnClick method. The constructor looks up each view by id, casts it to the
 * field's type and stores it on the target. It keeps every clickable view in its own field so that
 * unbind can detach the listener later. It also loads two drawables from the view's context.
 * unbind reverses the view work once: it clears the view fields, removes the listeners and makes
 * any later call fail.
 */
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class DetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses null to mark the bindings as
   * cleared.
   */
  private DetailActivity target;

  /**
   * Each of the seven view fields holds one clickable view, so unbind can reach it again to remove
   * its listener.
   */
  private View view2131689805;

  private View view2131689792;

  private View view2131689774;

  private View view2131689802;

  private View view2131689806;

  private View view2131689782;

  private View view2131689800;

  @UiThread
  public DetailActivity_ViewBinding(DetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailActivity_ViewBinding(final DetailActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequiredViewAsType throws an IllegalStateException naming the quoted
    // field if the id is absent, so a missing view fails here rather than as a later
    // NullPointerException.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    // This view is both stored in a field and given a listener, so it is fetched untyped once,
    // then cast for the field and kept as a View for unbind.
    view = Utils.findRequiredView(source, R.id.txt_want_to_sign_up, "field 'txtSign' and method 'OnClick'");
    target.txtSign = Utils.castView(view, R.id.txt_want_to_sign_up, "field 'txtSign'", TextView.class);
    view2131689805 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a later
    // main-thread pass. A quick double tap on this view therefore calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners forward the tapped view to the same OnClick, so the activity has to
        // tell them apart by the view it receives.
        target.OnClick(p0);
      }
    });
    target.imgUser = Utils.findRequiredViewAsType(source, R.id.img_content_head, "field 'imgUser'", ImageView.class);
    target.txtLabel = Utils.findRequiredViewAsType(source, R.id.txt_label, "field 'txtLabel'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_content_name, "field 'txtName'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_content_time, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_content_address, "field 'txtAddress' and method 'OnClick'");
    target.txtAddress = Utils.castView(view, R.id.txt_content_address, "field 'txtAddress'", TextView.class);
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_content_distance, "field 'txtDistance'", TextView.class);
    target.txtMuch = Utils.findRequiredViewAsType(source, R.id.txt_much_content, "field 'txtMuch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_detail_group_name, "field 'txtGroupName' and method 'OnClick'");
    target.txtGroupName = Utils.castView(view, R.id.txt_detail_group_name, "field 'txtGroupName'", TextView.class);
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtMode = Utils.findRequiredViewAsType(source, R.id.txt_mode_consu, "field 'txtMode'", TextView.class);
    target.textGroupName = Utils.findRequiredViewAsType(source, R.id.text_detail_group_name, "field 'textGroupName'", TextView.class);
    target.txtActNum = Utils.findRequiredViewAsType(source, R.id.txt_detail_act_num, "field 'txtActNum'", TextView.class);
    target.txtRemark = Utils.findRequiredViewAsType(source, R.id.txt_detail_remark, "field 'txtRemark'", TextView.class);
    target.relativeGroup = Utils.findRequiredViewAsType(source, R.id.relative_group_relation, "field 'relativeGroup'", RelativeLayout.class);
    target.relativeBao = Utils.findRequiredViewAsType(source, R.id.relative_bao_ming, "field 'relativeBao'", RelativeLayout.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txt_sign_tips, "field 'txtTips'", TextView.class);
    target.reDetail = Utils.findRequiredViewAsType(source, R.id.recyclerView_Detail, "field 'reDetail'", RecyclerView.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money_much, "field 'txtMoney'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bannerMain, "field 'banner'", Banner.class);
    target.txtChatName = Utils.findRequiredViewAsType(source, R.id.txt_detail_chat_name, "field 'txtChatName'", TextView.class);
    target.relativeChat = Utils.findRequiredViewAsType(source, R.id.relative_group_goto_chat, "field 'relativeChat'", RelativeLayout.class);
    target.imgRen = Utils.findRequiredViewAsType(source, R.id.img_detail_renz, "field 'imgRen'", ImageView.class);
    target.txtNum = Utils.findRequiredViewAsType(source, R.id.txt_detail_num, "field 'txtNum'", TextView.class);
    // The back, both share and go-to-chat views get only a listener and no target field, so the
    // listener fields are the sole references kept to them.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_share, "method 'OnClick'");
    view2131689806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detail_share, "method 'OnClick'");
    view2131689782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_detail_go_to_chat, "method 'OnClick'");
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The drawables come from the view's context through ContextCompat and are fetched once at
    // bind time, not on each use.
    Context context = source.getContext();
    target.bgGreen = ContextCompat.getDrawable(context, R.drawable.bg_text_green);
    target.bgRed = ContextCompat.getDrawable(context, R.drawable.bg_text_red);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the bindings count as released even if a later step throws.
    this.target = null;

    // Dropping the view references lets the activity's views be freed while the activity object
    // lives on; the two drawables are left as they are.
    target.txtBackContent = null;
    target.txtSign = null;
    target.imgUser = null;
    target.txtLabel = null;
    target.txtName = null;
    target.txtTime = null;
    target.txtAddress = null;
    target.txtDistance = null;
    target.txtMuch = null;
    target.txtGroupName = null;
    target.txtMode = null;
    target.textGroupName = null;
    target.txtActNum = null;
    target.txtRemark = null;
    target.relativeGroup = null;
    target.relativeBao = null;
    target.txtTips = null;
    target.reDetail = null;
    target.txtMoney = null;
    target.banner = null;
    target.txtChatName = null;
    target.relativeChat = null;
    target.imgRen = null;
    target.txtNum = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep an
    // anonymous listener that still holds the activity.
    view2131689805.setOnClickListener(null);
    view2131689805 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689806.setOnClickListener(null);
    view2131689806 = null;
    view2131689782.setOnClickListener(null);
    view2131689782 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
  }
}
