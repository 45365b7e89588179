/*
 * Collects the form for publishing a group activity and posts it as a multipart form to the
 * server's creategrouphuodong endpoint. The user picks one of ten activity types, a theme, a time,
 * a venue, a spending mode, a head count, a budget and a visibility. The venue choice sets
 * addType, which decides whether merchant data from the shared MealBean singleton or a self-chosen
 * location and picked pictures are sent. commitData checks the fields in a fixed order and then
 * either calls GroupRelease directly or first runs UpLoad, whose reply reaches GroupRelease
 * through handler case 3. OkHttp callbacks pass response bodies to the Handler, which parses them
 * with Gson on the main thread.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.database.Cursor;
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
import com.fennora.xiyou.R;
import com.fennora.xiyou.adapter.EditDataAlbumAdapter;
import com.fennora.xiyou.adapter.OneLabelAdapter;
import com.fennora.xiyou.adapter.ReleasePeopleAdapter;
import com.fennora.xiyou.bean.JumpMain;
import com.fennora.xiyou.bean.MealBean;
import com.fennora.xiyou.okhttp.ImageUtil;
import com.fennora.xiyou.util.ImageCompress;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MuchImageBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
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
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.angmarch.views.NiceSpinner;

/**
 * Form state lives in fields shared by the click handlers, onActivityResult and GroupRelease, so a
 * later venue pick overwrites addType and the address fields set by an earlier one.
 */
public class DearReleaseActivity extends AppCompatActivity
{
    @BindView(R.id.public_txt_back_content) TextView txtBackContent;
    @BindView(R.id.public_txt_center) TextView txtCenter;
    @BindView(R.id.relative_group_pic) RelativeLayout relativePic;
    @BindView(R.id.imgRelease1) ImageView imgRelease1;
    @BindView(R.id.imgRelease2) ImageView imgRelease2;
    @BindView(R.id.imgRelease3) ImageView imgRelease3;
    @BindView(R.id.imgRelease4) ImageView imgRelease4;
    @BindView(R.id.imgRelease5) ImageView imgRelease5;
    @BindView(R.id.imgRelease6) ImageView imgRelease6;
    @BindView(R.id.imgRelease7) ImageView imgRelease7;
    @BindView(R.id.imgRelease8) ImageView imgRelease8;
    @BindView(R.id.imgRelease9) ImageView imgRelease9;
    @BindView(R.id.imgRelease10) ImageView imgRelease10;
    @BindView(R.id.release_spinner1) NiceSpinner spinner1;  //活动地点
    @BindView(R.id.release_spinner3) NiceSpinner spinner3;  //消费方式
    @BindView(R.id.release_spinner4) NiceSpinner spinner4;  //活动人数
    /**
     * Budget choices from StringUtil.moneyMode, shown only for the self-chosen venue; for the
     * official venue txtReleaseMoney shows the merchant price instead.
     */
    @BindView(R.id.release_spinner_money) NiceSpinner spinnerMoney;
    @BindView(R.id.release_spinner_public) NiceSpinner spinnerPublic;  //是否公开
    @BindView(R.id.line_group_pic) View lineView;
    @BindView(R.id.recyclerView_Group_Release) RecyclerView reRelease;
    @BindView(R.id.recyclerView_Number_People) RecyclerView rePeople;   //人数选择
    @BindView(R.id.recyclerView_People_Type) RecyclerView rePType;
    @BindView(R.id.txt_release_time) TextView txtTime;   //开始时间
    @BindView(R.id.txt_release_money) TextView txtReleaseMoney;  //卡片消费
    @BindView(R.id.checkbox_service_agree) CheckBox checkBoxService;
    @BindView(R.id.txt_service_agree) TextView txtService;
    /**
     * Holds the two head-count grids and is opened or closed by tapping txt_release_act_people.
     */
    @BindView(R.id.dropDownPeople) DropDownMenuView dropPeople;
    @BindView(R.id.edit_release_theme) EditText editTheme;

    /**
     * Shares the listImg instance, so appending a path to listImg and notifying the adapter is
     * enough to show a new picture.
     */
    private EditDataAlbumAdapter albumAdapter;
    /**
     * openid comes from MemoryBean with "" as default; groupID is the "group" intent extra and is
     * null when absent; both become the first two form fields.
     */
    private String openid,groupID;
    private Dialog loadView;
    private List<String> listImg=new LinkedList<>();

    /**
     * Holds the chosen type number as text, "1" to "10"; empty means no type yet, which commitData
     * rejects and which also blocks the official-venue option.
     */
    private String typeString="";

