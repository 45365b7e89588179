/*
 * Connects a SetMealActivity to its views. The constructor looks up each required view under a
 * source view and stores it in the activity's fields. It attaches debounced click listeners that
 * all forward to the activity's single OnClick, and it loads two heart drawables from the source's
 * context. The five clickable views are kept in fields so that unbind can later detach their
 * listeners. unbind clears those listeners and the activity's view fields, and it may run only
 * once. Binding must happen on the UI thread after the activity's layout exists, because a
 * required view that is absent or of the wrong type makes the lookup throw.
 */
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class SetMealActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private SetMealActivity target;

  /**
   * Holds the address view only so that unbind can remove its click listener; the next four fields
   * do the same for the other clickable views.
   */
  private View view2131690080;

  private View view2131690082;

  private View view2131690083;

  private View view2131689774;

  private View view2131690086;

  @UiThread
  public SetMealActivity_ViewBinding(SetMealActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // layout; setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetMealActivity_ViewBinding(final SetMealActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the exception message when the view is missing or is not a
    // TextView.
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.bannerMain, "field 'banner'", Banner.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_meal_name, "field 'txtName'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_meal_content, "field 'txtContent'", TextView.class);
    // A view that both fills a field and takes clicks is found once, cast separately, and
    // remembered for unbind; its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.txt_meal_address, "field 'txtAddress' and method 'OnClick'");
    target.txtAddress = Utils.castView(view, R.id.txt_meal_address, "field 'txtAddress'", TextView.class);
    view2131690080 = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // handled the first one, so a fast double tap reaches OnClick once; OnClick tells the sources
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_meal_phone, "field 'txtPhone' and method 'OnClick'");
    target.txtPhone = Utils.castView(view, R.id.txt_meal_phone, "field 'txtPhone'", TextView.class);
    view2131690082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_meal_tele, "field 'txtTel' and method 'OnClick'");
    target.txtTel = Utils.castView(view, R.id.txt_meal_tele, "field 'txtTel'", TextView.class);
    view2131690083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_comment_le_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_comment_le_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_comment_le_3, "field 'img3'", ImageView.class);
    target.img4 = Utils.findRequiredViewAsType(source, R.id.img_comment_le_4, "field 'img4'", ImageView.class);
    target.img5 = Utils.findRequiredViewAsType(source, R.id.img_comment_le_5, "field 'img5'", ImageView.class);
    target.txtJuLi = Utils.findRequiredViewAsType(source, R.id.txt_meal_juli, "field 'txtJuLi'", TextView.class);
    target.reMeal = Utils.findRequiredViewAsType(source, R.id.recyclerView_Set_Meal, "field 'reMeal'", RecyclerView.class);
    target.reComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_Set_Meal_Comment, "field 'reComment'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.nest_no_data, "field 'noData'", NestedScrollView.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgData'", ImageView.class);
    // The relative_public_back and txt_look_much_meal views have no field in the activity; they
    // are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_look_much_meal, "method 'OnClick'");
    view2131690086 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // The drawables are resolved through the source view's context; gray and red are plain fields
    // that unbind does not clear.
    Context context = source.getContext();
    target.gray = ContextCompat.getDrawable(context, R.drawable.icon_heart_gray);
    target.red = ContextCompat.getDrawable(context, R.drawable.icon_heart_red);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetMealActivity target = this.target;
    // The first call nulls target, so a second call throws here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any later access from the activity sees null rather than a view from a layout
    // that is being torn down.
    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtRight = null;
    target.banner = null;
    target.txtName = null;
    target.txtContent = null;
    target.txtAddress = null;
    target.txtPhone = null;
    target.txtTel = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.img4 = null;
    target.img5 = null;
    target.txtJuLi = null;
    target.reMeal = null;
    target.reComment = null;
    target.noData = null;
    target.imgData = null;

    // Each listener reaches the activity through the captured target, so removing the listeners
    // drops that reference; the order of these five pairs does not matter.
    view2131690080.setOnClickListener(null);
    view2131690080 = null;
    view2131690082.setOnClickListener(null);
    view2131690082 = null;
    view2131690083.setOnClickListener(null);
    view2131690083 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690086.setOnClickListener(null);
    view2131690086 = null;
  }
}
