/*
 * Builds a new circle post from typed text, gallery pictures and a chosen visibility code, then
 * sends it to the server. Each gallery pick appends a path to listImg, which the grid shows, and a
 * compressed file to files, so the two lists stay in the same order. The release button either
 * publishes at once when there are no pictures, or uploads the files first and publishes with the
 * picture addresses the server returns. OkHttp callbacks pass the raw JSON to the handler: what 3
 * carries the upload reply and what 1 carries the publish reply.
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.AlbumAdapter;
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
import okhttp3.Response;

public class CircleAddActivity extends LoadViewActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView_Add_Circle)
    RecyclerView reCircle;
    @BindView(R.id.edit_release_dynamic)
    EditText editRelease;
    @BindView(R.id.txt_permission_public)
    TextView txtPublic;
    @BindView(R.id.txt_permission_content)
    TextView txtContent;

    /**
     * Shares listImg with the grid. Adding a path and calling notifyDataSetChanged is enough to
     * show it.
     */
    private  AlbumAdapter adapter;
    /**
     * Read once in initView from MemoryBean, with an empty-string default, and sent as Xyopenid
     * with every post.
     */
    private  String openid;
    /**
     * Created on the main thread during activity construction, so handleMessage runs there. Toasts
     * and finish are safe from here, but not from OkHttp's callback threads.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //发布动态
                case 1:
                    // With status 200 the screen closes after the toast. Any other status leaves
                    // the text and pictures in place so the user can release again.
                    ResultBean resultBean = new Gson().fromJson(String.valueOf(msg.obj), ResultBean.class);
                    if (resultBean.getStatus() == 200) {
                        ToastUtil.show(resultBean.getMsg());
                        finish();
                    } else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
                //图片数组
                case 3:
                    MuchImageBean muchImageBean = new Gson().fromJson(String.valueOf(msg.obj), MuchImageBean.class);
                    if (muchImageBean.getStatus() == 200) {
                        // Status 200 means the post carries the server's picture addresses. Any
                        // other status publishes nothing.
                        LinkData(muchImageBean.getData().getPicaddress());
                    }else {
                        ToastUtil.show("图片上传失败");
                    }

                    break;
            }
            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });
    /**
     * Visibility code sent as SecretNum. It starts at "1", the same value the default branch in
     * onActivityResult restores.
     */
    private  String secret="1";
    /**
     * Paths of picked images, kept in pick order, for display only. The server never receives
     * these paths.
     */
    private  List<String>listImg=new LinkedList<>();
    /**
     * Compressed copies of the picked images, at the same indexes as listImg. These are what
     * UpLoad sends.
     */
    private List<File>files=new LinkedList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_circle_add;
    }

    @Override
    public void initView() {
         txtBackContent.setText("返回");
        txtCenter.setText("发布动态");
        openid= MemoryBean.getBean().getString("openid","");
        initView2();
    }
    private void initView2(){
        adapter = new  AlbumAdapter(listImg);
        //创建GridLayoutManager类
        GridLayoutManager layout=new GridLayoutManager(this,3);
        //为布局设置layout管理器
        reCircle.setLayoutManager(layout);
        //为RecyclerView设置adapter
        reCircle.setAdapter(adapter);
    }
    @Override
    public void initData() {
    }
    //发布动态接口
    private void LinkData(List<String>path){
        showLoadView();
       // OkHttpUtil.OkPost takes keys and values as two lists matched by position. An insert in
       // one list needs the same insert in the other.
       List<String> key=new LinkedList<>();
        key.add("Xyopenid");
        key.add("Content");
        key.add("SecretNum");
        key.add("PICSTR");
        List<String> value=new LinkedList<>();
        value.add(openid);
        value.add(editRelease.getText().toString());
        value.add(secret);
        // PICSTR is whatever ImageUtil.Spell builds from the path list. With no pictures it gets
        // an empty list.
        value.add(ImageUtil.Spell(path));
        Call call= OkHttpUtil.OkPost(BaseUrl.baseLink+"createactivitis",key,value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();;
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread because string() blocks. Only the
                // text goes to the main thread.
                if (response.isSuccessful()){
                    disMiss();
                    String result=response.body().string();
                    Log.e("发布动态清单:",result);
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else{
                    disMiss();
                    response.close();
                }
            }
        });
    }

    @OnClick({R.id.relative_public_back,R.id.img_add_dynamic_camera,R.id.txt_add_dynamic_release,R.id.relative_add_release})
    void OnClick(View v){
        switch (v.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.img_add_dynamic_camera:
                // Only CAMERA is checked. When it is missing, all three permissions are requested
                // with code 2 and this click opens no picker, so the user must tap again after
                // granting.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
                } else {
                    // Request code 1 routes the picked image to the first branch of
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 1);

                }
                break;
            case R.id.txt_add_dynamic_release:
                // Checks run in this order: empty text, then empty secret, then no pictures, which
                // publishes directly, and otherwise an upload that publishes later from case 3.
                if (TextUtils.isEmpty(editRelease.getText().toString())){
                    ToastUtil.show("请输入动态内容");
                }else if (secret.equals("")){
                    ToastUtil.show("请设置权限");
                }else if (listImg.size()==0){
                    LinkData(listImg);
                }else {
                    UpLoad();
                }
                break;
            case R.id.relative_add_release:
                // DynamicSettActivity answers under code 111 with a "permission" extra read in
                // onActivityResult.
                startActivityForResult(new Intent(this,DynamicSettActivity.class),111);
                break;
        }
    }
    /**
     * Sends the compressed files. Only an HTTP-successful reply reaches case 3, which publishes
     * on status 200. An IO failure or unsuccessful reply just dismisses the loading view (closing an
     * unsuccessful reply's body) and publishes nothing.
     */
    private void UpLoad(){
        showLoadView();
            Call call=ImageUtil.UpLoad(files);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    disMiss();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()){
                        disMiss();
                        String result=response.body().string();
                        Log.e("图片数组",result);
                        Message msg=handler.obtainMessage();
                        msg.what=3;
                        msg.obj=result;
                        handler.sendMessage(msg);
                    }else{
                        disMiss();
                        response.close();
                    }
                }
            });

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Turns the content Uri into a file path through the DATA column. That path is listed and
        // shown, then compressed to a bitmap and written as a file named by the current
        // millisecond. Example: picking A then B gives listImg [A, B] and files [fileA, fileB].
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String[] filePathColumns = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
            c.moveToFirst();
            listImg.add(c.getString(c.getColumnIndex(filePathColumns[0])));
            adapter.notifyDataSetChanged();
            //压缩图片转为file存储add
            //压缩图片
            Bitmap bm=ImageCompress.getimage(c.getString(c.getColumnIndex(filePathColumns[0])));
            File file=ImageCompress.convertBitmapToFile(this,bm,String.valueOf(System.currentTimeMillis()));
            files.add(file);
            c.close();
        }
        // resultCode is not checked here. Any return that carries data replaces secret.
        if (requestCode == 111 && data != null) {
            secret =data.getStringExtra("permission");
            // Codes "1", "2" and "3" each set their own two labels. For example, "2" shows the
            // private label.
            switch (secret){
                case "1":
                    txtPublic.setText("公开");
                    txtContent.setText("所有游友、群组动态可见(可见)");
                    break;
                case "2":
                    txtPublic.setText("私密");
                    txtContent.setText("仅自己可见");
                    break;
                case "3":
                    txtPublic.setText("群组不可见");
                    txtContent.setText("群组动态里不可见");
                    break;
                // Any other code, such as "5", falls back to "1" and the public labels, so
                // SecretNum only ever carries 1, 2 or 3.
                default:
                    secret="1";
                    txtPublic.setText("公开");
                    txtContent.setText("所有游友、群组动态可见(可见)");
                    break;
            }
            Log.e("返回权限码", secret);

        }
    }
}
