/*
 * Opens a map centred on one point read from the launching intent and puts a marker there.
 * onCreate builds the screen, sets the camera and adds the marker. The other overrides pass each
 * activity life-cycle step on to the map view, so they all rely on onCreate having set mapView
 * first.
 */
package net.nordazo.agriculture.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.jaeger.library.StatusBarUtil;

import net.nordazo.agriculture.R;

/**
 * Shows an order's field (the latitude_end / longitude_end double extras) with a marker in the
 * middle of the map.
 */
public class NavigationActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by every life-cycle override, which assume onCreate ran before
     * them.
     */
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFFFF"), 0);
        ((TextView) findViewById(R.id.activity_title)).setText("导航");
        findViewById(R.id.activity_back).setOnClickListener(v -> finish());
        // The MapView must receive onCreate before getMap; its life cycle is forwarded below.
        mapView = findViewById(R.id.mapView);
        // The saved bundle goes to the map view as well, so it can restore its own state after the
        // activity is recreated.
        mapView.onCreate(savedInstanceState);
        AMap map = mapView.getMap();
        map.setMapType(AMap.MAP_TYPE_NORMAL);
        // A missing extra falls back to 0, so a launch without coordinates centres on latitude 0,
        // longitude 0 instead of failing.
        LatLng end = new LatLng(getIntent().getDoubleExtra("latitude_end", 0),
                getIntent().getDoubleExtra("longitude_end", 0));
        // Zoom is set first and the centre second; zoomTo changes only the zoom and changeLatLng
        // only the centre, so the two calls together give level 17 over the point.
        map.moveCamera(CameraUpdateFactory.zoomTo(17));
        map.moveCamera(CameraUpdateFactory.changeLatLng(end));
        map.addMarker(new MarkerOptions().position(end).title("目的地"));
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
        // Lets the map view add its own state to the bundle that onCreate later hands back to it.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
