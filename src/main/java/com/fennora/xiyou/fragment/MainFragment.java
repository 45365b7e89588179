/*
 * Runs the app's home screen. Once the location client reports a fix, the device coordinates are
 * stored and requests go out for the paged activity list, the banner and the upcoming list; after
 * the first list page that is kept, a version check follows. Each reply arrives on an OkHttp
 * worker thread and is handed to one Handler as a message whose what value (1 list, 2 banner, 3
 * version, 4 upcoming) picks how it is parsed into the lists that the adapters and banner read.
 * The activity list is held as rows in arr plus several index-aligned lists (ids, openids,
 * coordinates, addresses, tags) that click handlers read by position, so every append or clear
 * must touch them together. Search, pull-to-refresh, the filter dialog and a restored connection
 * each reset the page and lists before a new page-1 request. A sequence number lets the Handler
 * drop replies from requests that a later one has replaced.
 */
package com.fennora.xiyou.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fennora.xiyou.adapter.MainAdapter;
import com.fennora.xiyou.adapter.MainScreenAdapter;
import com.fennora.xiyou.adapter.MainStartAdapter;
import com.fennora.xiyou.adapter.ScreenGridAdapter;
import com.fennora.xiyou.bean.BannerStyle;
import com.fennora.xiyou.eventbus.LocationEvent;
import com.fennora.xiyou.eventbus.PhoneEvent;
import com.fennora.xiyou.main.DetailActivity;
import com.fennora.xiyou.main.DetailsStrangeActivity;
import com.fennora.xiyou.main.LocationActivity;
import com.fennora.xiyou.main.R;
import com.fennora.xiyou.main.WebViewActivity;
import com.fennora.xiyou.nozzle.OnItemClick;
import com.fennora.xiyou.okhttp.OkHttpUtil;
import com.fennora.xiyou.receiver.NetWorkBroadCast;
import com.fennora.xiyou.retro_gson.BannerBean;
import com.fennora.xiyou.retro_gson.MainPageBean;
import com.fennora.xiyou.retro_gson.MainStartBean;
import com.fennora.xiyou.retro_gson.VersionBean;
import com.fennora.xiyou.retrofit.BaseUrl;
import com.fennora.xiyou.util.MemoryBean;
import com.fennora.xiyou.util.StringUtil;
import com.fennora.xiyou.util.ToastUtil;
import com.fennora.xiyou.util.VersionTool;
import com.fennora.xiyou.view.MulGridView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the banner's tap listener and as the click listener for the filter dialog's cancel and
 * confirm controls, which screenDialog wires to this.
 */
public class MainFragment extends BaseFragment implements OnBannerListener, View.OnClickListener {
    @BindDrawable(R.drawable.bg_dialog_tag)
    Drawable tagGreen;
    /**
     * Host activity cached in onCreate and used as the context for the location client, adapters,
     * dialogs and intents, so it is set before any of them are built.
     */
    private Activity activity;

