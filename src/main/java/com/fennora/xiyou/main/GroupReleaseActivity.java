/*
 * Collects and submits a group activity form. The ten type icons set typeString. spinner1 picks
 * the venue through one of two child screens, which sets addType, and spinner3 sets moneyMethod. A
 * drop-down of people labels fills spinner4. commitData checks the fields in order, then calls
 * GroupRelease directly or, for a self-chosen venue with picked pictures, runs UpLoad first.
 * GroupRelease posts a multipart form built from parallel key and value lists. OkHttp replies
 * arrive on a background thread and are passed as strings to the Handler, so parsing, toasts,
 * finish and the follow-up publish run on the thread that created the activity.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.OnSureLisener;
import com.codbking.widget.bean.DateType;
import com.google.gson.Gson;
import com.fennora.xiyou.adapter.EditDataAlbumAdapter;
import com.fennora.xiyou.adapter.OneLabelAdapter;
import com.fennora.xiyou.adapter.ReleasePeopleAdapter;
import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.bean.MealBean;
import com.fennora.xiyou.okhttp.ImageUtil;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MuchImageBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.CalculateTime;
import com.fennora.xiyou.util.ImageCompress;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.StatusBarTool;
import com.fennora.xiyou.util.StringUtil;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.DropDownMenuView;
import com.fennora.xiyou.view.LoadView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

/**
 * des:群活动发布页面
 */
public class GroupReleaseActivity extends AppCompatActivity {

    /**
     * The ten activity-type icons; exactly one is shown blue after a pick, and initTenImg greys
     * all of them.
     */
    @BindView(R.id.imgRelease1)
    ImageView imgRelease1;
    @BindView(R.id.imgRelease2)
    ImageView imgRelease2;
    @BindView(R.id.imgRelease3)
    ImageView imgRelease3;
    @BindView(R.id.imgRelease4)
    ImageView imgRelease4;
    @BindView(R.id.imgRelease5)
    ImageView imgRelease5;
    @BindView(R.id.imgRelease6)
    ImageView imgRelease6;
    @BindView(R.id.imgRelease7)
    ImageView imgRelease7;
    @BindView(R.id.imgRelease8)
    ImageView imgRelease8;
    @BindView(R.id.imgRelease9)
    ImageView imgRelease9;
    @BindView(R.id.imgRelease10)
    ImageView imgRelease10;
    /**
     * Venue selector. Its item index, not its text, chooses the venue screen, and commitData
     * rejects the text "请选择" or an empty text.
     */
    @BindView(R.id.release_spinner1)
    NiceSpinner spinner1;
    @BindView(R.id.checkbox_service_agree)
    CheckBox checkBoxService;
    /**
     * Consumption-method selector; its tapped index is stored in moneyMethod.
     */
    @BindView(R.id.release_spinner3)
    NiceSpinner spinner3;
    /**
     * People-count display. It gets no data source; its text is written by the label grid in
     * initView.
     */
    @BindView(R.id.release_spinner4)
    NiceSpinner spinner4;
    @BindView(R.id.txt_service_agree)
    TextView txtService;

    @BindView(R.id.recyclerView_People_Type)
    RecyclerView rePType;
    @BindView(R.id.recyclerView_Number_People)
    RecyclerView rePeople;
    /**
     * Fee selector shown only for a self-chosen venue; an official package shows its price in
     * txtReleaseMoney instead.
     */
    @BindView(R.id.release_spinner_money)
    NiceSpinner spinnerMoney;
    @BindView(R.id.release_spinner_public)
    NiceSpinner spinnerPublic;

