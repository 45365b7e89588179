/*
 * Second step of publishing an offline activity. The user picks one of three follow-up plans,
 * fills in a schedule time and the text for that plan, and confirms in a dialog. The form is then
 * posted as multipart fields, combined with values held in the ReleaseContent singleton. The three
 * option TextViews act like a radio group: they set `type` and choose which input block is
 * visible, and OnClick uses `type` to pick the text to check. showAlert hands off to commitData,
 * whose OkHttp callback passes the raw body to `handler`; the handler parses it and opens the
 * success screen on status 200.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.bean.ReleaseContent;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.ReleaseSuccessBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.view.LoadView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 第二次发布线下活动界面
 */

public class ReleaseTwoActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind in onCreate fills all the view fields below, so they are null before that
     * call.
     */
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.edit_want_to)
    EditText editWant;
    @BindView(R.id.edit_want_talk)
    EditText editTalk;
    @BindView(R.id.edit_custom_plan)
    EditText editPlan;
    @BindView(R.id.relative_custom_plan)
    RelativeLayout relative;
    @BindView(R.id.relative_want_plan)
    RelativeLayout relativeWant;
    @BindView(R.id.relative_talk_plan)
    RelativeLayout relativeTalk;
    @BindView(R.id.txt_want_two)
    TextView txtTwo;
    @BindView(R.id.txt_want_talk)
    TextView txtTalk;
    @BindView(R.id.txt_want_custom)
    TextView txtCustom;
    @BindView(R.id.txt_release_two_bottom)
    TextView txtBottom;
    /**
     * These are the selection markers: yellow for the chosen plan, gray for the others. onCreate
     * gives both drawables bounds of 50x50 because setCompoundDrawables draws nothing for a
     * drawable that has no bounds.
     */
    @BindDrawable(R.drawable.bg_circle_yellow)
    Drawable bgYellow;
    @BindDrawable(R.drawable.bg_circle_gray)
    Drawable bgGray;
    @BindView(R.id.edit_release_time)
    EditText editTime;

    private String endPlan = "准备二场去";
    /**
     * Selected plan: 1 uses editWant, 2 uses editTalk, 3 uses editPlan. It starts at 1 to match
     * the yellow marker that onCreate puts on txtTwo. The release branch of OnClick reads it to
     * decide which text to check and send.
     */
    private int type = 1;
    /**
     * Read from the intent extra "type", defaulting to 0. Only the value 1 makes commitData send
     * ReleaseContent's getTaocan; any other value sends an empty string in that slot.
     */
    private int addressType;
    private Dialog loadView;
    /**
     * The handler is built during activity construction on the main thread, so handleMessage runs
     * there and may show toasts and start activities. A message with what == 1 carries the
     * response body as a String.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // String.valueOf turns msg.obj back into the JSON text that Gson parses into
                    // ReleaseSuccessBean.
                    ReleaseSuccessBean result2 = new Gson().fromJson(String.valueOf(msg.obj), ReleaseSuccessBean.class);
                    if (result2.getStatus() == 200) {
                        ToastUtil.show(result2.getMsg());
                        // Only the success screen is opened, with the server's hid to share; this
                        // activity is not finished here and stays on the back stack.
                        startActivity(new Intent(ReleaseTwoActivity.this, ReleaseSuccessActivity.class)
                                .putExtra("success", result2.getData().getHid()));
                    } else {
                        ToastUtil.show(result2.getMsg());
                    }
                    break;
            }
            // Returning false lets Handler's own handleMessage run as well, and that method does
            // nothing on a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_two);
        ButterKnife.bind(ReleaseTwoActivity.this);
        AppManager.getInstance().addActivity(ReleaseTwoActivity.this);

        addressType = getIntent().getIntExtra("type", 0);

        txtBackContent.setText(R.string.txt_release_title);

        bgYellow.setBounds(0, 0, 50, 50);
        bgGray.setBounds(0, 0, 50, 50);

        // The starting marker state matches type = 1, with only the first option highlighted.
        txtTwo.setCompoundDrawables(bgYellow, null, null, null);
        txtTalk.setCompoundDrawables(bgGray, null, null, null);
        txtCustom.setCompoundDrawables(bgGray, null, null, null);
        // Loading dialog shown at the start of commitData. Each branch of the OkHttp callback
        // dismisses it.
        loadView = LoadView.LoadView2(ReleaseTwoActivity.this);
    }

    /**
     * 提交后台数据
     */
    private void commitData(String content) {
        // The request is built from two parallel lists, and key.get(i) is paired with
        // value.get(i). Any entry added or removed in one list must be matched at the same index
        // in the other, or every later field shifts. For example, HdTaocan is index 7 in both
        // lists.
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
        // Only HDGHtime (editTime) and HDGHcontent (the plan text passed in) come from this
        // screen. Every other value is read from the ReleaseContent singleton.
        key.add("HDGHtime");
        key.add("HDGHcontent");
        key.add("HDGHmessage");

        List<String> value = new LinkedList<>();
        value.clear();
        value.add(ReleaseContent.getInstance().getOpenid());
        value.add(ReleaseContent.getInstance().getStyle());
        value.add(ReleaseContent.getInstance().getTheme());
        value.add(ReleaseContent.getInstance().getTime());
        value.add(ReleaseContent.getInstance().getPlace());
        value.add(ReleaseContent.getInstance().getAddress());
        value.add(ReleaseContent.getInstance().getLocation());
        // Both branches add exactly one value, so slot 7 stays filled and the two lists stay
        // aligned.
        if (addressType == 1) {
            value.add(ReleaseContent.getInstance().getTaocan());
        } else {
            value.add("");
        }
        value.add(ReleaseContent.getInstance().getMethod());
        value.add(ReleaseContent.getInstance().getPeople());
        value.add(ReleaseContent.getInstance().getMoney());
        value.add(ReleaseContent.getInstance().getStandard());
        value.add(ReleaseContent.getInstance().getValue());
        value.add(ReleaseContent.getInstance().getAge());
        value.add(ReleaseContent.getInstance().getRule());
        value.add(editTime.getText().toString());
        value.add(content);
        value.add(ReleaseContent.getInstance().getMessage());

        // Uses the shared client from OkHttpUtil. The body is multipart/form-data with one text
        // part per key.
        OkHttpClient mOk = OkHttpUtil.getInstance().getOkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // The loop runs to key.size(), so value must hold at least as many entries as key.
        for (int i = 0; i < key.size(); i++) {
            builder.addFormDataPart(key.get(i), value.get(i));
        }
        RequestBody requestBody = builder.build();

        // The endpoint is BaseUrl.baseLink plus the path. enqueue runs the call away from the main
        // thread, and OkHttp delivers both callbacks on its worker thread.
        Request request = new Request.Builder().url(BaseUrl.baseLink + "createofflinehuodong").post(requestBody).build();
        Call call = mOk.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the error is only logged; the user sees no toast.
                call.cancel();
                loadView.dismiss();
                Log.e("发布活动失败结果:", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response just closes its body and the loader, with no toast.
                if (response.isSuccessful()) {
                    loadView.dismiss();
                    // body().string() reads the whole body and closes it. The text is therefore
                    // read once here, then handed to `handler` for parsing and UI work on the main
                    // thread.
                    String result = response.body().string();
                    Log.e("发布活动成功结果:", result);
                    // obtainMessage takes a pooled Message that is already targeted at this
                    // handler.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    loadView.dismiss();
                    response.body().close();
                }

            }
        });
    }

    /**
     * One click entry for six views. Each of the three plan options sets the markers, `type` and
     * which input block is visible. The release button checks the inputs before showing the
     * confirmation dialog.
     */
    @OnClick({R.id.relative_public_back, R.id.txt_game_libs, R.id.txt_release_release, R.id.txt_want_two, R.id.txt_want_talk, R.id.txt_want_custom})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.txt_game_libs:
                ToastUtil.show("游戏小库");
                break;
            case R.id.txt_want_two:
                txtTwo.setCompoundDrawables(bgYellow, null, null, null);
                txtTalk.setCompoundDrawables(bgGray, null, null, null);
                txtCustom.setCompoundDrawables(bgGray, null, null, null);
                endPlan = "正准备二场去";
                type = 1;

                // Hides the custom and talk blocks and the bottom note, so only the editWant block
                // is visible.
                editPlan.setVisibility(View.GONE);
                relative.setVisibility(View.GONE);
                relativeTalk.setVisibility(View.GONE);
                editTalk.setVisibility(View.GONE);
                txtBottom.setVisibility(View.GONE);

                editWant.setVisibility(View.VISIBLE);
                relativeWant.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_want_talk:
                txtTwo.setCompoundDrawables(bgGray, null, null, null);
                txtTalk.setCompoundDrawables(bgYellow, null, null, null);
                txtCustom.setCompoundDrawables(bgGray, null, null, null);
                endPlan = "结束后一起商讨";
                type = 2;

                editPlan.setVisibility(View.GONE);
                relative.setVisibility(View.GONE);
                editWant.setVisibility(View.GONE);
                relativeWant.setVisibility(View.GONE);
                editTalk.setVisibility(View.VISIBLE);
                relativeTalk.setVisibility(View.VISIBLE);
                txtBottom.setVisibility(View.GONE);
                break;
            case R.id.txt_want_custom:
                txtTwo.setCompoundDrawables(bgGray, null, null, null);
                txtTalk.setCompoundDrawables(bgGray, null, null, null);
                txtCustom.setCompoundDrawables(bgYellow, null, null, null);
                // The custom option sets `type` but leaves endPlan at whatever an earlier choice
                // set.
                type = 3;

                editPlan.setVisibility(View.VISIBLE);
                relative.setVisibility(View.VISIBLE);
                editWant.setVisibility(View.GONE);
                relativeWant.setVisibility(View.GONE);
                editTalk.setVisibility(View.GONE);
                relativeTalk.setVisibility(View.GONE);
                // txtBottom is shown only while the custom option is selected.
                txtBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.txt_release_release:
                // The time is checked first for every plan. An empty time stops here, before any
                // plan text is looked at.
                if (TextUtils.isEmpty(editTime.getText().toString())) {
                    ToastUtil.show("请填写活动行程时间");
                    return;
                }
                // Only the selected plan's text is checked and sent. Hidden inputs keep what was
                // typed in them but are ignored. Example: with type 2 and editTalk empty, a toast
                // appears and no dialog opens.
                switch (type) {
                    case 1:
                        if (TextUtils.isEmpty(editWant.getText().toString())) {
                            ToastUtil.show("请填写二场安排");
                        } else {
                            showAlert(editWant.getText().toString());
                        }
                        break;
                    case 2:
                        if (TextUtils.isEmpty(editTalk.getText().toString())) {
                            ToastUtil.show("请填写商讨内容");
                        } else {
                            showAlert(editTalk.getText().toString());
                        }
                        break;
                    case 3:
                        if (TextUtils.isEmpty(editPlan.getText().toString())) {
                            ToastUtil.show("请填写自定义安排内容");
                        } else {
                            showAlert(editPlan.getText().toString());
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Confirmation step. The positive button posts `content` through commitData. The negative
     * button only closes the dialog, leaving every input as it was so the user can keep editing.
     */
    private void showAlert(final String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.txt_tips);
        builder.setMessage(R.string.txt_dialog_content);
        builder.setPositiveButton(R.string.txt_sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                commitData(content);
            }
        });
        builder.setNegativeButton(R.string.txt_back_change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }
}