    /**
     * ButterKnife.bind must come before initSpinner, initImg and initView, since they all use the
     * bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_release);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            StatusBarTool.setTranslucentStatus(this,true);
        }
        txtBackContent.setText("返回");
        txtCenter.setText("发布群活动");
        loadView= LoadView.LoadView2(this);
        openid= MemoryBean.getBean().getString("openid","");
        groupID=getIntent().getStringExtra("group");
        initSpinner();
        // Starts at "请选择", which commitData treats as no head count; the spinner itself is not
        // clickable, and its text is written by the label grid in initView.
        spinner4.setText("请选择");
        spinner4.setClickable(false);
        initImg();
        initView();
        // Html.fromHtml renders the agreement name as green underlined text; the &lt; and &gt;
        // entities show literal angle brackets around it.
        txtService.setText(Html.fromHtml("<font color='#3DD186'><u>&lt;芊游服务协议&gt;</u></font>"));
    }
    /**
     * Shows the picked pictures as a horizontal strip.
     */
    private void initImg(){
        albumAdapter=new EditDataAlbumAdapter(listImg);
        LinearLayoutManager imgLayout=new LinearLayoutManager(this);
        imgLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reRelease.setLayoutManager(imgLayout);
        reRelease.setAdapter(albumAdapter);
    }
    //提交相关数据
    private void commitData(){
        // The first failing check shows its toast and stops. The budget is checked only for
        // addType 2, because the official venue shows a merchant price instead of the budget
        // spinner.
        if(typeString.equals("")){
            ToastUtil.show("请选择活动类型");
        }else if(TextUtils.isEmpty(editTheme.getText().toString())){
            ToastUtil.show("请填写活动主题");
        }else if(txtTime.getText().toString().equals("_年_月_日 00:00")){
            ToastUtil.show("请选择活动时间");
        }else if(spinner1.getText().toString().equals("请选择")||TextUtils.isEmpty(spinner1.getText().toString())){
            ToastUtil.show("请选择活动地址");
        }else if(moneyMethod==0){
            ToastUtil.show("请选择活动消费方式");
        }else if(spinner4.getText().toString().equals("请选择")||TextUtils.isEmpty(spinner4.getText().toString())){
            ToastUtil.show("请选择活动人数");
        }else if((addType==2)&&(spinnerMoney.getText().toString().equals("请选择"))){
            ToastUtil.show("输入活动经费");
        }else if(spinnerPublic.getText().toString().equals("请选择")){
            ToastUtil.show("请选择公开性");
        }else if(!checkBoxService.isChecked()){
            ToastUtil.show("请同意芊游服务协议");
        }else if(addType==1){
            GroupRelease();
        }else if(addType==2){
            // Picked pictures are uploaded first; handler case 3 then publishes with their addresses.
            if(listImg.isEmpty()) GroupRelease();
            else UpLoad();
        }
    }
    //点击卡片修改类型
    private void changeActType(){
        // Greys all ten icons first, so only the matched one turns blue. The type number from
        // MealBean maps to the same icon and typeString as the matching tap in OnClick; for
        // example, type 4 lights imgRelease1 and sets "4". A type outside 1 to 10 leaves every
        // icon grey and keeps the earlier typeString.
        initTenImg();
        actType= MealBean.getInstance().getType();
        switch (actType){
            case 1:
                imgRelease7.setImageResource(R.mipmap.icon_sport_blue);
                typeString="1";
                break;
            case 2:
                imgRelease8.setImageResource(R.mipmap.icon_excursion_blue);
                typeString="2";
                break;
            case 3:
                imgRelease2.setImageResource(R.mipmap.icon_adven_blue);
                typeString="3";
                break;
            case 4:
                imgRelease1.setImageResource(R.mipmap.icon_desk_blue);
                typeString="4";
                break;
            case 5:
                imgRelease9.setImageResource(R.mipmap.icon_wen_blue);
                typeString="5";
                break;
            case 6:
                imgRelease4.setImageResource(R.mipmap.icon_food_blue);
                typeString="6";
                break;
            case 7:
                imgRelease5.setImageResource(R.mipmap.icon_sing_blue);
                typeString="7";
                break;
            case 8:
                imgRelease6.setImageResource(R.mipmap.icon_game_blue);
                typeString="8";
                break;
            case 9:
                imgRelease3.setImageResource(R.mipmap.icon_party_blue);
                typeString="9";
                break;
            case 10:
                imgRelease10.setImageResource(R.mipmap.icon_other_blue);
                typeString="10";
                break;
        }
    }
    /**
     * taocan starts empty and is sent as HdTaocan for the self-chosen venue; addressString and
     * locationString are set by onActivityResult for a self-chosen venue or by GroupRelease for a
     * merchant; showAddress keeps the displayed venue name.
     */
    private String taocan="",addressString="",locationString="",showAddress;
    private int actType=0;
    /**
     * Built during activity construction, so it runs on the main thread; the OkHttp callbacks run
     * on worker threads and hand bodies here so that toasts, finish and GroupRelease run on the
     * main thread. Message 1 carries the publish reply and message 3 the picture upload reply.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        // For case 1, status 200 shows the server message and closes the screen, while any other
        // status shows the message and keeps the form for another try. For case 3, a non-200
        // status does nothing. Returning false lets the Handler's own handleMessage run too, which
        // does nothing on a plain Handler.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ResultBean resultBean=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if(resultBean.getStatus()==200){
                        ToastUtil.show(resultBean.getMsg());
                        finish();
                    }else{
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 3:
                    MuchImageBean muchImageBean=new Gson().fromJson(String.valueOf(msg.obj),MuchImageBean.class);
                    if(muchImageBean.getStatus()==200){
                        // Replaces upLoad with the addresses the server returned, then publishes
                        // with them.
                        upLoad=muchImageBean.getData().getPicaddress();
                        GroupRelease();
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Filled only by handler case 3, so a self-chosen publish without pictures passes an empty
     * list to ImageUtil.Spell.
     */
    private List<String> upLoad=new LinkedList<>();
    private int moneyMethod=0;
    /**
     * key and value are parallel lists paired by index into form parts, 14 of each. Each addType
     * branch below must add exactly as many values as the keys it covers, or every later field
     * would shift onto the wrong key.
     */
    private void GroupRelease(){
        List<String>key=new LinkedList<>();
        // Shown here and dismissed in every callback path below.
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
        key.add("Placepics");//图片

        List<String>value=new LinkedList<>();
        value.add(openid);
        value.add(groupID);
        value.add(typeString);
        value.add(editTheme.getText().toString());
        value.add(txtTime.getText().toString());
        // Fills HdAddress, HdLocation, HdPlace and HdTaocan, four values per branch. The merchant
        // branch reads address and coordinates from MealBean at send time, joined as longitude,
        // comma, latitude; the self-chosen branch uses the values stored by onActivityResult.
        switch (addType){
            case 1:
                addressString=MealBean.getInstance().getAddress();
                locationString=MealBean.getInstance().getLongitude()+","+MealBean.getInstance().getLatitude();
                value.add(addressString);
                value.add(locationString);
                value.add("2");//商家
                // HdTaocan for a merchant is the MealBean id as text.
                value.add(String.valueOf(MealBean.getInstance().getId()));
                break;
            case 2:
                value.add(addressString);
                value.add(locationString);
                value.add("1");//自选
                value.add(taocan);
                break;
        }
        // HdXiaofei is the spending spinner position as text; for example, the third entry gives
        // "2".
        value.add(""+moneyMethod);
        // HdPeople is the combined label written by the count grid: the level, a space, then the
        // chosen count.
        value.add(spinner4.getText().toString());
        // HdPreMoney is the merchant price for the official venue and the budget spinner text for
        // a self-chosen one.
        switch (addType){
            case 1:
                value.add(txtReleaseMoney.getText().toString());
                break;
            case 2:
                value.add(spinnerMoney.getText().toString());
                break;
        }
        // HdShow sends the visible text "公开" or "不公开", not an index.
        value.add(spinnerPublic.getText().toString());
        // The merchant venue sends an empty Placepics. The self-chosen venue sends whatever
        // ImageUtil.Spell builds from upLoad, the addresses of the pictures uploaded before.
        if(addType==1){
            value.add("");
        }
        if(addType==2) {
            value.add(ImageUtil.Spell(upLoad));
        }
        OkHttpClient mOk = OkHttpUtil.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Pairs key i with value i as multipart form fields, in list order.
        for(int i=0;i<key.size();i++){
            builder.addFormDataPart(key.get(i),value.get(i));
        }
        RequestBody requestBody = builder.build();
        final Request request = new Request.Builder()
                .url(BaseUrl.baseLink+"creategrouphuodong")
                .post(requestBody)
                .build();
        Call call = mOk.newCall(request);
        // The request runs asynchronously, and both callbacks run on an OkHttp worker thread.
        call.enqueue(new Callback() {
            // On failure the load view closes without any message, and the form stays filled for
            // another submit.
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                loadView.dismiss();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it before case 1 parses it; a non-2xx
                // reply is only closed to free the connection, with no message shown.
                if (response.isSuccessful()) {
                    loadView.dismiss();
                    String result = response.body().string();
                    Log.e("发布亲友活动成功结果:", result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                } else {
                    loadView.dismiss();
                    response.close();
                }
            }
        });
    }

