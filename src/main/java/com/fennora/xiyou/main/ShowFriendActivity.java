/*
 * Shows the user's friends, optionally filtered by a search term, and opens a RongIM private chat
 * when a row is tapped. LinkData sends the stored openid and the search-box text to the
 * friendslist endpoint through RxJavaObservable. The work runs on an io thread and the results
 * come back on the main thread. The results fill four collections that share indexes: maps for the
 * adapter, plus separate lists of ids, names and avatar URLs. The list reloads on every onResume
 * and on each keyboard search action. Each non-empty load also installs a RongIM user-info
 * provider that looks people up in those lists.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.MineFriendAdapter;
import com.fennora.xiyou.retro_gson.FriendListBean;
import com.fennora.xiyou.rong.SendMessageListener;
import com.fennora.xiyou.rxjava.RxJavaObservable;
import com.fennora.xiyou.util.MemoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ShowFriendActivity extends AppCompatActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.public_txt_center)
    TextView txtCenter;
    @BindView(R.id.public_txt_right)
    TextView txtRight;
    @BindView(R.id.recyclerView_Show_Friend)
    RecyclerView reShow;
    @BindView(R.id.edit_show_mine_friend)
    EditText editText;
    @BindView(R.id.img_no_data)
    ImageView imgNo;
    @BindView(R.id.nest_no_data)
    NestedScrollView nestNo;
    /**
     * Preferences from MemoryBean; the editor records the id of each friend a chat is opened with,
     * under the value "person".
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private MineFriendAdapter adapter;
    private Dialog dialog;
    /**
     * listFriend, listName and listHead are parallel: index i in each belongs to the same friend
     * as row i of arr, which the item click and the user-info provider rely on.
     */
    private List<String> listFriend = new LinkedList<>();
    private List<String> listName = new LinkedList<>();
    private List<String> listHead = new LinkedList<>();
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    private String openid;
    /**
     * Collects each friend-list request so that onDestroy can dispose of any still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_friend);
        ButterKnife.bind(this);
        // The loading dialog is built from dialog_load with the styletest theme; being cancelable
        // lets the back key close it.
        dialog = new Dialog(this, R.style.styletest);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dialog_load, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);

        sp = MemoryBean.getBean();
        editor = sp.edit();
        // An empty string when no openid is stored; that value is still sent as-is.
        openid = sp.getString("openid", "");
        txtBackContent.setText("返回");
        txtCenter.setText("游友");
        // Nested scrolling is off, so the list moves with its scrolling parent instead of on its
        // own.
        reShow.setNestedScrollingEnabled(false);
        initView2();
        // Hidden until a load returns at least one friend.
        nestNo.setVisibility(View.GONE);
    }

    private void initView2() {
        adapter = new MineFriendAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        reShow.setLayoutManager(layout);
        reShow.setAdapter(adapter);
        adapter.setItemClick(new MineFriendAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // A new SendMessageListener is set on every tap before the chat opens.
                RongIM.getInstance().setSendMessageListener(new SendMessageListener());
                // The friend's id and name are taken from the parallel lists at the tapped row.
                RongIM.getInstance().startPrivateChat(ShowFriendActivity.this,
                        listFriend.get(position), listName.get(position));
                // Stores the friend's id as a preference key with the value "person".
                editor.putString(listFriend.get(position), "person");
                editor.apply();

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean flag = false;
                // Only the search action reloads the list and is consumed (true); other actions
                // return false and get their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    LinkData();
                    flag = true;
                }
                return flag;
            }
        });
    }

    @OnClick({R.id.relative_public_back, R.id.relative_show_you_sq})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
            case R.id.relative_show_you_sq:
                startActivity(new Intent(this,ApplyFriendActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the front, so a change made in
        // ApplyFriendActivity shows up; the first call directly follows onCreate.
        LinkData();
    }

    private void LinkData() {
        // All four collections are cleared and the adapter refreshed before the request. The list
        // stays empty while loading, and it stays empty if the request fails.
        dialog.show();
        arr.clear();
        listFriend.clear();
        listName.clear();
        listHead.clear();
        adapter.notifyDataSetChanged();
        // Keys and values are paired by index when the request is built.
        List<String> key = new LinkedList<>();
        key.add("Xyopenid");
        key.add("Search");
        List<String> value = new LinkedList<>();
        value.add(openid);
        // Empty search text is sent as an empty value.
        value.add(editText.getText().toString());
        disposables.add(RxJavaObservable.getObservable("friendslist", key, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        FriendListBean bean = new Gson().fromJson(result, FriendListBean.class);
                        dialog.dismiss();
                        // Zero items, or any status other than 200, shows the no-data image. For
                        // example, two friends returned add two rows, and the lookups then cover
                        // indexes 0 and 1.
                        if (bean.getStatus() == 200) {
                            List<FriendListBean.DataBean> arraylist = bean.getData();
                            if (arraylist.size() == 0) {
                                imgNo.setVisibility(View.VISIBLE);
                            } else {
                                imgNo.setVisibility(View.GONE);
                                for (int i = 0; i < arraylist.size(); i++) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("img", arraylist.get(i).getUserinfo().getUseravater());
                                    map.put("name", arraylist.get(i).getUserinfo().getUsername());
                                    listFriend.add(arraylist.get(i).getUserinfo().getXyopenid());
                                    listName.add(arraylist.get(i).getUserinfo().getUsername());
                                    listHead.add(arraylist.get(i).getUserinfo().getUseravater());
                                    arr.add(map);
                                }
                                adapter.notifyDataSetChanged();
                                // nestNo becomes visible only on a load that returned at least one
                                // friend.
                                nestNo.setVisibility(View.VISIBLE);
                                // The provider answers each friend's own info by id. The true
                                // argument asks RongIM to cache what it returns.
                                RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
                                    @Override
                                    public UserInfo getUserInfo(String s) {
                                        // indexOf searches the ids linearly; an unknown id gives
                                        // -1, and the provider returns null for it.
                                        int i = listFriend.indexOf(s);
                                        return i < 0 ? null : new UserInfo(s, listName.get(i), Uri.parse(listHead.get(i)));
                                    }
                                }, true);
                            }
                        } else {
                            imgNo.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only closes the dialog; the list stays cleared and no
                        // message is shown.
                        dialog.dismiss();
                    }
                }));


    }

    @Override
    protected void onDestroy() {
        // Disposing of pending requests keeps their callbacks from touching views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
        dialog.dismiss();
        if (dialog != null) {
            dialog = null;
        }
    }
}