    //定位相关
    public AMapLocationClient locationClient;
    /**
     * Options for the location client, built in initMap: high-accuracy mode with a single fix per
     * startLocation call.
     */
    public AMapLocationClientOption locationOption = null;
    /**
     * Receives each location result. Error code 0 counts as success: it swaps the empty-state
     * image for the list, stores the coordinates, resets the list to page 1 and fires the list,
     * banner and upcoming requests. Any other code is logged and leaves the screen as it is.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    imgData.setVisibility(View.GONE);
                    smartRe.setVisibility(View.VISIBLE);
                    //网络获取到定位成功
                    txtShowAddress.setText(aMapLocation.getCity());
                    Log.e("定位数据:", aMapLocation.getAoiName());
                    // Coordinates are kept as strings because they are sent as form values and put
                    // in the detail intent; until a fix arrives both stay empty strings.
                    latitude = String.valueOf(aMapLocation.getLatitude());
                    longitude = String.valueOf(aMapLocation.getLongitude());
                    // Persisted under the keys latitude and longitude; apply writes the change
                    // asynchronously.
                    SharedPreferences.Editor editor = MemoryBean.getBean().edit();
                    editor.putString("latitude", latitude);
                    editor.putString("longitude", longitude);
                    editor.apply();
                    // Clearing before LinkData makes the new request ask for page 1 into an empty
                    // list, so rows loaded for an earlier position are not mixed with the new
                    // ones.
                    initClear();
                    LinkData();
                    LinkBan();
                    StartData();
                    Log.e(aMapLocation.getCity() + "区:", aMapLocation.getDistrict());
                } else {
                    //定位失败
                    Log.e("高德", aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
                }
            }
        }
    };
    /**
     * Current filter values sent by LinkData, plus the user's openid read from preferences in
     * onCreate. The filters start as the last option of each list and are blanked by Search.
     */
    private String distance, time, number, spec, openid;
    /**
     * Connectivity receiver, registered in onCreate and unregistered in onDestroy; its callbacks
     * are set in onActivityCreated.
     */
    private NetWorkBroadCast netWorkBroadCast = new NetWorkBroadCast();
    @BindView(R.id.recyclerView_Main_Start)
    RecyclerView reMainStart;
    @BindView(R.id.recyclerView_Main)
    RecyclerView reMain;
    @BindView(R.id.refresh_main)
    SmartRefreshLayout smartRe;
    @BindView(R.id.bannerMain)
    Banner banner;
    @BindView(R.id.img_no_data)
    ImageView imgData;
    @BindView(R.id.public_txt_center)
    EditText editSearch;
    @BindView(R.id.public_txt_left)
    TextView txtShowAddress;
    /**
     * Rows for MainAdapter, one map per activity with the keys img, head, label, name, time,
     * address, distance, tag, num1, num2 and group. It is handed to the adapter once and
     * afterwards only cleared and appended in place.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<>();
    /**
     * Verification tag per row, aligned by index with arr and read by the detail click.
     */
    private List<String> listTag = new LinkedList<>();
    private MainAdapter adapter;
    private MainStartAdapter startAdapter;
    /**
     * Single consumer of all network replies. Built with no Looper argument, it runs on the looper
     * of the thread that creates the fragment, so list and view updates happen there rather than
     * on OkHttp's callback threads. Returning false lets the Handler's own handleMessage run
     * afterwards.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1:
                    // A reply to a request that a later search or refresh replaced is dropped.
                    if (message.arg1 != linkSeq) break;
                    // The page only advances for a reply that is kept. A failed call leaves it
                    // unchanged.
                    page++;
                    // Parsing happens after the page counter moves, so a kept reply whose status
                    // is not 200 still advances page; its message is shown as a toast and nothing
                    // is appended.
                    MainPageBean bean = new Gson().fromJson(String.valueOf(message.obj), MainPageBean.class);
                    if (bean.getStatus() == 200) {
                        // The page is added below what is listed; a new search clears first.
                        List<MainPageBean.DataBean> dataBeans = bean.getData();
                        // Each item appends one row to arr and one entry to every index-aligned
                        // list, so position n in the adapter reads the nth entry of all of them.
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getHdPicStr());
                            map.put("head", dataBeans.get(i).getAdminAvater());
                            map.put("label", dataBeans.get(i).getHdStyle());
                            map.put("name", dataBeans.get(i).getHdZhuti());
                            map.put("time", dataBeans.get(i).getHdTime());
                            map.put("address", dataBeans.get(i).getHdAddress());
                            map.put("distance", "" + dataBeans.get(i).getJuli());
                            map.put("tag", "" + dataBeans.get(i).getHdRenzheng());
                            map.put("num1", "" + dataBeans.get(i).getYCYPeople());
                            map.put("num2", "" + dataBeans.get(i).getZONGPEOPLE());
                            if (dataBeans.get(i).getGroupId() == null) {
                                map.put("group", "1");
                            } else {
                                map.put("group", "0");
                            }
                            arr.add(map);
                            // hdLocation is split on a comma, first part as longitude and second
                            // as latitude: for "116.4,39.9" longitude gets "116.4" and latitude
                            // "39.9". A value without a comma makes the index 1 lookup throw
                            // ArrayIndexOutOfBoundsException.
                            listLongitude.add(dataBeans.get(i).getHdLocation().split(",")[0]);
                            listLatitude.add(dataBeans.get(i).getHdLocation().split(",")[1]);
                            listAddress.add(dataBeans.get(i).getHdAddress());
                            listActID.add("" + dataBeans.get(i).getId());
                            listopenID.add(dataBeans.get(i).getXyopenid());
                            listTag.add(String.valueOf(dataBeans.get(i).getHdRenzheng()));
                        }
                    } else {
                        ToastUtil.show(bean.getMsg());
                    }
                    // Notified for every kept reply, including one that is not 200, so the view
                    // matches the lists.
                    adapter.notifyDataSetChanged();
                    // update starts true, so the version check runs once, after the first list
                    // reply that passes the sequence check.
                    if (update) {
                        LinkVersion();
                        update = false;
                    }
                    break;
                case 2:
                    BannerBean bannerBean = new Gson().fromJson(String.valueOf(message.obj), BannerBean.class);
                    // A reply that is not 200 leaves the previous banner lists and the banner
                    // itself untouched.
                    if (bannerBean.getStatus() == 200) {
                        // These four lists are refilled here, on the main thread, for each reply.
                        // They stay index-aligned for OnBannerClick.
                        banID.clear();
                        list_path.clear();
                        listUrl.clear();
                        listTitle.clear();
                        List<BannerBean.DataBean> beanData = bannerBean.getData();
                        for (int i = 0; i < beanData.size(); i++) {
                            list_path.add(beanData.get(i).getPic());
                            banID.add(beanData.get(i).getId());
                            listUrl.add(beanData.get(i).getUrl());
                            listTitle.add(beanData.get(i).getTitle());
                        }
                        // Restarts the banner with the refreshed image paths.
                        initBannerView(list_path);
                    }
                    break;
                case 3:
                    VersionBean versionBean = new Gson().fromJson(String.valueOf(message.obj), VersionBean.class);
                    if (versionBean.getStatus() == 200) {
                        VersionBean.DataBean dataBean = versionBean.getData();
                        // A versioncode that differs from VersionTool.getCode in either direction
                        // stores the download URL in downPath and under the preference key
                        // uploadurl, then shows the update dialog.
                        if (VersionTool.getCode(activity) != dataBean.getVersioncode()) {
                            downPath = dataBean.getUrl();
                            MemoryBean.getBean().edit().putString("uploadurl", downPath).apply();
                            DownLoadDialog();
                        }
                    }
                    break;
                case 4:
                    // Unlike the main list, the upcoming list is not paged: each reply with status
                    // 200 replaces it entirely, and other replies leave it as it was.
                    MainStartBean startBean = new Gson().fromJson(String.valueOf(message.obj), MainStartBean.class);
                    if (startBean.getStatus() == 200) {
                        arrStart.clear();
                        listStartID.clear();
                        List<MainStartBean.DataBean> dataBeans = startBean.getData();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("img", dataBeans.get(i).getBackPic());
                            map.put("theme", "#" + dataBeans.get(i).getHdStyle() + "# " + dataBeans.get(i).getHdZhuti());
                            map.put("time", dataBeans.get(i).getHdTime() + dataBeans.get(i).getHdweek());
                            map.put("address", dataBeans.get(i).getHdAddress());
                            // listStartID and arrStart are appended in step, so a position in the
                            // start adapter indexes both. Both are cleared above for each response.
                            listStartID.add("" + dataBeans.get(i).getId());
                            arrStart.add(map);
                        }
                        startAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Filter dialog; null until screenDialog first runs and replaced by a new instance on each
     * open.
     */
    private Dialog dialog;
    private List<String> listStartID = new LinkedList<>();
    private boolean update = true;
    /**
     * Next page to request. initClear sets it to 1 and each kept list reply adds one, so after the
     * first page arrives a load-more sends Pageindex 2.
     */
    private int page = 1;
    /**
     * Number of the latest list request. LinkData increments it before each call and the Handler
     * keeps only the reply that carries the current value. initClear leaves it unchanged, so
     * numbers keep rising across resets.
     */
    private int linkSeq;
    private String latitude = "";
    private String longitude = "";
    /**
     * Activity type code sent as Mark; "0" is the value Search and the dialog's first type cell
     * set.
     */
    private String mark = "0";
    //定位经纬度的集合
    private List<String> listLatitude = new LinkedList<>();
    private List<String> listLongitude = new LinkedList<>();
    /**
     * Address, activity id and openid per row, aligned by index with arr like the coordinate lists
     * above.
     */
    private List<String> listAddress = new LinkedList<>();
    private List<String> listActID = new LinkedList<>();
    private List<String> listopenID = new LinkedList<>();
    /**
     * Rows for MainStartAdapter with keys img, theme, time and address; theme is built as #style#
     * followed by the subject.
     */
    private ArrayList<Map<String, String>> arrStart = new ArrayList<>();
    /**
     * list_path feeds the banner images, while listUrl and listTitle are read by OnBannerClick at
     * the tapped position.
     */
    private ArrayList<String> list_path = new ArrayList<>();
    private List<Integer> banID = new LinkedList<>();
    private List<String> listUrl = new LinkedList<>();
    private List<String> listTitle = new LinkedList<>();
    //筛选弹窗中接口的内容
    private List<String> list1 = new LinkedList<>();
    private List<String> list2 = new LinkedList<>();
    private List<String> list3 = new LinkedList<>();
    /**
     * list4 has no grid in the dialog; its last entry only seeds spec in onCreate.
     */
    private List<String> list4 = new LinkedList<>();
    //下载版本
    private String downPath;

