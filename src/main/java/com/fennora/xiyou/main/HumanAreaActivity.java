/*
 * Shows a list of users near the stored location, fetched from the "hoterlist" endpoint and
 * filtered by the search box text. initView reads latitude and longitude from shared preferences
 * and connects the adapter to arr and the row click to listID. initData and the keyboard search
 * action both call LinkData, which posts on an OkHttp worker thread and passes the raw body to
 * handler with what = 1. On the main thread, the handler parses the body, appends one row map and
 * one id per entry in the same order, and refreshes the adapter. A tap at position n opens the
 * detail screen and posts listID[n] as a sticky event.
 */
package com.fennora.xiyou.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.fennora.xiyou.adapter.HumanAreaAdapter;
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.retro_gson.AManListBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.AppenString;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HumanAreaActivity extends LoadViewActivity {
    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.searchView_Human_Area)
    EditText seHuman;
    @BindView(R.id.recyclerView_Human_Area)
    RecyclerView reHuman;
    /**
     * Row maps handed to the adapter in initView; entry i here pairs with entry i of listID.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * Ids kept in the same order as arr, so an adapter position indexes straight into this list;
     * LinkData clears both together.
     */
    private List<String> listID = new LinkedList<>();
    /**
     * Read once in initView, defaulting to an empty string when never stored, and sent unchanged
     * with each request.
     */
    private String latitude, longitude;
    private HumanAreaAdapter areaAdapter;

    /**
     * The field is initialised while the activity is constructed on the main thread, so this
     * handler runs there; network callbacks send results here before any view is touched.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only what = 1 is handled; any other code falls through to return false.
            switch (msg.what) {
                case 1://达人

                    // msg.obj carries the response body text; String.valueOf would turn a null obj
                    // into the text "null" instead of throwing.
                    AManListBean listBean = new Gson().fromJson(String.valueOf(msg.obj), AManListBean.class);
                    // The status field inside the JSON decides success, separately from the HTTP
                    // status already checked in LinkData.
                    if (listBean.getStatus() == 200) {
                        List<AManListBean.DataBean> dataBeans = listBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getUseravater());
                            map.put("name", dataBeans.get(i).getUsername());
                            // The raw distance gets a "km" suffix, e.g. 3.2 becomes "3.2km".
                            map.put("distance", dataBeans.get(i).getJuli() + "km");
                            map.put("label", "# " + AppenString.CachePrice(dataBeans.get(i).getInterestings()));
                            arr.add(map);
                            // Added in the same iteration as its row map so positions in the two
                            // lists stay aligned.
                            listID.add(dataBeans.get(i).getXyopenid());
                        }
                        // One refresh after the whole batch instead of one per item.
                        areaAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(listBean.getMsg());
                    }
                    break;
            }
            // Returning false lets Handler's own handleMessage run too, which does nothing by
            // default.
            return false;
        }
    });

    @Override
    public int initLayout() {
        return R.layout.activity_human_area;
    }

    @Override
    public void initView() {
        txtBackContent.setText("达人专区");

        // Location keys fall back to "" when no value was saved.
        SharedPreferences sp = MemoryBean.getBean();
        latitude = sp.getString("latitude", "");
        longitude = sp.getString("longitude", "");

        areaAdapter = new HumanAreaAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        //禁止滑动
        reHuman.setNestedScrollingEnabled(false);
        reHuman.setLayoutManager(layout);
        reHuman.setAdapter(areaAdapter);
        // The position reported by the adapter is used directly as an index into listID.
        areaAdapter.setItemClick(new HumanAreaAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                startActivity(new Intent(HumanAreaActivity.this, DetailsStrangeActivity.class));
                // A sticky post is kept after delivery, so the detail screen started just above
                // can still receive the id when it registers later; startActivity returns before
                // that screen exists.
                EventBus.getDefault().postSticky(new PhoneEvent(listID.get(position)));
            }
        });
        // Only the keyboard's search action reloads and is consumed with true; other actions
        // return false so default handling continues.
        seHuman.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LinkData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // The first load sends whatever the search field holds at this point.
        LinkData();
    }

    /**
     * Clears both lists and requests them again. On failure or a non-2xx response only the loading
     * view is dismissed (and a non-2xx body closed); no message is shown.
     */
    private void LinkData() {
        // The loading view shown here is dismissed in every callback branch below.
        showLoadView();
        // Cleared before sending; the adapter learns of the change only when the handler processes
        // the response.
        arr.clear();
        listID.clear();
        // Keys and values are added in matching order (Latitude, Longitude, Search) for
        // OkHttpUtil.OkPost.
        List<String> key = new LinkedList<>();
        key.add("Latitude");
        key.add("Longitude");
        key.add("Search");
        List<String> value = new LinkedList<>();
        value.add(latitude);
        value.add(longitude);
        value.add(seHuman.getText().toString());
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "hoterlist", key, value);
        // enqueue runs these callbacks on an OkHttp worker thread, which is why the result goes
        // through handler instead of updating views here.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                disMiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    disMiss();
                    // string() reads the whole body and closes it, so only the unsuccessful branch
                    // closes the response explicitly.
                    String result = response.body().string();
                    Log.e("达人列表", result);

                    // obtainMessage takes a pooled Message already targeted at this handler.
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

    /**
     * The only bound id is the back area, which finishes the activity.
     */
    @OnClick(R.id.relative_public_back)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.relative_public_back:
                finish();
                break;
        }
    }
}
