/*
 * Shows one location on a 2D AMap map. Once the views and map are ready it registers with EventBus
 * and takes the sticky LocationEvent, writing its address text and centring the map on a single
 * marker at the event's coordinates. The MapView needs the activity's lifecycle calls passed on to
 * it, which onCreate, onResume, onPause, onSaveInstanceState and onDestroy do.
 */
package com.fennora.xiyou.main;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.fennora.xiyou.eventbus.LocationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shows one place on the 2D map with a marker and its address. The place comes from the sticky
 * LocationEvent that each opener posts (latitude, longitude, address text).
 */
public class LocationActivity extends AppCompatActivity {

    @BindView(R.id.public_txt_back_content)
    TextView txtBackContent;
    @BindView(R.id.a_mapView)
    MapView mapView;

    private TextView txtAddress;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        ButterKnife.bind(this);
        txtBackContent.setText("返回");
        txtAddress = (TextView) findViewById(R.id.txt_location_address);
        // The MapView must get onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // Registered last, because EventBus hands over a pending sticky event during register and
        // the handler needs txtAddress and aMap already set.
        EventBus.getDefault().register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(LocationEvent event) {
        txtAddress.setText(event.getAddress());
        // Both strings must parse as doubles or this throws; for example, "30.5" and "114.3" give
        // a marker at latitude 30.5, longitude 114.3.
        LatLng latLng = new LatLng(Double.parseDouble(event.getLatitude()), Double.parseDouble(event.getLongitude()));
        // Clearing first means a later LocationEvent moves the one marker instead of adding
        // another.
        aMap.clear();
        aMap.addMarker(new MarkerOptions().position(latLng).title(event.getAddress()));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
    }

    @OnClick(R.id.relative_public_back)
    void OnClick() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the map is destroyed, so no event reaches aMap after that.
        EventBus.getDefault().unregister(this);
        mapView.onDestroy();
        super.onDestroy();
    }
}