    /**
     * Creates the location client with this fragment's listener and a single-fix, high-accuracy
     * option. Because only one fix is asked for, location is requested again only when
     * startLocation is called, by the address tap or a restored connection.
     */
    private void initMap() {
        locationClient = new AMapLocationClient(activity);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(locationListener);
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        locationOption.setOnceLocation(true);
        //设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * Registers for connectivity changes, fills the filter option lists and seeds each filter with
     * its list's last entry; list1 has three entries, so distance gets list1.get(2). Location
     * setup runs here, before views exist, but no fix comes until startLocation is called.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(netWorkBroadCast, filter);
        list1.add("不限");
        list1.add("1km以内");
        list1.add("3km以内");
        openid = MemoryBean.getBean().getString("openid", "");
        list2.add("不限");
        list2.add("3天以内");
        list2.add("一周以内");
        list3.add("不限");
        list3.add("4-6人");
        list3.add("8-10人");
        list3.add("12-14人");
        list3.add("16-18人");
        list4.add("线下交友");
        list4.add("达人活动");
        list4.add("不限");
        distance = list1.get(list1.size() - 1);
        time = list2.get(list2.size() - 1);
        number = list3.get(list3.size() - 1);
        spec = list4.get(list4.size() - 1);
        initMap();
    }

    /**
     * Configures the list views and refresh layout, so it relies on the bound views already being
     * set. The connectivity callbacks are attached after the views because noLink touches smartRe
     * and imgData.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        reMain.setFocusable(false);
        reMain.setNestedScrollingEnabled(false);
        reMain.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        //初始化刷新头
        initFresh();
        initView();
        // On loss of connection the list is hidden behind the empty-state image; on reconnection
        // the filters are reset and a new fix is requested, and the fix's callback reloads every
        // list.
        netWorkBroadCast.setReceiver(new NetWorkBroadCast.LinkReceiver() {
            @Override
            public void noLink() {
                smartRe.setVisibility(View.GONE);
                imgData.setVisibility(View.VISIBLE);
                ToastUtil.show("网络没连接");
            }

            @Override
            public void onLinking() {
                Search();
                locationClient.startLocation();
            }
        });
    }

    /**
     * Stops location whenever the fragment stops; the address tap or a reconnection starts it
     * again.
     */
    @Override
    public void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    /**
     * Releases the location client and unregisters the receiver that onCreate registered, pairing
     * the two lifecycle calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
        activity.unregisterReceiver(netWorkBroadCast);
    }

    @Override
    protected int setLayoutID() {
        return R.layout.fragment_main_2;
    }

    /**
     * Empties the list and resets the page to 1, clears every filter to an empty string and sets
     * the type mark back to "0".
     */
    private void Search() {
        initClear();
        distance = "";
        time = "";
        number = "";
        spec = "";
        mark = "0";
    }

