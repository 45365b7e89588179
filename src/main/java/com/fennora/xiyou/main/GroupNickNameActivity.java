/*
 * Screen for changing the user's nickname in one group, built on LoadViewActivity's initLayout,
 * initView and initData hooks. initView reads the group id from the intent and the stored openid.
 * A tap on txt_group_nick_name runs CommitNick, which posts the openid, the group id and the typed
 * name to groupnickedit through RxJavaObservable. On status 200 it shows the server message and
 * closes. LinkData posts the same three fields through OkHttp behind a loading view and relays the
 * reply to handler on the main thread.
 */
package com.fennora.xiyou.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ResultBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.rxjava.RxJavaObservable;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class GroupNickNameActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.edit_group_nick_name)
    EditText editName;
    private String openid;
    private String groupID;
    /**
     * Runs on the main thread. It handles only messages with what 1, which LinkData sends, and
     * applies the same toast-and-close rule as CommitNick.
     */
    private Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    ResultBean resultBean=new Gson().fromJson(String.valueOf(msg.obj),ResultBean.class);
                    if (resultBean.getStatus()==200){
                        ToastUtil.show(resultBean.getMsg());
                        finish();
                    }else {
                        ToastUtil.show(resultBean.getMsg());
                    }
                    break;
            }
            return false;
        }
    });
    @Override
    public int initLayout() {
        return R.layout.activity_group_nick_name;
    }

    @Override
    public void initView() {
        txtBackContent.setText("修改群昵称");
        groupID=getIntent().getStringExtra("group");
        // Falls back to an empty string when no openid is stored.
        openid=MemoryBean.getBean().getString("openid","");
    }

    private void LinkData() {
        // The loading view is dismissed on every exit of the callback: on failure, on success and
        // on a non-success status.
        showLoadView();
        List<String> keys=new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        keys.add("nickname");
        List<String> values=new LinkedList<>();
        values.add(openid);
        values.add(groupID);
        values.add(editName.getText().toString());
        Call call=OkHttpUtil.OkPost(BaseUrl.baseLink+"groupnickedit",keys,values);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()){
                    disMiss();
                    // string() consumes and closes the body. The reply is passed to handler so
                    // that the Gson parsing and finish run on the main thread.
                    String result=response.body().string();
                    Message msg=handler.obtainMessage();
                    msg.what=1;
                    msg.obj=result;
                    handler.sendMessage(msg);
                }else {
                    response.close();
                    disMiss();
                }
            }
        });
    }

    @Override
    public void initData() {

    }
    @OnClick({R.id.relative_public_back,R.id.txt_group_nick_name})
    void OnClick(View view){
        switch (view.getId()){
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_group_nick_name:
                CommitNick();//网络服务请求
                break;
            default:
                break;
        }
    }

    private void CommitNick() {
        List<String> keys=new LinkedList<>();
        keys.add("xyopenid");
        keys.add("groupId");
        keys.add("nickname");
        List<String> values=new LinkedList<>();
        values.add(openid);
        values.add(groupID);
        // The text is sent exactly as typed, with no trimming and no check for an empty value.
        values.add(editName.getText().toString());
        // subscribeOn runs the request on an IO thread, and observeOn brings the result back to
        // the main thread, where the toast and finish can run.
        RxJavaObservable.getObservable("groupnickedit",keys,values)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new Consumer<String>() {
                  @Override
                  public void accept(String result) throws Exception {
                      ResultBean bean=new Gson().fromJson(result,ResultBean.class);
                      // Any status other than 200 only shows the server's message and keeps the
                      // screen open.
                      if (bean.getStatus()==200){
                          ToastUtil.show(bean.getMsg());
                          finish();
                      }else {
                          ToastUtil.show(bean.getMsg());
                      }
                  }
              }, new Consumer<Throwable>() {
                  @Override
                  public void accept(Throwable throwable) throws Exception {
                      // The request failed; the screen stays open so the user can try again.
                  }
              });
    }
}
