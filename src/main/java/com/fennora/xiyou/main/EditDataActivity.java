/*
 * Loads the profile for the stored openid from the myinfo endpoint, fills an edit form with it,
 * and posts the edited nickname, hobby text, up to three activity types, tags and album to the
 * updateinfo endpoint. OkHttp callbacks run off the main thread and pass response bodies to one
 * Handler keyed by what: 1 for the loaded profile, 2 for the save reply, 3 for the picture upload
 * reply. Saving calls CommitData directly when no picture was picked; otherwise UpLoad sends the
 * picked files first, and case 3 merges the returned addresses with the kept server entries before
 * calling CommitData. Pictures picked from the gallery arrive in onActivityResult and are tracked
 * in listImg and in two index-aligned lists, listLocal and files. Picture access goes through
 * PermissionsDispatcher-generated code, which routes to Camera, showWhy, showDenied or showNoAsk.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.EditDataAlbumAdapter;
import com.fennora.xiyou.okhttp.ImageUtil;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MuchImageBean;
import com.fennora.xiyou.retro_gson.MyInfoBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.ImageCompress;
import com.fennora.xiyou.util.ListBean;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.SDKVersion;
import com.fennora.xiyou.util.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

//编辑资料
@RuntimePermissions
public class EditDataActivity extends LoadViewActivity implements View.OnClickListener {

    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.txt_edit_data_name)
    EditText txtName;
    /**
     * Read from preferences in initView with an empty-string default, and sent as Xyopenid on both
     * the load request and the save request.
     */
    private String openid;
    @BindView(R.id.txt_edit_show_sex)
    TextView txtShowSex;
    @BindView(R.id.edit_edit_data_content)
    EditText editText;
    @BindView(R.id.txt_birthday)
    TextView txtTime;
    @BindView(R.id.recyclerView_Edit_Data)
    RecyclerView reAlbum;
    /**
     * Created in initView2 before LinkData runs, so it already exists when handler case 1 calls
     * notifyDataSetChanged on it.
     */
    private EditDataAlbumAdapter albumAdapter;

    //活动类型
    @BindView(R.id.txt_edit_data_1)
    TextView txtEdit1;
    @BindView(R.id.txt_edit_data_2)
    TextView txtEdit2;
    @BindView(R.id.txt_edit_data_3)
    TextView txtEdit3;
    @BindView(R.id.txt_edit_data_4)
    TextView txtEdit4;
    @BindView(R.id.txt_edit_data_5)
    TextView txtEdit5;
    @BindView(R.id.txt_edit_data_6)
    TextView txtEdit6;
    @BindView(R.id.txt_edit_data_7)
    TextView txtEdit7;
    @BindView(R.id.txt_edit_data_8)
    TextView txtEdit8;
    @BindView(R.id.txt_edit_data_9)
    TextView txtEdit9;
    @BindView(R.id.txt_edit_data_10)
    TextView txtEdit10;
    /**
     * Gray marks an unselected activity button or tag and green a selected one. The real selection
     * state is kept in selectBln and selectTagBln, not read back from the drawable.
     */
    @BindDrawable(R.drawable.bg_edit_tag_gray)
    Drawable bgGray;
    @BindDrawable(R.drawable.bg_edit_tag_green)
    Drawable bgGreen;

    /**
     * EditDialog replaces these four references each time it runs, so onClick always acts on the
     * tag dialog shown most recently.
     */
    private Dialog dialog;
    private EditText editTag;
    private ImageView imgCancel;
    private TextView txtSure;
    /**
     * Stored coordinates, which default to empty strings. They are sent only with the myinfo load
     * request.
     */
    private String latitude;
    private String longitude;
    @BindView(R.id.recyclerView_Edit_Data_Label)
    TagFlowLayout tagLabel;
    /**
     * A new adapter is built and set on the tag row every time initTag runs.
     */
    private TagAdapter tagAdapter;


    /**
     * Created while the activity is being constructed on the main thread, so handleMessage runs
     * where views may be changed. The network callbacks only post raw bodies here. Returning false
     * lets the Handler also run its own handleMessage, which does nothing by default.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Gson maps the body. Only status 200 fills the form, but the adapter refresh
                    // and both selection rebuilds below run for any status.
                    MyInfoBean infoBean = new Gson().fromJson(String.valueOf(msg.obj), MyInfoBean.class);
                    if (infoBean.getStatus() == 200) {
                        List<String> tags;
                        List<String> beanAlbum;
                        MyInfoBean.DataBean dataBean = infoBean.getData();
                        txtName.setText(dataBean.getUsername());
                        // Server album entries go into listImg but never into listLocal. This is
                        // how case 3 and the album delete handler tell them apart from pictures
                        // picked on this screen.
                        beanAlbum = dataBean.getAlbum();
                        for (int i = 0; i < beanAlbum.size(); i++) {   //头像
                            listImg.add(beanAlbum.get(i));
                        }
                        // Every tag the server returns starts out selected. Each is appended to
                        // listTag and added to selectTag once, so a repeated tag appears twice in
                        // the row but counts once as selected.
                        tags = dataBean.getTags();
                        for (int i = 0; i < tags.size(); i++) { //标签
                            listTag.add(tags.get(i));
                            if (!selectTag.contains(tags.get(i))) selectTag.add(tags.get(i));
                        }
                        // Loaded interests fill selectType, and the initActType call below turns
                        // the matching buttons green.
                        for (int i = 0; i < dataBean.getInterestings().size(); i++) {
                            selectType.add(dataBean.getInterestings().get(i));  //兴趣
                        }
                        // A sex value of 1 shows the male label; any other value, including 0,
                        // shows the female label.
                        if (dataBean.getSex() == 1) {
                            txtShowSex.setText("男");
                        } else {
                            txtShowSex.setText("女");
                        }
                        editText.setText(dataBean.getHobby());
                        txtTime.setText(String.valueOf(dataBean.getBirthday()));
                    }
                    // These run after the fields are filled, so the album, tag row and activity
                    // buttons show the loaded data. This is also where the tag row is built for
                    // the first time.
                    albumAdapter.notifyDataSetChanged();
                    initTag();
                    initActType();
                    break;
                case 2:
                    try {
                        // The save reply is parsed with org.json. A status other than 200, or a
                        // body without an integer status, shows the failure toast and leaves the
                        // screen open.
                        JSONObject jsonObject = new JSONObject(String.valueOf(msg.obj));
                        if (jsonObject.getInt("status") == 200) {
                            ToastUtil.show("编辑成功");
                            finish();
                        } else {
                            ToastUtil.show("编辑失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ToastUtil.show("编辑失败");
                    }
                    break;
                case 3:
                    // On status 200 the list to send is rebuilt from scratch. Any other status
                    // does nothing further, and the loading view was already hidden in the upload
                    // callback.
                    MuchImageBean muchImageBean = new Gson().fromJson(String.valueOf(msg.obj), MuchImageBean.class);
                    if (muchImageBean.getStatus() == 200) {
                        listSub.clear();
                        // Entries found in listLocal are local paths whose uploaded addresses come
                        // back in picaddress, so only server entries are trimmed and kept. Each
                        // kept entry must be at least 22 characters long or substring throws; a
                        // 30-character entry keeps its last 8. Kept entries come first, uploaded
                        // addresses after them.
                        for (int i = 0; i < listImg.size(); i++) {
                            if (!listLocal.contains(listImg.get(i))) listSub.add(listImg.get(i).substring(22, listImg.get(i).length()));
                        }
                        listSub.addAll(muchImageBean.getData().getPicaddress());
                        CommitData(listSub);
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * The album shown in the RecyclerView: server entries from the load, plus the local file paths
     * of pictures picked since then.
     */
    private List<String> listImg = new LinkedList<>();
    private List<String> listType = new LinkedList<>();
    /**
     * Chosen activity type labels, in click order. The button handlers keep this list at three
     * entries or fewer.
     */
    private List<String> selectType = new LinkedList<>();
    /**
     * Ten flags, one per activity button at indexes 0 to 9. True means not selected and false
     * means selected.
     */
    private List<Boolean> selectBln = new LinkedList<>();
    /**
     * Every tag text shown in the tag row. initTag keeps the add-tag entry last.
     */
    private List<String> listTag = new LinkedList<>();
    /**
     * Chosen tags. Repeats are removed with ListBean.removeDuplicate only at save time.
     */
    private List<String> selectTag = new LinkedList<>();
    /**
     * Per-position flags for the tag row, with the same meaning as selectBln: true means not
     * selected.
     */
    private List<Boolean> selectTagBln = new LinkedList<>();
    /**
     * The album entries sent as the Album value. It is cleared and refilled before every
     * CommitData call.
     */
    private List<String> listSub = new LinkedList<>();

    /**
     * Bitmap files for picked pictures, aligned by index with listLocal: entry i here was made
     * from path i there. Whether it is empty decides if saving uploads first.
     */
    private List<File> files = new LinkedList<>();
    /**
     * Local paths of picked pictures, used to find which listImg entries still need uploading.
     */
    private List<String> listLocal = new LinkedList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_edit_data;
    }

    @Override
    public void initView() {
        txtBackContent.setText("编辑资料");
        txtBackContent.setText("返回");
        txtCenter.setText("编辑资料");

        // MemoryBean supplies the SharedPreferences that hold openid, the coordinates and the edit
        // flag. Missing string keys fall back to empty strings.
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");
        // The permission request runs only once per install on API 23 and above. The "edit" flag
        // defaults to true and is set to false immediately after the first request. Later, the
        // add-picture button requests them again when the CAMERA grant is missing.
        if (SDKVersion.SDK23()) {  //适配6.0
            boolean edit = sp.getBoolean("edit", true);
            if (edit) {
                // If the permissions are already granted, the dispatcher calls Camera right away
                // and the picker opens as the screen opens. Otherwise the system request runs and
                // onRequestPermissionsResult routes the answer.
                EditDataActivityPermissionsDispatcher.CameraWithCheck(this);
                sp.edit().putBoolean("edit", false).apply();
            }
        }
    }


    @Override
    public void initData() {
        // initView2 must run before LinkData so that albumAdapter exists when the load reply
        // arrives. The first initActType fills selectBln with ten true flags, so clicking a button
        // before the reply does not read from an empty list.
        initView2();
        initActType();
        LinkData();
    }

    private void LinkData() {
        // The key list and the value list are built in the same order, Xyopenid with openid and so
        // on, and are handed to OkHttpUtil.OkPost together.
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Latitude");
        key.add("Longitude");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(latitude);
        value.add(longitude);

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myinfo", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only hides the loading view. No message is posted, so the form
                // stays empty and no error is shown.
                disMiss();
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // The body is read here on the callback thread and passed on as a string,
                    // because views can only be updated in the handler on the main thread.
                    String result = response.body().string();
                    Log.e("编辑资料详情", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A reply outside the 2xx range closes the body and posts nothing.
                    disMiss();
                    response.body().close();
                }
            }
        });
    }

    //接受返回图片数组,再次联网编辑资料
    private void CommitData(List<String> imgPath) {
        // Keys and values again match by order. Interestings takes selectType, and Tags takes
        // selectTag with repeats removed; both pass through ImageUtil.SpellString.
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Nickname");
        key.add("Hobby");
        key.add("Interestings");
        key.add("Tags");
        key.add("Album");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(txtName.getText().toString());
        value.add(editText.getText().toString());
        value.add(ImageUtil.SpellString(selectType));
        value.add(ImageUtil.SpellString(ListBean.removeDuplicate(selectTag)));  
        // imgPath is the trimmed existing album entries, followed by the addresses returned by the
        // upload when new pictures were picked.
        value.add(ImageUtil.Spell(imgPath));

        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "updateinfo", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the request is cancelled and the loading view hidden. The screen
                // stays open and no toast is shown.
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // Only a 2xx reply reaches case 2, which then decides from the JSON status
                    // whether the save worked.
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    response.body().close();
                }
            }
        });
    }

    /**
     * Rebuilds selectBln from selectType. All ten flags reset to true, then each known label turns
     * its button green and sets its flag to false. Labels outside the ten cases are ignored, and
     * buttons are only turned green here, never back to gray. For example, selectType ["桌游", "唱K"]
     * leaves flags 0 and 4 false and the other eight true.
     */
    private void initActType() {
        String s;
        selectBln.clear();
        for (int i = 0; i < 10; i++) {
            selectBln.add(true);
        }
        if (selectType.size() != 0) {
            for (int i = 0; i < selectType.size(); i++) {
                s = selectType.get(i);
                switch (s) {
                    case "桌游":
                        txtEdit1.setBackground(bgGreen);
                        selectBln.set(0, false);
                        break;
                    case "冒险":
                        txtEdit2.setBackground(bgGreen);
                        selectBln.set(1, false);
                        break;
                    case "轰趴":
                        txtEdit3.setBackground(bgGreen);
                        selectBln.set(2, false);
                        break;
                    case "美食":
                        txtEdit4.setBackground(bgGreen);
                        selectBln.set(3, false);
                        break;
                    case "唱K":
                        txtEdit5.setBackground(bgGreen);
                        selectBln.set(4, false);
                        break;
                    case "网游":
                        txtEdit6.setBackground(bgGreen);
                        selectBln.set(5, false);
                        break;
                    case "运动":
                        txtEdit7.setBackground(bgGreen);
                        selectBln.set(6, false);
                        break;
                    case "郊游":
                        txtEdit8.setBackground(bgGreen);
                        selectBln.set(7, false);
                        break;
                    case "文艺":
                        txtEdit9.setBackground(bgGreen);
                        selectBln.set(8, false);
                        break;
                    case "其他":
                        txtEdit10.setBackground(bgGreen);
                        selectBln.set(9, false);
                        break;
                }
            }
        }
    }

    @OnClick({R.id.relative_public_back, R.id.img_add_dynamic, R.id.txt_edit_data_1, R.id.txt_edit_data_2
            , R.id.txt_edit_data_commit, R.id.txt_edit_data_3, R.id.txt_edit_data_4, R.id.txt_edit_data_5
            , R.id.txt_edit_data_6, R.id.txt_edit_data_7, R.id.txt_edit_data_8, R.id.txt_edit_data_9
            , R.id.txt_edit_data_10})
    void OnClick(View view) {
        // Handles the layout views bound through Butterknife. The activity's own onClick handles
        // only the two views of the tag dialog.
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.img_add_dynamic:
                // Only the CAMERA grant is checked here. If it is missing the dispatcher request
                // runs again; if it is present the picker opens directly.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.show("没有相机权限");
                    EditDataActivityPermissionsDispatcher.CameraWithCheck(this);
                } else {
                    Camera();
                }
                break;
            //活动类型
            case R.id.txt_edit_data_1:
                // A true flag means unselected, so the click selects the button if the size check
                // passes. The check allows sizes 0 to 2, so with two chosen a third is added, and
                // with three chosen the limit toast shows. A false flag deselects: the label is
                // removed and the button turns gray.
                if (selectBln.get(0)) {
                    if (selectType.size() <= 2) {
                        selectType.add("桌游");
                        selectBln.set(0, false);
                        txtEdit1.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("桌游");
                    selectBln.set(0, true);
                    txtEdit1.setBackground(bgGray);
                }
                break;
            // Same toggle as the first button, using index 1 and its own label. Each remaining
            // case differs only in its index, label and view.
            case R.id.txt_edit_data_2:
                if (selectBln.get(1)) {
                    if (selectType.size() <= 2) {
                        selectType.add("冒险");
                        selectBln.set(1, false);
                        txtEdit2.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("冒险");
                    selectBln.set(1, true);
                    txtEdit2.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_3:
                if (selectBln.get(2)) {
                    if (selectType.size() <= 2) {
                        selectType.add("轰趴");
                        selectBln.set(2, false);
                        txtEdit3.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("轰趴");
                    selectBln.set(2, true);
                    txtEdit3.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_4:
                if (selectBln.get(3)) {
                    if (selectType.size() <= 2) {
                        selectType.add("美食");
                        selectBln.set(3, false);
                        txtEdit4.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("美食");
                    selectBln.set(3, true);
                    txtEdit4.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_5:
                if (selectBln.get(4)) {
                    if (selectType.size() <= 2) {
                        selectType.add("唱K");
                        selectBln.set(4, false);
                        txtEdit5.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("唱K");
                    selectBln.set(4, true);
                    txtEdit5.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_6:
                if (selectBln.get(5)) {
                    if (selectType.size() <= 2) {
                        selectType.add("网游");
                        selectBln.set(5, false);
                        txtEdit6.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("网游");
                    selectBln.set(5, true);
                    txtEdit6.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_7:
                if (selectBln.get(6)) {
                    if (selectType.size() <= 2) {
                        selectType.add("运动");
                        selectBln.set(6, false);
                        txtEdit7.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("运动");
                    selectBln.set(6, true);
                    txtEdit7.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_8:
                if (selectBln.get(7)) {
                    if (selectType.size() <= 2) {
                        selectType.add("郊游");
                        selectBln.set(7, false);
                        txtEdit8.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("郊游");
                    selectBln.set(7, true);
                    txtEdit8.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_9:
                if (selectBln.get(8)) {
                    if (selectType.size() <= 2) {
                        selectType.add("文艺");
                        selectBln.set(8, false);
                        txtEdit9.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("文艺");
                    selectBln.set(8, true);
                    txtEdit9.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_10:
                if (selectBln.get(9)) {
                    if (selectType.size() <= 2) {
                        selectType.add("其他");
                        selectBln.set(9, false);
                        txtEdit10.setBackground(bgGreen);
                    } else {
                        ToastUtil.show("最多只能选三个活动类型");
                    }
                } else {
                    selectType.remove("其他");
                    selectBln.set(9, true);
                    txtEdit10.setBackground(bgGray);
                }
                break;
            case R.id.txt_edit_data_commit:
              
                // The checks run in this order and stop at the first failure: at least one album
                // entry, a non-empty nickname, at least one activity type. Tags and hobby text may
                // be empty.
                if (listImg.size() == 0) {
                    ToastUtil.show("请至少选择一张头像");
                } else if (TextUtils.isEmpty(txtName.getText().toString())) {
                    ToastUtil.show("请填写昵称");
                } else if (selectType.size() == 0) {
                    ToastUtil.show("请选择活动类型");
                } else {
                    // With no picked files, every listImg entry came from the server, because
                    // files and listLocal always grow and shrink together. So all entries are
                    // trimmed and sent at once, and each must be at least 22 characters long or
                    // substring throws.
                    if (files.size() == 0) {   //没有修改图片
                        listSub.clear();
                        for (int i = 0; i < listImg.size(); i++) {
                            Log.e("截取", listImg.get(i).substring(22, listImg.get(i).length()));
                            listSub.add(listImg.get(i).substring(22, listImg.get(i).length()));
                        }
                        CommitData(listSub);
                    } else {
                        // With picked files the upload runs first. Its reply in case 3 builds the
                        // album list and then calls CommitData.
                        UpLoad("mydata");  //修改了图片,上传接口
                    }
                }
                break;
        }
    }

    private void initView2() {
        // A horizontal RecyclerView shows the album, and clicking an item deletes it.
        albumAdapter = new EditDataAlbumAdapter(listImg);
        LinearLayoutManager imgLayout = new LinearLayoutManager(this);
        imgLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reAlbum.setLayoutManager(imgLayout);
        reAlbum.setAdapter(albumAdapter);
        albumAdapter.setItemClick(new EditDataAlbumAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // This removes the displayed entry and, for a picked picture, its file.
                int local = listLocal.indexOf(listImg.get(position));
                // files and listLocal share indexes, so removing the same index from both keeps
                // them in step. A server entry gives -1 and touches neither list.
                if (local >= 0) {
                    listLocal.remove(local);
                    files.remove(local);
                }
                listImg.remove(position);
                albumAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initTag() {
        // Keeps the add-tag entry at the end. It is appended when the list is empty; otherwise its
        // first occurrence is removed and it is appended again after any newly added tag.
        if (listTag.size() == 0) {
            listTag.add("+标签");
        } else {
            listTag.remove("+标签");
            listTag.add("+标签");
        }
        // The adapter is given a snapshot array of listTag, so a later change to listTag shows
        // only after initTag runs again.
        final String[] tagArray = new String[listTag.size()];
        for (int i = 0; i < listTag.size(); i++) {
            tagArray[i] = listTag.get(i);
            selectTagBln.add(true);
        }
        tagAdapter = new TagAdapter<String>(tagArray) {
            @Override
            public View getView(FlowLayout parent, int position, String tagText) {
                TextView txt = (TextView) LayoutInflater.from(EditDataActivity.this).inflate(R.layout.edit_label, tagLabel, false);
                txt.setText(tagText);
                // A tag other than "+标签" is drawn as selected only while it is in selectTag, so
                // rebuilding the view (initTag runs after each added tag) keeps earlier choices.
                if (!txt.getText().toString().equals("+标签") && selectTag.contains(listTag.get(position))) {
                    txt.setBackground(bgGreen);
                    selectTagBln.set(position, false);
                }
                return txt;
            }
        };
        tagLabel.setAdapter(tagAdapter);
        tagLabel.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The last position always holds the add-tag entry, so clicking it opens the tag
                // dialog instead of toggling a tag.
                if (position == tagArray.length - 1) {   //自定义标签Dialog
                    EditDialog();
                } else {
                    TextView textView = (TextView) view.findViewById(R.id.txt_tag);
                    // Same toggle rule as the activity buttons: a true flag selects the tag if
                    // fewer than three are chosen, and a false flag deselects it. For example,
                    // with three tags chosen selectTag.size() is 3, the check fails and the limit
                    // toast shows.
                    if (selectTagBln.get(position)) {
                        if (selectTag.size() <= 2) {
                            textView.setBackground(bgGreen);
                            selectTagBln.set(position, false);
                            selectTag.add(listTag.get(position));
                            Log.e("selectTag添加", selectTag.toString());
                        } else {
                            ToastUtil.show("最多只能选三个标签");
                        }
                    } else {
                        textView.setBackground(bgGray);
                        selectTagBln.set(position, true);
                        selectTag.remove(listTag.get(position));
                        Log.e("selectTag移除", selectTag.toString());
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Serves only the cancel and confirm views of the tag dialog, which EditDialog wires up.
        switch (view.getId()) {
            case R.id.txt_cancel_tag: //取消设置标签
                dialog.dismiss();
                break;
            case R.id.txt_sure_tag: //确定设置标签
                if (TextUtils.isEmpty(editTag.getText().toString())) {
                    ToastUtil.show("请输入标签");
                } else {
                    // The duplicate check is an exact string match against listTag. A new tag is
                    // added and selected at once, then initTag rebuilds the row so the add-tag
                    // entry moves back to the end.
                    if (listTag.contains(editTag.getText().toString())) {
                        ToastUtil.show("标签已存在");
                    } else {
                        listTag.add(editTag.getText().toString());
                        selectTag.add(editTag.getText().toString());
                        initTag();
                        dialog.dismiss();
                    }
                }
                break;
        }
    }

    private void EditDialog() {
        // Builds a new Dialog and view tree on each call and overwrites the fields that onClick
        // reads.
        dialog = new Dialog(this);
        LinearLayout dialogView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.public_edit_tag, null);
        editTag = (EditText) dialogView.findViewById(R.id.edit_tag_name);
        imgCancel = (ImageView) dialogView.findViewById(R.id.txt_cancel_tag);
        txtSure = (TextView) dialogView.findViewById(R.id.txt_sure_tag);
        imgCancel.setOnClickListener(this);
        txtSure.setOnClickListener(this);
        dialog.setContentView(dialogView);
        dialog.show();
    }

    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void Camera() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    void showWhy(final PermissionRequest request) {
        // Shown when the dispatcher decides a rationale is due. Only the confirm button calls
        // proceed to continue the request.
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                .setMessage("需要使用相机/读写权限")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .show();
    }

    @OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    void showDenied() {
        // Called by the dispatcher when the user denies the request.
        ToastUtil.show("拒绝权限");
    }

    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    void showNoAsk() {
        // Shown after the user chose never to be asked again. Its button only closes the dialog.
        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_MinWidth)
                .setMessage("该功能需要访问相机/读写权限,否则无法正常工作")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    private void UpLoad(String name) {
        // Each picked file is sent as one multipart part under the field file[], named from the
        // given prefix and its index. With prefix mydata and two files, the parts are mydata0.jpg
        // and mydata1.jpg, in the order of files.
        showLoadView();
        OkHttpClient mOk = OkHttpUtil.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("file[]", name + i + ".jpg", RequestBody.create(MediaType.parse("image/png"), files.get(i)));
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder()
                .url(BaseUrl.Img)
                .post(requestBody)
                .build();
        Call call = mOk.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only hides the loading view. Nothing is saved and no toast is shown.
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    String result = response.body().string();
                    Log.e("图片数组", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    disMiss();
                    response.body().close();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission answer to the generated dispatcher, which then calls Camera,
        // showDenied or showNoAsk.
        EditDataActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request code 1 that returns an Intent is handled. A cancelled
        // pick leaves every list unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            // The DATA column holds the file path of the picked image and is read from the first
            // row.
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            // The path is shown at once. The bitmap file then goes into files and the path into
            // listLocal at matching indexes, which keeps the two lists aligned for delete and
            // upload.
            listImg.add(c.getString(c.getColumnIndex(filePathColumns[0])));
            albumAdapter.notifyDataSetChanged();
            Bitmap bm = ImageCompress.getimage(c.getString(c.getColumnIndex(filePathColumns[0])));
            // The bitmap from ImageCompress.getimage is written to a file by convertBitmapToFile,
            // named from the current time in milliseconds.
            File file = ImageCompress.convertBitmapToFile(this, bm, String.valueOf(System.currentTimeMillis()));
            files.add(file);
            listLocal.add(c.getString(c.getColumnIndex(filePathColumns[0])));
            // The cursor is closed only after the last read of the path column.
            c.close();
        }
    }
}
