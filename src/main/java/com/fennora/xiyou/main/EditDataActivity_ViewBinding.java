// Generated code from Butter Knife. Do not modify!
package com.fennora.xiyou.main;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zhy.view.flowlayout.TagFlowLayout;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds EditDataActivity's header labels, name and content inputs, birthday label, album
 * RecyclerView, tag layout and ten selectable labels, plus two tag background drawables. All
 * thirteen click sources share target.OnClick, which receives the clicked view. unbind clears the
 * view fields and detaches every listener.
 */
public class EditDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind. While it is null, the binding counts as released.
   */
  private EditDataActivity target;

  /**
   * There is one field per click source, thirteen in all, kept so that unbind can detach each
   * listener.
   */
  private View view2131690271;

  private View view2131690272;

  private View view2131690273;

  private View view2131690274;

  private View view2131690275;

  private View view2131690276;

  private View view2131690277;

  private View view2131690278;

  private View view2131690279;

  private View view2131690280;

  private View view2131689774;

  private View view2131690282;

  private View view2131690283;

  @UiThread
  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // Roots the search at the decor view, so every id below must be somewhere in the activity's
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields are bound first. A missing id throws at its lookup and stops the constructor,
    // leaving the fields before it assigned and none after it.
    target.txtRight = Utils.findRequiredViewAsType(source, R.id.public_txt_right, "field 'txtRight'", TextView.class);
    target.txtBackContent = Utils.findRequiredViewAsType(source, R.id.public_txt_back_content, "field 'txtBackContent'", TextView.class);
    target.txtCenter = Utils.findRequiredViewAsType(source, R.id.public_txt_center, "field 'txtCenter'", TextView.class);
    // txtName is cast to EditText, so the view with id txt_edit_data_name must be an EditText or a
    // subclass, or the lookup throws.
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_edit_data_name, "field 'txtName'", EditText.class);
    target.txtShowSex = Utils.findRequiredViewAsType(source, R.id.txt_edit_show_sex, "field 'txtShowSex'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_edit_data_content, "field 'editText'", EditText.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_birthday, "field 'txtTime'", TextView.class);
    // reAlbum gets only a field here. Any adapter or item handling for it has to be set up by the
    // activity.
    target.reAlbum = Utils.findRequiredViewAsType(source, R.id.recyclerView_Edit_Data, "field 'reAlbum'", RecyclerView.class);
    // The ten labels txt_edit_data_1 to txt_edit_data_10 each get both a field and a listener. For
    // example, a tap on txt_edit_data_3 reaches OnClick with the same view that is stored in
    // txtEdit3, so OnClick can match it by id or by reference.
    view = Utils.findRequiredView(source, R.id.txt_edit_data_1, "field 'txtEdit1' and method 'OnClick'");
    target.txtEdit1 = Utils.castView(view, R.id.txt_edit_data_1, "field 'txtEdit1'", TextView.class);
    view2131690271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_2, "field 'txtEdit2' and method 'OnClick'");
    target.txtEdit2 = Utils.castView(view, R.id.txt_edit_data_2, "field 'txtEdit2'", TextView.class);
    view2131690272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_3, "field 'txtEdit3' and method 'OnClick'");
    target.txtEdit3 = Utils.castView(view, R.id.txt_edit_data_3, "field 'txtEdit3'", TextView.class);
    view2131690273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_4, "field 'txtEdit4' and method 'OnClick'");
    target.txtEdit4 = Utils.castView(view, R.id.txt_edit_data_4, "field 'txtEdit4'", TextView.class);
    view2131690274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_5, "field 'txtEdit5' and method 'OnClick'");
    target.txtEdit5 = Utils.castView(view, R.id.txt_edit_data_5, "field 'txtEdit5'", TextView.class);
    view2131690275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_6, "field 'txtEdit6' and method 'OnClick'");
    target.txtEdit6 = Utils.castView(view, R.id.txt_edit_data_6, "field 'txtEdit6'", TextView.class);
    view2131690276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_7, "field 'txtEdit7' and method 'OnClick'");
    target.txtEdit7 = Utils.castView(view, R.id.txt_edit_data_7, "field 'txtEdit7'", TextView.class);
    view2131690277 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_8, "field 'txtEdit8' and method 'OnClick'");
    target.txtEdit8 = Utils.castView(view, R.id.txt_edit_data_8, "field 'txtEdit8'", TextView.class);
    view2131690278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_9, "field 'txtEdit9' and method 'OnClick'");
    target.txtEdit9 = Utils.castView(view, R.id.txt_edit_data_9, "field 'txtEdit9'", TextView.class);
    view2131690279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_10, "field 'txtEdit10' and method 'OnClick'");
    target.txtEdit10 = Utils.castView(view, R.id.txt_edit_data_10, "field 'txtEdit10'", TextView.class);
    view2131690280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // tagLabel is a TagFlowLayout from the flowlayout library. Like the other fields, its lookup
    // checks the class.
    target.tagLabel = Utils.findRequiredViewAsType(source, R.id.recyclerView_Edit_Data_Label, "field 'tagLabel'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.relative_public_back, "method 'OnClick'");
    view2131689774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // img_add_dynamic and txt_edit_data_commit are click-only and have no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_add_dynamic, "method 'OnClick'");
    view2131690282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_edit_data_commit, "method 'OnClick'");
    view2131690283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });

    // Both tag backgrounds are loaded once per binding from the root view's context and stored on
    // the activity for it to swap as needed.
    Context context = source.getContext();
    target.bgGray = ContextCompat.getDrawable(context, R.drawable.bg_edit_tag_gray);
    target.bgGreen = ContextCompat.getDrawable(context, R.drawable.bg_edit_tag_green);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditDataActivity target = this.target;
    // This check runs before anything is cleared, so a double unbind throws without touching any
    // field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields read as null. Code that runs after unbind must
    // not use them.
    target.txtRight = null;
    target.txtBackContent = null;
    target.txtCenter = null;
    target.txtName = null;
    target.txtShowSex = null;
    target.editText = null;
    target.txtTime = null;
    target.reAlbum = null;
    target.txtEdit1 = null;
    target.txtEdit2 = null;
    target.txtEdit3 = null;
    target.txtEdit4 = null;
    target.txtEdit5 = null;
    target.txtEdit6 = null;
    target.txtEdit7 = null;
    target.txtEdit8 = null;
    target.txtEdit9 = null;
    target.txtEdit10 = null;
    target.tagLabel = null;

    // Removes each of the thirteen listeners and then the stored reference, in the same order the
    // constructor attached them.
    view2131690271.setOnClickListener(null);
    view2131690271 = null;
    view2131690272.setOnClickListener(null);
    view2131690272 = null;
    view2131690273.setOnClickListener(null);
    view2131690273 = null;
    view2131690274.setOnClickListener(null);
    view2131690274 = null;
    view2131690275.setOnClickListener(null);
    view2131690275 = null;
    view2131690276.setOnClickListener(null);
    view2131690276 = null;
    view2131690277.setOnClickListener(null);
    view2131690277 = null;
    view2131690278.setOnClickListener(null);
    view2131690278 = null;
    view2131690279.setOnClickListener(null);
    view2131690279 = null;
    view2131690280.setOnClickListener(null);
    view2131690280 = null;
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131690282.setOnClickListener(null);
    view2131690282 = null;
    view2131690283.setOnClickListener(null);
    view2131690283 = null;
  }
}