    /**
     * Labels of the count grid, shared with labelAdapter and rewritten in place when the level
     * changes.
     */
    private List<String> peoples=new LinkedList<>();
    private List<String> peopleType=new LinkedList<>();
    /**
     * Prefix for the spinner4 text; starts as the first level.
     */
    private String peopleSelectType="4-6人聚";
    /**
     * One status per level, 0 for the current level and 1 for the others; the first level starts
     * as current.
     */
    private List<Integer>listPeopleStatus=new LinkedList<>();  //选择人数的级别(四六人聚...)
    /**
     * Fills the count grid from StringUtil.fourSix in two columns and the level list from
     * StringUtil.peopleSpec. A tap on a count writes the combined label into spinner4.
     */
    private void initView(){
        for(int i=0;i<StringUtil.fourSix.length;i++){
            peoples.add(StringUtil.fourSix[i]);
        }
        GridLayoutManager layoutP=new GridLayoutManager(this,2);
        labelAdapter=new OneLabelAdapter(peoples);
        rePeople.setLayoutManager(layoutP);
        rePeople.setAdapter(labelAdapter);
        labelAdapter.setOnItemClick(new OneLabelAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // For example, at level "4-6人聚" a tap on a count label sets spinner4 to "4-6人聚", a
                // space, then that label.
                spinner4.setText(peopleSelectType+" "+peoples.get(position));
            }
        });
        //人数聚级别
        for(int i=0;i<StringUtil.peopleSpec.length;i++){
            peopleType.add(StringUtil.peopleSpec[i]);
            if(i==0){
                listPeopleStatus.add(0);
            }else{
                listPeopleStatus.add(1);
            }
        }
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        peopleAdapter=new ReleasePeopleAdapter(peopleType,listPeopleStatus);
        rePType.setLayoutManager(layoutManager);
        rePType.setAdapter(peopleAdapter);
        peopleAdapter.setOnItemClick(new ReleasePeopleAdapter.OnItemClick() {
            @Override
            public void onClick(int position, TextView textView) {
                // Only the first two levels can be chosen; any other shows "未解锁" and keeps the
                // current level. Each switch clears spinner4, so commitData asks for a count
                // again. setStatus first unmarks the other handled level, then marks the tapped
                // one.
                switch (position){
                    case 0:
                        peoples.clear();
                        spinner4.setText("");
                        for(int i=0;i<StringUtil.fourSix.length;i++){
                            peoples.add(StringUtil.fourSix[i]);
                        }
                        labelAdapter.notifyDataSetChanged();
                        peopleSelectType=peopleType.get(position);
                        peopleAdapter.setStatus(1,1);
                        peopleAdapter.setStatus(position,0);
                        break;
                    case 1:
                        peoples.clear();
                        spinner4.setText("");
                        // The second level offers only these two fixed counts.
                        peoples.add("4男4女");
                        peoples.add("5男5女");
                        labelAdapter.notifyDataSetChanged();
                        peopleSelectType=peopleType.get(position);
                        peopleAdapter.setStatus(0,1);
                        peopleAdapter.setStatus(position,0);
                        break;
                    default:
                        ToastUtil.show("未解锁");
                        break;
                }
            }
        });
    }
    /**
     * Rebuilds the venue list, where position 1 is the official venue and 2 is self-chosen, which
     * the listener in initSpinner relies on. Re-attaching the list resets the label to its first
     * entry.
     */
    private void initSpinner1(){
        list1.clear();
        list1.add("请选择");
        list1.add("官方推荐");
        list1.add("自选场地");
        spinner1.attachDataSource(list1);
    }
    private List<String> list1=new LinkedList<>(),list3=new LinkedList<>(),list4=new LinkedList<>(),list6=new LinkedList<>();
    private OneLabelAdapter labelAdapter;
    private ReleasePeopleAdapter peopleAdapter;
    /**
     * 0 means no venue chosen, 1 the official or merchant venue, 2 a self-chosen venue; it drives
     * validation, the venue form fields and the budget field.
     */
    private int addType=0;
    /**
     * Sets up the venue, budget, spending and visibility spinners. It runs once from onCreate, so
     * the budget list, which is never cleared, is filled only once.
     */
    private void initSpinner(){
        list3.clear();
        list4.clear();
        list6.clear();
        initSpinner1();
        for(int i=0;i<StringUtil.moneyMode.length;i++){
            listSpMoney.add(StringUtil.moneyMode[i]);
        }
        spinnerMoney.attachDataSource(listSpMoney);
        spinner1.attachDataSource(list1);
        spinner1.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The official venue needs a type first, because typeString is passed as the
                // "type" extra; its result returns under request 4, and the merchant price
                // replaces the budget spinner.
                if(position==1){
                    if(typeString.equals("")){
                        ToastUtil.show("请先选择活动类型");
                    }else {
                        addType=1;
                        txtReleaseMoney.setVisibility(View.VISIBLE);
                        spinnerMoney.setVisibility(View.GONE);
                        startActivityForResult(new Intent(DearReleaseActivity.this,HappyWroldSingleActivity.class).putExtra("type",typeString),4);
                    }

                }
                // The self-chosen venue opens the location picker under request 1;
                // onActivityResult recognises its result by result code 1.
                if(position==2){
                    addType=2;
                    txtReleaseMoney.setVisibility(View.GONE);
                    spinnerMoney.setVisibility(View.VISIBLE);
                    startActivityForResult(new Intent(DearReleaseActivity.this,SelectLocationActivity.class),1);
                }
            }
        });
        for(int i=0;i<StringUtil.consumeMode.length;i++){
            list3.add(StringUtil.consumeMode[i]);
        }
        spinner3.attachDataSource(list3);
        spinner3.addOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the raw position; 0 is the first entry and is rejected on submit.
                moneyMethod=position;
            }
        });//消费方式
        list6.add("请选择");
        list6.add("公开");
        list6.add("不公开");
        spinnerPublic.attachDataSource(list6);
    }
    /**
     * Budget entries from StringUtil.moneyMode, filled once by initSpinner.
     */
    private List<String>listSpMoney=new LinkedList<>();
    /**
     * Each type icon sets its own number, for example imgRelease1 sets "4" and imgRelease7 sets
     * "1", then greys all icons and lights the tapped one; the other ids handle back, time, head
     * count, picture pick, agreement and submit.
     */
    @OnClick({R.id.relative_public_back,R.id.imgRelease1,R.id.imgRelease2,R.id.imgRelease3,R.id.txt_release_time,R.id.txt_service_agree,
            R.id.imgRelease4,R.id.imgRelease5,R.id.imgRelease6,R.id.txt_release_act_people,
            R.id.imgRelease7,R.id.imgRelease8,R.id.imgRelease9,R.id.txt_release_next,R.id.imgRelease10,R.id.release_spinner_img})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.imgRelease1:
                typeString="4";
                initTenImg();
                imgRelease1.setImageResource(R.mipmap.icon_desk_blue);
                break;
            case R.id.imgRelease2:
                typeString="3";
                initTenImg();
                imgRelease2.setImageResource(R.mipmap.icon_adven_blue);
                break;
            case R.id.imgRelease3:
                typeString="9";
                initTenImg();
                imgRelease3.setImageResource(R.mipmap.icon_party_blue);
                break;
            case R.id.imgRelease4:
                typeString="6";
                initTenImg();
                imgRelease4.setImageResource(R.mipmap.icon_food_blue);
                break;
            case R.id.imgRelease5:
                typeString="7";
                initTenImg();
                imgRelease5.setImageResource(R.mipmap.icon_sing_blue);
                break;
            case R.id.imgRelease6:
                typeString="8";
                initTenImg();
                imgRelease6.setImageResource(R.mipmap.icon_game_blue);
                break;
            case R.id.imgRelease7:
                typeString="1";
                initTenImg();
                imgRelease7.setImageResource(R.mipmap.icon_sport_blue);
                break;
            case R.id.imgRelease8:
                typeString="2";
                initTenImg();
                imgRelease8.setImageResource(R.mipmap.icon_excursion_blue);
                break;
            case R.id.imgRelease9:
                typeString="5";
                initTenImg();
                imgRelease9.setImageResource(R.mipmap.icon_wen_blue);
                break;
            case R.id.imgRelease10:
                typeString="10";
                initTenImg();
                imgRelease10.setImageResource(R.mipmap.icon_other_blue);
                break;
            case R.id.txt_release_time:
                selectTime();
                break;
            case R.id.txt_release_act_people:
                if(dropPeople.isOpen()){
                    dropPeople.close();
                }else{
                    dropPeople.open();
                }
                break;
            case R.id.release_spinner_img:
                // Only CAMERA is checked, but three permissions are requested under code 2; when
                // it is not granted, this tap only asks, and the gallery opens on a later tap.
                if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                    ActivityCompat.requestPermissions(DearReleaseActivity.this,new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ,Manifest.permission.READ_EXTERNAL_STORAGE},2);
                }else{
                    // Opens the external image store for one pick, returned under request 22.
                    Intent intent=new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 22);
                }
                break;
            case R.id.txt_service_agree:
                // Opens the agreement screen with term "4".
                startActivity(new Intent(DearReleaseActivity.this,ServiceAgreeActivity.class).putExtra("term", "4"));
                break;
            case R.id.txt_release_next:
                commitData();
                break;
        }
    }
    /**
     * Called before lighting one icon, so at most one type icon is blue at a time.
     */
    private void initTenImg(){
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
    //选择时间
    private void selectTime(){
        // The chosen date replaces the placeholder text that commitData checks for, and the same
        // text is sent as HdTime; for example, 9:05 in the evening shows as 21:05 after the date.
        final SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final DatePickDialog dialog =new DatePickDialog(this);
        dialog.setYearLimt(0);
        dialog.setTitle("选择时间");
        dialog.setType(DateType.TYPE_ALL);
        dialog.setMessageFormat("yyyy-MM-dd HH:mm");
        dialog.setOnSureLisener(new OnSureLisener() {
            @Override
            public void onSure(Date date) {
                txtTime.setText(df.format(date));
            }
        });
        dialog.show();
    }
    /**
     * Handles three results: a self-chosen location, recognised by result code 1; an official
     * pick, recognised by request 4; and a gallery picture, recognised by request 22.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-attaching the spinner data resets its label, so it must run before the setText calls
        // below, or the chosen venue text would be replaced by the list's first entry. The gallery
        // pick (22) keeps the venue shown.
        if(requestCode!=22) initSpinner1();
        if(resultCode==1){//自选地址
            // The location array needs at least four entries: s[0] is shown and kept as
            // showAddress, s[3] is sent as HdAddress, and the location is s[2], a comma, then
            // s[1]. Only the result code is checked, so any request finishing with code 1 is read
            // this way.
            String []s=data.getStringArrayExtra("location");
            addressString=s[3];
            Log.e("上传的地址",addressString);
            spinner1.setText(s[0]);
            locationString= s[2]+","+s[1];
            showAddress=s[0];
        }
        // Request 4 comes from the official-recommended option. The venue text, price and activity
        // type are read from the shared MealBean once SetMealActivity has set JumpMain to 3 for a
        // pick; backing out without a pick leaves the venue unset.
        if(requestCode==4&&JumpMain.getInstance().getMain()==3){//点击卡片 带回来的信息
            spinner1.setText(MealBean.getInstance().getContent());
            txtReleaseMoney.setText(MealBean.getInstance().getPrice());
            changeActType();
        }//卡片数据填入
        // Request 22 is the gallery pick: the picture is shown in the album row and uploaded on submit.
        if(requestCode==22&&resultCode==RESULT_OK&&data!=null){
            // Resolves the picked Uri to a file path through the DATA column of the first row;
            // picking the same picture twice adds it twice, and it is then uploaded twice.
            Cursor cursor=getContentResolver().query(data.getData(),new String[]{MediaStore.Images.Media.DATA},null,null,null);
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
    private void UpLoad(){
        // Compresses each path in listImg order into a file tagged "place". On failure or a
        // non-2xx reply nothing is published, and a later submit compresses and uploads every
        // picture again.
        loadView.show();
        List<File> files=new LinkedList<>();
        for(int i=0;i<listImg.size();i++){
            files.add(ImageCompress.convertBitmapToFile(this,ImageCompress.getimage(listImg.get(i)),"place"));
        }
        ImageUtil.UpLoad(files).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                loadView.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                loadView.dismiss();
                if(response.isSuccessful()){
                    Message msg=handler.obtainMessage();
                    msg.what=3;
                    msg.obj=response.body().string();
                    handler.sendMessage(msg);
                }else{
                    response.close();
                }
            }
        });
    }

    /**
     * Resets the shared JumpMain value, so the 3 checked for request 4 does not carry over into a
     * later visit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        JumpMain.getInstance().setMain(0);
    }
}