    @BindView(R.id.line_group_pic)
    View lineView;
    @BindView(R.id.recyclerView_Group_Release)
    RecyclerView reRelease;
    @BindView(R.id.relative_group_pic)
    RelativeLayout relativePic;
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.txt_release_time)
    TextView txtTime;//活动时间
    @BindView(R.id.txt_release_money)
    TextView txtReleaseMoney;//活动费用

    @BindView(R.id.edit_release_theme)
    EditText editTheme;
    /**
     * Drop-down that holds the people-type list and the people-label grid; the people-count text
     * toggles it.
     */
    @BindView(R.id.dropDownPeople)
    DropDownMenuView dropPeople;

    /**
     * Group id read from the "group" extra and sent as groupId.
     */
    private String groupID;
    /**
     * Type code sent as HdStyle; "" means no type is chosen yet, which blocks both submission and
     * the official venue picker.
     */
    private String typeString = "";


    /**
     * Progress dialog, shown while a picture upload or the publish request is in flight.
     */
    private Dialog loadView;   // 圆形进度条
    /**
     * Sent as Xyopenid; falls back to "" when MemoryBean has no stored value.
     */
    private String openid;

    /**
     * Created with the activity on its main thread, so callbacks from OkHttp threads are handled
     * there. Both cases expect msg.obj to hold the raw response body.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                // Publish reply: the server message is toasted either way, and only status 200
                // closes the screen.
                case 1:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (200 == resultBean.getStatus()) {
                        ToastUtil.show(resultBean.getMsg());
                        GroupReleaseActivity.this.finish();
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;

                // Upload reply. On status 200 the returned picture addresses replace upLoad before
                // publishing. Any other status publishes nothing and leaves the form open for
                // another try.
                case 3:
                    MuchImageBean muchImageBean = new Gson().fromJson(String.valueOf(msg.obj), MuchImageBean.class);
                    if (200 == muchImageBean.getStatus()) {
                        upLoad = muchImageBean.getData().getPicaddress();
                        GroupRelease();
                    }
                    break;
            }


            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_release);
        // Must run before any bound view is touched below.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= 19) {
            StatusBarTool.setTranslucentStatus(this, true);
        }

        // Hidden until a self-chosen venue is picked in spinner1.
        spinnerMoney.setVisibility(View.GONE);

        txtBackContent.setText("返回");
        txtCenter.setText("发布群活动");

        loadView = LoadView.LoadView2(this);
        openid = MemoryBean.getBean().getString("openid", "");

        groupID = getIntent().getStringExtra("group");

        // Fills the selectors before spinner4's text is forced, so its placeholder is set last.
        initSpinner();
        //设置此spinner字不可改变
        spinner4.setText("请选择");
        // Not clickable, so its own list never opens; the value comes only from the people
        // drop-down.
        spinner4.setClickable(false);

        initImg();
        initView();

        // &lt; and &gt; render as literal angle brackets around the underlined agreement title.
        txtService.setText(Html.fromHtml("<" + "font color='#3DD186'" + ">" + "<u>" + "&lt;芊游服务协议&gt;" + "</u>"
                + "</font>"));

    }

    /**
     * Local file paths of gallery picks, in pick order; albumAdapter was built on this list and is
     * refreshed after each add.
     */
    private List<String> listImg = new LinkedList<>();
    private EditDataAlbumAdapter albumAdapter;

    private void initImg() {
        albumAdapter = new EditDataAlbumAdapter(listImg);
        LinearLayoutManager imgLayout = new LinearLayoutManager(this);
        imgLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reRelease.setLayoutManager(imgLayout);
        reRelease.setAdapter(albumAdapter);


    }


    /**
     * One handler for all bound clicks. Each type icon greys all ten, lights its own icon and sets
     * the matching code. That icon-to-code pairing must stay the same as in changeActType.
     */
    @OnClick({R.id.relative_public_back, R.id.imgRelease1, R.id.imgRelease2,
            R.id.release_spinner_img, R.id.imgRelease3, R.id.imgRelease4, R.id.imgRelease5,
            R.id.imgRelease6, R.id.imgRelease7, R.id.imgRelease8, R.id.imgRelease9,
            R.id.txt_release_time, R.id.txt_release_act_people, R.id.imgRelease10,
            R.id.txt_service_agree, R.id.txt_release_next})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                GroupReleaseActivity.this.finish();
                break;
            case R.id.imgRelease1:
                // Example: tapping imgRelease1 sends "4" and shows the blue desk icon, the same
                // pairing changeActType uses for type 4.
                typeString = "4";
                initTenImg();
                imgRelease1.setImageResource(R.mipmap.icon_desk_blue);
                break;
            case R.id.imgRelease2:
                typeString = "3";
                initTenImg();
                imgRelease2.setImageResource(R.mipmap.icon_adven_blue);
                break;
            case R.id.imgRelease3:
                typeString = "9";
                initTenImg();
                imgRelease3.setImageResource(R.mipmap.icon_party_blue);
                break;
            case R.id.imgRelease4:
                typeString = "6";
                initTenImg();
                imgRelease4.setImageResource(R.mipmap.icon_food_blue);
                break;
            case R.id.imgRelease5:
                typeString = "7";
                initTenImg();
                imgRelease5.setImageResource(R.mipmap.icon_sing_blue);
                break;
            case R.id.imgRelease6:
                typeString = "8";
                initTenImg();
                imgRelease6.setImageResource(R.mipmap.icon_game_blue);
                break;
            case R.id.imgRelease7:
                typeString = "1";
                initTenImg();
                imgRelease7.setImageResource(R.mipmap.icon_sport_blue);
                break;
            case R.id.imgRelease8:
                typeString = "2";
                initTenImg();
                imgRelease8.setImageResource(R.mipmap.icon_excursion_blue);
                break;
            case R.id.imgRelease9:
                typeString = "5";
                initTenImg();
                imgRelease9.setImageResource(R.mipmap.icon_wen_blue);
                break;
            case R.id.imgRelease10:
                typeString = "10";
                initTenImg();
                imgRelease10.setImageResource(R.mipmap.icon_other_blue);
                break;
            // Time picking; the accepted text becomes HdTime.
            case R.id.txt_release_time://选择活动时间
                selectTime();
                break;
            // Toggles rather than only opens, so a second tap closes the people drop-down.
            case R.id.txt_release_act_people:
                if (dropPeople.isOpen()) {
                    dropPeople.close();
                } else {
                    dropPeople.open();
                }
                break;
            case R.id.release_spinner_img:
                // Only the camera grant is checked, although three permissions are requested.
                // After a grant the user must tap again, because the result of request code 2 is
                // not handled here.
                if (ContextCompat.checkSelfPermission(GroupReleaseActivity.this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new
                            String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 22 marks a gallery pick in onActivityResult.
                    startActivityForResult(intent, 22);
                }

                break;
            case R.id.txt_service_agree:
                // The "term" extra "4" selects which agreement the agreement screen shows.
                startActivity(new Intent(GroupReleaseActivity.this, ServiceAgreeActivity.class)
                        .putExtra("term", "4"));
                break;
            case R.id.txt_release_next:
                commitData();
                break;
        }
    }

    /**
     * Greys all ten type icons; callers then light the one that matches typeString.
     */
    private void initTenImg() {
        imgRelease1.setImageResource(R.mipmap.icon_desk_gray);
        imgRelease2.setImageResource(R.mipmap.icon_adven_gray);
        imgRelease3.setImageResource(R.mipmap.icon_party_gray);
        imgRelease4.setImageResource(R.mipmap.icon_food_gray);
        imgRelease5.setImageResource(R.mipmap.icon_sing_gray);
        imgRelease6.setImageResource(R.mipmap.icon_game_gray);
        imgRelease7.setImageResource(R.mipmap.icon_sport_gray);
        imgRelease8.setImageResource(R.mipmap.icon_excursion_gray);
        imgRelease9.setImageResource(R.mipmap.icon_wen_gray);
        imgRelease10.setImageResource(R.mipmap.icon_other_gray);
    }

    /**
     * Opens a date-time dialog with no year range and writes an accepted time as "yyyy-MM-dd
     * HH:mm", e.g. 2:05 pm ends in " 14:05".
     */
    private void selectTime() {

        // Resets to the placeholder before the dialog opens, so an earlier time is cleared even if
        // the dialog is dismissed without a pick.
        txtTime.setText(getString(R.string.string_release_time_content));
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DatePickDialog dialog = new DatePickDialog(GroupReleaseActivity.this);
        //设置上下年分限制
        dialog.setYearLimt(0);
        //设置标题
        dialog.setTitle("选择时间");
        //设置返回日期类型
        dialog.setType(DateType.TYPE_ALL);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        //设置选择回调
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {

                long time = CalculateTime.calTime2(date.getTime());
                // A calTime2 result below 360 is refused with the six-hour toast, and the
                // placeholder text stays.
                if (time >= 360L) {
                    txtTime.setText(df.format(date));
                } else {
                    ToastUtil.show("必须选择6小时以后时间哦");
                }
            }
        });
        //显示
        dialog.show();
    }


    /**
     * Checks the form in a fixed order and toasts only the first missing item. The funding check
     * applies only to a self-chosen venue.
     */
    private void commitData() {
        // A new check must go before the final else to block submission.
        if (typeString.equals("")) {
            ToastUtil.show("请选择活动类型");
        } else if (TextUtils.isEmpty(editTheme.getText().toString())) {
            ToastUtil.show("请填写活动主题");
        } else if (txtTime.getText().toString().equals("_年_月_日 00:00")) {
            ToastUtil.show("请选择活动时间");
        } else if (spinner1.getText().toString().equals("请选择")
                || TextUtils.isEmpty(spinner1.getText().toString())) {
            ToastUtil.show("请选择活动地址");
        } else if (moneyMethod == 0) {
            // moneyMethod 0 means spinner3 is untouched or on its first entry; both count as
            // unset.
            ToastUtil.show("请选择活动消费方式");
        } else if (spinner4.getText().toString().equals("请选择")) {
            ToastUtil.show("请选择活动人数");
        } else if (addType == 2 && spinnerMoney.getText().toString()
                .equals("请选择")) {
            ToastUtil.show("输入活动经费");
        } else if (spinnerPublic.getText().toString().equals("请选择")) {
            ToastUtil.show("请选择公开性");
        } else if (!checkBoxService.isChecked()) {
            ToastUtil.show("请同意芊游服务协议");
        } else {
            // An official venue has no pictures and publishes at once. When addType is neither 1
            // nor 2, this branch sends nothing.
            if (addType == 1) {
                GroupRelease();

            } else if (addType == 2) {
                // Picked pictures are uploaded first; handler case 3 then publishes with their addresses.
                if (listImg.isEmpty()) GroupRelease();
                else UpLoad();
            }

        }
    }

    /**
     * Type number last read from MealBean by changeActType.
     */
    private int actType = 0;

    /**
     * Re-selects the activity type from the chosen package's type, using the same icon and code
     * pairs as the click handler. A type outside 1 to 10 leaves every icon grey and typeString
     * unchanged.
     */
    private void changeActType() {
        initTenImg();
        actType = MealBean.getInstance().getType();
        switch (actType) {
            case 1:
                imgRelease7.setImageResource(R.mipmap.icon_sport_blue);
                typeString = "1";
                break;
            case 2:
                imgRelease8.setImageResource(R.mipmap.icon_excursion_blue);
                typeString = "2";
                break;
            case 3:
                imgRelease2.setImageResource(R.mipmap.icon_adven_blue);
                typeString = "3";
                break;
            case 4:
                imgRelease1.setImageResource(R.mipmap.icon_desk_blue);
                typeString = "4";
                break;
            case 5:
                imgRelease9.setImageResource(R.mipmap.icon_wen_blue);
                typeString = "5";
                break;
            case 6:
                imgRelease4.setImageResource(R.mipmap.icon_food_blue);
                typeString = "6";
                break;
            case 7:
                imgRelease5.setImageResource(R.mipmap.icon_sing_blue);
                typeString = "7";
                break;
            case 8:
                imgRelease6.setImageResource(R.mipmap.icon_game_blue);
                typeString = "8";
                break;
            case 9:
                imgRelease3.setImageResource(R.mipmap.icon_party_blue);
                typeString = "9";
                break;
            case 10:
                imgRelease10.setImageResource(R.mipmap.icon_other_blue);
                typeString = "10";
                break;

        }

    }

    /**
     * Handles three returns: result code 1 from the location picker, request 4 from the package
     * picker and request 22 from the gallery.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Resets spinner1's options after the venue pickers return; the gallery pick (22) keeps the
        // venue shown.
        if (requestCode != 22) initSpinner1();

        // The location picker replies with a four-item array. Example: {"A","B","C","D"} shows and
        // keeps "A", stores address "D" and location "C,B". This runs after initSpinner1, so the
        // venue name replaces the reset placeholder.
        if (resultCode == 1) {
            String[] s = data.getStringArrayExtra("location");

            addressString = s[3];
            Log.e("上传的地址", addressString);

            spinner1.setText(s[0]);
            locationString = s[2] + "," + s[1];
            showAddress = s[0];
        }

        // The official-pick screen hands its result back through the MealBean singleton, not the
        // Intent, and SetMealActivity sets JumpMain to 3 when a package is picked. Backing out
        // without a pick leaves the venue unset.
        if (requestCode == 4 && JumpMain.getInstance().getMain() == 3) {
            spinner1.setText(MealBean.getInstance().getContent());
            txtReleaseMoney.setText(MealBean.getInstance().getPrice());

            // Runs last so the type icons follow the package, even if the user had picked another
            // type before.
            changeActType();
        }

        // Request 22 is the gallery pick: the picture is shown in the album row and uploaded on submit.
        if (requestCode == 22 && resultCode == RESULT_OK && data != null) {
            // Reads the picture's file path from the DATA column of the first row; each pick
            // appends one path, and duplicates are kept.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            cursor.moveToFirst();
            listImg.add(cursor.getString(0));
            cursor.close();
            albumAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the picked pictures, compressed, to the picture endpoint; the reply goes to handler
     * case 3.
     */
    private void UpLoad() {
        // The dialog stays up until the upload reply, and GroupRelease shows it again before
        // publishing.
        loadView.show();
        List<File> files = new LinkedList<>();
        for (int i = 0; i < listImg.size(); i++) {
            // Each path is compressed into its own file, keeping the order of listImg.
            files.add(ImageCompress.convertBitmapToFile(this, ImageCompress.getimage(listImg.get(i)), "place"));
        }
        ImageUtil.UpLoad(files).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed upload only hides the dialog: nothing is published and the form stays
                // open.
                loadView.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadView.dismiss();
                if (response.isSuccessful()) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    // The body is read here off the main thread, then handed to the Handler,
                    // because GroupRelease reads views and must run on the main thread.
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Picture addresses from the last upload reply, joined by ImageUtil.Spell into Placepics.
     */
    private List<String> upLoad = new LinkedList<>();
    /**
     * Index picked in spinner3, sent as HdXiaofei as a decimal string, e.g. index 2 sends "2".
     */
    private int moneyMethod = 0;

    /**
     * Builds a form from two parallel lists: key i is paired with value i, so adding or moving a
     * key needs the same change in the value order. With addType 1 or 2 both lists hold 14
     * entries.
     */
    private void GroupRelease() {
        List<String> key = new LinkedList<>();
        loadView.show();
        key.add("Xyopenid");
        key.add("groupId");
        key.add("HdStyle");
        key.add("HdZhuti");
        key.add("HdTime");
        key.add("HdAddress");
        key.add("HdLocation");
        key.add("HdPlace");
        key.add("HdTaocan");
        key.add("HdXiaofei");
        key.add("HdPeople");
        key.add("HdPreMoney");
        key.add("HdShow");
        key.add("Placepics");

        List<String> value = new LinkedList<>();
        value.add(openid);
        value.add(groupID);
        value.add(typeString);
        value.add(editTheme.getText().toString());
        value.add(txtTime.getText().toString());
        // Adds HdAddress, HdLocation, HdPlace and HdTaocan for the venue kind: "2" with the
        // package id for an official pick, "1" with taocan for a self-chosen one.
        switch (addType) {
            case 1:
                // An official pick overwrites addressString and locationString with the package's
                // values, replacing any earlier location-picker result.
                addressString = MealBean.getInstance().getAddress();
                locationString = MealBean.getInstance().getLongitude() + ","
                        + MealBean.getInstance().getLatitude();

                value.add(addressString);
                value.add(locationString);
                value.add("2");
                value.add(String.valueOf(MealBean.getInstance().getId()));
                break;
            case 2:
                value.add(addressString);
                value.add(locationString);
                value.add("1");
                value.add(taocan);
                break;
        }
        value.add("" + moneyMethod);
        // HdPeople is spinner4's full display text, people type plus label, e.g. "4-6人聚 " followed
        // by the tapped label.
        value.add(spinner4.getText().toString());
        // HdPreMoney is the package price for an official venue, or the fee selector's text for a
        // self-chosen one.
        switch (addType) {
            case 1:
                value.add(txtReleaseMoney.getText().toString());
                break;
            case 2:
                value.add(spinnerMoney.getText().toString());
                break;
        }
        // HdShow sends the selector's visible text, not its index.
        value.add(spinnerPublic.getText().toString());

        // Placepics is always last; an official venue sends it empty.
        if (addType == 1) {
            value.add("");
        }
        if (addType == 2) {
            value.add(ImageUtil.Spell(this.upLoad));
        }

        OkHttpClient mOk = OkHttpUtil.getInstance().getOkHttpClient();
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < key.size(); i++) {
            builder.addFormDataPart(key.get(i), value.get(i));
        }

        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl.baseLink + "creategrouphuodong")
                .post(requestBody).build();
        final Call call = mOk.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the dialog is hidden with no toast, so the user sees no error and can
                // submit again.
                call.cancel();
                loadView.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response just closes its body and the progress dialog. The body is read
                // and parsed only for successful responses.
                if (response.isSuccessful()) {
                    loadView.dismiss();
                    String result = response.body().string();
                    Log.e("发布亲友活动成功结果:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    loadView.dismiss();
                }
            }
        });


    }


    /**
     * Clears the JumpMain value so a later package check does not read an old 3.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JumpMain.getInstance().setMain(0);
    }

    /**
     * Venue kind: 0 none, 1 official package, 2 self-chosen place. It controls validation, the
     * form values and which fee widget is shown.
     */
    private int addType = 0;
    private String showAddress;
    private List<String> listSpMoney = new LinkedList<>();
    /**
     * Address for HdAddress: set by the location picker, or overwritten from MealBean for an
     * official venue.
     */
    private String addressString = "";
    /**
     * HdLocation value, stored as two parts joined by a comma.
     */
    private String locationString = "";

    /**
     * 下拉选项
     */
    private void initSpinner1() {
        // Clears first so repeated calls after each activity result do not duplicate items.
        // Positions 1 and 2 must match the indexes tested in spinner1's listener.
        list1.clear();
        list1.add("请选择");
        list1.add("官方推荐");
        list1.add("自选场地");
        spinner1.attachDataSource(list1);
    }

    /**
     * Runs once from onCreate. listSpMoney is not cleared, so a second call would add its items
     * again.
     */
    private void initSpinner() {
        list3.clear();
        list4.clear();
        list6.clear();

        initSpinner1();


        for (int i = 0; i < StringUtil.moneyMode.length; i++) {
            listSpMoney.add(StringUtil.moneyMode[i]);
        }
        spinnerMoney.attachDataSource(listSpMoney);

        spinner1.attachDataSource(list1);
        // Index 0 does nothing. Index 1 opens the package picker (request 4), and index 2 opens
        // the location picker (request 1).
        spinner1.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The package picker receives typeString as its "type" extra, so a type must be
                // chosen before this item.
                if (i == 1) {
                    if (typeString.equals("")) {
                        ToastUtil.show("请先选择活动类型");
                    } else {
                        addType = 1;
                        txtReleaseMoney.setVisibility(View.VISIBLE);
                        spinnerMoney.setVisibility(View.GONE);
                        startActivityForResult(new Intent(GroupReleaseActivity.this, HappyWroldSingleActivity.class).putExtra("type", typeString), 4);
                    }
                }
                if (i == 2) {
                    // No type is needed here; the fee selector replaces the fixed price display.
                    addType = 2;
                    txtReleaseMoney.setVisibility(View.GONE);
                    spinnerMoney.setVisibility(View.VISIBLE);
                    startActivityForResult(new Intent(GroupReleaseActivity.this, SelectLocationActivity.class), 1);
                }
            }
        });

        for (int i = 0; i < StringUtil.consumeMode.length; i++) {
            list3.add(StringUtil.consumeMode[i]);
        }

        spinner3.attachDataSource(list3);
        spinner3.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The raw position is stored, so the order of StringUtil.consumeMode defines the
                // codes the server receives.
                moneyMethod = i;
            }
        });

        // On the freshly cleared list this is the same as a plain add; commitData treats "请选择" as
        // no choice.
        list6.add(0, "请选择");
        list6.add("公开");
        list6.add("不公开");
        spinnerPublic.attachDataSource(list6);
    }


    private List<String> list1 = new LinkedList<>();
    private List<String> list3 = new LinkedList<>();
    private List<String> list4 = new LinkedList<>();
    private List<String> list6 = new LinkedList<>();

    /**
     * Sent as HdTaocan when addType is 2.
     */
    private String taocan = "";

    /**
     * 人头数
     */
    private OneLabelAdapter labelAdapter;
    /**
     * Labels shown in the people grid; the label adapter was built on this list, so it is cleared
     * and refilled in place.
     */
    private List<String> peoples = new LinkedList<>();

    /**
     * 人头类型adapter
     */
    private ReleasePeopleAdapter peopleAdapter;
    /**
     * People-type rows from StringUtil.peopleSpec, in the list inside the people drop-down.
     */
    private List<String> peopleType = new LinkedList<>();
    /**
     * Prefix for spinner4's text. It starts as "4-6人聚" and becomes the tapped type row's label.
     */
    private String peopleSelectType = "4-6人聚";

    /**
     * One status per type row: 0 marks the selected row and 1 every other row; row 0 starts
     * selected.
     */
    private List<Integer> listPeopleStatus = new LinkedList<>();

    /**
     * Fills the people-label grid and the people-type list and links them: a type tap rebuilds the
     * labels, and a label tap writes spinner4.
     */
    private void initView() {

        for (int i = 0; i < StringUtil.fourSix.length; i++) {
            peoples.add(StringUtil.fourSix[i]);
        }
        // Two-column grid for the people labels.
        GridLayoutManager layoutP = new GridLayoutManager(this, 2);
        labelAdapter = new OneLabelAdapter(peoples);
        rePeople.setLayoutManager(layoutP);
        rePeople.setAdapter(labelAdapter);


        labelAdapter.setOnItemClick(new OneLabelAdapter.OnItemClick() {
            @Override
            public void onClick(final int i) {
                // Combines the current type prefix with the tapped label, then closes the
                // drop-down.
                spinner4.setText(peopleSelectType + " " +
                        peoples.get(i));
                dropPeople.close();
            }
        });

        for (int i = 0; i < StringUtil.peopleSpec.length; i++) {
            peopleType.add(StringUtil.peopleSpec[i]);
            if (i == 0) {
                listPeopleStatus.add(0);
            } else {
                listPeopleStatus.add(1);
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        peopleAdapter = new ReleasePeopleAdapter(peopleType, listPeopleStatus);
        rePType.setLayoutManager(layoutManager);
        rePType.setAdapter(peopleAdapter);


        peopleAdapter.setOnItemClick(new ReleasePeopleAdapter.OnItemClick() {
            @Override
            public void onClick(int i, TextView txt) {


                // Only the first two group types can be picked; the others show a "locked" toast.
                // Switching resets spinner4 to "请选择", rebuilds peoples for the new type and moves the 0
                // status to the tapped row.
                switch (i) {
                    case 0:
                        peoples.clear();
                        spinner4.setText("请选择");

                        //4-6人
                        for (int j = 0; j < StringUtil.fourSix.length; j++) {
                            peoples.add(StringUtil.fourSix[j]);
                        }
                        labelAdapter.notifyDataSetChanged();

                        peopleSelectType = peopleType.get(i);
                        // Only rows 0 and 1 can be selected, so each case resets the other one
                        // before marking its own row 0.
                        peopleAdapter.setStatus(1, 1);
                        peopleAdapter.setStatus(i, 0);
                        break;
                    case 1:
                        peoples.clear();
                        spinner4.setText("请选择");
                        // This type offers only these two fixed labels, replacing the fourSix
                        // list.
                        peoples.add("4男4女");
                        peoples.add("5男5女");

                        labelAdapter.notifyDataSetChanged();
                        peopleSelectType = peopleType.get(i);
                        peopleAdapter.setStatus(0, 1);
                        peopleAdapter.setStatus(i, 0);
                        break;
                    default:
                        ToastUtil.show("未解锁");
                        break;

                }


            }
        });


    }

}
