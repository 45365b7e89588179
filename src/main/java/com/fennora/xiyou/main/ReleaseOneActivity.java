/*
 * Collects the details of an offline activity on one screen and posts them as a multipart form to
 * the server's createofflinehuodong endpoint. onCreate binds the views, fills the spinners and
 * pick lists, and, when JumpMain reports 3, preloads a recommended venue from the MealBean
 * singleton and locks the activity type. Clicks, spinner picks and checkbox changes update shared
 * fields such as typeString, addType, moneyMethod, actStandard and listMuch. The next button runs
 * commitData, which checks those fields in a fixed order before commitRelease builds the form. The
 * reply arrives on an OkHttp worker thread and is passed to the handler, which parses it with Gson
 * and opens the success screen.
 */
package com.fennora.xiyou.main;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fennora.xiyou.adapter.SignStandardAdapter;
import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.bean.MealBean;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MuchImageBean;
import com.fennora.xiyou.retro_gson.ReleaseSuccessBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.AppenString;
import com.fennora.xiyou.util.CalculateTime;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.StringUtil;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.DropDownMenuView;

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
 * Implements OnCheckedChangeListener so that one callback, onCheckedChanged, serves the three rule
 * checkboxes registered at the end of initView.
 */
public class ReleaseOneActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;

    /**
     * The ten type icons are handled in OnClick, where each tap writes a type code into
     * typeString. initTenImg turns all ten gray before the tapped icon is turned blue, so only one
     * icon is highlighted at a time.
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
     * Type code sent as HdStyle. Empty means no type has been chosen yet; commitData and the
     * recommended-venue spinner item both refuse to go on in that case.
     */
    private String typeString = "";
    @BindView(R.id.edit_release_theme)
    EditText editTheme;//活动主题
    @BindView(R.id.txt_release_time)
    TextView txtTime;
    @BindView(R.id.txt_release_money)
    TextView txtReleaseMoney;//活动费用

    /**
     * The items come from initSpinner1, but after a venue is picked the spinner text is
     * overwritten with the venue name. commitData treats the placeholder "请选择" or empty text as no
     * address.
     */
    @BindView(R.id.release_spinner1)
    NiceSpinner spinner1;//活动地址
    @BindView(R.id.recyclerView_Number_People)
    RecyclerView rePeople;//人数说明
    //消费方式
    @BindView(R.id.release_spinner3)
    NiceSpinner spinner3;
    /**
     * Made unclickable in onCreate. Its text is written by the people label grid as group type
     * plus label, and it is sent as HdPeople.
     */
    @BindView(R.id.release_spinner4)
    NiceSpinner spinner4;
    /**
     * Display-only summary of the chosen participation standards, rewritten by the standards grid
     * listener.
     */
    @BindView(R.id.release_spinner6)
    NiceSpinner spinner6;
    @BindView(R.id.release_spinner9)
    NiceSpinner spinner9;
    @BindView(R.id.release_spinner10)
    NiceSpinner spinner10;
    /**
     * Display-only list of the checked rules; commitRelease sends "不限" while it still shows the
     * placeholder.
     */
    @BindView(R.id.release_spinner11)
    NiceSpinner spinner11;
    @BindView(R.id.txt_release_remark)
    EditText editRemark;
    /**
     * Funding choice used only for self-chosen venues (addType 2). For recommended venues
     * txtReleaseMoney shows the venue's price instead, and only one of the two is visible at a
     * time.
     */
    @BindView(R.id.release_spinner_money)
    NiceSpinner spinnerMoney;
    private OneLabelAdapter labelAdapter;
    private SignStandardAdapter adapter;
    @BindView(R.id.recyclerView_Standard)
    RecyclerView reStandard;
    @BindView(R.id.txt_service_agree)
    TextView txtService;
    @BindView(R.id.checkbox_service_agree)
    CheckBox checkBoxService;
    @BindView(R.id.dropDownPeople)
    DropDownMenuView dropPeople;//选择活动人数

    @BindView(R.id.dropDownStandard)
    DropDownMenuView downStandard;//活动标准

    @BindView(R.id.dropDownRuler)
    DropDownMenuView downRuler;

    @BindView(R.id.linear_act_spec)
    LinearLayout linearLayout;

    //上传图片部分
    @BindView(R.id.recyclerView_Group_Release)
    RecyclerView reRelease;
    private EditDataAlbumAdapter albumAdapter;

    /**
     * Modal loading dialog, built once in onCreate and made non-cancelable so back cannot close
     * it. commitRelease shows it, and its failure and response callbacks dismiss it.
     */
    private Dialog loadView;
    /**
     * Read once in onCreate from MemoryBean. Empty means the user is not logged in, which is the
     * first check in commitData.
     */
    private String openid;
    /**
     * Created during construction on the main thread, so it runs on the main looper. This lets
     * messages sent from the OkHttp callback touch views and call startActivity. Returning false
     * also lets the Handler's own handleMessage run, which a plain Handler leaves empty.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Reply of the publish request. Status 200 means the activity was created, and its
                // hid is passed to ReleaseSuccessActivity as the "success" extra; any other status
                // only shows the server message.
                case 1:
                    ReleaseSuccessBean successBean = new Gson().fromJson(String.valueOf(msg.obj), ReleaseSuccessBean.class);
                    if (successBean.getStatus() == 200) {
                        ToastUtil.show(successBean.getMsg());
                        startActivity(new Intent(ReleaseOneActivity.this, ReleaseSuccessActivity.class)
                                .putExtra("success", successBean.getData().getHid()));

                    } else {
                        ToastUtil.show(successBean.getMsg());
                    }
                    break;
                // Reply of an image upload. On status 200 the returned picture addresses replace
                // upLoad and the activity form is submitted through commitRelease.
                case 3:
                    MuchImageBean muchImageBean = new Gson().fromJson(String.valueOf(msg.obj), MuchImageBean.class);
                    if (muchImageBean.getStatus() == 200) {
                        upLoad = muchImageBean.getData().getPicaddress();
                        commitRelease();
                    }
                    break;
            }
            return false;
        }
    });
    private List<String> upLoad = new LinkedList<>();//服务器返回的图片地址
    @BindView(R.id.linear_much_hide)
    LinearLayout linearMuchHide;

    @BindView(R.id.recyclerView_People_Type)
    RecyclerView rePType;//活动人数分类
    @BindView(R.id.line_group_pic)
    View lineView;
    @BindView(R.id.relative_group_pic)
    RelativeLayout relativePic;
    private ReleasePeopleAdapter peopleAdapter;

    @BindView(R.id.frame_sign_standard)
    FrameLayout frameLayout;

    @BindView(R.id.txt_select_much_set)
    TextView txtMuchSet;//更多设置
    @BindView(R.id.checkbox_no_smoke)
    CheckBox checkBoxSmoke;
    @BindView(R.id.checkbox_no_late)
    CheckBox checkBoxLate;
    @BindView(R.id.checkbox_no_say)
    CheckBox checkBoxSay;

    /**
     * 0 lets the type icons change the type. changeActType sets it from MealBean when a
     * recommended venue fixes the type. Picking a self-chosen venue resets it to 0, which unlocks
     * the icons again.
     */
    private int actType = 0;//活动类型，非0时不可变更
    /**
     * JumpMain value read in onCreate; 3 means the screen opened with a recommended venue already
     * chosen.
     */
    private int cInt = 0;
    /**
     * Sent as HdStandard. It holds the joined standards from the grid, or "不限" again once every
     * standard is unchecked.
     */
    private String actStandard = "不限";//参加标准
    /**
     * Sent in the HdTaocan slot for self-chosen venues; for recommended venues the MealBean id
     * fills that slot instead.
     */
    private String taocan = "";
    /**
     * Standard options shown in the reStandard grid, filled from StringUtil.standard in initView.
     */
    private List<String> listCheck = new LinkedList<>();
    /**
     * Standards currently checked, in the order they were checked; the grid listener holds it to
     * at most three.
     */
    private List<String> checkNum = new LinkedList<>();
    /**
     * Labels in the people grid. The list object is kept and refilled in place, because
     * labelAdapter was built on this same list.
     */
    private List<String> peoples = new LinkedList<>();//人数分类详情
    /**
     * Group type rows in rePType, filled from StringUtil.peopleSpec.
     */
    private List<String> peopleType = new LinkedList<>();//人数分类选择
    /**
     * Names of the extra-setting sections that currently hold a non-default value, shown joined in
     * txtMuchSet. Each add is preceded by a remove of the same name, so each name appears at most
     * once.
     */
    private List<String> listMuch = new LinkedList<>();
    /**
     * Prefix written in front of the chosen people label. It keeps this default until row 0 or 1
     * of the group type list is tapped.
     */
    private String peopleSelectType = "4-6人聚";//人数类型
    /**
     * One status per group type row, parallel to peopleType. It starts with 0 for the first row
     * and 1 for every other row, and ReleasePeopleAdapter.setStatus changes it.
     */
    private List<Integer> listPeopleStatus = new LinkedList<>();
    private List<String> list1 = new LinkedList<>();
    private List<String> list3 = new LinkedList<>();
    private List<String> list4 = new LinkedList<>();
    private List<String> list9 = new LinkedList<>();
    private List<String> list10 = new LinkedList<>();
    /**
     * Position picked in spinner3, sent as HdXiaofei. Position 0, the first item, counts as not
     * chosen in commitData.
     */
    private int moneyMethod = 0;//消费方式
    /**
     * Stays 0 until a venue route is picked or preloaded. commitRelease fills the venue fields
     * only for 1 and 2.
     */
    private int addType = 0;//地址选择方式，1官方推荐，2自选场地
    private List<String> listImg = new LinkedList<>();
    private List<String> listSpMoney = new LinkedList<>();
    /**
     * Venue name from SelectLocationActivity, also shown in spinner1.
     */
    private String showAddress;
    /**
     * Sent as HdAddress and HdLocation. The location is a comma-joined coordinate pair taken
     * either from MealBean or from the location picker's result.
     */
    private String addressString = "", locationString = "";
    /**
     * Rules checked in the three rule checkboxes, in the order they were checked.
     */
    private List<String> listRule = new LinkedList<>();

    /**
     * ButterKnife.bind must run before any view is touched. initSpinner runs before the cInt
     * branch, so the venue name written there is set after spinner1's items are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_one);
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, which is also why setTranslucentStatus
        // carries @TargetApi(19).
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        // The funding spinner stays hidden until a self-chosen venue is picked in spinner1.
        spinnerMoney.setVisibility(View.GONE);
        loadView = new Dialog(this, R.style.styletest);
        RelativeLayout loadViewAll = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_load, null);
        loadView.setContentView(loadViewAll);
        loadView.setCancelable(false);
        txtBackContent.setText("返回");
        txtCenter.setText("发布");
        openid = MemoryBean.getBean().getString("openid", "");
        // These three spinners only display text written by other controls, so they are made
        // unclickable and start on the placeholder.
        spinner6.setText("请选择");
        spinner6.setClickable(false);
        spinner4.setText("请选择");
        spinner4.setClickable(false);
        spinner11.setText("请选择");
        spinner11.setClickable(false);
        initSpinner();
        initView();
        cInt = JumpMain.getInstance().getMain();
        // Arrived with a recommended venue. The screen shows the venue text and price, locks the
        // type from MealBean and marks the venue route as 1 without the user using spinner1.
        if (cInt == 3) {
            spinner1.setText(MealBean.getInstance().getContent());
            txtReleaseMoney.setText(MealBean.getInstance().getPrice());
            txtReleaseMoney.setVisibility(View.VISIBLE);
            changeActType();
            addType = 1;
        }
        // Renders the agreement name underlined in green; a tap on it opens ServiceAgreeActivity
        // through OnClick.
        txtService.setText(Html.fromHtml("<font color='#3DD186'><u>" + "&lt;芊游服务协议&gt;" + "</u></font>"));
        initImg();
    }

    /**
     * Sets the translucent status flag with OR when on is true and clears it with AND-NOT
     * otherwise. No other window flag changes. For example, flags holding only another bit end up
     * holding both bits after on=true.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Checks the form in order: login, type, theme, time, address, consume method, people and, for
     * self-chosen venues only, funding, then agreement. The first failing check shows one toast
     * and stops. The request is sent only when addType is 1 or 2.
     */
    private void commitData() {
        if (openid.equals("")) {
            ToastUtil.show("请先登录");
        } else {
            if (typeString.equals("")) {
                ToastUtil.show("请选择活动类型");
            } else {
                if (TextUtils.isEmpty(editTheme.getText().toString())) {
                    ToastUtil.show("请填写活动主题");
                } else {
                    // The time text keeps this placeholder until selectTime accepts a date, so
                    // comparing with the literal tells whether a time was chosen.
                    if (txtTime.getText().toString().equals("_年_月_日 00:00")) {
                        ToastUtil.show("请选择活动时间");
                    } else {
                        if (spinner1.getText().toString().equals("请选择") || (TextUtils.isEmpty(spinner1.getText().toString()))) {
                            ToastUtil.show("请选择活动地址");
                        } else {
                            if (moneyMethod == 0) {
                                ToastUtil.show("请选择活动消费方式");
                            } else {
                                if (spinner4.getText().toString().equals("请选择") || TextUtils.isEmpty(spinner4.getText().toString())) {
                                    ToastUtil.show("请选择活动人数");
                                } else {
                                    // Recommended venues take their price from txtReleaseMoney, so
                                    // only self-chosen venues need a funding pick.
                                    if (addType == 2 && spinnerMoney.getText().toString().equals("请选择")) {
                                        ToastUtil.show("请选择活动经费");
                                    } else if (!checkBoxService.isChecked()) {
                                        ToastUtil.show("请同意芊游服务协议");
                                    } else if (addType == 1 || addType == 2) {
                                        commitRelease();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds two parallel lists and pairs value i with key i into a multipart form, so values must
     * be added in exactly the key order. For addType 1 the count is 4 basic values, 1 place flag,
     * 3 venue values, 2 for consume method and people, 1 funding value, 5 standards to remarks and
     * 1 empty picture field, which makes 17, matching the 17 keys.
     */
    private void commitRelease() {
        loadView.show();
        List<String> key = new LinkedList<>();
        key.clear();
        key.add("Xyopenid");
        key.add("HdStyle");
        key.add("HdZhuti");
        key.add("HdTime");
        key.add("HdPlace");
        key.add("HdAddress");
        key.add("HdLocation");
        key.add("HdTaocan");
        key.add("HdXiaofei");
        key.add("HdPeople");
        key.add("HdPreMoney");
        key.add("HdStandard");
        key.add("HdRenpin");
        key.add("HdAge");
        key.add("HdJielv");
        key.add("HdBeizhu");
        key.add("Placepics");
        List<String> value = new LinkedList<>();
        value.clear();
        value.add(openid);
        value.add(typeString);
        value.add(editTheme.getText().toString());
        value.add(txtTime.getText().toString());
        // HdPlace is "2" for a recommended venue and "1" for a self-chosen one.
        if (addType == 1) {
            value.add("2");
        }
        if (addType == 2) {
            value.add("1");
        }

        // A recommended venue takes its address, coordinates and id from MealBean and puts the id
        // in the HdTaocan slot. A self-chosen venue uses the values saved in onActivityResult plus
        // taocan.
        switch (addType) {
            case 1:
                addressString = MealBean.getInstance().getAddress();
                locationString = MealBean.getInstance().getLongitude() + "," + MealBean.getInstance().getLatitude();
                value.add(addressString);
                value.add(locationString);
                value.add(String.valueOf(MealBean.getInstance().getId()));
                break;
            case 2:
                value.add(addressString);
                value.add(locationString);
                value.add(taocan);
                break;
        }
        // Sends the spinner3 position as text, for example "2" when the third item was picked.
        value.add(moneyMethod + "");//消费方式
        value.add(spinner4.getText().toString());//活动人数
        // Funding comes from the recommended venue's price text or from the funding spinner,
        // depending on the venue route.
        switch (addType) {
            case 1:
                value.add(txtReleaseMoney.getText().toString());
                break;
            case 2:
                value.add(spinnerMoney.getText().toString());
                break;
        }
        value.add(actStandard);
        value.add(spinner9.getText().toString());//人品值
        // Age and rules still on the placeholder are sent as "不限" rather than as the placeholder
        // text.
        if (spinner10.getText().toString().equals("请选择")) {
            value.add("不限");
        } else {
            value.add(spinner10.getText().toString());
        }
        if (spinner11.getText().toString().equals("请选择")) {
            value.add("不限");
        } else {
            value.add(spinner11.getText().toString());
        }
        value.add(editRemark.getText().toString());//活动备注
        // Placepics goes last and is sent as an empty string.
        value.add("");
        OkHttpClient mOk = OkHttpUtil.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Adds one form part per key with the value at the same index.
        for (int i = 0; i < key.size(); i++) {
            builder.addFormDataPart(key.get(i), value.get(i));
        }
        //创建表单请求体
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl.baseLink + "createofflinehuodong").post(requestBody).build();
        Call call = mOk.newCall(request);
        // enqueue returns at once, and the callbacks run on an OkHttp worker thread. The body is
        // therefore handed to handler instead of being parsed against views here.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only logs and closes the dialog; the user gets no toast.
                call.cancel();
                Log.e("发布活动失败结果:", e.getMessage());
                loadView.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    loadView.dismiss();
                    // The body can be read only once, so it is stored in result before being
                    // logged and sent.
                    String result = response.body().string();
                    Log.e("发布线下活动成功结果:", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-2xx reply is not parsed; its body is closed so the connection is
                    // released.
                    response.body().close();
                    loadView.dismiss();
                }
            }
        });
    }

    /**
     * Sets up three lists: the standards grid with four columns, the people label grid with two
     * columns and the group type list. It also registers this activity as the listener of the
     * three rule checkboxes.
     */
    private void initView() {
        listCheck.clear();
        adapter = new SignStandardAdapter(listCheck);
        for (int i = 0; i < StringUtil.standard.length; i++) {
            listCheck.add(StringUtil.standard[i]);
        }
        GridLayoutManager layout = new GridLayoutManager(this, 4);
        reStandard.setLayoutManager(layout);
        reStandard.setAdapter(adapter);
        // The adapter hands over the tapped CheckBox, and this listener flips it itself.
        // Unchecking removes the standard and, when none remain, resets actStandard to "不限" and
        // drops the "参加标准" section. Checking is allowed while at most two are chosen: with 2
        // chosen a third is added, making 3, and a fourth tap only shows the limit toast.
        adapter.setCheckClick(new SignStandardAdapter.OnCheckClick() {
            @Override
            public void onClick(int position, CheckBox checkBox) {
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    checkNum.remove(listCheck.get(position));
                    spinner6.setText(AppenString.CachePrice(checkNum));
                    actStandard = checkNum.size() == 0 ? "不限" : AppenString.CachePrice(checkNum);
                    if (checkNum.size() == 0) {
                        listMuch.remove("参加标准");
                    }
                    txtMuchSet.setText(AppenString.CachePrice(listMuch));
                } else {
                    if (!checkBox.isChecked()) {
                        if (checkNum.size() <= 2) {
                            // Removing before adding keeps "参加标准" listed once and moves it to the
                            // end of listMuch.
                            listMuch.remove("参加标准");
                            listMuch.add("参加标准");
                            checkBox.setChecked(true);
                            checkNum.add(listCheck.get(position));
                            spinner6.setText(AppenString.CachePrice(checkNum));
                            actStandard = AppenString.CachePrice(checkNum);
                            txtMuchSet.setText(AppenString.CachePrice(listMuch));
                        } else {
                            ToastUtil.show("最多只能选3个");
                        }
                    }
                }
            }
        });
        for (int i = 0; i < StringUtil.fourSix.length; i++) {
            peoples.add(StringUtil.fourSix[i]);
        }
        GridLayoutManager layoutP = new GridLayoutManager(this, 2);
        labelAdapter = new OneLabelAdapter(peoples);
        rePeople.setLayoutManager(layoutP);
        rePeople.setAdapter(labelAdapter);
        labelAdapter.setOnItemClick(new OneLabelAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // Joins the group type prefix and the label with a space, for example "4-6人聚" plus
                // " " plus the tapped label, then closes the drop-down.
                spinner4.setText(peopleSelectType + " " + peoples.get(position));
                dropPeople.close();
            }
        });
        // Status 0 goes to row 0 only, matching the people grid, which starts with the
        // StringUtil.fourSix labels.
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
            public void onClick(int position, TextView txt) {
                // Row 0 refills the grid from StringUtil.fourSix and row 1 fills it with two fixed
                // labels; any other row only shows a locked toast. spinner4 is cleared, so a label
                // from the old group type is not kept and commitData asks for a new pick.
                // setStatus sets the other row to 1 and the tapped row to 0.
                switch (position) {
                    case 0:
                        peoples.clear();
                        spinner4.setText("");
                        for (int i = 0; i < StringUtil.fourSix.length; i++) {
                            peoples.add(StringUtil.fourSix[i]);
                        }
                        labelAdapter.notifyDataSetChanged();
                        peopleSelectType = peopleType.get(position);
                        peopleAdapter.setStatus(1, 1);
                        peopleAdapter.setStatus(position, 0);
                        break;
                    case 1:
                        peoples.clear();
                        spinner4.setText("");
                        peoples.add("4男4女");
                        peoples.add("5男5女");
                        labelAdapter.notifyDataSetChanged();
                        peopleSelectType = peopleType.get(position);
                        peopleAdapter.setStatus(0, 1);
                        peopleAdapter.setStatus(position, 0);
                        break;
                    default:
                        ToastUtil.show("未解锁");
                }
            }
        });

        checkBoxSmoke.setOnCheckedChangeListener(this);
        checkBoxLate.setOnCheckedChangeListener(this);
        checkBoxSay.setOnCheckedChangeListener(this);
    }

    /**
     * Shows listImg in a horizontal list in the group picture area.
     */
    private void initImg() {
        albumAdapter = new EditDataAlbumAdapter(listImg);
        LinearLayoutManager imgLayout = new LinearLayoutManager(this);
        imgLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reRelease.setLayoutManager(imgLayout);
        reRelease.setAdapter(albumAdapter);
    }

    /**
     * Resets spinner1's items to placeholder, recommended venue and self-chosen venue, whose
     * positions 1 and 2 are handled in initSpinner. onActivityResult calls it again on every
     * return.
     */
    private void initSpinner1() {
        list1.clear();
        list1.add("请选择");
        list1.add("官方推荐");
        list1.add("自选场地");
        spinner1.attachDataSource(list1);
    }

    private void initSpinner() {
        list3.clear();
        list4.clear();
        list9.clear();
        list10.clear();
        initSpinner1();
        for (int i = 0; i < StringUtil.moneyMode.length; i++) {
            listSpMoney.add(StringUtil.moneyMode[i]);
        }
        spinnerMoney.attachDataSource(listSpMoney);
        // Position 1 needs a type first, because the recommended-venue picker receives typeString
        // as the "type" extra and uses request code 4. Position 2 unlocks the type, switches the
        // funding view and opens SelectLocationActivity with request code 1. Both set addType
        // before any venue is returned.
        spinner1.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 1) {
                    if (typeString.equals("")) {
                        ToastUtil.show("请先选择活动类型");
                    } else {
                        addType = 1;
                        txtReleaseMoney.setVisibility(View.VISIBLE);
                        spinnerMoney.setVisibility(View.GONE);
                        startActivityForResult(new Intent(ReleaseOneActivity.this, HappyWroldSingleActivity.class).putExtra("type", typeString), 4);
                    }
                }
                if (position == 2) {
                    addType = 2;
                    txtReleaseMoney.setVisibility(View.GONE);
                    spinnerMoney.setVisibility(View.VISIBLE);
                    actType = 0;
                    startActivityForResult(new Intent(ReleaseOneActivity.this, SelectLocationActivity.class), 1);//自选场地

                }
            }
        });
        for (int i = 0; i < StringUtil.consumeMode.length; i++) {
            list3.add(StringUtil.consumeMode[i]);
        }
        spinner3.attachDataSource(list3);
        spinner3.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the raw position, so position 0 leaves commitData reporting that no
                // consume method was chosen.
                moneyMethod = position;
                Log.e("选择消费方式", String.valueOf(moneyMethod));
            }
        });
        for (int i = 0; i < StringUtil.renValue.length; i++) {
            list9.add(StringUtil.renValue[i]);
        }
        spinner9.attachDataSource(list9);
        spinner9.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If "人品值" is absent, any pick adds it. While it is present, only position 0
                // removes it, and other positions leave it as is.
                if (listMuch.contains("人品值")) {
                    if (position == 0) {
                        listMuch.remove("人品值");
                        txtMuchSet.setText(AppenString.CachePrice(listMuch));
                    }
                } else {
                    listMuch.add("人品值");
                    txtMuchSet.setText(AppenString.CachePrice(listMuch));
                }
            }
        });
        for (int i = 0; i < StringUtil.age.length; i++) {
            list10.add(StringUtil.age[i]);
        }
        spinner10.attachDataSource(list10);
        spinner10.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as spinner9, keyed by "年龄".
                if (listMuch.contains("年龄")) {
                    if (position == 0) {
                        listMuch.remove("年龄");
                        txtMuchSet.setText(AppenString.CachePrice(listMuch));
                    }
                } else {
                    listMuch.add("年龄");
                    txtMuchSet.setText(AppenString.CachePrice(listMuch));
                }
            }
        });
    }

    /**
     * ButterKnife routes clicks from every listed id to this method, and the switch picks the
     * action by view id.
     */
    @OnClick({R.id.public_txt_more, R.id.relative_much_set, R.id.txt_service_agree, R.id.imgRelease1, R.id.imgRelease2, R.id.imgRelease3, R.id.imgRelease4, R.id.imgRelease5, R.id.imgRelease6, R.id.imgRelease7, R.id.imgRelease8, R.id.imgRelease9, R.id.imgRelease10, R.id.txt_release_time, R.id.txt_release_act_people, R.id.txt_release_next, R.id.relative_public_back, R.id.txt_release_act_standard, R.id.txt_release_act_ruler})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.imgRelease1:
                // Each icon sets a type code only while actType is 0. The codes do not follow icon
                // order: icon 1 gives "4" and icon 7 gives "1". changeActType maps codes back to
                // the same icons.
                if (actType == 0) {
                    typeString = "4";
                    initTenImg();
                    imgRelease1.setImageResource(R.mipmap.icon_desk_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease2:
                if (actType == 0) {
                    typeString = "3";
                    initTenImg();
                    imgRelease2.setImageResource(R.mipmap.icon_adven_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease3:
                if (actType == 0) {
                    typeString = "9";
                    initTenImg();
                    imgRelease3.setImageResource(R.mipmap.icon_party_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease4:
                if (actType == 0) {
                    typeString = "6";
                    initTenImg();
                    imgRelease4.setImageResource(R.mipmap.icon_food_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease5:
                if (actType == 0) {
                    typeString = "7";
                    initTenImg();
                    imgRelease5.setImageResource(R.mipmap.icon_sing_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease6:
                if (actType == 0) {
                    typeString = "8";
                    initTenImg();
                    imgRelease6.setImageResource(R.mipmap.icon_game_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease7:
                if (actType == 0) {
                    typeString = "1";
                    initTenImg();
                    imgRelease7.setImageResource(R.mipmap.icon_sport_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease8:
                if (actType == 0) {
                    typeString = "2";
                    initTenImg();
                    imgRelease8.setImageResource(R.mipmap.icon_excursion_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease9:
                if (actType == 0) {
                    typeString = "5";
                    initTenImg();
                    imgRelease9.setImageResource(R.mipmap.icon_wen_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.imgRelease10:
                if (actType == 0) {
                    typeString = "10";
                    initTenImg();
                    imgRelease10.setImageResource(R.mipmap.icon_other_blue);
                } else {
                    ToastUtil.show("不可变更类型");
                }
                break;
            case R.id.txt_release_time:
                selectTime();
                break;
            case R.id.txt_release_act_people:
                if (dropPeople.isOpen()) {
                    dropPeople.close();
                } else {
                    dropPeople.open();
                }
                break;
            case R.id.txt_service_agree:
                startActivity(new Intent(this, ServiceAgreeActivity.class).putExtra("term", "4"));
                break;
            // Validation and submission start here; commitData sends nothing while any check
            // fails.
            case R.id.txt_release_next:
                commitData();
                break;
            case R.id.relative_much_set:
                // Toggles the extra-settings panel between GONE and VISIBLE; any other visibility
                // value is treated as visible and hidden.
                if (linearMuchHide.getVisibility() == View.GONE) {
                    linearMuchHide.setVisibility(View.VISIBLE);
                } else {
                    linearMuchHide.setVisibility(View.GONE);
                }
                break;
            case R.id.txt_release_act_standard:
                if (downStandard.isOpen()) {
                    downStandard.close();
                } else {
                    downStandard.open();
                }

                break;
            case R.id.txt_release_act_ruler:
                if (downRuler.isOpen()) {
                    downRuler.close();
                } else {
                    downRuler.open();
                }

                break;


        }
    }

    /**
     * Reads the type from MealBean into actType, so a non-zero value locks the icons. It then
     * highlights the icon and sets typeString using the same code-to-icon mapping as OnClick. A
     * type outside 1 to 10 leaves every icon gray and typeString unchanged.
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
     * Sets all ten icons to their gray images; callers then turn one icon blue.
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
     * Resets the time text to the string resource, then opens the picker. A chosen date is written
     * only when CalculateTime.calTime2 of its millisecond time is at least 360L; otherwise a toast
     * is shown and the reset text stays.
     */
    private void selectTime() {
        txtTime.setText(getString(R.string.string_release_time_content));
        // Uses the same pattern as the dialog's message format and is final so the listener below
        // can use it.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DatePickDialog dialog = new DatePickDialog(this);
        dialog.setYearLimt(0);
        dialog.setTitle("必须发布6小时以后的活动哦");
        dialog.setType(DateType.TYPE_ALL);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                if (CalculateTime.calTime2(date.getTime()) >= 360L) {
                    txtTime.setText(df.format(date));//选择时间
                } else {
                    ToastUtil.show("必须选择6小时以后时间哦");
                }

            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initSpinner1();
        // Request 4 is the recommended-venue picker, which leaves its choice in MealBean and sets
        // JumpMain to 3. The venue text, price and locked type are reloaded from there; backing out
        // without a pick leaves the venue unset.
        if (requestCode == 4 && JumpMain.getInstance().getMain() == 3) {
            spinner1.setText(MealBean.getInstance().getContent());
            txtReleaseMoney.setText(MealBean.getInstance().getPrice());
            changeActType();
        }
        // Result code 1 carries a "location" string array of at least four entries: name at 0,
        // address at 3, and entries 2 and 1 joined with a comma as the coordinates. The check does
        // not look at requestCode.
        if (resultCode == 1) {
            String[] s = data.getStringArrayExtra("location");
            addressString = s[3];
            Log.e("上传的地址", addressString);
            showAddress = s[0];
            spinner1.setText(s[0]);
            locationString = s[2] + "," + s[1];
        }
    }

    /**
     * Puts MealBean's content, price and type back to their start values, so a later release
     * screen does not open with this venue.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MealBean.getInstance().setContent("请选择");
        MealBean.getInstance().setPrice("");
        MealBean.getInstance().setType(0);
        AppManager.getInstance().finishActivity(this);
    }

    /**
     * All three cases follow one pattern. Checking adds the rule and keeps "活动戒律" listed once in
     * listMuch; unchecking removes the rule and drops that section only when no rule is left. For
     * example, checking smoke and then late gives two rules, and unchecking smoke keeps the
     * section until late is also unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkbox_no_smoke:
                if (isChecked) {
                    listRule.add("不准吸烟");
                    listMuch.remove("活动戒律");
                    listMuch.add("活动戒律");
                    spinner11.setText(AppenString.CachePrice(listRule));
                } else {
                    listRule.remove("不准吸烟");
                    if (listRule.size() == 0) {
                        listMuch.remove("活动戒律");
                    }
                    spinner11.setText(AppenString.CachePrice(listRule));
                }
                txtMuchSet.setText(AppenString.CachePrice(listMuch));
                break;
            case R.id.checkbox_no_late:
                if (isChecked) {
                    listRule.add("不要迟到");
                    listMuch.remove("活动戒律");
                    listMuch.add("活动戒律");
                    spinner11.setText(AppenString.CachePrice(listRule));
                } else {
                    listRule.remove("不要迟到");
                    if (listRule.size() == 0) {
                        listMuch.remove("活动戒律");
                    }
                    spinner11.setText(AppenString.CachePrice(listRule));
                }
                txtMuchSet.setText(AppenString.CachePrice(listMuch));
                break;
            case R.id.checkbox_no_say:
                if (isChecked) {
                    listRule.add("不说脏话");
                    listMuch.remove("活动戒律");
                    listMuch.add("活动戒律");
                    spinner11.setText(AppenString.CachePrice(listRule));
                } else {
                    listRule.remove("不说脏话");
                    if (listRule.size() == 0) {
                        listMuch.remove("活动戒律");
                    }
                    spinner11.setText(AppenString.CachePrice(listRule));
                }
                txtMuchSet.setText(AppenString.CachePrice(listMuch));
                break;
        }
    }
}