    /**
     * Posts the list query for the current page with the coordinates, the four filters, the search
     * text and mark. Keys and values are built in the same order, one value per key. The adapter
     * is notified first so a list that initClear has just emptied shows empty while the request
     * runs.
     */
    private void LinkData() {
        adapter.notifyDataSetChanged();
        List<String> key = new LinkedList<>();
        key.add("Latitude");
        key.add("Longitude");
        key.add("JULITEXT");
        key.add("HDSJTEXT");
        key.add("CYRSTEXT");
        key.add("HDSXTEXT");
        key.add("Search");
        key.add("Mark");
        key.add("Pageindex");
        List<String> value = new LinkedList<>();
        value.add(latitude);
        value.add(longitude);
        value.add(distance);
        value.add(time);
        value.add(number);
        value.add(spec);
        value.add(editSearch.getText().toString());
        value.add(mark);
        value.add("" + page);
        // The number is taken before the call and travels back in message.arg1. Example: a
        // load-more sends seq 4, then a search sends seq 5; when seq 4's reply arrives linkSeq is
        // 5, so the Handler drops it and only seq 5's rows are shown.
        final int seq = ++linkSeq;
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "huodonglist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed call only stops the spinners; page and the lists stay as they were, so
                // pulling again repeats the same page.
                call.cancel();
                smartRe.finishRefresh();
                smartRe.finishLoadMore();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The refresh and load-more indicators are finished whatever the response, before
                // the body is parsed.
                if (smartRe.isEnableRefresh()) {
                    smartRe.finishRefresh();
                }
                if (smartRe.isEnableLoadMore()) {
                    smartRe.finishLoadMore();
                }
                if (response.isSuccessful()) {
                    // The body is read once into a string on the worker thread and passed as
                    // message.obj; the Handler turns it back into a string with String.valueOf
                    // before parsing.
                    String result = response.body().string();
                    Log.e("主页活动清单:", result);
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = seq;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    // An unsuccessful response is closed without reading the body and sends no
                    // message, so the list stays as it was.
                    response.close();
                }
            }
        });
    }

    /**
     * Requests the upcoming list with a single empty key and empty value. A successful reply
     * reaches the Handler as message 4; failures and unsuccessful responses are dropped without
     * touching the list.
     */
    private void StartData() {
        List<String> key = new LinkedList<>();
        key.add("");
        List<String> value = new LinkedList<>();
        value.add("");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "urgencylist", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                call.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("主页即将开始清单", result);
                    Message message = handler.obtainMessage();
                    message.what = 4;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Resets paging to page 1 and empties arr together with every list aligned to it, leaving the
     * upcoming list, banner and filters as they are. It does not notify the adapter; the LinkData
     * that follows does.
     */
    private void initClear() {
        page = 1;
        arr.clear();
        listActID.clear();
        listAddress.clear();
        listopenID.clear();
        listLongitude.clear();
        listLatitude.clear();
        listTag.clear();
    }

    /**
     * Pull-to-refresh empties the list, blanks the filters and reloads page 1; initClear also runs
     * inside Search, with the same result twice. Load-more asks for the current page with the
     * filters as they stand.
     */
    private void initFresh() {
        smartRe.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initClear();
                Search();
                LinkData();
            }
        });
        smartRe.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LinkData();
            }
        });
    }

    /**
     * Wires both lists and the search box. Clicks in the main list read the index-aligned lists at
     * the tapped position, so they hold only while those lists match arr.
     */
    private void initView() {
        adapter = new MainAdapter(arr);
        LinearLayoutManager layout = new LinearLayoutManager(activity);
        reMain.setLayoutManager(layout);
        reMain.setAdapter(adapter);
        adapter.setOnItemClick(new OnItemClick() {
            @Override
            public void onOneClick(int position) {
                // The detail intent carries six strings: latitude, longitude, activity id, openid,
                // the literal "se" and the verification tag.
                startActivity(new Intent(activity, DetailActivity.class).putExtra("detail",
                        new String[]{latitude, longitude, listActID.get(position), listopenID.get(position), "se", listTag.get(position)}));
            }

            @Override
            public void onTwoClick(int position) {
                startActivity(new Intent(activity, LocationActivity.class));
                // Posted sticky after the activity is started, so the event is still delivered
                // when the new screen registers with EventBus later.
                EventBus.getDefault().postSticky(new LocationEvent(listLatitude.get(position), listLongitude.get(position),
                        listAddress.get(position), listopenID.get(position)));
            }

            @Override
            public void onThreeClick(int position) {
                startActivity(new Intent(activity, DetailsStrangeActivity.class));
                EventBus.getDefault().postSticky(new PhoneEvent(listopenID.get(position)));
            }
        });
        // The keyboard search action blanks the filters and reloads page 1 with the typed text as
        // Search; returning true consumes the action.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Search();
                    LinkData();
                    flag = true;
                }
                return flag;
            }
        });
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Emptying the box, whether by the user or in code, reloads the unfiltered list;
                // other edits wait for the search action.
                if (TextUtils.isEmpty(editSearch.getText().toString())) {
                    Search();
                    LinkData();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The upcoming list scrolls horizontally and is fed from arrStart, which message 4
        // refills.
        startAdapter = new MainStartAdapter(arrStart);
        reMainStart.setNestedScrollingEnabled(false);
        LinearLayoutManager imgLayout = new LinearLayoutManager(activity);
        imgLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        reMainStart.setLayoutManager(imgLayout);
        reMainStart.setAdapter(startAdapter);
        startAdapter.setItemClick(new MainStartAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                // The start list passes six elements and uses the user's own openid, not an
                // item's openid.
                startActivity(new Intent(activity, DetailActivity.class).putExtra("detail",
                        new String[]{latitude, longitude, listStartID.get(position), openid, "se", "0"}));
            }
        });
    }

    /**
     * Requests banner data as a multipart form with the field system set to qianyou. The builder's
     * later post call replaces the earlier get, so the request is sent as a POST. Success reaches
     * the Handler as message 2.
     */
    private void LinkBan() {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("system", "qianyou");
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().get().url(BaseUrl.baseLink + "adbannerlist")
                .post(requestBody).build();
        OkHttpUtil.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 筛选弹窗可能尚未创建
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("首页轮播图", result);
                    Message message = handler.obtainMessage();
                    message.what = 2;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Hands the image paths to BannerStyle and starts the banner with this fragment as its tap
     * listener.
     */
    private void initBannerView(ArrayList<String> list_path) {
        BannerStyle.setBannerStyle(banner, list_path);
        banner.setOnBannerListener(this).start();
    }

    /**
     * Handles the filter dialog's controls. Cancel goes through cancel, which fires the dialog's
     * cancel listener and restores the earlier filters. Confirm clears the list, requests page 1
     * with the picked filters and then dismisses, which does not fire that listener.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_screen_cancel:
                dialog.cancel();
                break;
            case R.id.txt_screen_sure:
                initClear();
                LinkData();
                dialog.dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 轮播的点击
     */
    @Override
    public void OnBannerClick(int position) {
        // The position indexes listUrl and listTitle, filled in step with the banner images; the
        // web screen receives a two-element array of URL and title.
        startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", new String[]{listUrl.get(position), listTitle.get(position)}));
    }

    /**
     * Tapping the address text asks for a new fix, whose callback reloads all lists; the
     * right-hand text opens the filter dialog.
     */
    @OnClick({R.id.public_txt_left, R.id.public_txt_right})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.public_txt_left:
                locationClient.startLocation();
                break;
            case R.id.public_txt_right:
                screenDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Opening the dialog at once sets mark to "0" and distance, time and number to each list's
     * first option, matching the preselected cells. The snapshot taken before that lets a cancel,
     * from the close icon or the back key, put back the values in use.
     */
    @SuppressLint("InflateParams")
    private void screenDialog() {
        // A new dialog is built on every open, so grid selections never carry over. The dialog
        // field is reassigned for the onClick dismiss and cancel calls.
        dialog = new Dialog(activity, R.style.BottomDialog);
        // Cancelling keeps the filters that the listed pages were loaded with.
        final String[] applied = {distance, time, number, mark};
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                distance = applied[0];
                time = applied[1];
                number = applied[2];
                mark = applied[3];
            }
        });
        ScrollView dialogView = (ScrollView) LayoutInflater.from(activity).inflate(R.layout.public_item_screen, null);
        dialog.setContentView(dialogView);
        MulGridView distanceGrid = (MulGridView) dialogView.findViewById(R.id.distance_gridView);
        MulGridView timeGrid = (MulGridView) dialogView.findViewById(R.id.time_gridView);
        MulGridView numGrid = (MulGridView) dialogView.findViewById(R.id.num_gridView);
        ImageView txtCancel = (ImageView) dialogView.findViewById(R.id.txt_screen_cancel);
        TextView txtSure = (TextView) dialogView.findViewById(R.id.txt_screen_sure);
        RecyclerView reActType = (RecyclerView) dialogView.findViewById(R.id.recyclerView_Act_Type);
        // Type cells are laid out five per row, one cell per entry of StringUtil.newType.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        reActType.setLayoutManager(layoutManager);
        List<String> tags = new LinkedList<>();
        List<Boolean> status = new LinkedList<>();
        for (int i = 0; i < StringUtil.newType.length; i++) {
            tags.add(StringUtil.newType[i]);
            status.add(true);
        }

        final MainScreenAdapter screenAdapter = new MainScreenAdapter(tags);
        mark = "0";
        screenAdapter.setSeclection(0);
        // Each cell position maps to the mark code sent with the list query; tapping position 3,
        // for example, sets mark to "9". A position past 10 keeps the previous mark but still
        // moves the highlight.
        screenAdapter.setOnItemClick(new MainScreenAdapter.OnItemClick() {
            @Override
            public void onClick(int position) {
                switch (position) {
                    case 0:
                        mark = "0";
                        break;
                    case 1:
                        mark = "4";
                        break;
                    case 2:
                        mark = "3";
                        break;
                    case 3:
                        mark = "9";
                        break;
                    case 4:
                        mark = "6";
                        break;
                    case 5:
                        mark = "7";
                        break;
                    case 6:
                        mark = "8";
                        break;
                    case 7:
                        mark = "1";
                        break;
                    case 8:
                        mark = "2";
                        break;
                    case 9:
                        mark = "5";
                        break;
                    case 10:
                        mark = "10";
                        break;
                    default:
                        break;
                }
                screenAdapter.setSeclection(position);
            }
        });
        reActType.setAdapter(screenAdapter);
        txtCancel.setOnClickListener(this);
        txtSure.setOnClickListener(this);
        // The three grids show list1 to list3. Each tap highlights the cell and stores that
        // option's text as the filter, so LinkData sends the label text itself, e.g. list2.get(1).
        final ScreenGridAdapter screen1 = new ScreenGridAdapter(activity, list1);
        final ScreenGridAdapter screen2 = new ScreenGridAdapter(activity, list2);
        final ScreenGridAdapter screen3 = new ScreenGridAdapter(activity, list3);
        distanceGrid.setAdapter(screen1);
        timeGrid.setAdapter(screen2);
        numGrid.setAdapter(screen3);
        //默认选中第一个
        screen1.setSeclection(0);
        screen1.notifyDataSetChanged();
        distance = list1.get(0);

        distanceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                screen1.setSeclection(position);
                screen1.notifyDataSetChanged();
                distance = list1.get(position);
            }
        });
        screen2.setSeclection(0);
        screen2.notifyDataSetChanged();
        time = list2.get(0);
        timeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                screen2.setSeclection(position);
                screen2.notifyDataSetChanged();
                time = list2.get(position);
            }
        });
        screen3.setSeclection(0);
        screen3.notifyDataSetChanged();
        number = list3.get(0);
        numGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                screen3.setSeclection(position);
                screen3.notifyDataSetChanged();
                number = list3.get(position);
            }
        });
        dialog.show();
    }

    /**
     * Asks for version info with from set to android. A successful reply becomes message 3;
     * failures are ignored, and since update is already false the check is not repeated.
     */
    private void LinkVersion() {
        List<String> key = new LinkedList<>();
        key.add("from");
        List<String> value = new LinkedList<>();
        value.add("android");
        Call call = OkHttpUtil.OkPost(BaseUrl.baseLink + "Version", key, value);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String result = response.body().string();
                    Log.e("版本信息", result);
                    Message message = handler.obtainMessage();
                    message.what = 3;
                    message.obj = result;
                    handler.sendMessage(message);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Shows an update prompt that cannot be cancelled, so only its buttons close it; the positive
     * one opens downPath in a browser.
     */
    private void DownLoadDialog() {
        AlertDialog builder = new AlertDialog.Builder(activity).setTitle("版本更新").setMessage("发现新的app版本，请及时更新")
                .setCancelable(false)
                .setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                        openBrowser(activity);
                    }
                }).create();
        builder.show();
    }

    /**
     * Opens downPath through a chooser of apps that handle ACTION_VIEW for that URI. If no app
     * resolves, a toast is shown instead, so startActivity is never called without a target.
     */
    private void openBrowser(Context context) {
        // 创建隐式Intent
        Intent intent = new Intent();
        // 指定Intent的Action
        intent.setAction(Intent.ACTION_VIEW);
        // 设置URI
        intent.setData(Uri.parse(downPath));
        // 验证是否存在可以响应上面Intent的Activity
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            //存在
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            //没有
            ToastUtil.show("请下载浏览器");
        }
    }
}
