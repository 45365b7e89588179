/*
 * Drives a two-photo submission. Tapping either image slot records which slot is active, asks for
 * camera permission and opens the gallery picker; the picked image is then compressed, shown and
 * saved as a file in that slot. Commit needs both files and uploads them as one multipart request.
 * When the upload reply reports status 200, the stored openid and the returned picture addresses
 * go out in a second form post. Network callbacks run off the main thread, so each reply passes as
 * a string through handler, whose what value (1 for the upload, 2 for the form) selects how it is
 * parsed.
 */
package com.fennora.xiyou.main;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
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

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class AManActivity extends LoadViewActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.img_a_man_1)
    ImageView img1;
    @BindView(R.id.img_a_man_2)
    ImageView img2;

    private String openid;
    /**
     * Slot chosen by the last image tap, 1 or 2; onActivityResult reads it to decide whether the
     * picked file goes to file1 or file2.
     */
    private int type;
    private File file1, file2;

    @Override
    public int initLayout() {
        return R.layout.activity_aman;
    }

    @Override
    public void initView() {
        txtBackContent.setText("达人认证");
    }

    @Override
    public void initData() {
        // Falls back to an empty string when no openid is stored, and that value is still sent as
        // xyopenid on commit.
        openid = MemoryBean.getBean().getString("openid", "");
    }

    @OnClick({R.id.img_a_man_1, R.id.img_a_man_2, R.id.txt_a_man_commit})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_a_man_1:
                type = 1;
                AManActivityPermissionsDispatcher.CameraWithCheck(this);
                break;

            case R.id.img_a_man_2:
                type = 2;
                AManActivityPermissionsDispatcher.CameraWithCheck(this);
                break;

            case R.id.txt_a_man_commit:
                // Both slots must be filled before anything is sent, since the form post carries
                // two picture keys.
                if (file1 == null || file2 == null) {
                    ToastUtil.show("请先选择两张照片");
                    break;
                }
                // drop files left over from an earlier failed commit
                files.clear();
                files.add(file1);
                files.add(file2);
                UpLoad("license");
                break;
        }
    }

    private void CommitData(List<String> path) {
        showLoadView();
        List<String> key = new LinkedList<>();
        key.add("xyopenid");
        key.add("idcardbefore");
        key.add("idcardback");
        List<String> value = new LinkedList<>();
        value.add(openid);
        // Values line up with key by position: openid first, then the returned addresses in the
        // order the reply lists them. With two entries, the first pairs with idcardbefore and the
        // second with idcardback.
        for (int i = 0; i < path.size(); i++) {
            value.add(path.get(i));
        }
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "hoteridentificate", key, value);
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
                    Message msg = handler.obtainMessage();
                    msg.what = 2;
                    // string() reads the whole body and closes it, so it can be called only once;
                    // the text goes to handler because the toast and finish must run on the main
                    // thread.
                    msg.obj = response.body().string();
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    /**
     * Built in a field initialiser with no Looper argument, so it is tied to the thread that
     * creates the activity, and messages sent from OkHttp threads are handled there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Status 200 moves on to the second request with the picture addresses; any
                    // other status only shows the reply's message and leaves the activity open for
                    // another try.
                    MuchImageBean imageBean = new Gson().fromJson(String.valueOf(msg.obj), MuchImageBean.class);
                    if (imageBean.getStatus() == 200) {
                        List<String> list = imageBean.getData().getPicaddress();
                        CommitData(list);
                    } else {
                        ToastUtil.show(imageBean.getMsg());
                    }
                    break;

                case 2:

                    ResultBean result = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (result.getStatus() == 200) {
                        ToastUtil.show(result.getMsg());
                        finish();
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                    break;
            }
            return false;
        }
    });

    private List<File> files = new LinkedList<>();
    private void UpLoad(String name) {
        showLoadView();
        OkHttpClient mOk = OkHttpUtil.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < files.size(); i++) {
            // Parts share the field name file[] and take file names from name plus index, for
            // example license0.jpg and license1.jpg for the two slots.
            builder.addFormDataPart("file[]", name + i + ".jpg", RequestBody.create(MediaType.parse("image/png"), files.get(i)));
        }
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(BaseUrl.baseLink + "imageupload").post(requestBody).build();
        Call call = mOk.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed upload only hides the loading view; no message is shown, and files
                // keeps its two entries until the next commit clears them.
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    String result = response.body().string();
                    Log.e("图片数组", result);
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the one Camera() passes to startActivityForResult; a cancelled pick or
        // null data leaves both slots as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();

                String[] fileColumn = {MediaStore.Images.Media.DATA};

                // Reads the picked image's file path from the MediaStore DATA column of the first
                // cursor row; ImageCompress then turns that path into a Bitmap.
                Cursor c = getContentResolver().query(uri, fileColumn, null, null, null);
                c.moveToFirst();

                Bitmap bm = ImageCompress.getimage(c.getString(c.getColumnIndex(fileColumn[0])));

                File file = ImageCompress.convertBitmapToFile(this, bm, "license");
                switch (type) {
                    case 1:
                        img1.setImageBitmap(bm);
                        file1 = file;
                        break;

                    case 2:
                        img2.setImageBitmap(bm);
                        file2 = file;
                        break;
                }

                c.close();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the dispatcher, which calls Camera() on grant or showDenied()
        // otherwise.
        AManActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.CAMERA})
    void Camera() {
        Intent picture = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(picture, 1);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void showDenied() {
        ToastUtil.show("拒绝相机权限，可能无法正常使用");
    }
}
