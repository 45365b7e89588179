/*
 * Binds the views of a DetailsFriendActivity layout into that activity's fields and routes five
 * clickable views to its single OnClick method; unbind undoes both. Every lookup goes through
 * Utils.findRequired*, which throws if the id is absent from the root view or the view has the
 * wrong type, so the layout must contain all of these ids. The five clicked views are also kept in
 * this object's own fields, because unbind needs them to detach the listeners after the activity's
 * fields are cleared. unbind may run only once per binding.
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

import com.fennora.xiyou.view.CircleImageView;

public class DetailsFriendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value marks the binding as already cleared.
   */
  private DetailsFriendActivity target;

  /**
   * This field and the four below hold only the clickable views, so unbind can remove their
   * listeners.
   */
  private View imgHeadView;

  private View imgMenuView;

  private View txtMenuView;

  private View backView;

  private View lookYaoView;

  @UiThread
  public DetailsFriendActivity_ViewBinding(DetailsFriendActivity target) {
    // With only an activity given, the window's decor view is the search root, so any view in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsFriendActivity_ViewBinding(final DetailsFriendActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the exception message if the lookup fails.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.look = Utils.findRequiredViewAsType(source, R.id.recyclerView_Look, "field 'look'", RecyclerView.class);
    target.reStyle = Utils.findRequiredViewAsType(source, R.id.recyclerView_Hobby_Style, "field 'reStyle'", RecyclerView.class);
    target.reAlbum = Utils.findRequiredViewAsType(source, R.id.recyclerView_Album, "field 'reAlbum'", RecyclerView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit_human_hobby, "field 'edit'", TextView.class);
    // The view is fetched untyped first, then cast for the field, so the same raw reference can
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.img_mine_head, "field 'imgHead' and method 'OnClick'");
    target.imgHead = Utils.castView(view, R.id.img_mine_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // A debouncing listener swallows a second click that arrives before the first has been
    // handled, so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_mine_name, "field 'txtName'", TextView.class);
    target.txtAlbum = Utils.findRequiredViewAsType(source, R.id.txt_album_name, "field 'txtAlbum'", TextView.class);
    target.txtWell = Utils.findRequiredViewAsType(source, R.id.txt_mine_well_num, "field 'txtWell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_details_menu, "field 'imgMenu' and method 'OnClick'");
    target.imgMenu = Utils.castView(view, R.id.img_details_menu, "field 'imgMenu'", ImageView.class);
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_menu_add, "field 'txtMenu' and method 'OnClick'");
    target.txtMenu = Utils.castView(view, R.id.txt_menu_add, "field 'txtMenu'", TextView.class);
    txtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.txtRenPin = Utils.findRequiredViewAsType(source, R.id.txt_ren_pin_type, "field 'txtRenPin'", TextView.class);
    target.imgSex = Utils.findRequiredViewAsType(source, R.id.txt_detail_sex, "field 'imgSex'", ImageView.class);
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
    // The back area has no field in the activity; backView is the only reference kept, used solely
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_look_yao_q, "method 'OnClick'");
    lookYaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The list keeps the star order, so star1 is index 0 and star5 is index 4.
    target.imageViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.img_mine_star1, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star3, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star4, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.img_mine_star5, "field 'imageViews'", ImageView.class));
    target.textViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_luoli, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_nv, "field 'textViews'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.txt_mine_tag_lang, "field 'textViews'", TextView.class));
    // The drawable is loaded from the root view's context rather than bound as a view, which is
    // why unbind leaves starYellow in place.
    target.starYellow = ContextCompat.getDrawable(source.getContext(), R.mipmap.icon_star_yellow);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFriendActivity target = this.target;
    // A second unbind call fails here instead of touching the already-nulled view fields.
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
    target.imgMenu = null;
    target.txtMenu = null;
    target.txtRenPin = null;
    target.imgSex = null;
    target.lineView = null;
    target.imageViews = null;
    target.textViews = null;

    // Listeners are removed so the views stop calling into the activity once it is unbound.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    txtMenuView.setOnClickListener(null);
    txtMenuView = null;
    backView.setOnClickListener(null);
    backView = null;
    lookYaoView.setOnClickListener(null);
    lookYaoView = null;
  }
}
