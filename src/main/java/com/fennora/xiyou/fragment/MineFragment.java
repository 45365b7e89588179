/*
 * Shows the user's own profile page. When the page resumes with a stored openid, it posts that
 * openid to the myintro endpoint. The OkHttp callback passes the raw JSON to a Handler, which
 * parses it with Gson. The Handler then fills in age, tags, sex icon, avatar, name, count badges
 * and star rating, and writes name, avatar and certification back to SharedPreferences. Most taps
 * check openid, show a login prompt when it is empty and otherwise open the matching screen.
 */
package com.fennora.xiyou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.fennora.xiyou.main.AManActivity;
import com.fennora.xiyou.main.ActCommentActivity;
import com.fennora.xiyou.main.AllTypeActivity;
import com.fennora.xiyou.main.CircleMyActivity;
import com.fennora.xiyou.main.DetailsMineActivity;
import com.fennora.xiyou.main.EditDataActivity;
import com.fennora.xiyou.main.GroupAllActivity;
import com.fennora.xiyou.main.HideSettActivity;
import com.fennora.xiyou.main.LoginActivity;
import com.fennora.xiyou.main.MainActivity;
import com.fennora.xiyou.main.MerChantActivity;
import com.fennora.xiyou.main.MyWalletActivity;
import com.fennora.xiyou.main.OtherActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.main.RealNameActivity;
import com.fennora.xiyou.main.ShowFriendActivity;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.receiver.NetWorkBroadCast;
import com.fennora.xiyou.retro_gson.IntroBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppManager;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.StringUtil;
import com.fennora.xiyou.util.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MineFragment extends BaseFragment {


    /**
     * Host activity, cached in onCreate. It is used for the badge lookups, Glide, intents and the
     * dialog.
     */
    private Activity activity;
    @BindView(R.id.img_mine_head)
    ImageView img_mine_head;
    @BindView(R.id.txt_mine_name)
    TextView txt_mine_name;
    /**
     * Read only once in onCreate, so a login or logout after creation is not seen by this
     * instance.
     */
    private String openid;
    /**
     * Shared editor for the preferences store. The Handler puts name, head and certi into it after
     * each successful profile load.
     */
    private SharedPreferences.Editor editor;
    @BindView(R.id.txt_mine_login)
    TextView txtLogin;//点击登陆
    @BindView(R.id.txt_mine_well_num)
    TextView txtWell;
    @BindViews({R.id.txt_mine_tag_luoli, R.id.txt_mine_tag_nv, R.id.txt_mine_tag_lang})
    List<TextView> textViews;
    @BindView(R.id.txt_detail_sex)
    ImageView imgSex;
    /**
     * The seven badge views are not bound by ButterKnife. onStart looks them up in the activity's
     * view tree instead.
     */
    BGABadgeTextView txtLaunch;
    BGABadgeTextView txtHand,//参与
            txtOpen,//待开始
            txtSign,//待签到
            txtNo,//未参与
            txtYou,//友圈
            txtDynam;//约动态
    @BindViews({R.id.img_mine_star1, R.id.img_mine_star2, R.id.img_mine_star3, R.id.img_mine_star4, R.id.img_mine_star5})
    List<ImageView> imageViews;
    @BindView(R.id.txt_mine_he_zuo)
    TextView txtHeZuo;
    @BindView(R.id.txt_mine_a_man)
    TextView txtAMan;
    @BindView(R.id.relative_mine_real_name)
    RelativeLayout relativeRealName;
    @BindView(R.id.txt_mine_show_ren)
    TextView txtRen;
    @BindDrawable(R.mipmap.icon_star_gray)
    Drawable starGray;
    @BindDrawable(R.mipmap.icon_star_yellow)
    Drawable starYellow;

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // An empty openid means the user is logged out, and every later check compares against "".
        SharedPreferences sp = MemoryBean.getBean();
        openid = sp.getString("openid", "");
        editor = sp.edit();

    }

    @Override
    public void onStart() {
        super.onStart();
        // These lookups run in onStart, which comes before onResume. So the badge fields are set
        // before LinkBan's response can reach the Handler.
        txtLaunch = (BGABadgeTextView) activity.findViewById(R.id.img_mine_launch);
        txtHand = (BGABadgeTextView) activity.findViewById(R.id.img_mine_hand_in);
        txtOpen = (BGABadgeTextView) activity.findViewById(R.id.img_mine_wait_open);
        txtSign = (BGABadgeTextView) activity.findViewById(R.id.img_mine_wait_sign);
        txtNo = (BGABadgeTextView) activity.findViewById(R.id.img_mine_wait_no);
        txtYou = (BGABadgeTextView) activity.findViewById(R.id.img_mine_you);
        txtDynam = (BGABadgeTextView) activity.findViewById(R.id.img_mine_quan);
        // The partner and special entries are hidden again on every start, whatever state they
        // were left in.
        txtHeZuo.setVisibility(View.GONE);
        txtAMan.setVisibility(View.GONE);
        // The login prompt is hidden only when an openid exists. Nothing here makes it visible
        // again.
        if (!openid.equals("")) {
            txtLogin.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the profile on every resume, so counts and badges update after returning from
        // a child screen.
        if (!openid.equals("")) {
            LinkBan();
        }
    }

    /**
     * Sends a form POST with a single field, Xyopenid, to the myintro endpoint. The request is
     * enqueued, so the reply arrives on an OkHttp worker thread and not on the UI thread.
     */
    private void LinkBan() {
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        List<String> value = new LinkedList<>();
        value.add(openid);
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "myintro", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it. The closing call is only needed
                    // in the failure branch.
                    String result = response.body().string();
                    Log.e("我的简介:", result);
                    // View changes must not happen on the OkHttp thread, so the JSON is sent as
                    // message 1 to the Handler.
                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = result;
                    handler.sendMessage(msg);
                } else {
                    // A non-2xx reply is dropped after releasing its body, so the page keeps
                    // whatever it showed before.
                    response.body().close();
                    call.cancel();
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Message 1 carries the myintro
     * JSON; other message codes are ignored.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @SuppressLint({"SetTextI18n", "ShowToast"})
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    IntroBean introBean = new Gson().fromJson(String.valueOf(msg.obj), IntroBean.class);
                    // Only status 200 with a non-null data block updates the page. Any other reply
                    // leaves the views unchanged.
                    if (introBean.getStatus() == 200) {
                        IntroBean.DataBean dataBean = introBean.getData();
                        if (dataBean != null) {
                            List<String> tags = dataBean.getTags();
                            txtWell.setVisibility(View.VISIBLE);
                            txtWell.setText(dataBean.getAge() + "岁");
                            // Tag i goes into tag view i, in list order. Tag views beyond the
                            // number of tags keep their previous state.
                            for (int i = 0; i < tags.size(); i++) {
                                textViews.get(i).setVisibility(View.VISIBLE);
                                textViews.get(i).setText(tags.get(i));
                            }
                            // Sex 1 shows one symbol; any other value, 0 included, shows the
                            // other.
                            if (dataBean.getSex() == 1) imgSex.setImageResource(R.mipmap.icon_symbol_nan);
                            else imgSex.setImageResource(R.mipmap.icon_symbol_nv);
                            // Each count shows as a badge with its number, for example 3 shows
                            // "3". A count of 0 hides the badge, so stale badges clear on refresh.
                            if (dataBean.getCountfq() != 0)
                                txtLaunch.showTextBadge(dataBean.getCountfq() + "");
                            else txtLaunch.hiddenBadge();
                            if (dataBean.getCountcy() != 0)
                                txtHand.showTextBadge(dataBean.getCountcy() + "");
                            else txtHand.hiddenBadge();
                            if (dataBean.getCountdkq() != 0)
                                txtOpen.showTextBadge(dataBean.getCountdkq() + "");
                            else txtOpen.hiddenBadge();
                            if (dataBean.getCountdqd() != 0)
                                txtSign.showTextBadge(dataBean.getCountdqd() + "");
                            else txtSign.hiddenBadge();
                            if (dataBean.getCountsy() != 0)
                                txtNo.showTextBadge(dataBean.getCountsy() + "");
                            else txtNo.hiddenBadge();
                            if (dataBean.getFstatus() != 0)
                                txtYou.showTextBadge(dataBean.getFstatus() + "");
                            else txtYou.hiddenBadge();//到友约
                            if (dataBean.getAstatus() != 0)
                                txtDynam.showTextBadge(dataBean.getAstatus() + "");
                            else txtDynam.hiddenBadge();//友圈
                            // A certification of 1 hides the real-name entry. Other values leave
                            // its visibility as it was.
                            if (dataBean.getCertification() == 1) {
                                relativeRealName.setVisibility(View.GONE);
                            }
                            Glide.with((Activity) activity)
                                    .load(dataBean.getUseravater())
                                    .into(img_mine_head);
                            // Updates RongIM's current-user record with this openid, name and
                            // avatar URI, so chat shows the same profile as this page.
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(openid, dataBean.getUsername(), Uri.parse(dataBean.getUseravater())));
                            txt_mine_name.setText(dataBean.getUsername());
                            // Caches name, avatar URL and a certi flag. certi is true only when
                            // certification equals 1.
                            editor.putString("name", dataBean.getUsername());
                            editor.putString("head", dataBean.getUseravater());
                            if (dataBean.getCertification() == 1) {
                                editor.putBoolean("certi", true);
                            } else editor.putBoolean("certi", false);
                            // apply() writes to disk in the background and does not report
                            // failure.
                            editor.apply();

                            // Renpin 1 to 5 turns that many stars yellow from the left and shows
                            // label RenPin2[renpin-1]. For example, 3 lights stars 0 to 2 and
                            // shows RenPin2[2]. All stars turn gray first, so a drop in value
                            // shows too; any other value leaves them gray and the label as it was.
                            for (ImageView star : imageViews) star.setImageDrawable(starGray);
                            switch (dataBean.getRenpin()) {
                                case 1:
                                    for (int i = 0; i < 1; i++) {
                                        imageViews.get(i).setImageDrawable(starYellow);//星星
                                        txtRen.setText(StringUtil.RenPin2[0]);
                                    }
                                    break;
                                case 2:
                                    for (int i = 0; i < 2; i++) {
                                        imageViews.get(i).setImageDrawable(starYellow);//星星
                                        txtRen.setText(StringUtil.RenPin2[1]);
                                    }
                                    break;
                                case 3:
                                    for (int i = 0; i < 3; i++) {
                                        imageViews.get(i).setImageDrawable(starYellow);//星星
                                        txtRen.setText(StringUtil.RenPin2[2]);
                                    }
                                    break;
                                case 4:
                                    for (int i = 0; i < 4; i++) {
                                        imageViews.get(i).setImageDrawable(starYellow);//星星

                                        txtRen.setText(StringUtil.RenPin2[3]);
                                    }
                                    break;
                                case 5:
                                    for (int i = 0; i < 5; i++) {
                                        imageViews.get(i).setImageDrawable(starYellow);//星星
                                        txtRen.setText(StringUtil.RenPin2[4]);
                                    }
                                    break;
                            }
                        }
                    }
                    break;
            }
            // Returning false lets Handler.handleMessage also run. It is not overridden here.
            return false;
        }
    });


    @Override
    protected int setLayoutID() {
        // BaseFragment inflates this layout and binds the ButterKnife fields and click handlers
        // declared in this class.
        return R.layout.fragment_mine;
    }

    @SuppressLint("SetTextI18n")
    @OnClick({R.id.img_mine_head, R.id.txt_mine_login, R.id.txt_mine_edit_data, R.id.img_mine_quest,
            R.id.relative_mine_real_name, R.id.relative_mine_my_act, R.id.img_mine_launch, R.id.img_mine_hand_in,
            R.id.img_mine_wait_open, R.id.img_mine_wait_sign, R.id.img_mine_wait_no, R.id.img_mine_you,
            R.id.img_mine_quan, R.id.img_mine_group,
            R.id.relative_mine_you_sq, R.id.relative_mine_my_quan, R.id.relative_mine_other, R.id.relative_mine_sett,
            R.id.txt_mine_he_zuo, R.id.txt_mine_a_man
    })
    void OnClick(View view) {
        // All entries except login and the rating dialog show "请先登录" when openid is empty.
        switch (view.getId()) {
            case R.id.img_mine_head://我的详情
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(activity, DetailsMineActivity.class));
                break;
            case R.id.txt_mine_login://登陆
                // Opens login only when logged out, and asks AppManager to finish MainActivity so
                // the main screen is rebuilt after login.
                if (openid.equals("")) {
                    startActivity(new Intent(activity, LoginActivity.class));
                    AppManager.getInstance().finishActivity(MainActivity.class);
                }
                break;
            case R.id.txt_mine_edit_data://编辑个人资料
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(activity, EditDataActivity.class));
                break;
            case R.id.img_mine_quest://人品点
                // Shows a fixed explanation of the rating levels. It needs no login and makes no
                // request.
                new AlertDialog
                        .Builder(activity, R.style.Theme_AppCompat_Light_Dialog_MinWidth).setTitle("提示")
                        .setMessage("每参加一场签约场地的活动都会涉及到人品值哦分为  \n" +
                                "人品值分为：爆棚 卓越 优秀  良好 一般 待提升\n" +
                                "（每成功发起1场或者参与2场活动增加一星人品积分（没有投诉）。累计五星时人品值提升一级， ，如爽约一次降一级，当人品值为待提升时参加活动需由发起人 同意才可参加（如在待提升期间再次爽约将暂停软件使用权）品级越高发布的活动人数则越多")
                        .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create().show();
                break;
            case R.id.relative_mine_real_name://实名认证
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(activity, RealNameActivity.class));
                break;
            case R.id.relative_mine_my_act://我的活动
                if (openid.equals("")) ToastUtil.show("请先登录");
                else Enter(0);
                break;
            case R.id.img_mine_launch://发起的
                if (openid.equals("")) ToastUtil.show("请先登录");
                else Enter(1);
                break;
            case R.id.img_mine_hand_in://参与的
                if (openid.equals("")) ToastUtil.show("请先登录");
                else Enter(2);
                break;
            case R.id.img_mine_wait_open://待开始
                if (openid.equals("")) ToastUtil.show("请先登录");
                else Enter(3);
                break;
            case R.id.img_mine_wait_sign://待签到
                if (openid.equals("")) ToastUtil.show("请先登录");
                else Enter(4);
                break;
            case R.id.img_mine_wait_no://未参与的
                if (openid.equals("")) ToastUtil.show("请先登录");
                else Enter(5);
                break;
            case R.id.img_mine_you://好友
                if (openid.equals("")) ToastUtil.show("请先登录");
                else {
                    // The friends screen opens only when a network is connected, and its badge
                    // clears only when it opens.
                    if (NetWorkBroadCast.isNetworkConnected(activity)) {
                        startActivity(new Intent(activity, ShowFriendActivity.class));
                        txtYou.hiddenBadge();
                    } else ToastUtil.show("请先打开网络");
                }
                break;
            case R.id.img_mine_quan://约朋友
                if (openid.equals("")) ToastUtil.show("请先登录");
                else {
                    // Unlike friends, this screen opens without a network check, and its badge
                    // clears right away.
                    startActivity(new Intent(activity, CircleMyActivity.class));
                    txtDynam.hiddenBadge();
                }
                break;
            case R.id.img_mine_group://所属的约群
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(activity, GroupAllActivity.class));
                break;
            case R.id.relative_mine_you_sq://钱包我的约小象
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(activity, MyWalletActivity.class)
                            .putExtra("wall", new double[]{1.0, -1}));
                break;
            case R.id.relative_mine_my_quan://约圈
                if (openid.equals("")) ToastUtil.show("请先登录");
                else
                    startActivity(new Intent(activity, ActCommentActivity.class));
                break;
            case R.id.relative_mine_other://其他
                if (openid.equals("")) ToastUtil.show("请先登录");
                else startActivity(new Intent(activity, OtherActivity.class));
                break;
            case R.id.relative_mine_sett://勿扰设置
                if (openid.equals("")) ToastUtil.show("请先登录");
                else startActivity(new Intent(activity, HideSettActivity.class));
                break;
            case R.id.txt_mine_he_zuo://添加合作商
                if (openid.equals("")) ToastUtil.show("请先登录");
                else startActivity(new Intent(activity, MerChantActivity.class));
                break;
            case R.id.txt_mine_a_man://惜友
                if (openid.equals("")) ToastUtil.show("请先登录");
                else startActivity(new Intent(activity, AManActivity.class));
                break;
        }
    }

    /**
     * Opens AllTypeActivity with type as an int extra under "type". Values 0 to 5 come from the
     * activity entries in OnClick.
     */
    private void Enter(int type) {
        startActivity(new Intent(activity, AllTypeActivity.class)
                .putExtra("type", type));
    }

}
