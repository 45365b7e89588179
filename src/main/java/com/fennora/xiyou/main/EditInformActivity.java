/*
 * Collects a first-time profile (avatar, nickname, sex and birth date) and submits it in two
 * chained network calls. Picking an avatar asks for camera and storage permissions if needed,
 * opens the gallery, compresses the chosen image to a file and appends it to files. On confirm,
 * CommitMessage checks each field in turn. UpLoad then posts the files as a multipart form, whose
 * reply comes back through the handler as message 3, and LinkData posts the profile with the
 * returned picture addresses, whose reply arrives as message 1. Both back paths are blocked with a
 * prompt, and a status of 200 on the final post opens MainActivity.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.date.SelectData;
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

public class EditInformActivity extends LoadViewActivity {
    @BindView(R.id.img_edit_head)
    ImageView imgHead;
    @BindView(R.id.public_txt_back_content)
    TextView txtBack;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.img_inform_nan)
    ImageView imgNan;
    @BindView(R.id.img_inform_nv)
    ImageView imgNv;
    @BindView(R.id.txt_edit_nic)
    EditText editNickName;
    @BindView(R.id.txt_edit_birthday)
    TextView txtTime;
    /**
     * Stays 0 until a date is picked in selectTime, and CommitMessage uses it to know that a birth
     * date was chosen.
     */
    private int ren = 0;
    /**
     * The handler is created with the activity on the main thread, so the OkHttp callbacks post
     * results here and the parsing and UI work run on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean
                            .class);
                    // Status 200 closes this screen and starts MainActivity; any other status only
                    // shows the server's message.
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        finish();
                        startActivity(new Intent(EditInformActivity.this, MainActivity.class));
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                case 3:
                    MuchImageBean muchImageBean = new Gson().fromJson(String.valueOf(msg.obj),
                            MuchImageBean.class);
                    // Only a 200 reply moves on to the profile post; the picture addresses in its
                    // data are handed to LinkData.
                    if (muchImageBean.getStatus() == 200) {
                        LinkData(muchImageBean.getData().getPicaddress());
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * 0 until chosen, then 1 for the nan row and 2 for the nv row; sent to the server as a number
     * in text form.
     */
    private int sex = 0;
    /**
     * Each gallery pick appends a file, so picking twice uploads two images.
     */
    private List<File> files = new LinkedList<>();
    /**
     * Read from MemoryBean, falling back to "" when nothing is stored.
     */
    private String openid;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_inform;
    }

    @Override
    public void initView() {
        openid = MemoryBean.getBean().getString("openid", "");
        txtBack.setText("返回");
        txtCenter.setText("完善信息");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.public_txt_back_content, R.id.img_edit_head, R.id.relative_inform_nan, R.id
            .relative_inform_nv, R.id.txt_edit_birthday, R.id.txt_edit_inform_sure})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.public_txt_back_content:
                ToastUtil.show("请完善信息");
                break;
            case R.id.img_edit_head:
                // Only the camera grant is checked here; if it is missing, all three permissions
                // are requested under code 2, and the gallery then opens from
                // onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                            .CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                            .permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                            .EXTERNAL_CONTENT_URI);
                    // Request code 22 is the one onActivityResult matches to handle the picked
                    // image.
                    startActivityForResult(intent, 22);
                }
                break;
            case R.id.relative_inform_nan:
                sex = 1;
                imgNan.setImageResource(R.mipmap.icon_select_true);
                imgNv.setImageResource(R.mipmap.icon_select_false);
                break;
            case R.id.relative_inform_nv:
                sex = 2;
                imgNan.setImageResource(R.mipmap.icon_select_false);
                imgNv.setImageResource(R.mipmap.icon_select_true);
                break;
            case R.id.txt_edit_birthday:
                selectTime();
                break;
            case R.id.txt_edit_inform_sure:
                CommitMessage();
                break;
        }
    }

    private void CommitMessage() {
        // Fields are checked in this order (avatar, nickname, sex, date); the first one missing
        // shows its prompt, and UpLoad runs only when all are set.
        if (files.size() == 0) {
            ToastUtil.show("请选择头像");
        } else {
            if (TextUtils.isEmpty(editNickName.getText().toString())) {
                ToastUtil.show("请输入昵称");
            } else {
                if (sex == 0) {
                    ToastUtil.show("请选择性别");
                } else {
                    if (ren == 0) {
                        ToastUtil.show("请选择出生日期");
                    } else {
                        UpLoad();
                    }
                }
            }
        }
    }

    private void selectTime() {
        SelectData selectData = new SelectData(this, false);
        selectData.showAtLocation(txtTime, Gravity.BOTTOM, 0, 0);
        selectData.setDateClickListener(new SelectData.OnDateClickListener() {
            @Override
            public void onClick(String year, String month, String day, String hour, String
                    minute) {
                // The date text is built as year-month-day from the picker's strings and is later
                // sent unchanged as the birthday.
                txtTime.setText(year + "-" + month + "-" + day);
                ren = 1;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 22 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                // Asks the gallery's content provider for the DATA column, which holds the image's
                // file path.
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null,
                        null);
                try {
                c.moveToFirst();
                // The image is compressed from its path, shown as the avatar, then written back
                // out as a file named from "license" for upload.
                Bitmap bm = ImageCompress.getimage(c.getString(c.getColumnIndex
                        (filePathColumns[0])));

                imgHead.setImageBitmap(bm);
                File file = ImageCompress.convertBitmapToFile(this, bm, "license");
                files.add(file);
                } finally {
                // The finally block closes the cursor even if reading or compressing the image
                // throws.
                c.close();
                }
            }
        }
    }

    private void UpLoad() {
        showLoadView();
        OkHttpClient mOk = OkHttpUtil.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        RequestBody requestBody;
        Request request;
        // Each file becomes a "file[]" part with names counting from zero, e.g. two picks give
        // head0.jpg and head1.jpg.
        for (int i = 0; i < files.size(); i++) {
            builder.addFormDataPart("file[]", "head" + i + ".jpg", RequestBody.create(MediaType
                    .parse("image/png"), files.get(i)));
        }
        requestBody = builder.build();
        request = new Request.Builder().url(BaseUrl.Img).post(requestBody).build();

        Call call = mOk.newCall(request);
        // OkHttp calls these methods on a background thread, so the result is passed to the
        // handler instead of touching views here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // string() reads and closes the body; the else branch closes it explicitly
                    // because nothing reads it there.
                    String result = response.body().string();
                    Log.e("图片数组", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                    disMiss();
                }
            }
        });
    }

    /**
     * 拼接数据
     */
    private void LinkData(List<String> imgs) {
        showLoadView();
        // Keys and values are parallel lists matched by position, so adding or reordering an entry
        // means changing both lists the same way.
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("avater");
        key.add("nickname");
        key.add("sex");
        key.add("birthday");
        List<String> value = new LinkedList<>();
        value.add(openid);
        // The avatar value is built from the uploaded picture addresses by ImageUtil.Spell.
        value.add(ImageUtil.Spell(imgs));
        value.add(editNickName.getText().toString());
        value.add("" + sex);
        value.add(txtTime.getText().toString());
        // Posts the profile to baseLink + "firstinfo"; the reply goes to the handler as message 1.
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "firstinfo", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    String result = response.body().string();
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.body().close();
                    disMiss();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the camera permission, decides; on a grant the gallery opens the
        // same way as in the click handler.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager
                .PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, 22);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only shows the prompt and skips super, so the screen cannot be left until
        // the profile is saved.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtil.show("请完善信息");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
