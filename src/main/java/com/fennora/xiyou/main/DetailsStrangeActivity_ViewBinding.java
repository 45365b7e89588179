/*
 * Connects DetailsStrangeActivity's annotated fields to views under a root view. The one-argument
 * constructor uses the window's decor view; the other looks up each id, casts the view and stores
 * it in the activity. Four clickable views get listeners that forward to the activity's OnClick,
 * and those views are also kept here so unbind can detach them. unbind works once: it clears the
 * activity's view references and the listeners.
 */
package com.fennora.xiyou.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fennora.xiyou.R;
import com.fennora.xiyou.view.CircleImageView;

public class DetailsStrangeActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds null and throws.
   */
  private DetailsStrangeActivity target;

  /**
   * This field and the three below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131689811;

  private View view2131690161;

  private View view2131689774;

  private View view2131689825;

  @UiThread
  public DetailsStrangeActivity_ViewBinding(DetailsStrangeActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsStrangeActivity_ViewBinding(final DetailsStrangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has the
    // wrong type, and the description string is used in that message.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.recyclerView_Look, "field 'look'", RecyclerView.class);
    target.reStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_Hobby_Style, "field 'reStyle'", RecyclerView.class);
    target.reAlbum = Utils.findRequiredViewAsType(source, R.id.recyclerView_Album, "field 'reAlbum'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_human_hobby, "field 'edit'", TextView.class);
    // imgHead is both a bound field and a click target, so the view is found once, cast for the
    // field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.img_mine_head, "field 'imgHead' and method 'OnClick'");
    target.imgHead = Utils.castView(view, R.id.img_mine_head, "field 'imgHead'", CircleImageView.class);
    view2131689811 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_mine_name, "field 'txtName'", TextView.class);
    target.txtAlbum = Utils.findRequiredViewAsType(source, R.id.txt_album_name, "field 'txtAlbum'", TextView.class);
    target.txtWell = Utils.findRequiredViewAsType(source, R.id.txt_mine_well_num, "field 'txtWell'", TextView.class);
    target.txtNoType = Utils.findRequiredViewAsType(source, R.id.txt_no_habby_type, "field 'txtNoType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.public_txt_right, "field 'txtRight' and method 'OnClick'");
    target.txtRight = Utils.castView(view, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    view2131690161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtRenPin = Utils.findRequiredViewAsType(source, R.id.txt_ren_pin_type, "field 'txtRenPin'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.txt_detail_sex, "field 'imgSex'", ImageView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // The back area and the invite text have no field in the activity, only the click binding.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_look_yao_q, "method 'OnClick'");
    view2131689825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The list order follows star1 to star5, so index i is star i+1, which matches how the Handler
    // counts painted stars.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_mine_star1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star3, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star4, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star5, "field 'imageViews'", ImageView.class));
    // The three tag slots, in the order the Handler fills them.
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_luoli, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_nv, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_lang, "field 'textViews'", TextView.class));
    // The star drawable is loaded once, using the context of the root view.
    target.starYellow = ContextCompat.getDrawable(source.getContext(), R.mipmap.icon_star_yellow);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsStrangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBackContent = null;
    target.txtCenter = null;
    target.look = null;
    target.reStyle = null;
    target.reAlbum = null;
    target.edit = null;
    target.imgHead = null;
    target.txtName = null;
    target.txtAlbum = null;
    target.txtWell = null;
    target.txtNoType = null;
    target.txtRight = null;
    target.txtRenPin = null;
    target.imgSex = null;
    target.lineView = null;
    target.imageViews = null;
    target.textViews = null;

    // Clearing each listener stops the views from holding on to the activity through it.
    view2131689811.setOnClickListener(null);
    view2131689811 = null;
    view2131690161.setOnClickListener(null);
    view2131690161 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689825.setOnClickListener(null);
    view2131689825 = null;
  }
}
