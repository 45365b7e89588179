/*
 * Lets the user pick a place and returns it to the calling screen. onCreate wires the map, starts
 * a single high-accuracy location fix and hooks the keyboard search action; the fix, or a later
 * map tap, sets the marker and the search centre sLatitude/sLongitude, and the fix also sets
 * cityCode. A search clears the shared lists, runs an AMap POI keyword query and, when results
 * arrive, fills four parallel lists plus arr, which a bottom dialog shows. Tapping a row returns
 * result code 1 with a String array of name, latitude, longitude and address, then finishes.
 */
package com.fennora.xiyou.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.fennora.xiyou.adapter.PoiSearchAdapter;
import com.fennora.xiyou.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelectLocationActivity extends AppCompatActivity implements
        PoiSearch.OnPoiSearchListener,AMap.OnMapClickListener,GeocodeSearch.OnGeocodeSearchListener
{
    @BindView(R.id.public_txt_back_content)         //返回
    TextView txtBackContent;
    @BindView(R.id.select_mapView)                  //地图
            MapView mapView;
    @BindView(R.id.edit_search_location)            //搜索
            EditText editLocation;
    /**
     * rePoi and adapter are built again on every SearchResult call.
     */
    private RecyclerView rePoi;                     //搜索结果列表
    AMap aMap;
    private UiSettings uiSettings;
    /**
     * Point used by the camera and the marker; set by the location fix or a map tap before
     * initMarker runs.
     */
    private LatLng ALLng;
    ArrayList<PoiItem> poiItems;
    private Dialog dialog;
    private Marker marker;
    private GeocodeSearch geocodeSearch;
    private List<GeocodeAddress> geocodeAddressList;

    PoiSearch.Query query;
    PoiSearch poiSearch;

    /**
     * Filled from the tapped row and sent back in the "location" extra.
     */
    private String address = "";
    private String address1 = "";
    private String latitude = "";
    private String longitude = "";

    /**
     * City code from the location fix; null until the fix arrives, and passed unchanged to the POI
     * query.
     */
    private String cityCode;

    private PoiSearchAdapter adapter;

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_select_location);

        ButterKnife.bind (this);

        txtBackContent.setText ("返回");

        // MapView needs the activity lifecycle forwarded to it, starting here and continuing in
        // onResume, onPause, onDestroy and onSaveInstanceState.
        mapView.onCreate (savedInstanceState);

        if(aMap == null)
        {
            aMap = mapView.getMap ();
        }

        aMap.setOnMapClickListener (this);

        // Creates locationClient, which onStop and onDestroy use later.
        initMap ();

        //地理编码查询
        geocodeSearch = new GeocodeSearch (this);
        geocodeSearch.setOnGeocodeSearchListener (this);

        //地图显示
        uiSettings = aMap.getUiSettings ();
        uiSettings.setCompassEnabled (true);                    //指南针
        uiSettings.setScaleControlsEnabled (true);              //比例尺

        editLocation.setOnEditorActionListener (new TextView.OnEditorActionListener ()
        {
            @Override
            public boolean onEditorAction (TextView textView, int i, KeyEvent keyEvent)
            {
                // Only the search action starts a query and is consumed by returning true; other
                // editor actions fall through to the default handling.
                if(i == EditorInfo.IME_ACTION_SEARCH)           //判断是否为键盘上的搜索键
                {
                    initClear ();                               //清空数据
                    initSearch ();                              //搜索
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Clears all five lists together so that index i in arr, listName, listAddress, listLat and
     * listLong keeps referring to the same place for the next search.
     */
    private void initClear()
    {
        arr.clear ();
        listLat.clear ();
        listLong.clear ();
        listName.clear ();
        listAddress.clear ();
    }

    @Override
    public void onPoiSearched (PoiResult poiResult, int i)
    {
        // A null result shows nothing, and the int result code is not checked here.
        if(poiResult != null)
        {
            poiItems = poiResult.getPois ();
            if(poiItems.size () == 0)
            {
                ToastUtil.show ("附近无搜索结果");
            }else
            {
                // The dialog and adapter are built before the loop fills arr; notifyDataSetChanged
                // after the loop makes the list show the new rows.
                SearchResult ();
                for (int y = 0; y < poiItems.size (); y++)
                {
                    Log.e ("Poi", poiItems.get (y).getTitle ());
                    // Items with an empty snippet are skipped in all five lists at once, so
                    // positions still line up: results A, B (empty snippet), C give rows A and C
                    // at positions 0 and 1.
                    if(!poiItems.get (y).getSnippet ().equals (""))
                    {
                        Map<String, String> map = new HashMap<> ();
                        map.put ("name", poiItems.get (y).getTitle ());

                        map.put ("address", poiItems.get (y).getSnippet ());
                        // Coordinates are kept as strings by appending empty text to the doubles.
                        listLat.add (poiItems.get (y).getLatLonPoint ().getLatitude () + "");
                        listLong.add (poiItems.get (y).getLatLonPoint ().getLongitude () + "");
                        listName.add (poiItems.get (y).getTitle ());
                        listAddress.add (poiItems.get (y).getSnippet ());
                        arr.add (map);
                    }
                }
                adapter.notifyDataSetChanged ();
            }
        }
    }

    private void initGeocodeQuery()
    {
        GeocodeQuery query = new GeocodeQuery (editLocation.getText ().toString (), cityCode);
        geocodeSearch.getFromLocationNameAsyn (query);
    }

    @Override
    public void onPoiItemSearched (PoiItem poiItem, int i)
    {

    }

    @Override
    public void onRegeocodeSearched (RegeocodeResult regeocodeResult, int i)
    {
    }

    @Override
    public void onGeocodeSearched (GeocodeResult geocodeResult, int i)
    {
        if(geocodeResult != null)
        {
            geocodeAddressList = geocodeResult.getGeocodeAddressList ();
        }
    }

    private void SearchResult()
    {
        // Dismissing the previous dialog keeps repeated searches from stacking dialogs.
        if(dialog != null)
        {
            dialog.dismiss ();
        }
        dialog = new Dialog (this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from (SelectLocationActivity.this).inflate (R.layout.public_poi_search, null);
        LinearLayoutManager layout = new LinearLayoutManager (SelectLocationActivity.this);
        adapter = new PoiSearchAdapter (arr);
        rePoi = (RecyclerView) root.findViewById (R.id.recyclerView_Poi_Search);
        Window window = dialog.getWindow ();
        window.setGravity (Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes ();

        lp.x = 0; // 新位置X坐标
        lp.y = 0; //新位置Y坐标
        // The dialog spans the full screen width and sits on the bottom edge.
        lp.width = getResources ().getDisplayMetrics ().widthPixels; // 宽度
        // measure(0, 0) uses unspecified specs, so root reports its natural height, which becomes
        // the dialog height.
        root.measure (0, 0);
        lp.height = root.getMeasuredHeight ();
        lp.alpha = 9f; // 透明度
        window.setAttributes (lp);
        rePoi.setNestedScrollingEnabled (false);                    //关闭嵌套滑动
        rePoi.setLayoutManager (layout);
        rePoi.setAdapter (adapter);
        adapter.setOnItemClick (new PoiSearchAdapter.OnItemClick ()
        {
            @Override
            public void onClick (int position)
            {
                // position indexes the parallel lists, which match arr because they were filled in
                // the same loop.
                address = listName.get (position);
                address1 = listAddress.get (position);
                latitude = listLat.get (position);
                longitude = listLong.get (position);
                dialog.dismiss ();

                // Result code 1 with a String array in the order name, latitude, longitude,
                // address; the caller must read it in that order.
                setResult (1,new Intent ()
                        .putExtra ("location",new String[]{address, latitude, longitude,address1}));
                finish ();
            }
        });
        dialog.setContentView (root);
        dialog.show ();
    }

    private void initSearch()
    {
        // Keyword query with an empty type, limited to cityCode, asking for page 0 with up to 50
        // items.
        query = new PoiSearch.Query (editLocation.getText ().toString (), "", cityCode);
        query.setPageSize (50);
        query.setPageNum (0);
        poiSearch = new PoiSearch (this, query);
        poiSearch.setOnPoiSearchListener (this);
        // Before any fix or tap the search has no distance limit; afterwards it is limited to a
        // 100000-metre radius around the current point.
        if(sLatitude != null && sLongitude != null)
        {
            poiSearch.setBound (new PoiSearch.SearchBound (new LatLonPoint (sLatitude, sLongitude), 100000));
        }
        poiSearch.searchPOIAsyn ();
    }

    @OnClick({R.id.relative_public_back})
    void OnClick (View v)
    {
        switch (v.getId ())
        {
            case R.id.relative_public_back:
                finish ();
                break;
        }
    }

    @Override
    protected void onResume ()
    {
        super.onResume ();
        mapView.onResume ();
    }

    @Override
    protected void onPause ()
    {
        super.onPause ();
        mapView.onPause ();
    }

    @Override
    protected void onStop ()
    {
        super.onStop ();
        // Stops any pending location request once the screen is no longer visible.
        locationClient.stopLocation ();
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy ();
        mapView.onDestroy ();
        // Releases the location client, which is not used again after this.
        locationClient.onDestroy ();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState (outState);
        mapView.onSaveInstanceState (outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState)
    {
        super.onSaveInstanceState (outState, outPersistentState);
        mapView.onSaveInstanceState (outState);
    }

    private void initMarker()
    {
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition (
                new CameraPosition (ALLng, 15, 30, 0));
        aMap.moveCamera (mCameraUpdate);
        marker = aMap.addMarker (new MarkerOptions ()
                .position (ALLng));
        marker.showInfoWindow ();
    }

    public AMapLocationClient locationClient;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener locationListener = new AMapLocationListener ()
    {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation)
        {
            // Error code 0 means the fix succeeded; a null or failed location leaves the earlier
            // state as it was.
            if(aMapLocation != null && aMapLocation.getErrorCode () == 0)
            {
                ALLng = new LatLng (aMapLocation.getLatitude (), aMapLocation.getLongitude ());
                sLatitude = aMapLocation.getLatitude ();
                sLongitude = aMapLocation.getLongitude ();
                // Storing the fix here gives later searches their city and their 100 km bound.
                cityCode = aMapLocation.getCityCode ();
                initMarker ();
            }
        }
    };

    /**
     * Nullable Doubles so that initSearch can tell whether a point is known yet.
     */
    private Double sLatitude;
    private Double sLongitude;

    private void initMap()
    {
        locationClient = new AMapLocationClient (this);
        mLocationOption = new AMapLocationClientOption ();
        locationClient.setLocationListener (locationListener);
        mLocationOption.setLocationMode (AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode delivers a single fix, so the listener adds the location marker once.
        mLocationOption.setOnceLocation (true);
        locationClient.setLocationOption (mLocationOption);
        locationClient.startLocation ();
    }

    private List<String> listLat = new LinkedList<> ();                         //纬度集合
    private List<String> listLong = new LinkedList<> ();                        //经度集合
    private List<String> listName = new LinkedList<> ();                        //地址名称
    private List<String> listAddress = new LinkedList<> ();                     //详细地址
    /**
     * Rows handed to PoiSearchAdapter, each holding "name" and "address" keys.
     */
    private ArrayList<Map<String, String>> arr = new ArrayList<> ();            //展示数组

    @Override
    public void onMapClick(LatLng latLng)
    {
        if(marker != null)                                                      //定位完成前尚无标记
        {
            marker.remove ();
        }
        // A tap moves the search centre as well as the marker, so the next search is bounded
        // around the tapped point while cityCode stays from the fix.
        ALLng = latLng;
        sLatitude = latLng.latitude;
        sLongitude = latLng.longitude;
        initMarker ();
    }
}
