/*
 * Creates a group using two requests in a chain. The user enters a name, picks an address through
 * SelectLocationActivity, selects one of ten activity-type icons and picks a head image from the
 * gallery. On create, the image is uploaded first. The upload reply arrives on the handler as
 * message 3, and its picture addresses go to LinkData, which posts the group fields. The state
 * shared between clicks, results and requests is type, files, latitude, longitude and openid.
 * Message 1 shows the server's message and closes the screen.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.ImageUtil;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.MuchImageBean;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.ImageCompress;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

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

//创建社群
public class GroupCreateActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.txt_group_create_show_address)
    TextView txtAddress;
    @BindView(R.id.edit_create_group_name)
    EditText editName;
    @BindView(R.id.txt_create_group_type)
    TextView txtType;
    @BindView(R.id.img_group_create_head)
    ImageView imgHead;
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
    private String openid, latitude, longitude;
    /**
     * Message 3 is the image-upload reply and message 1 is the group-create reply; because 3 calls
     * LinkData, the create request always runs on the UI thread after a successful upload.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean bean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (bean.getStatus() == 200) {
                        ToastUtil.show(bean.getMsg());
                    } else {
                        ToastUtil.show(bean.getMsg());
                    }
                    // The screen closes whatever the status, after the server's message is shown.
                    GroupCreateActivity.this.finish();
                    break;
                case 3://上传图片
                    MuchImageBean bean1 = new Gson().fromJson(String.valueOf(msg.obj), MuchImageBean.class);
                    // On any other upload status nothing is posted and the screen stays open.
                    if (bean1.getStatus() == 200) {
                        LinkData(bean1.getData().getPicaddress());
                    }
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_create);
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtCenter.setText("创建社群");
        openid = MemoryBean.getBean().getString("openid", "");
    }

    @OnClick({R.id.relative_public_back, R.id.img_group_create_head,
            R.id.relative_group_location, R.id.imgRelease1, R.id.imgRelease2,
            R.id.imgRelease3, R.id.imgRelease4, R.id.imgRelease5, R.id.imgRelease6,
            R.id.imgRelease7, R.id.imgRelease8, R.id.imgRelease9,
            R.id.imgRelease10, R.id.txt_create_group
    })
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.imgRelease1://桌游
                // Each type icon sets type to its code string, greys all ten icons and then
                // highlights itself, so only one icon is blue; e.g. tapping imgRelease2 sets type
                // to "3" and turns only that icon blue.
                type = "4";
                initTenImg();
                imgRelease1.setImageResource(R.mipmap.icon_desk_blue);
                break;
            case R.id.imgRelease2://冒险
                type = "3";
                initTenImg();
                imgRelease2.setImageResource(R.mipmap.icon_adven_blue);
                break;
            case R.id.imgRelease3:
                type = "9";
                initTenImg();
                imgRelease3.setImageResource(R.mipmap.icon_party_blue);
                break;
            case R.id.imgRelease4://美食
                type = "6";
                initTenImg();
                imgRelease4.setImageResource(R.mipmap.icon_food_blue);
                break;
            case R.id.imgRelease5://唱歌
                type = "7";
                initTenImg();
                imgRelease5.setImageResource(R.mipmap.icon_sing_blue);
                break;
            case R.id.imgRelease6:
                type = "8";
                initTenImg();
                imgRelease6.setImageResource(R.mipmap.icon_game_blue);
                break;
            case R.id.imgRelease7://运动
                type = "1";
                initTenImg();
                imgRelease7.setImageResource(R.mipmap.icon_sport_blue);
                break;
            case R.id.imgRelease8:
                type = "2";
                initTenImg();
                imgRelease8.setImageResource(R.mipmap.icon_excursion_blue);
                break;
            case R.id.imgRelease9://文化
                type = "5";
                initTenImg();
                imgRelease9.setImageResource(R.mipmap.icon_wen_blue);
                break;
            case R.id.imgRelease10://其它
                type = "10";
                initTenImg();
                imgRelease10.setImageResource(R.mipmap.icon_other_blue);
                break;
            case R.id.img_group_create_head://选择图片
                // Only the CAMERA grant is checked; when it is missing, three permissions are
                // requested and the tap ends, so the gallery opens only on a later tap once CAMERA
                // is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                    break;
                }
                // Request code 2 routes the picked image to the requestCode == 2 branch of
                // onActivityResult.
                Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent2, 2);
                break;
            case R.id.relative_group_location://选择地址
                // The location branch in onActivityResult keys on result code 1, not on this
                // request code, so the result code set by the location screen decides whether the
                // address is taken.
                startActivityForResult(new Intent(this, SelectLocationActivity.class), 1);
                break;
            case R.id.txt_create_group:
                // The checks run in the order name, address, type and head image; the first
                // failure shows a toast and break stops before any upload.
                if (TextUtils.isEmpty(editName.getText().toString())) {
                    ToastUtil.show("请填写群名");
                    break;
                }
                if (TextUtils.isEmpty(txtAddress.getText().toString())) {
                    ToastUtil.show("请选择群地点");
                    break;
                }
                // type starts as "", so an empty value means no icon has been tapped yet.
                if (type.equals("")) {
                    ToastUtil.show("请选择活动类型");
                    break;
                }
                if (files.size() == 0) {
                    ToastUtil.show("请选择群头像");
                    break;
                }
                // Only the upload starts here; the group itself is created when the upload reply
                // reaches the handler as message 3.
                UpLoad("群头像");//先上传图片

                break;
        }
    }


    /**
     * Resets all ten type icons to grey before the chosen one is highlighted.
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
     * k and v are parallel lists matched by index; the picture addresses returned by the upload
     * are passed through ImageUtil.Spell to form the groupAvater value.
     */
    private void LinkData(List<String> imgPath) {
        List<String> k = new LinkedList<>();
        k.add("Xyopenid");
        k.add("Latitude");
        k.add("Longitude");
        k.add("groupAvater");
        k.add("groupName");
        k.add("groupAddress");
        k.add("groupStyle");
        List<String> v = new LinkedList<>();
        v.add(openid);
        v.add(latitude);
        v.add(longitude);
        v.add(ImageUtil.Spell(imgPath));
        v.add(editName.getText().toString());
        v.add(txtAddress.getText().toString());
        v.add(type);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "groupcreate", k, v);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed create request only cancels the call; nothing is sent to the handler,
                // so the screen stays open with no message.
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A 2xx body goes to the handler as message 1; a non-2xx reply is closed and
                // reaches no handler.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location screen returns a string array whose index 3 is shown as the address and
        // whose indices 1 and 2 become latitude and longitude, so it must hold at least four
        // entries.
        if (resultCode == 1) {
            if (data != null) {
                String[] result = data.getStringArrayExtra("location");
                txtAddress.setText(result[3]);
                latitude = result[1];
                longitude = result[2];
            }
        }
        String path;
        if (requestCode == 2) {
            // -1 equals Activity.RESULT_OK, so a cancelled pick leaves the previous head image in
            // place.
            if (resultCode == -1) { //相册
                if (data != null) { //判断用户是否选择图片
                    Uri selectedImage = data.getData();//获取系统返回的照片的Uri
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};//从系统表中查询指定Uri对应的照片
                    // The picked Uri is resolved to a file path through its DATA column; the image
                    // is then compressed, shown in imgHead and written to a file for the upload.
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    cursor.moveToFirst();//将光标移至开头 ，这个很重要，不小心很容易引起越界
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    path = cursor.getString(columnIndex);//获取照片路径
                    Bitmap bm = ImageCompress.getimage(path);//调用getimage把照片压缩并读取到bitmap中
                    imgHead.setImageBitmap(bm);//把照片设置到img从控件中显示
                    File file = ImageCompress.convertBitmapToFile(this, bm, "license");//把bitmap转换为文件形式
                    // The group has one head image, so a new pick replaces the previous one.
                    files.clear();
                    files.add(file);

                    cursor.close();//记得要关闭啊
                }

            }
        }

    }

    /**
     * type holds the chosen category code and stays "" until an icon is tapped; files holds the
     * head image to upload and, because each pick clears it, has at most one entry.
     */
    private String type = "";
    private List<File> files = new LinkedList<>();

    /**
     * Each file becomes a form part named "file[]" with the file name built from name plus its
     * index, e.g. "群头像0.jpg" for the single head image, and every part is declared as image/png.
     */
    private void UpLoad(String name) {
        OkHttpClient mOk;
        // The upload uses the shared client from OkHttpUtil instead of OkPost because it needs a
        // multipart body.
        mOk = OkHttpUtil.getInstance().getOkHttpClient();
        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            multipartBody.addFormDataPart("file[]", name + i + ".jpg", RequestBody.create(MediaType.parse("image/png"), files.get(i)));
        }//给文件
        //创建请求体
        RequestBody requestBody = multipartBody.build();
        Request request = new Request.Builder()
                .url(BaseUrl.Img)//传图请求
                .post(requestBody)
                .build();
        Call call = mOk.newCall(request);
        call.enqueue(new Callback() {
            // A failed upload sends nothing to the handler, so no group is created and no message
            // is shown.
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx body is forwarded as message 3, which is what triggers the create
                // request.
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("图片数组",result);
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                }
            }
        });
    }

}
